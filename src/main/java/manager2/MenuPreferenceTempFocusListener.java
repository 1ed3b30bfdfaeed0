package manager2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Reacts to focus gain only; focus loss keeps FocusAdapter's empty method.
 */
class MenuPreferenceTempFocusListener extends FocusAdapter {
  private final Manager2 manager;

  MenuPreferenceTempFocusListener(Manager2 manager) {
    this.manager = manager;
  }

  public void focusGained(FocusEvent e) {
    manager.menuPreferenceTemp_focusGained(e);
  }
}
