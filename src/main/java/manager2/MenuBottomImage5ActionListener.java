/*
 * Passes every action event it receives, unchanged, to menuBottomImage5_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuBottomImage5ActionListener implements ActionListener {
  private final Manager2 manager;

  MenuBottomImage5ActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuBottomImage5_actionPerformed(e);
  }
}
