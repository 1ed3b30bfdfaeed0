package manager2;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shared test helper: the agent stand-in in the test JVM, the manager connected to it as main
 * connects it, and the waits for the dialogs and message boxes the code under test opens and closes.
 */
public class TestAgent
{
  private static boolean started = false;

  /**
   * Starts hello21.SimpleRMIImpl (RMI registry 1099, seeded from stubs/agent-seed.properties) once,
   * sets Manager2.osName to 8 (Linux), connects Manager2.myServerObject and loads the English bundle
   * into Manager2.resManager. Later calls do nothing.
   */
  public static synchronized void start() throws Exception {
    if (started) return;
    hello21.SimpleRMIImpl.main(new String[0]);
    Manager2.osName = 8;
    new mautil().startRMIClient();
    if (Manager2.myServerObject == null) throw new IllegalStateException("agent stand-in not reachable");
    new mautil().masetLanguage(0);
    started = true;
  }

  /** Waits up to 10 s for a showing window of the given class and returns it. */
  public static <T extends Window> T dialog(Class<T> type) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing()) return type.cast(w);
      Thread.sleep(50);
    }
    throw new AssertionError("no showing " + type.getSimpleName() + " within 10 s");
  }

  /** Waits up to 10 s for a showing message box, closes it with OK and returns its text. */
  public static String closeMessage() throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
          final JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
          SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
          return String.valueOf(pane.getMessage());
        }
      Thread.sleep(50);
    }
    throw new AssertionError("no message shown within 10 s");
  }

  /** Waits up to 10 s for w to close, then lets the event queue finish what its closing started. */
  public static void waitClosed(Window w) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (w.isShowing() && System.currentTimeMillis() < end)
      Thread.sleep(50);
    if (w.isShowing()) throw new AssertionError("dialog still open");
    SwingUtilities.invokeAndWait(() -> { });
  }

  /** Disposes every showing dialog, so that one test's leftovers do not meet the next. */
  public static void closeDialogs() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing()) w.dispose();
    });
  }
}
