package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends EvtActB tool bar clicks to the Manager2 held since construction.
 */
class EvtActBActionListener implements ActionListener {
  private final Manager2 manager;

  EvtActBActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.EvtActB_actionPerformed(e);
  }
}
