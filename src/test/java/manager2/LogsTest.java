/*
 * Opens the event-log, data-log and records dialogs through their action listeners, then reads
 * back the table rows or stored values through mautil. Each log test writes a temp file, points
 * key 103 or 102 at it, and opens the dialog. It puts the old path back before any assertion runs,
 * so a failing check still leaves the key as it was found. DateFormat and ViewBuffer are static
 * Manager2 fields shared by every test in the JVM, so closeAll sets them back to 0 after each
 * test.
 */
package manager2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Logs -> Event, Logs -> Data and Setup -> Records against the local agent. */
public class LogsTest {
  @BeforeClass
  public static void agent() throws Exception {
    // Runs once for the class because of @BeforeClass. All mautil calls below go to the agent it
    // starts.
    TestAgent.start();
  }

  @After
  public void closeAll() throws Exception {
    // Tests set these statics, and later tests would otherwise inherit them.
    Manager2.DateFormat = 0;
    Manager2.ViewBuffer = 0;
    TestAgent.closeDialogs();
  }

  /** Writes the lines to a temp file and names it at key (103 events, 102 data). */
  static void log(int key, String... lines) throws Exception {
    File f = File.createTempFile("log", ".txt");
    // The file stays until the JVM exits, so the dialog can still read it after log returns.
    f.deleteOnExit();
    Files.write(f.toPath(), Arrays.asList(lines));
    // Argument order as used throughout: int value -1, the path as the string, index -1, buffer 0.
    // magetDataString reads the same key back with index -1.
    new mautil().masetData(Manager2.osName, key, -1, f.getPath(), -1, 0);
  }

  static String[] row(JTable t, int r) {
    String[] s = new String[t.getColumnCount()];
    // String.valueOf turns a null cell into "null" and numbers into text, so rows compare as plain
    // string arrays.
    for (int c = 0; c < s.length; c++) s[c] = String.valueOf(t.getValueAt(r, c));
    return s;
  }

  @Test
  public void eventLogSkipsBadLineAndFollowsDateFormat() throws Exception {
    // Kept so the key can point at the agent's own log again once the dialog has read the temp
    // file.
    String old = new mautil().magetDataString(Manager2.osName, 103, -1, 0);
    // The middle line has a month out of range and is expected to be dropped, which leaves two
    // rows.
    log(103, "0  2026/12/01  10:00:00  [power] [COM1,UPS1,0,]",
        "7  2026/13/01  10:05:00  [bad month] [COM1,UPS1,0,]",
        "15  2026/12/02  11:30:05  [boot] [,,0,]");
    // With format 1, the year-first input is shown with the year last, as the expected first cells
    // show.
    Manager2.DateFormat = 1;
    // invokeLater rather than invokeAndWait, because opening the dialog may block the event thread
    // until it closes. TestAgent.dialog then waits for the window.
    SwingUtilities.invokeLater(() -> new EvtLogBActionListener(new Manager2()).actionPerformed(null));
    Dialog_EventLog d = TestAgent.dialog(Dialog_EventLog.class);
    new mautil().masetData(Manager2.osName, 103, -1, old, -1, 0);
    assertEquals(2, d.tableView.getRowCount());
    // The third column is a sentence built by the dialog from the line, not the raw bracket text.
    // A line with empty port and UPS fields yields a message with no port or UPS named.
    assertArrayEquals(new String[] {"12/01/2026", "10:00:00", "UPS1 at COM1: utility power failure."}, row(d.tableView, 0));
    assertArrayEquals(new String[] {"12/02/2026", "11:30:05", "Monitoring agent started."}, row(d.tableView, 1));
    SwingUtilities.invokeAndWait(d.jButtonOK::doClick);
  }

  @Test
  public void dataLogListsRecordsWithUnloggedFrequency() throws Exception {
    String old = new mautil().magetDataString(Manager2.osName, 102, -1, 0);
    // The second line ends after six fields and is expected to be skipped.
    log(102, "2026/12/01,10:00:00,COM1,UPS1,1,230,231,229,220,221,219,27.2,50.0,35,25",
        "2026/12/01,10:01:00,COM1,UPS1,1,230",
        "2026/12/01,10:02:00,COM1,UPS2,4,231,0,0,221,0,0,13.6,60.0,40,26");
    SwingUtilities.invokeLater(() -> new DataLogBActionListener(new Manager2()).actionPerformed(null));
    Dialog_DataLog d = TestAgent.dialog(Dialog_DataLog.class);
    new mautil().masetData(Manager2.osName, 102, -1, old, -1, 0);
    assertEquals(2, d.tableView.getRowCount());
    assertArrayEquals(new String[] {"2026/12/01", "10:00:00", "COM1", "UPS1", "230", "231", "229", "220",
        "221", "219", "27.2", "50.0", "--", "35", "25"}, row(d.tableView, 0));
    // The fifth input field is not shown as a column; it decides where "--" goes. With 1, the
    // value after the battery figure sits in column 11 and column 12 is "--". With 4, column 11 is
    // "--" and that value moves to column 12, so 60.0 and 40 shift right by one.
    assertArrayEquals(new String[] {"--", "60.0", "40"}, Arrays.copyOfRange(row(d.tableView, 1), 11, 14));
  }

  @Test
  public void recordsKeepChangeAndSaveIt() throws Exception {
    Manager2.administrator = true;
    Manager2.ViewBuffer = 0;
    SwingUtilities.invokeLater(() -> new MenuSetupRecordsActionListener(new Manager2()).actionPerformed(null));
    Dialog_History d = TestAgent.dialog(Dialog_History.class);
    SwingUtilities.invokeAndWait(() -> {
      // Setting the text and pressing OK in one event-thread task commits the value before the
      // agent is read.
      d.jTextField303.setText("45");
      d.jButtonOK.doClick();
    });
    // The value is checked live and in the properties file whose path is at key 104, where int
    // keys are stored as "i." plus the key.
    assertEquals(45, new mautil().magetDataInt(Manager2.osName, 303, -1, 0));
    Properties cfg = new Properties();
    try (FileInputStream in = new FileInputStream(new mautil().magetDataString(Manager2.osName, 104, -1, 0))) {
      cfg.load(in);
    }
    assertEquals("45", cfg.getProperty("i.303"));
    // Reopening proves the dialog loads the saved 45 and not a default.
    SwingUtilities.invokeLater(() -> new MenuSetupRecordsActionListener(new Manager2()).actionPerformed(null));
    Dialog_History again = TestAgent.dialog(Dialog_History.class);
    assertEquals("45", again.jTextField303.getText());
  }

  @Test
  public void remoteLogsAndRecordsComeFromTheRemoteAgent() throws Exception {
    TestRemote.start();
    // Buffer 2 makes the same listeners read through the remote agent instead of the local files.
    TestRemote.view(2);
    Manager2.administrator = true;
    SwingUtilities.invokeLater(() -> new EvtLogBActionListener(new Manager2()).actionPerformed(null));
    Dialog_EventLog e = TestAgent.dialog(Dialog_EventLog.class);
    // These rows come from the remote agent's logs: three events here and two data rows below.
    assertEquals(3, e.tableView.getRowCount());
    assertEquals("09:05:00", e.tableView.getValueAt(2, 1));
    SwingUtilities.invokeAndWait(e.jButtonOK::doClick);
    SwingUtilities.invokeLater(() -> new DataLogBActionListener(new Manager2()).actionPerformed(null));
    Dialog_DataLog d = TestAgent.dialog(Dialog_DataLog.class);
    assertEquals(2, d.tableView.getRowCount());
    SwingUtilities.invokeAndWait(d.jButtonOK::doClick);
    SwingUtilities.invokeLater(() -> new MenuSetupRecordsActionListener(new Manager2()).actionPerformed(null));
    Dialog_History h = TestAgent.dialog(Dialog_History.class);
    // Field 304 starts with the remote agent's value.
    assertEquals("10", h.jTextField304.getText());
    SwingUtilities.invokeAndWait(() -> {
      h.jTextField304.setText("14");
      h.jButtonOK.doClick();
    });
    // The write reaches the agent on another path after OK returns, so this polls value 36 every
    // 50 ms for up to 5 s before the final check.
    long end = System.currentTimeMillis() + 5000;
    while (!"14".equals(TestRemote.value(36, "")) && System.currentTimeMillis() < end) Thread.sleep(50);
    assertEquals("14", TestRemote.value(36, ""));
  }
}
