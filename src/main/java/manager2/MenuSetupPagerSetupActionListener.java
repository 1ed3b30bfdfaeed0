package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Pager Setup clicks to the Manager2 given at construction.
 */
class MenuSetupPagerSetupActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSetupPagerSetupActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuSetupPagerSetup_actionPerformed(e);
  }
}
