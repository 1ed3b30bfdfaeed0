package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends CalendarB tool bar clicks to the Manager2 held since construction.
 */
class CalendarBActionListener implements ActionListener {
  private final Manager2 manager;

  CalendarBActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.CalendarB_actionPerformed(e);
  }
}
