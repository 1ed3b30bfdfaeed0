package manager2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus gain is handled; losing focus uses FocusAdapter's empty default.
 */
class MenuPreferenceBottomImageFocusListener extends FocusAdapter {
  private final Manager2 manager;

  MenuPreferenceBottomImageFocusListener(Manager2 manager) {
    this.manager = manager;
  }

  public void focusGained(FocusEvent e) {
    manager.menuPreferenceBottomImage_focusGained(e);
  }
}
