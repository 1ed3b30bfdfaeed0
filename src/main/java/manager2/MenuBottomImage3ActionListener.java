/*
 * Passes every action event it receives, unchanged, to menuBottomImage3_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuBottomImage3ActionListener implements ActionListener {
  private final Manager2 manager;

  MenuBottomImage3ActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuBottomImage3_actionPerformed(e);
  }
}
