/*
 * Passes each action event, unchanged, to TestNow_actionPerformed on the Manager2 instance given
 * to the constructor.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestNowActionListener implements ActionListener {
  private final Manager2 manager;
 
  TestNowActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.TestNow_actionPerformed(e);
  }
}
