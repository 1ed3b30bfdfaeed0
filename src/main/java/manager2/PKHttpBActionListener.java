package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click builds a new Manager2 and runs PKHttpB_actionPerformed there.
 */
class PKHttpBActionListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    new Manager2().PKHttpB_actionPerformed(e);
  }
}
