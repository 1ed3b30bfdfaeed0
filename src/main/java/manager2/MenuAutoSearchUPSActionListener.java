package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Monitor Auto Search UPS clicks to the Manager2 given at construction.
 */
class MenuAutoSearchUPSActionListener implements ActionListener {
  private final Manager2 manager;

  MenuAutoSearchUPSActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuAutoSearchUPS_actionPerformed(e);
  }
}
