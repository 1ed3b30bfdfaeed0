package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends DataLogB tool bar clicks to the Manager2 held since construction.
 */
class DataLogBActionListener implements ActionListener {
  private final Manager2 manager;

  DataLogBActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.DataLogB_actionPerformed(e);
  }
}
