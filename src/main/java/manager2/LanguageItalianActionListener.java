/*
 * Passes every action event it receives, unchanged, to languageItalian_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageItalianActionListener implements ActionListener {
  private final Manager2 manager;

  LanguageItalianActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languageItalian_actionPerformed(e);
  }
}
