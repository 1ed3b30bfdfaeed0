package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends PKHttpB tool bar clicks to the Manager2 held since construction.
 */
class PKHttpBActionListener implements ActionListener {
  private final Manager2 manager;

  PKHttpBActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.PKHttpB_actionPerformed(e);
  }
}
