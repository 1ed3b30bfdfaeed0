/*
 * Passes every action event it receives, unchanged, to languageSpanish_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageSpanishActionListener implements ActionListener {
  private final Manager2 manager;

  LanguageSpanishActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languageSpanish_actionPerformed(e);
  }
}
