package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Records setup clicks to the Manager2 given at construction.
 */
class MenuSetupRecordsActionListener implements ActionListener {
  private final Manager2 manager;

  MenuSetupRecordsActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuSetupRecords_actionPerformed(e);
  }
}
