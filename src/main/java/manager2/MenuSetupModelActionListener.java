/*
 * Passes every action event it receives, unchanged, to menuSetupModel_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuSetupModelActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSetupModelActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuSetupModel_actionPerformed(e);
  }
}
