package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends EvtLogB tool bar clicks to the Manager2 held since construction.
 */
class EvtLogBActionListener implements ActionListener {
  private final Manager2 manager;

  EvtLogBActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.EvtLogB_actionPerformed(e);
  }
}
