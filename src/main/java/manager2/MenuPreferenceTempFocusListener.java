package manager2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Reacts to focus gain only; focus loss keeps FocusAdapter's empty method.
 */
class MenuPreferenceTempFocusListener extends FocusAdapter implements MenuListener {
  private final Manager2 manager;

  MenuPreferenceTempFocusListener(Manager2 manager) {
    this.manager = manager;
  }

  public void focusGained(FocusEvent e) {
    manager.menuPreferenceTemp_focusGained(e);
  }

  // A JMenu is not given the focus when it opens, so the same handler also runs when it is selected.
  public void menuSelected(MenuEvent e) {
    manager.menuPreferenceTemp_focusGained(null);
  }

  public void menuDeselected(MenuEvent e) {
  }

  public void menuCanceled(MenuEvent e) {
  }
}
