package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click builds a new Manager2 and runs EvtActB_actionPerformed there.
 */
class EvtActBActionListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    new Manager2().EvtActB_actionPerformed(e);
  }
}
