// Stand-in for the JBuilder class com.borland.jbcl.layout.XYLayout (not served by any registry):
// absolute placement of components at their XYConstraints; setWidth/setHeight fix the container's
// preferred size (otherwise it is the extent of the components).
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2, java.io.Serializable {
  int width, height;
  private final Map<Component, XYConstraints> info = new HashMap<Component, XYConstraints>();

  public XYLayout() {
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void addLayoutComponent(Component comp, Object constraints) {
    if (constraints instanceof XYConstraints)
      info.put(comp, (XYConstraints) ((XYConstraints) constraints).clone());
    else
      info.put(comp, new XYConstraints());
  }

  public void addLayoutComponent(String name, Component comp) {
    info.put(comp, new XYConstraints());
  }

  public void removeLayoutComponent(Component comp) {
    info.remove(comp);
  }

  private Rectangle bounds(Component comp) {
    XYConstraints c = info.get(comp);
    if (c == null) c = new XYConstraints();
    Dimension d = comp.getPreferredSize();
    return new Rectangle(c.x, c.y, c.width > 0 ? c.width : d.width, c.height > 0 ? c.height : d.height);
  }

  private static final class Rectangle {
    final int x, y, w, h;
    Rectangle(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; }
  }

  private Dimension size(Container target) {
    Insets in = target.getInsets();
    int w = width, h = height;
    if (w <= 0 || h <= 0) {
      int mw = 0, mh = 0;
      for (Component comp : target.getComponents()) {
        if (!comp.isVisible()) continue;
        Rectangle r = bounds(comp);
        mw = Math.max(mw, r.x + r.w);
        mh = Math.max(mh, r.y + r.h);
      }
      if (w <= 0) w = mw;
      if (h <= 0) h = mh;
    }
    return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
  }

  public Dimension preferredLayoutSize(Container target) {
    return size(target);
  }

  public Dimension minimumLayoutSize(Container target) {
    return size(target);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container target) {
    Insets in = target.getInsets();
    for (Component comp : target.getComponents()) {
      Rectangle r = bounds(comp);
      comp.setBounds(in.left + r.x, in.top + r.y, r.w, r.h);
    }
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {
  }
}
