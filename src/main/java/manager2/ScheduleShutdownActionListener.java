/*
 * Passes every action event it receives, unchanged, to ScheduleShutdown_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScheduleShutdownActionListener implements ActionListener {
  private final Manager2 manager; 

  ScheduleShutdownActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.ScheduleShutdown_actionPerformed(e);
  }
}
