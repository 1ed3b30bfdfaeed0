package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards SMS Setup clicks to the Manager2 given at construction.
 */
class MenuSetupSMSSetupActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSetupSMSSetupActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuSetupSMSSetup_actionPerformed(e);
  }
}
