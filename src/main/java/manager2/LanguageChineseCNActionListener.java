/*
 * Passes every action event it receives, unchanged, to languageChineseCN_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageChineseCNActionListener implements ActionListener {
  private final Manager2 manager;

  LanguageChineseCNActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languageChineseCN_actionPerformed(e);
  }
}
