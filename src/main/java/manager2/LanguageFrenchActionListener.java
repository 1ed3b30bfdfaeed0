/*
 * Passes every action event it receives, unchanged, to languageFrench_actionPerformed on the
 * Manager2 given at construction.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageFrenchActionListener implements ActionListener {
  private final Manager2 manager;

  LanguageFrenchActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.languageFrench_actionPerformed(e);
  }
}
