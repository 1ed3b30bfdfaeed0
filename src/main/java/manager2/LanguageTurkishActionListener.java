/*
 * Passes every action event it receives, unchanged, to languageTurkish_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageTurkishActionListener implements ActionListener {
  private final Manager2 manager;

  LanguageTurkishActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languageTurkish_actionPerformed(e);
  }
}
