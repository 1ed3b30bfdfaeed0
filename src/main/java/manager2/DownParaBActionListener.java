package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends DownParaB tool bar clicks to the Manager2 held since construction.
 */
class DownParaBActionListener implements ActionListener {
  private final Manager2 manager;

  DownParaBActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.DownParaB_actionPerformed(e);
  }
}
