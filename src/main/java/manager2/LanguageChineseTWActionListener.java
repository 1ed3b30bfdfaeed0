/*
 * Passes every action event it receives, unchanged, to languageChineseTW_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageChineseTWActionListener implements ActionListener {
  private final Manager2 manager;

  LanguageChineseTWActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languageChineseTW_actionPerformed(e);
  }
}
