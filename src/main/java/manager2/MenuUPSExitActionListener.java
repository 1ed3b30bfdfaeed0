package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards System Exit clicks to the Manager2 given at construction.
 */
class MenuUPSExitActionListener implements ActionListener {
  private final Manager2 manager;

  MenuUPSExitActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.fileExit_actionPerformed(e);
  }
}
