/*
 * Passes every action event it receives, unchanged, to ScheduleTest_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScheduleTestActionListener implements ActionListener {
  private final Manager2 manager; 

  ScheduleTestActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.ScheduleTest_actionPerformed(e);
  }
}
