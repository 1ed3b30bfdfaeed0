/*
 * Passes each action event, unchanged, to menuTempF_actionPerformed on the Manager2 instance given
 * to the constructor.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuTempFActionListener implements ActionListener {
  private final Manager2 manager;

  MenuTempFActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuTempF_actionPerformed(e);
  }
}
