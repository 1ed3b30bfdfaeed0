/*
 * On closing, calls mautil.masetData with code 131, then stopRMIServer, then exits; iconifying
 * stops Manager2.dp.surface and restoring starts it again.
 */
package manager2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowStateListener extends WindowAdapter {
  public void windowClosing(WindowEvent e) {
    new mautil().masetData(Manager2.osName, 131, 0, "", -1L, 0);
    new mautil().stopRMIServer(Manager2.osName);
    System.exit(0);
  }
  public void windowDeiconified(WindowEvent e) {
    Manager2.dp.surface.start();
  }
  public void windowIconified(WindowEvent e) {
    Manager2.dp.surface.stop();
  }
}
