/*
 * Drives the schedule, test-now, cancel-test, UPS-control and model dialogs through their action
 * listeners, then checks what each one wrote, both through mautil's data keys and in a temporary
 * config file. Each test opens a dialog with open(), gets it from TestAgent.dialog and fills its
 * fields. It presses buttons with click or clickLater, and waits for the dialog to close before
 * reading keys. setUp points key 104 at a fresh temp file and clears keys 112 and 119, so
 * assertCommand sees only what the test sent. tearDown restores the saved path and resets the
 * schedules, the model and the static Manager2 fields that every Manager2 instance shares.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Schedules, test now, cancel test, UPS control parameters, model identification. */
public class ControlTest {
  private final mautil mu = new mautil();
  /**
   * Config path held at key 104 before setUp replaced it; tearDown writes it back.
   */
  private String savedCfg;
  /**
   * Temp file the dialogs save into. It is deleted right after creation, so it exists only once
   * the code under test writes the config.
   */
  private File cfg;

  @Before
  public void setUp() throws Exception {
    TestAgent.start();
    // These statics are read by every Manager2 the tests create, so each test starts from the same
    // view buffer, port, UPS, protocol and rights.
    Manager2.ViewBuffer = 0;
    Manager2.selPortIndex = 0;
    Manager2.selUPSIndex = 0;
    Manager2.Protocol = 1;
    Manager2.administrator = true;
    savedCfg = mu.magetDataString(Manager2.osName, 104, -1, 0);
    cfg = File.createTempFile("control", ".cfg");
    cfg.delete();
    // Points the config at the temp file; cfgText reads it to prove the dialogs persisted their
    // changes.
    mu.masetData(Manager2.osName, 104, -1, cfg.getPath(), -1, 0);
    // Clears the code at port 0, so the zero check and assertCommand later see only values sent
    // during this test.
    mu.masetData(Manager2.osName, 112, 0, "", 0, 0);
    mu.masetData(Manager2.osName, 119, -1, "", 0, 0); // 119 is stored per port
  }

  @After
  public void tearDown() {
    mu.masetData(Manager2.osName, 104, -1, savedCfg, -1, 0);
    // Empties both schedules by zeroing their counts at 1501 and 1601. The next lines restore
    // model SIM-1000 at 502 and zero keys 604 and 135, which the tests set.
    mu.masetData(Manager2.osName, 1501, 0, "", -1, 0);
    mu.masetData(Manager2.osName, 1601, 0, "", -1, 0);
    mu.masetUPSInfoData(Manager2.osName, 502, 0, "SIM-1000", -1L, 0, 0, -1, 0);
    mu.masetUPSInfoData(Manager2.osName, 604, 0, "", -1L, 0, 0, -1, 0);
    mu.masetData(Manager2.osName, 135, 0, "", -1, 0);
    Manager2.administrator = false;
    Manager2.Protocol = 0;
    Manager2.ViewBuffer = 0;
    cfg.delete();
  }

  /**
   * Runs the listener later on the event thread and returns at once. The test thread can then find
   * and drive the dialog it opens, even while the listener is still inside its call.
   */
  private static void open(final ActionListener l) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        l.actionPerformed(null);
      }
    });
  }

  /**
   * Waits until the click has run, so anything read afterwards sees its effect; only for buttons
   * that open no modal window.
   */
  private static void click(final AbstractButton b) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        b.doClick();
      }
    });
  }

  /** Clicks without waiting, for a button that may open a modal message. */
  private static void clickLater(final AbstractButton b) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        b.doClick();
      }
    });
  }

  private String cfgText() throws Exception {
    // ISO-8859-1 maps every byte to one char, so the contains checks never fail on decoding.
    return new String(Files.readAllBytes(cfg.toPath()), "ISO-8859-1");
  }

  @Test
  public void shutdownScheduleRowsAreAddedSavedAndDeleted() throws Exception {
    open(new ScheduleShutdownActionListener(new Manager2()));
    Dialog_Calendar2 dlg = TestAgent.dialog(Dialog_Calendar2.class);
    // Row 0: cycle index 2, weekday index 5, shutdown 18:30, with power-on at 07:15.
    dlg.jComboBoxCycle.setSelectedIndex(2);
    dlg.jComboBoxWeekday.setSelectedIndex(5);
    dlg.jTextFieldTime.setText("18:30");
    dlg.jCheckBoxPowerOn.setSelected(true);
    dlg.jTextFieldPowerOn.setText("07:15");
    click(dlg.jButtonAdd);
    dlg.jComboBoxCycle.setSelectedIndex(1);
    // Hour 25 is refused. clickLater lets the message open without blocking, and closeMessage
    // returns its text.
    dlg.jTextFieldTime.setText("25:00");
    clickLater(dlg.jButtonAdd);
    assertEquals(mu.magetResourceMsg("DialogCalendar2_BadTime"), TestAgent.closeMessage());
    dlg.jTextFieldTime.setText("22:05");
    dlg.jCheckBoxPowerOn.setSelected(false);
    click(dlg.jButtonAdd);
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);

    assertEquals(2, mu.magetDataInt(Manager2.osName, 1501, -1, 0));
    // Row 0 from key 1502 on: cycle 2, three zeros, hour 18, minute 30, power-on flag 1, weekday
    // index 5, power-on 07:15.
    int[] weekly = {2, 0, 0, 0, 18, 30, 1, 5, 7, 15};
    for (int k = 0; k < weekly.length; k++)
      assertEquals("key " + (1502 + k), weekly[k], mu.magetDataInt(Manager2.osName, 1502 + k, 0, 0));
    // Row 1 holds cycle index 1 and hour 22, and every row stores the model at 1512.
    assertEquals(1, mu.magetDataInt(Manager2.osName, 1502, 1, 0));
    assertEquals(22, mu.magetDataInt(Manager2.osName, 1506, 1, 0));
    assertEquals("SIM-1000", mu.magetDataString(Manager2.osName, 1512, 1, 0));
    assertTrue(cfgText().contains("i.1501=2"));

    // Reopening loads the rows from the stored keys. Deleting row 0, the weekly one, moves the
    // cycle-1 row to index 0, so 1502 at index 0 becomes 1.
    open(new ScheduleShutdownActionListener(new Manager2()));
    dlg = TestAgent.dialog(Dialog_Calendar2.class);
    assertEquals(2, dlg.tableOnOff.getRowCount());
    dlg.tableOnOff.setRowSelectionInterval(0, 0);
    click(dlg.jButtonDelete);
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    assertEquals(1, mu.magetDataInt(Manager2.osName, 1501, -1, 0));
    assertEquals(1, mu.magetDataInt(Manager2.osName, 1502, 0, 0));
    assertTrue(cfgText().contains("i.1501=1"));
  }

  @Test
  public void testScheduleRefusesMinutesAndCalendarShowsBoth() throws Exception {
    // Preloads one shutdown row, so the combined calendar below shows one row in each table.
    mu.masetData(Manager2.osName, 1501, 1, "", -1, 0);
    open(new ScheduleTestActionListener(new Manager2()));
    Dialog_Calendar2 dlg = TestAgent.dialog(Dialog_Calendar2.class);
    // Test kind index 2 takes minutes; 100 is outside 1..99, so a message appears and no row is
    // added.
    dlg.jComboBoxTest.setSelectedIndex(2);
    dlg.jTextFieldMins.setText("100");
    clickLater(dlg.jButtonAdd);
    assertTrue(TestAgent.closeMessage().contains("(1 ~ 99"));
    assertEquals(0, dlg.tableTest.getRowCount());
    dlg.jComboBoxTest.setSelectedIndex(0);
    click(dlg.jButtonAdd);
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    assertEquals(1, mu.magetDataInt(Manager2.osName, 1601, -1, 0));
    assertEquals(0, mu.magetDataInt(Manager2.osName, 1612, 0, 0));

    // CalendarB opens the same dialog with both tables filled: the preloaded shutdown row and the
    // new test row. Column 3 of the test row shows the DialogTestAdd_Test10 text for kind 0.
    open(new CalendarBActionListener(new Manager2()));
    dlg = TestAgent.dialog(Dialog_Calendar2.class);
    assertEquals(1, dlg.tableOnOff.getRowCount());
    assertEquals(1, dlg.tableTest.getRowCount());
    assertEquals(mu.magetResourceMsg("DialogTestAdd_Test10"), dlg.tableTest.getValueAt(0, 3));
    click(dlg.jButtonCancel);
    TestAgent.waitClosed(dlg);
  }

  /** Runs Test now with the given kind selected (1..3) and minutes, and returns the dialog. */
  private Dialog_TestNow testNow(int kind, String minutes) throws Exception {
    open(new TestNowActionListener(new Manager2()));
    Dialog_TestNow dlg = TestAgent.dialog(Dialog_TestNow.class);
    (kind == 1 ? dlg.jRadioButtonType1 : kind == 2 ? dlg.jRadioButtonType2 : dlg.jRadioButtonType3).setSelected(true);
    dlg.jTextFieldTime2.setText(minutes);
    // OK either shows a range message or closes the dialog, so callers follow with closeMessage or
    // waitClosed.
    clickLater(dlg.jButtonOK);
    return dlg;
  }

  private void assertCommand(int code, String text) {
    // Each sending dialog leaves its code at key 112 and its command text at key 119, port 0.
    assertEquals(code, mu.magetDataInt(Manager2.osName, 112, 0, 0));
    assertEquals(text, mu.magetDataString(Manager2.osName, 119, 0, 0));
  }

  @Test
  public void testNowSendsEachKindAndRefusesMinutesOutOfRange() throws Exception {
    // Zero minutes is out of range: the message appears, the dialog stays open, and key 112 keeps
    // its cleared 0.
    Dialog_TestNow dlg = testNow(3, "0");
    assertTrue(TestAgent.closeMessage().contains("(1 ~ 99"));
    assertTrue(dlg.isShowing());
    assertEquals(0, mu.magetDataInt(Manager2.osName, 112, 0, 0));
    dlg.jTextFieldTime2.setText("7");
    clickLater(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    // Seven minutes is sent as two digits, 07. Key 604 turns 1 once a test is sent, and the cancel
    // below must bring it back to 0.
    assertCommand(10, "T07,01");
    assertEquals(1, mu.magetUPSInfoInt(Manager2.osName, 604, 0, 0, -1, 0));

    // Kinds 1 and 2 ignore the minutes field, so their texts carry no minutes.
    TestAgent.waitClosed(testNow(1, "10"));
    assertCommand(8, "T,01");
    TestAgent.waitClosed(testNow(2, "10"));
    assertCommand(9, "TL,01");

    open(new MenuControlCancelTestActionListener(new Manager2()));
    // Cancel test opens no dialog and its effect arrives later. The loop polls key 604 for up to
    // 10 seconds before the command is checked.
    long end = System.currentTimeMillis() + 10000;
    while (mu.magetUPSInfoInt(Manager2.osName, 604, 0, 0, -1, 0) != 0 && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertCommand(14, "CT,01");
    assertEquals(0, mu.magetUPSInfoInt(Manager2.osName, 604, 0, 0, -1, 0));
  }

  @Test
  public void upsControlSendsCommandByProtocol() throws Exception {
    // With Protocol 1 the listener opens Dialog_UPSCtlSetting; a delay of 11 is outside 1..10 and
    // is refused.
    open(new MenuControlUPSCtlParaActionListener(new Manager2()));
    Dialog_UPSCtlSetting dlg = TestAgent.dialog(Dialog_UPSCtlSetting.class);
    dlg.jRadioButtonShutdown.setSelected(true);
    dlg.jTextFieldDelay.setText("11");
    clickLater(dlg.jButtonOK);
    assertTrue(TestAgent.closeMessage().contains("(1 ~ 10)"));
    dlg.jTextFieldDelay.setText("2");
    dlg.jTextFieldRestore.setText("30");
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    // Delay 2 and restore 30 give S02R0030: the delay in two digits, the restore in four.
    assertCommand(12, "S02R0030,01");
    assertEquals(1, mu.magetUPSInfoInt(Manager2.osName, 604, 0, 0, -1, 0));

    // Protocol 4 opens Dialog_UPSCtlSetting2 instead, and OK with its defaults sends code 11 with
    // Q,01.
    Manager2.Protocol = 4;
    open(new MenuControlUPSCtlParaActionListener(new Manager2()));
    Dialog_UPSCtlSetting2 dlg2 = TestAgent.dialog(Dialog_UPSCtlSetting2.class);
    click(dlg2.jButtonOK);
    TestAgent.waitClosed(dlg2);
    assertCommand(11, "Q,01");
  }

  @Test
  public void identifyShowsModelAndSetsIt() throws Exception {
    open(new MenuSetupModelActionListener(new Manager2()));
    Dialog_Identify dlg = TestAgent.dialog(Dialog_Identify.class);
    // Power and battery are shown with one decimal and a unit. OK stores the edited model at 502,
    // sets 135 to 1 and saves the model in the config.
    assertEquals("SIM-1000", dlg.jTextFieldModel.getText());
    assertEquals("1.0 kVA", dlg.jLabelPowerData.getText());
    assertEquals("24.0 V", dlg.jLabelBatteryData.getText());
    dlg.jTextFieldModel.setText("SIM-1500");
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    assertEquals("SIM-1500", mu.magetUPSInfoString(Manager2.osName, 502, 0, 0, -1, 0));
    assertEquals(1, mu.magetDataInt(Manager2.osName, 135, -1, 0));
    assertTrue(cfgText().contains("SIM-1500"));
  }

  /**
   * Remote values arrive off the test thread, so this polls for up to 10 seconds; the final assert
   * reports the last value seen.
   */
  private static void waitRemote(int index, String suffix, String expected) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!expected.equals(TestRemote.value(index, suffix)) && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertEquals(expected, TestRemote.value(index, suffix));
  }

  @Test
  public void remoteViewSendsToTheRemoteAgent() throws Exception {
    TestRemote.start();
    // From here the commands are checked in TestRemote's values at the given index and UPS suffix,
    // not in the local keys.
    TestRemote.view(2);
    Manager2.administrator = true;
    String ups = ".999.0.0";
    TestAgent.waitClosed(testNow(3, "7"));
    // A test with minutes arrives as text at index 99. Kind 2 and cancel set index 98 to 1 and 3.
    waitRemote(99, ups, "T07");
    TestAgent.waitClosed(testNow(2, "10"));
    waitRemote(98, ups, "1");
    open(new MenuControlCancelTestActionListener(new Manager2()));
    waitRemote(98, ups, "3");

    open(new ScheduleShutdownActionListener(new Manager2()));
    Dialog_Calendar2 dlg = TestAgent.dialog(Dialog_Calendar2.class);
    dlg.jTextFieldTime.setText("21:15");
    click(dlg.jButtonAdd);
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    // The shutdown row reaches the remote as one comma list at index 52, with its 21 and 15 after
    // the first six fields.
    long end = System.currentTimeMillis() + 10000;
    while (TestRemote.value(52, ".0") == null && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertTrue(TestRemote.value(52, ".0").startsWith("1, 1, 0, 0, 0, 0, 21, 15, 0,"));
    // Even with key 1501 zeroed here, the reopened dialog still lists the 21:15 row.
    mu.masetData(Manager2.osName, 1501, 0, "", -1, 2);
    open(new ScheduleShutdownActionListener(new Manager2()));
    dlg = TestAgent.dialog(Dialog_Calendar2.class);
    assertEquals(1, dlg.tableOnOff.getRowCount());
    assertEquals("21:15", dlg.tableOnOff.getValueAt(0, 2));
    click(dlg.jButtonCancel);
    TestAgent.waitClosed(dlg);

    open(new MenuSetupModelActionListener(new Manager2()));
    Dialog_Identify id = TestAgent.dialog(Dialog_Identify.class);
    // The remote reports model SIM-2000 rather than the local SIM-1000; the edited model arrives
    // at index 81.
    assertEquals("SIM-2000", id.jTextFieldModel.getText());
    id.jTextFieldModel.setText("SIM-2500");
    click(id.jButtonOK);
    TestAgent.waitClosed(id);
    waitRemote(81, ups, "SIM-2500");

    open(new MenuControlUPSCtlParaActionListener(new Manager2()));
    Dialog_UPSCtlSetting ctl = TestAgent.dialog(Dialog_UPSCtlSetting.class);
    ctl.jRadioButtonShutdown.setSelected(true);
    ctl.jTextFieldRestore.setText("30");
    click(ctl.jButtonOK);
    TestAgent.waitClosed(ctl);
    // The delay left at its default gives S01, and restore 30 gives R0030. Under Protocol 4,
    // cancel shutdown writes 13 at index 103.
    waitRemote(127, ups, "S01R0030");
    Manager2.Protocol = 4;
    open(new MenuControlUPSCtlParaActionListener(new Manager2()));
    Dialog_UPSCtlSetting2 ctl2 = TestAgent.dialog(Dialog_UPSCtlSetting2.class);
    ctl2.jRadioButtonCancelShutdown.setSelected(true);
    click(ctl2.jButtonOK);
    TestAgent.waitClosed(ctl2);
    waitRemote(103, ups, "13");
  }
}
