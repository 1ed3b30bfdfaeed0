/*
 * Passes each action event, unchanged, to menuTempC_actionPerformed on the Manager2 instance given
 * to the constructor.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuTempCActionListener implements ActionListener {
  private final Manager2 manager;

  MenuTempCActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuTempC_actionPerformed(e);
  }
}
