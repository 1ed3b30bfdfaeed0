/*
 * Passes every action event it receives, unchanged, to menuBottomImage4_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuBottomImage4ActionListener implements ActionListener {
  private final Manager2 manager;

  MenuBottomImage4ActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuBottomImage4_actionPerformed(e);
  }
}
