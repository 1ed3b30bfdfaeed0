/*
 * Passes every action event it receives, unchanged, to languageRussian_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageRussianActionListener implements ActionListener {
  private final Manager2 manager;

  LanguageRussianActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languageRussian_actionPerformed(e);
  }
}
