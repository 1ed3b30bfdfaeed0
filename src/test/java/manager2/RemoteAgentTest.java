/*
 * Exercises the manager's SNMP paths against a remote agent started once through TestRemote. Tests
 * write the agent's OID store directly and read it back with TestRemote.value. Each test picks a
 * view buffer with TestRemote.view, then opens dialogs through their action listeners or calls
 * masnmputil directly. Where a result does not appear at once, waitFor polls for it. localAgain
 * puts the shared statics back to the local view, no selection and no administrator after each
 * test.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import sclass.SSNMPProt1Class;

/** Remote agents over SNMP, against the remote agent stand-in on a loopback port. */
public class RemoteAgentTest {
  /**
   * Suffix appended to an OID to address the UPS row. TestRemote.value takes the same suffix.
   */
  static final String UPS = ".999.0.0";

  static remoteagent.RemoteAgent agent;

  @BeforeClass
  public static void agents() throws Exception {
    agent = TestRemote.start();
  }

  @After
  public void localAgain() throws Exception {
    Manager2.Old_TreeItemSelect = 0;
    Manager2.ViewBuffer = 0;
    Manager2.administrator = false;
    TestAgent.closeDialogs();
  }

  static int get(int key, int i) {
    // Reads through the current ViewBuffer, so the result depends on the view the test selected.
    return new mautil().magetDataInt(Manager2.osName, key, i, Manager2.ViewBuffer);
  }

  static String str(int key, int i) {
    return new mautil().magetDataString(Manager2.osName, key, i, Manager2.ViewBuffer);
  }

  static void agentSets(String oid, org.snmp4j.smi.Variable v) {
    // Writes straight into the agent's store while holding the agent's monitor.
    synchronized (agent) {
      agent.store.put(new OID(oid), v);
    }
  }

  static boolean waitFor(java.util.function.BooleanSupplier c, long ms) throws InterruptedException {
    // Checks c, then the deadline, then sleeps 100 ms. For example, 3000 ms allows about 30 checks
    // before it returns false.
    long end = System.currentTimeMillis() + ms;
    while (!c.getAsBoolean()) {
      if (System.currentTimeMillis() > end) return false;
      Thread.sleep(100);
    }
    return true;
  }

  /** Presses Add with the text typed and returns the warning it shows, or null once the field is cleared. */
  static String add(Dialog_ManualAgent d, String ip) throws Exception {
    // invokeLater, because Add may show a modal warning that blocks the event thread. The loop
    // below finds that warning instead.
    SwingUtilities.invokeLater(() -> {
      d.jTextFieldIP.setText(ip);
      d.jButtonAdd.doClick();
    });
    String[] msg = new String[1];
    boolean[] cleared = new boolean[1];
    // Up to 50 rounds of 100 ms. The loop stops at the first warning, or once the dialog has
    // cleared the field after accepting the entry.
    for (int i = 0; i < 50 && msg[0] == null && !cleared[0]; i++) {
      Thread.sleep(100);
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows())
          if (w != d && w instanceof JDialog && w.isShowing()) {
            // Takes the first content component of any other showing JDialog as the JOptionPane,
            // reads its message and disposes the window.
            msg[0] = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
            w.dispose();
          }
        cleared[0] = d.jTextFieldIP.getText().equals("");
      });
    }
    return msg[0];
  }

  @Test
  public void searchAgentManuallyAddsRefusesAndDeletes() throws Exception {
    Manager2.ViewBuffer = 0;
    // Key 135 is reset to 0 so the later check proves that adding sets it to 1.
    new mautil().masetData(Manager2.osName, 135, 0, "", -1, 0);
    SwingUtilities.invokeLater(() -> new MenuCustomAgentActionListener(new Manager2()).actionPerformed(null));
    Dialog_ManualAgent d = TestAgent.dialog(Dialog_ManualAgent.class);
    // An address with three parts is refused and the count stays 0. The full address is then
    // accepted, and adding it again is refused as a duplicate.
    assertEquals(new mautil().magetResourceMsg("DialogManualAgent_BadIP"), add(d, "127.0.0"));
    assertEquals(0, Manager2.iNetworkEntry);
    assertEquals(null, add(d, "127.0.0.1"));
    assertEquals(1, Manager2.iNetworkEntry);
    assertEquals(new mautil().magetResourceMsg("DialogManualAgent_Exists"), add(d, "127.0.0.1"));
    // Host name and model are filled in after Add returns, so this waits up to 10 s.
    assertTrue("agent not filled in", waitFor(() -> "remote-agent".equals(Manager2.sHostName[0])
        && TestRemote.value(81, UPS).equals(Manager2.sUPSModel[0][0][0]), 10000));
    assertEquals("COM1", Manager2.sComPort[0][0]);
    assertEquals(1, Manager2.UPSNumber[0][0]);
    assertEquals(1, new mautil().magetDataInt(Manager2.osName, 135, -1, 0));
    SwingUtilities.invokeAndWait(() -> {
      // Deleting the only entry takes both the count and the list model back to 0.
      d.jListAgent.setSelectedIndex(0);
      d.jButtonDelete.doClick();
    });
    assertEquals(0, Manager2.iNetworkEntry);
    assertEquals(0, d.listModel.size());
    SwingUtilities.invokeAndWait(d.jButtonOK::doClick);
    assertFalse(d.isShowing());
  }

  /** The shown remote UPS follows the agent, for the LAN view and the WAN view. */
  @Test
  public void selectedRemoteUPSIsPolled() throws Exception {
    for (int buf = 1; buf <= 2; buf++) {
      TestRemote.view(buf);
      int b = buf;
      // In each buffer, key 723 is cleared and the agent's value at OID_ARRAY[171] is set to 40
      // plus the buffer number, so 41 and then 42. Depth 4 marks a UPS as selected. Polling must
      // then copy that value into key 1004 and set 723 to 1 within 6 s.
      new mautil().masetUPSInfoData(Manager2.osName, 723, 0, "", -1L, 0, 0, -1, b);
      agentSets(SSNMPProt1Class.OID_ARRAY[171] + UPS, new Integer32(40 + buf));
      Manager2.Old_TreeItemSelect = 4;
      assertTrue("not polled", waitFor(() -> new mautil().magetUPSInfoInt(Manager2.osName, 1004, 0, 0, -1, b) == 40 + b
          && new mautil().magetUPSInfoInt(Manager2.osName, 723, 0, 0, -1, b) == 1, 6000));
    }
    // Polling in buffer 2 must also have stored the agent's model at key 502.
    assertEquals(TestRemote.value(81, UPS), new mautil().magetUPSInfoString(Manager2.osName, 502, 0, 0, -1, 2));
  }

  @Test
  public void testNowCancelRemoteControlAndAutoSearchReachTheAgent() throws Exception {
    TestRemote.view(1);
    Manager2.administrator = true;
    Manager2.Protocol = 1;
    // Preset to -1 so that each later value is a change: OK in Test Now must write 0, and
    // cancelling the test must write 3.
    agentSets(SSNMPProt1Class.OID_ARRAY[98] + UPS, new Integer32(-1));
    SwingUtilities.invokeLater(() -> new TestNowActionListener(new Manager2()).actionPerformed(null));
    Dialog_TestNow t = TestAgent.dialog(Dialog_TestNow.class);
    SwingUtilities.invokeAndWait(t.jButtonOK::doClick);
    assertTrue(waitFor(() -> "0".equals(TestRemote.value(98, UPS)), 3000));
    new MenuControlCancelTestActionListener(new Manager2()).actionPerformed(null);
    assertTrue(waitFor(() -> "3".equals(TestRemote.value(98, UPS)), 3000));

    Manager2 m = new Manager2();
    // The item is unchecked before its listener runs, so the listener must send 0 to value 113.
    m.menuSystemRemoteCtl.setSelected(false);
    new MenuSystemRemoteCtlActionListener(m).actionPerformed(null);
    assertTrue(waitFor(() -> "0".equals(TestRemote.value(113, UPS)), 3000));

    // Auto-search uses Manager2.dp, so a panel is created here if no earlier test made one.
    if (Manager2.dp == null) Manager2.dp = new DemoPanel(new BezierAnim());
    new mautil().masetData(Manager2.osName, 113, 1, "", -1, 1);
    // With 113 at 1 in buffer 1 and the agent's 101 at 0, auto-search must leave 101 at 1 and
    // return within 6 s.
    agentSets(SSNMPProt1Class.OID_ARRAY[101], new Integer32(0));
    long t0 = System.currentTimeMillis();
    new MenuAutoSearchUPSActionListener(new Manager2()).actionPerformed(null);
    assertEquals("1", TestRemote.value(101, ""));
    assertTrue(System.currentTimeMillis() - t0 < 6000);
  }

  /** Event action reads the 32 rows by a walk ended by the reply to 82, and OK writes all 32 back. */
  @Test
  public void eventActionWalksAndWritesTheRows() throws Exception {
    TestRemote.view(1);
    Manager2.administrator = true;
    // Dropping the last two characters of OID 128 gives the row prefix. The prefix followed by "."
    // and i and ".0" addresses row i.
    String row = SSNMPProt1Class.OID_ARRAY[128].substring(0, SSNMPProt1Class.OID_ARRAY[128].length() - 2);
    agentSets(row + ".4.0", new OctetString("1,0,1,0,0,"));
    // Row 4 is cleared locally so opening the dialog must read it again as 1 from the agent's
    // string, within 5 s.
    new mautil().masetData(Manager2.osName, 316, 0, "", 4, 1);
    long t0 = System.currentTimeMillis();
    SwingUtilities.invokeLater(() -> new EvtActBActionListener(new Manager2()).actionPerformed(null));
    Dialog_EventSetting1 d = TestAgent.dialog(Dialog_EventSetting1.class);
    assertTrue(System.currentTimeMillis() - t0 < 5000);
    assertEquals(1, get(316, 4));
    // Row 31 is changed locally and set to "x" on the agent, so OK must overwrite it. The wait
    // checks that the agent's store matches getEventActionString for all 32 rows.
    new mautil().masetData(Manager2.osName, 312, 0, "", 31, 1);
    agentSets(row + ".31.0", new OctetString("x"));
    SwingUtilities.invokeAndWait(d.jButtonOK::doClick);
    assertTrue(waitFor(() -> {
      for (int i = 0; i < 32; i++)
        if (!new masnmputil().getEventActionString(i).equals(String.valueOf(agent.store.get(new OID(row + "." + i + ".0")))))
          return false;
      return true;
    }, 3000));
  }

  /** Every group of magetRemoteGroupData ends on the reply to 82, well before its 10 s, and fills the buffer. */
  @Test
  public void groupsReturnQuicklyAndFillTheBuffer() {
    TestRemote.view(1);
    // Each group read must finish under 2 s. Afterwards sample fields are compared with the agent;
    // for example, value 38 at ".0" must equal key 2107's text and key 2108's number joined by a
    // comma.
    int[] groups = {2, 3, 5, 6, 7, 11, 12, 13, 18, 20, 21, 23, 24};
    for (int g : groups) {
      long t = System.currentTimeMillis();
      new masnmputil().magetRemoteGroupData(g, 0, 0);
      long ms = System.currentTimeMillis() - t;
      assertTrue("group " + g + " took " + ms + " ms", ms < 2000);
    }
    assertEquals(TestRemote.value(81, UPS), new mautil().magetUPSInfoString(Manager2.osName, 502, 0, 0, -1, 1));
    assertEquals(TestRemote.value(8, ""), "" + get(211, -1));
    assertEquals(TestRemote.value(33, ""), "" + get(2106, -1));
    assertEquals(TestRemote.value(38, ".0"), str(2107, 0) + "," + get(2108, 0));
    // Only the second comma-separated field of value 140 is stored at key 2208.
    assertEquals(TestRemote.value(140, "").split(",")[1], str(2208, 0));
    assertEquals(TestRemote.value(195, ""), str(103, -1));
  }

  /** Lists sent as DELETE then ADD rows come back through the group read in the same fields. */
  @Test
  public void scheduleListRoundTrips() {
    TestRemote.view(1);
    // Key 1601 is set to 1, and each key in keys gets its position plus one at index 0, so 1611,
    // the tenth, gets 10. The text in 1613 contains a comma and must survive the round trip.
    new mautil().masetData(Manager2.osName, 1601, 1, "", -1, 1);
    int[] keys = {1602, 1609, 1603, 1604, 1605, 1606, 1607, 1608, 1610, 1611, 1612};
    for (int i = 0; i < keys.length; i++)
      new mautil().masetData(Manager2.osName, keys[i], i + 1, "", 0, 1);
    new mautil().masetData(Manager2.osName, 1613, 0, "weekly, test", 0, 1);
    new masnmputil().masetRemoteGroupData(6, 5);
    // 1601 and 1611 are cleared locally after sending, so only the group read can bring 1 and 10
    // back.
    new mautil().masetData(Manager2.osName, 1601, 0, "", -1, 1);
    new mautil().masetData(Manager2.osName, 1611, 0, "", 0, 1);
    new masnmputil().magetRemoteGroupData(6, 0, 0);
    assertEquals(1, get(1601, -1));
    assertEquals(10, get(1611, 0));
    assertEquals("weekly, test", str(1613, 0));
  }
}
