/*
 * Opens the shutdown settings dialog through DownParaBActionListener, drives its nested group and
 * address dialogs, then checks the agent keys and the saved config they write. Nested dialogs are
 * opened with invokeLater because each may be modal. The helpers then wait for those dialogs to
 * close before the test goes on. localAdmin makes each test start as an administrator on UPS 0 of
 * port 0 in the local view.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Control -> Shutdown settings with its remote shutdown groups, against the local agent. */
public class ShutdownSettingsTest {
  @BeforeClass
  public static void agent() throws Exception {
    TestAgent.start();
  }

  @Before
  public void localAdmin() {
    Manager2.administrator = true;
    Manager2.ViewBuffer = 0;
    // Port 0 and UPS 0 select the UPS whose own values, such as 809, the dialog edits.
    Manager2.selPortIndex = 0;
    Manager2.selUPSIndex = 0;
  }

  @After
  public void closeAll() throws Exception {
    Manager2.ViewBuffer = 0;
    TestAgent.closeDialogs();
  }

  static Dialog_Settings open() throws Exception {
    SwingUtilities.invokeLater(() -> new DownParaBActionListener(new Manager2()).actionPerformed(null));
    return TestAgent.dialog(Dialog_Settings.class);
  }

  /** Clicks b later (it may block in a modal dialog) and returns the dialog of type that it opens. */
  static <T extends Window> T click(javax.swing.AbstractButton b, Class<T> type) throws Exception {
    SwingUtilities.invokeLater(b::doClick);
    return TestAgent.dialog(type);
  }

  /** Adds ip through the address dialog; returns that dialog once OK has been handled. */
  static Dialog_AddAgentIP addAgent(Dialog_AddShutdownAgent g, String ip) throws Exception {
    Dialog_AddAgentIP a = click(g.jButtonAdd, Dialog_AddAgentIP.class);
    SwingUtilities.invokeAndWait(() -> a.jTextFieldIP.setText(ip));
    SwingUtilities.invokeLater(a.jButtonOK::doClick);
    // Waits up to 5 s for the address dialog to close. A refused address keeps it open, and the
    // caller then reads the warning.
    for (int i = 0; i < 50 && a.isShowing(); i++) Thread.sleep(100);
    return a;
  }

  /** Presses OK/Cancel of w and waits until the dialog that opened w has handled its closing. */
  static void close(javax.swing.AbstractButton b, Window w) throws Exception {
    SwingUtilities.invokeAndWait(b::doClick);
    for (int i = 0; i < 50 && w.isShowing(); i++) Thread.sleep(100);
    // An empty task queued after the window hides runs only once earlier events are done, so the
    // opener has finished handling the close.
    SwingUtilities.invokeAndWait(() -> { });
  }

  static int get(int key, int i) {
    return new mautil().magetDataInt(Manager2.osName, key, i, 0);
  }

  @Test
  public void settingsAndGroupAreKeptAndSaved() throws Exception {
    Dialog_Settings d = open();
    SwingUtilities.invokeAndWait(() -> {
      d.jCheckBox212.setSelected(true);
      d.intFields[0].setText("7");  // 809 of the selected UPS
    });
    Dialog_AddShutdownAgent g = click(d.jButtonAdd, Dialog_AddShutdownAgent.class);
    SwingUtilities.invokeAndWait(() -> {
      g.jRadioButtonOnBattery.setSelected(true);
      g.jTextFieldAgentOffDelay.setText("5");
    });
    // An address with a part above 255 is refused and the address dialog stays open. The corrected
    // address is then accepted in the same dialog.
    Dialog_AddAgentIP a = addAgent(g, "10.0.0.300");
    assertEquals("The IP address is not valid.", TestAgent.closeMessage());
    SwingUtilities.invokeAndWait(() -> { a.jTextFieldIP.setText("10.0.0.1"); a.jButtonOK.doClick(); });
    addAgent(g, "10.0.0.2");
    addAgent(g, "10.0.0.1");
    assertEquals("This agent is already in the list.", TestAgent.closeMessage());
    close(g.jButtonOK, g);
    assertEquals(1, d.tableView.getRowCount());
    // Both addresses end up in one cell, each followed by a space.
    assertEquals("10.0.0.1 10.0.0.2 ", d.tableView.getValueAt(0, 1));

    SwingUtilities.invokeAndWait(() -> d.tableView.setRowSelectionInterval(0, 0));
    // Edit must bring back the on-battery choice, the delay and both addresses. Cancel must leave
    // the table at one row.
    Dialog_AddShutdownAgent e = click(d.jButtonEdit, Dialog_AddShutdownAgent.class);
    assertTrue(e.jRadioButtonOnBattery.isSelected());
    assertEquals("5", e.jTextFieldAgentOffDelay.getText());
    assertEquals(2, e.sAgentList.length);
    close(e.jButtonCancel, e);
    assertEquals(1, d.tableView.getRowCount());
    close(d.jButtonOK, d);

    // Expected: 212 is 1, 809 is 7, 219 counts one group, and 221 holds 300, sixty times the 5
    // typed.
    assertEquals(1, get(212, -1));
    assertEquals(7, new mautil().magetUPSInfoInt(Manager2.osName, 809, 0, 0, -1, 0));
    assertEquals(1, get(219, -1));
    assertEquals(1, get(220, 0));
    assertEquals(300, get(221, 0));
    assertEquals("10.0.0.1 10.0.0.2 ", new mautil().magetDataString(Manager2.osName, 223, 0, 0));
    Properties cfg = new Properties();
    try (FileInputStream in = new FileInputStream(new mautil().magetDataString(Manager2.osName, 104, -1, 0))) {
      cfg.load(in);
    }
    // Boolean keys are saved as "i." plus the key, as with the records test.
    assertEquals("1", cfg.getProperty("i.212"));

    Dialog_Settings again = open();
    // Reopening shows the stored 7. Deleting the only group and pressing OK must set 219 back to
    // 0.
    assertEquals("7", again.intFields[0].getText());
    assertEquals(1, again.tableView.getRowCount());
    SwingUtilities.invokeAndWait(() -> {
      again.tableView.setRowSelectionInterval(0, 0);
      again.jButtonDelete.doClick();
      again.jButtonOK.doClick();
    });
    assertEquals(0, get(219, -1));
  }

  @Test
  public void groupDialogOnPortWithoutUPSOpensAndRefusesOK() throws Exception {
    // Value 0 at index 0 of key 2203 leaves the port with no UPS, so the UPS combo is empty. The
    // finally block puts 1 back.
    new mautil().masetData(Manager2.osName, 2203, 0, "", 0, 0);
    try {
      Dialog_Settings d = open();
      Dialog_AddShutdownAgent g = click(d.jButtonAdd, Dialog_AddShutdownAgent.class);
      assertEquals(0, g.jComboBoxUPS.getItemCount());
      addAgent(g, "10.0.0.1");
      SwingUtilities.invokeLater(g.jButtonOK::doClick);
      // OK is refused with this message, and the group dialog stays open.
      assertEquals("UPS must not be empty.", TestAgent.closeMessage());
      assertTrue(g.isShowing());
    }
    finally {
      new mautil().masetData(Manager2.osName, 2203, 1, "", 0, 0);
    }
  }

  @Test
  public void remoteValuesComeFromAgentAndOkSendsTheGroup() throws Exception {
    TestRemote.start();
    TestRemote.view(2);
    Dialog_Settings d = open();
    // In buffer 2, fields 4 and 3 show values read from the remote agent.
    assertEquals("80", d.intFields[4].getText());  // 211
    assertEquals("1", d.intFields[3].getText());   // 812 of the UPS
    SwingUtilities.invokeAndWait(() -> {
      d.intFields[4].setText("70");
      d.intFields[0].setText("4");
      d.groups.addElement(Dialog_Settings.groupRow("COM1 SIM-2000(01) shuts down", "10.0.0.9 "));
    });
    close(d.jButtonOK, d);
    // The values are sent after the dialog closes, so this waits up to 5 s for the group row at
    // value 12.
    long end = System.currentTimeMillis() + 5000;
    while (TestRemote.value(12, ".0") == null && System.currentTimeMillis() < end) Thread.sleep(50);
    assertEquals("70", TestRemote.value(8, ""));
    assertEquals("4,", TestRemote.value(3, ".999.0.1"));
    // The group is sent as one comma-separated row: two 0 fields, the name, then the addresses,
    // with a trailing comma.
    assertEquals("0,0,COM1 SIM-2000(01) shuts down,10.0.0.9 ,", TestRemote.value(12, ".0"));
  }
}
