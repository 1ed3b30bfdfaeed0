/*
 * Passes each action event, unchanged, to LogsData_actionPerformed on the Manager2 instance given
 * to the constructor.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogsDataActionListener implements ActionListener {
  private final Manager2 manager;

  LogsDataActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.LogsData_actionPerformed(e);
  }
}
