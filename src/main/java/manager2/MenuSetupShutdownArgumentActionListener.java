package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Shutdown Setting clicks to the Manager2 given at construction.
 */
class MenuSetupShutdownArgumentActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSetupShutdownArgumentActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuSetupShutdownArgument_actionPerformed(e);
  }
}
