/*
 * Opens the event-action dialog and its broadcast, e-mail, SMS and pager dialogs as the tool bar
 * and menus do, then ticks boxes or fills fields on the event thread. It reads back, through
 * mautil, the per-event keys and settings those dialogs saved. Each test first sets the keys it
 * checks, so results do not depend on test order. The agent starts once per class, and closeAll
 * disposes any dialogs left open after each test. openEvents and openFrom open dialogs with
 * invokeLater and wait for them through TestAgent, while ok clicks and waits for the window to
 * close.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Control -> Event action and the four notification dialogs it and the Setup menu open. */
public class EventActionTest {
  /**
   * Index of the AC fail event, used both as the row in Dialog_EventSetting1's table and as the
   * index of the per-event keys 312 to 320.
   */
  static final int AC_FAIL = 5;

  @BeforeClass
  public static void agent() throws Exception {
    TestAgent.start();
  }

  @Before
  public void localAdmin() {
    // Administrator rights with view buffer 0, so the dialogs edit the local agent's keys.
    Manager2.administrator = true;
    Manager2.ViewBuffer = 0;
  }

  @After
  public void closeAll() throws Exception {
    // Disposes dialogs a failed test left open, so the next test's TestAgent.dialog finds its own.
    TestAgent.closeDialogs();
  }

  /**
   * Index -1 reads a single setting, an event number reads a per-event key, and a list row reads a
   * list key.
   */
  static int get(int key, int i) {
    return new mautil().magetDataInt(Manager2.osName, key, i, 0);
  }

  static void set(int key, int value, int i) {
    new mautil().masetData(Manager2.osName, key, value, "", i, 0);
  }

  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Control -> Event action, as the tool bar button opens it. */
  static Dialog_EventSetting1 openEvents() throws Exception {
    SwingUtilities.invokeLater(() -> new EvtActBActionListener(new Manager2()).actionPerformed(null));
    return TestAgent.dialog(Dialog_EventSetting1.class);
  }

  static void select(Dialog_EventSetting1 d, int event) {
    // Selecting alone does not load the check boxes. The release handler fills them from the row's
    // ticks and enables only those the event supports; it must run on the event thread.
    d.tableView.setRowSelectionInterval(event, event);
    d.tableView_mouseReleased(null);
  }

  /** Presses a button of a modal dialog from the event dialog and returns the dialog it opens. */
  static <T extends Window> T openFrom(JButton b, Class<T> type) throws Exception {
    // invokeLater keeps the test thread free, even while doClick waits inside a modal dialog.
    SwingUtilities.invokeLater(b::doClick);
    return TestAgent.dialog(type);
  }

  static void ok(JButton b, Window w) throws Exception {
    // Waits for the click and then for the window to close, so keys read afterwards hold the saved
    // values.
    edt(b::doClick);
    TestAgent.waitClosed(w);
  }

  @Test
  public void eventTicksAreSavedAndDisabledBoxesStayDisabled() throws Exception {
    set(312, 0, AC_FAIL);
    set(316, 0, AC_FAIL);
    set(315, 1, AC_FAIL);  // device type 8 has no broadcast: shown disabled, kept as it is
    set(319, 2, 1);        // no SMS and no e-mail for event 1
    set(316, 2, 1);
    Dialog_EventSetting1 d = openEvents();
    edt(() -> {
      select(d, AC_FAIL);
      d.jCheckBoxRecord.setSelected(true);
      d.jCheckBoxEmail.setSelected(true);
      // Switching to event 1 and back shows that AC fail's ticks are kept per row while another
      // row is shown.
      select(d, 1);
      assertFalse(d.jCheckBoxSMS.isEnabled() || d.jCheckBoxEmail.isEnabled());
      assertFalse(d.jCheckBoxBroadcast.isEnabled());
      select(d, AC_FAIL);
      assertTrue(d.jCheckBoxRecord.isSelected() && d.jCheckBoxEmail.isSelected());
      assertFalse(d.jCheckBoxBroadcast.isEnabled());
    });
    ok(d.jButtonOK, d);
    // Only the ticked record key 312 and e-mail key 316 change. The disabled broadcast key keeps
    // 1, and event 1 keeps 2 at 319 and 316.
    assertEquals(1, get(312, AC_FAIL));
    assertEquals(1, get(316, AC_FAIL));
    assertEquals(1, get(315, AC_FAIL));
    assertEquals(2, get(319, 1));
    assertEquals(2, get(316, 1));
    Properties cfg = new Properties();
    try (FileInputStream in = new FileInputStream(new mautil().magetDataString(Manager2.osName, 104, -1, 0))) {
      cfg.load(in);
    }
    // The config file named at key 104 stores per-event values as i.<key>[<index>], here the
    // e-mail tick of event 5.
    assertEquals("1", cfg.getProperty("i.316[5]"));

    // A fresh dialog reads the saved keys, so both ticks come back.
    Dialog_EventSetting1 again = openEvents();
    edt(() -> {
      select(again, AC_FAIL);
      assertTrue(again.jCheckBoxRecord.isSelected() && again.jCheckBoxEmail.isSelected());
    });
  }

  @Test
  public void broadcastListAndColumnFromEventDialog() throws Exception {
    // The device type is restored in finally, whatever the test's outcome.
    int type = get(107, -1);
    set(107, 1, -1);  // a device type with broadcast
    set(2103, 1, -1);
    new mautil().masetData(Manager2.osName, 2104, 7, "pc-one", 0, 0);
    set(315, 0, AC_FAIL);
    try {
      Dialog_EventSetting1 d = openEvents();
      edt(() -> select(d, AC_FAIL));
      Dialog_Broadcast b = openFrom(d.jButtonBroadcastSetting, Dialog_Broadcast.class);
      edt(() -> {
        assertEquals("pc-one", b.rowList.model.getValueAt(0, 0));
        // Adds pc-two with 3, then removes row 0 (pc-one), so pc-two moves to row 0 and the list
        // count at 2103 stays 1.
        b.rowList.jTextFieldText.setText("pc-two");
        b.rowList.jTextFieldInt.setText("3");
        b.rowList.jButtonAdd.doClick();
        b.rowList.jTable.setRowSelectionInterval(0, 0);
        b.rowList.jButtonRemove.doClick();
        b.jTextFields[0].setText("4");
        // Ticking AC fail in the dialog's event column must set broadcast key 315 for that event.
        b.eventModel.setValueAt(Boolean.TRUE, AC_FAIL, 0);
      });
      ok(b.jButtonOK, b);
      assertEquals(1, get(2103, -1));
      assertEquals("pc-two", new mautil().magetDataString(Manager2.osName, 2104, 0, 0));
      assertEquals(3, get(2105, 0));
      assertEquals(4, get(2101, -1));
      assertEquals(1, get(315, AC_FAIL));
      // The event dialog is still open and its box picks up the tick made in the broadcast dialog.
      edt(() -> assertTrue(d.jCheckBoxBroadcast.isSelected() && d.jCheckBoxBroadcast.isEnabled()));
    } finally {
      set(107, type, -1);
    }
  }

  @Test
  public void eMailFieldsListAndColumnFromEventDialog() throws Exception {
    set(2106, 0, -1);
    set(316, 0, AC_FAIL);
    Dialog_EventSetting1 d = openEvents();
    edt(() -> select(d, AC_FAIL));
    Dialog_EMail m = openFrom(d.jButtonEMAILSetting, Dialog_EMail.class);
    edt(() -> {
      assertFalse(m.jButtonTest.isEnabled());  // no test call for the local agent
      // Field 0 saves to key 214 and field 2 to key 217; the address list count goes to 2106 and
      // its rows to 2107.
      m.jTextFields[0].setText("mail.example");
      m.jTextFields[2].setText("1");
      m.rowList.jTextFieldText.setText("ops@example");
      m.rowList.jButtonAdd.doClick();
      m.eventModel.setValueAt(Boolean.TRUE, AC_FAIL, 0);
    });
    ok(m.jButtonOK, m);
    assertEquals("mail.example", new mautil().magetDataString(Manager2.osName, 214, -1, 0));
    assertEquals(1, get(217, -1));
    assertEquals(1, get(2106, -1));
    assertEquals("ops@example", new mautil().magetDataString(Manager2.osName, 2107, 0, 0));
    assertEquals(1, get(316, AC_FAIL));
    edt(() -> assertTrue(d.jCheckBoxEmail.isSelected()));
  }

  @Test
  public void smsAndPagerColumnsFromEventDialog() throws Exception {
    set(319, 0, AC_FAIL);
    set(320, 0, AC_FAIL);
    Dialog_EventSetting1 d = openEvents();
    edt(() -> select(d, AC_FAIL));
    Dialog_SMSSettings2 s = openFrom(d.jButtonSMSSetting, Dialog_SMSSettings2.class);
    edt(() -> {
      // SMS field 2 saves to key 267 and pager field 4 to key 287; their AC fail boxes set keys
      // 319 and 320.
      s.jTextFields[2].setText("+100");
      s.jCheckBoxEvents[3].setSelected(true);  // events 0, 2, 3, 5: the fourth is AC fail
    });
    ok(s.jButtonOK, s);
    Dialog_PagerSettings p = openFrom(d.jButtonPagerSetting, Dialog_PagerSettings.class);
    edt(() -> {
      p.jTextFields[4].setText("555");
      p.jCheckBoxEvents[3].setSelected(true);
    });
    ok(p.jButtonOK, p);
    assertEquals("+100", new mautil().magetDataString(Manager2.osName, 267, -1, 0));
    assertEquals("555", new mautil().magetDataString(Manager2.osName, 287, -1, 0));
    assertEquals(1, get(319, AC_FAIL));
    assertEquals(1, get(320, AC_FAIL));
    edt(() -> assertTrue(d.jCheckBoxSMS.isSelected() && d.jCheckBoxPager.isSelected()));
  }

  @Test
  public void aNumberFieldThatIsNoNumberKeepsTheDialogOpenAndWritesNothing() throws Exception {
    set(281, 9, -1);
    // Opens the pager dialog from the Setup menu handler directly, without the event dialog.
    SwingUtilities.invokeLater(() -> new Manager2().menuSetupPagerSetup_actionPerformed(null));
    Dialog_PagerSettings p = TestAgent.dialog(Dialog_PagerSettings.class);
    edt(() -> p.jTextFields[0].setText("x"));
    SwingUtilities.invokeLater(p.jButtonOK::doClick);
    Window warning = null;
    // The warning is found as a showing window owned by the pager dialog, polled for up to 10
    // seconds.
    for (int i = 0; i < 100 && warning == null; i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w.isShowing() && w.getOwner() == p)
          warning = w;
    }
    edt(warning::dispose);
    edt(() -> assertTrue(p.isShowing()));
    // Key 281 keeps its preset 9, since a field that is not a number saves nothing.
    assertEquals(9, get(281, -1));
  }
}
