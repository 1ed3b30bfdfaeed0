package manager2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Only focusGained is overridden; other focus events do nothing here.
 */
class MenuSetupFocusListener extends FocusAdapter implements MenuListener {
  private final Manager2 manager;

  MenuSetupFocusListener(Manager2 manager) {
    this.manager = manager;
  }

  public void focusGained(FocusEvent e) {
    manager.menuSetup_focusGained(e);
  }

  // A JMenu is not given the focus when it opens, so the same handler also runs when it is selected.
  public void menuSelected(MenuEvent e) {
    manager.menuSetup_focusGained(null);
  }

  public void menuDeselected(MenuEvent e) {
  }

  public void menuCanceled(MenuEvent e) {
  }
}
