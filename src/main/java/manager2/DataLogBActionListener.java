package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click builds a new Manager2 and runs DataLogB_actionPerformed there.
 */
class DataLogBActionListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    new Manager2().DataLogB_actionPerformed(e);
  }
}
