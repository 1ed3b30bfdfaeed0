// Stand-in for the JBuilder class com.borland.jbcl.layout.XYConstraints (not served by any registry):
// the position and size of one component under XYLayout. A width or height <= 0 means the preferred size.
package com.borland.jbcl.layout;

public class XYConstraints implements Cloneable, java.io.Serializable {
  int x, y, width, height;

  public XYConstraints() {
    this(0, 0, 0, 0);
  }

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public Object clone() {
    return new XYConstraints(x, y, width, height);
  }
}
