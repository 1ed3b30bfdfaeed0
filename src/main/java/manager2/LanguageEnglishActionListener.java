/*
 * Passes every action event it receives, unchanged, to languageEnglish_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageEnglishActionListener implements ActionListener {
  private final Manager2 manager;

  LanguageEnglishActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languageEnglish_actionPerformed(e);
  }
}
