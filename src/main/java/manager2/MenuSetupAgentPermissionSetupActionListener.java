/*
 * Passes every action event it receives, unchanged, to
 * menuSetupAgentPermissionSetup_actionPerformed on the Manager2 instance held since it was
 * constructed.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuSetupAgentPermissionSetupActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSetupAgentPermissionSetupActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuSetupAgentPermissionSetup_actionPerformed(e);
  }
}
