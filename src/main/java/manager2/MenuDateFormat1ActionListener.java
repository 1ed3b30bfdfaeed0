/*
 * Passes every action event it receives, unchanged, to menuDateFormat1_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuDateFormat1ActionListener implements ActionListener {
  private final Manager2 manager;

  MenuDateFormat1ActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuDateFormat1_actionPerformed(e);
  }
}
