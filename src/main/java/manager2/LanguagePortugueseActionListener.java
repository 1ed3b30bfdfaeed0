/*
 * Passes every action event it receives, unchanged, to languagePortuguese_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguagePortugueseActionListener implements ActionListener {
  private final Manager2 manager;

  LanguagePortugueseActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languagePortuguese_actionPerformed(e);
  }
}
