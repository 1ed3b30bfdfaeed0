/*
 * Passes each action event, unchanged, to LogsEvent_actionPerformed on the Manager2 instance given
 * to the constructor.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogsEventActionListener implements ActionListener {
  private final Manager2 manager; 

  LogsEventActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.LogsEvent_actionPerformed(e);
  }
}
