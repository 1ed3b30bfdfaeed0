package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Event Setup clicks to the Manager2 given at construction.
 */
class MenuSetupEventSetupActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSetupEventSetupActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuSetupEventSetup_actionPerformed(e);
  }
}
