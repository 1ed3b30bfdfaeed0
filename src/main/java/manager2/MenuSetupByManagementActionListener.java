package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Setup Management clicks to the Manager2 given at construction.
 */
class MenuSetupByManagementActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSetupByManagementActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuSetupByManagement_actionPerformed(e);
  }
}
