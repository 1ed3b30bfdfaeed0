package manager2;

// Stands in for the product's missing DemoPanel: the panel in the main window's centre that holds
// the drawing surface (a DemoSurface) of the selected UPS.

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class DemoPanel extends JPanel {
  /** A window opened from the panel; the main window's closing handler disposes it when set. */
  static JDialog sd = null;
  public DemoSurface surface;

  public DemoPanel(DemoSurface surface) {
    this.surface = surface;
    setLayout(new BorderLayout());
    add("Center", surface);
  }
}
