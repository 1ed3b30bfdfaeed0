package manager2;

// Stands in for the product's missing BezierAnim: the concrete DemoSurface that main places in
// DemoPanel. DemoSurface itself draws the UPS panel (Layout5) and runs the repaint thread.

public class BezierAnim extends DemoSurface {
  public BezierAnim() {
    super();
  }
}
