package manager2;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Sends tree selection changes to the Manager2 given at construction.
 */
class JTree1TreeSelectionListener implements TreeSelectionListener {
  private final Manager2 manager;

  JTree1TreeSelectionListener(Manager2 manager) {
    this.manager = manager;
  }

  public void valueChanged(TreeSelectionEvent e) {
    manager.jTree1_valueChanged(e);
  }
}
