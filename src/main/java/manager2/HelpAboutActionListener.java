/*
 * Passes each action event, unchanged, to helpAbout_actionPerformed on the Manager2 instance given
 * to the constructor.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpAboutActionListener implements ActionListener {
  private final Manager2 manager; 

  HelpAboutActionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void actionPerformed(ActionEvent e) {
    manager.helpAbout_actionPerformed(e);
  }
}
