/*
 * Passes every action event it receives, unchanged, to languagePolish_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguagePolishActionListener implements ActionListener {
  private final Manager2 manager;

  LanguagePolishActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languagePolish_actionPerformed(e);
  }
}
