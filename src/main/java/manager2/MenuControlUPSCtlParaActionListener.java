/*
 * Passes every action event it receives, unchanged, to menuControlUPSCtlPara_actionPerformed on
 * the Manager2 instance given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuControlUPSCtlParaActionListener implements ActionListener {
  private final Manager2 manager;

  MenuControlUPSCtlParaActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuControlUPSCtlPara_actionPerformed(e);
  }
}
