package manager2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focusGained is overridden; other focus events do nothing here.
 */
class MenuControlFocusListener extends FocusAdapter {
  private final Manager2 manager;

  MenuControlFocusListener(Manager2 manager) {
    this.manager = manager;
  }

  public void focusGained(FocusEvent e) {
    manager.menuControl_focusGained(e);
  }
}
