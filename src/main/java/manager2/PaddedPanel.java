/*
 * JPanel whose insets are fixed at 40 top, 30 left, 20 bottom, 30 right.
 */
package manager2;

import java.awt.Insets;

import javax.swing.JPanel;

class PaddedPanel extends JPanel {
  public Insets getInsets(){
    return new Insets(40,30,20,30);
  }
}
