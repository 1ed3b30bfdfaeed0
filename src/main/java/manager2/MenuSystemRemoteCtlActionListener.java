package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Remote Control check box clicks to the Manager2 given at construction.
 */
class MenuSystemRemoteCtlActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSystemRemoteCtlActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.acceptRemoteCtl_actionPerformed(e);
  }
}
