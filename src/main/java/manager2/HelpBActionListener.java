package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click builds a new Manager2 and runs HelpB_actionPerformed there.
 */
class HelpBActionListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    new Manager2().HelpB_actionPerformed(e);
  }
}
