package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click builds a new Manager2 and runs EvtLogB_actionPerformed there.
 */
class EvtLogBActionListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    new Manager2().EvtLogB_actionPerformed(e);
  }
}
