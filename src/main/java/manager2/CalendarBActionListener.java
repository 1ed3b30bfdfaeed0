package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click builds a new Manager2 and runs CalendarB_actionPerformed there.
 */
class CalendarBActionListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    new Manager2().CalendarB_actionPerformed(e);
  }
}
