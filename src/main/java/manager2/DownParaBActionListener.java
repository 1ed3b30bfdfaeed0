package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click builds a new Manager2 and runs DownParaB_actionPerformed there.
 */
class DownParaBActionListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    new Manager2().DownParaB_actionPerformed(e);
  }
}
