package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Broadcast Message clicks to the Manager2 given at construction.
 */
class MenuToolBroadcastActionListener implements ActionListener {
  private final Manager2 manager;

  MenuToolBroadcastActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuToolBroadcast_actionPerformed(e);
  }
}
