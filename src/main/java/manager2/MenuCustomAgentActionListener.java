package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Search Manually clicks to the Manager2 given at construction.
 */
class MenuCustomAgentActionListener implements ActionListener {
  private final Manager2 manager;

  MenuCustomAgentActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuCustomAgent_actionPerformed(e);
  }
}
