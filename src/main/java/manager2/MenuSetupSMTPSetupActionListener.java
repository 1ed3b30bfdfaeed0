package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards SMTP Setup clicks to the Manager2 given at construction.
 */
class MenuSetupSMTPSetupActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSetupSMTPSetupActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuSetupSMTPSetup_actionPerformed(e);
  }
}
