package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards COM Port Settings clicks to the Manager2 given at construction.
 */
class MenuCOMPortSettingActionListener implements ActionListener {
  private final Manager2 manager;

  MenuCOMPortSettingActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.menuCOMPortSetting_actionPerformed(e);
  }
}
