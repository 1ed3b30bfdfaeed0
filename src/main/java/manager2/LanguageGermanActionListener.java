/*
 * Passes every action event it receives, unchanged, to languageGerman_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageGermanActionListener implements ActionListener {
  private final Manager2 manager;

  LanguageGermanActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languageGerman_actionPerformed(e);
  }
}
