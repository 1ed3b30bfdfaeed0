package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Help Contents clicks to the Manager2 given at construction.
 */
class MenuHelpContentActionListener implements ActionListener {
  private final Manager2 manager;

  MenuHelpContentActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuHelpContent_actionPerformed(e);
  }
}
