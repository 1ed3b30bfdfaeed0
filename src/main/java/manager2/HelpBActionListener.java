package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends HelpB tool bar clicks to the Manager2 held since construction.
 */
class HelpBActionListener implements ActionListener {
  private final Manager2 manager;

  HelpBActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.HelpB_actionPerformed(e);
  }
}
