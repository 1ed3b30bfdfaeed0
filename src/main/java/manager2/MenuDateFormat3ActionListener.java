/*
 * Passes every action event it receives, unchanged, to menuDateFormat3_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuDateFormat3ActionListener implements ActionListener {
  private final Manager2 manager;

  MenuDateFormat3ActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuDateFormat3_actionPerformed(e);
  }
}
