package manager2;

import java.awt.Window;

/**
 * Shared test helper: the agent stand-in in the test JVM, the manager connected to it as main
 * connects it, and a wait for a dialog the code under test opens.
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
}
