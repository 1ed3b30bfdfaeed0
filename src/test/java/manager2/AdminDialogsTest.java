/*
 * Drives the manager's administrator dialogs on the event thread against a test agent, then checks
 * the values they leave in the mautil store and in the saved configuration. setUp starts the
 * agent, resets view buffer 0 and the administrator flag, and points key 104, the configuration
 * path, at a temporary file; tearDown puts them back and resets keys 237, 261 and 2207. Each test
 * opens a dialog with invokeLater and fetches it with TestAgent.dialog. Clicks that may raise a
 * modal message are queued, so the test thread can read that message and close it with
 * TestAgent.closeMessage.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Administrator login, agent permission, COM port settings, Preference -> Advance. */
public class AdminDialogsTest {
  private final mautil mu = new mautil();
  private String savedCfg;
  private File cfg;

  @Before
  public void setUp() throws Exception {
    TestAgent.start();
    Manager2.ViewBuffer = 0;
    Manager2.administrator = false;
    // OK saves the configuration; keep it out of the working tree.
    savedCfg = mu.magetDataString(Manager2.osName, 104, -1, 0);
    cfg = File.createTempFile("admin", ".cfg");
    // The temporary file is deleted at once, so only a save made by OK creates it again; the COM
    // port test relies on this when it checks cfg.isFile().
    cfg.delete();
    mu.masetData(Manager2.osName, 104, -1, cfg.getPath(), -1, 0);
  }

  @After
  public void tearDown() {
    Manager2.ViewBuffer = 0;
    mu.masetData(Manager2.osName, 104, -1, savedCfg, -1, 0);
    // Resets password 237 to empty, remote control 261 to 0 and the COM name count 2207 to 1. The
    // permission test expects an empty password at its start, and the COM port test expects the
    // count to rise from 1 to 2.
    mu.masetData(Manager2.osName, 237, -1, "", -1, 0);
    mu.masetData(Manager2.osName, 261, 0, "", -1, 0);
    mu.masetData(Manager2.osName, 2207, 1, "", -1, 0);
    Manager2.administrator = false;
    cfg.delete();
  }

  /** Clicks on the event thread without waiting, since a refusal opens a modal message. */
  private static void click(final javax.swing.AbstractButton b) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        b.doClick();
      }
    });
  }

  /**
   * Queues the handler instead of running it, because the dialog it opens is modal and would block
   * the test thread.
   */
  private static void open(final Runnable handler) {
    SwingUtilities.invokeLater(handler);
  }

  /**
   * Opens the management login, types the password and clicks OK without waiting. The dialog is
   * returned so the caller can either read a refusal message or wait for the dialog to close.
   */
  private Dialog_Root login(final String password) throws Exception {
    open(new Runnable() {
      public void run() {
        new Manager2().menuSetupByManagement_actionPerformed(null);
      }
    });
    Dialog_Root dlg = TestAgent.dialog(Dialog_Root.class);
    dlg.jPasswordField1.setText(password);
    click(dlg.jButtonOK);
    return dlg;
  }

  @Test
  public void wrongPasswordIsRefusedAndRightOneGivesRights() throws Exception {
    mu.masetData(Manager2.osName, 237, -1, "s3cret", -1, 0);
    // The title is captured to show that a refused login leaves the main frame's title as it was.
    String title = Manager2.f.getTitle();
    Dialog_Root dlg = login("wrong");
    assertEquals(mu.magetResourceMsg("DialogRoot_WrongPassword"), TestAgent.closeMessage());
    assertFalse(Manager2.administrator);
    assertEquals(title, Manager2.f.getTitle());
    // A refused login keeps the same dialog open, so the next attempt reuses it.
    assertTrue(dlg.isShowing());

    dlg.jPasswordField1.setText("s3cret");
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    assertTrue(Manager2.administrator);
    assertTrue(Manager2.f.getTitle().contains(mu.magetResourceMsg("MainLayout_Manager_Title")));
    assertFalse(Manager2.f.getTitle().contains(mu.magetResourceMsg("MainLayout_ReadOnly")));
  }

  @Test
  public void agentPermissionChangesPasswordAndRemoteControl() throws Exception {
    Manager2.administrator = true;
    open(new Runnable() {
      public void run() {
        new Manager2().menuSetupAgentPermissionSetup_actionPerformed(null);
      }
    });
    Dialog_AgentSetting dlg = TestAgent.dialog(Dialog_AgentSetting.class);
    dlg.jPasswordField1.setText("new1");
    dlg.jPasswordField2.setText("new2");
    click(dlg.jButtonOK);
    assertEquals(mu.magetResourceMsg("DialogAgentSetting_Mismatch"), TestAgent.closeMessage());
    assertEquals("", mu.magetDataString(Manager2.osName, 237, -1, 0));

    dlg.jPasswordField2.setText("new1");
    dlg.jCheckBoxRemoteCtl.setSelected(true);
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    assertEquals("new1", mu.magetDataString(Manager2.osName, 237, -1, 0));
    assertEquals(1, mu.magetDataInt(Manager2.osName, 261, -1, 0));
    // OK also saves the configuration to the file at key 104, where the password appears as the
    // line "s.237=new1".
    assertTrue(new String(Files.readAllBytes(cfg.toPath()), "ISO-8859-1").contains("s.237=new1"));

    // The old (empty) password is refused now, the new one accepted.
    Manager2.administrator = false;
    Dialog_Root root = login("");
    // The refusal message is closed without checking its text; the administrator flag alone shows
    // the refusal.
    TestAgent.closeMessage();
    assertFalse(Manager2.administrator);
    root.jPasswordField1.setText("new1");
    click(root.jButtonOK);
    TestAgent.waitClosed(root);
    assertTrue(Manager2.administrator);
  }

  @Test
  public void comPortAddKeptAndPortInUseNotDeleted() throws Exception {
    Manager2.administrator = true;
    open(new Runnable() {
      public void run() {
        new Manager2().menuCOMPortSetting_actionPerformed(null);
      }
    });
    Dialog_COMPortSetting dlg = TestAgent.dialog(Dialog_COMPortSetting.class);
    // The name in row 0 of key 2202 is the port in use. Deleting it is refused, while the added
    // name lands in row 1 of key 2208 after OK.
    String inUse = mu.magetDataString(Manager2.osName, 2202, 0, 0);
    dlg.jTextFieldPort.setText("/dev/ttyS1");
    dlg.jButtonAdd.doClick();
    dlg.jListPorts.setSelectedValue(inUse, false);
    click(dlg.jButtonDelete);
    assertEquals(mu.magetResourceMsg("DialogCOMPort_InUse"), TestAgent.closeMessage());
    assertTrue(dlg.listModel.contains(inUse));
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    assertEquals(2, mu.magetDataInt(Manager2.osName, 2207, -1, 0));
    assertEquals("/dev/ttyS1", mu.magetDataString(Manager2.osName, 2208, 1, 0));
    assertTrue(cfg.isFile());
  }

  @Test
  public void advanceWritesBackgroundAndRedraws() throws Exception {
    open(new Runnable() {
      public void run() {
        new Manager2().menuPreferenceAdvance_actionPerformed(null);
      }
    });
    Dialog_Advance dlg = TestAgent.dialog(Dialog_Advance.class);
    // Layout_Low is cleared first, so reading 1 afterwards shows that OK asked for a redraw.
    DemoSurface.Layout_Low = 0;
    dlg.jTextFieldText.setText("");
    dlg.jTextFieldPicture.setText("undecodable.gif");
    dlg.jComboBoxGradientDirection.setSelectedIndex(2);
    dlg.jButtonGradientColor.setBackground(new java.awt.Color(10, 20, 30));
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    assertEquals("", mu.magetDataString(Manager2.osName, 427, -1, 0));
    assertEquals(2, mu.magetDataInt(Manager2.osName, 423, -1, 0));
    // 20 is the green part of Color(10, 20, 30), the gradient colour picked above.
    assertEquals(20, mu.magetDataInt(Manager2.osName, 421, -1, 0));
    assertEquals(1, DemoSurface.Layout_Low);

    // The empty text (mode 3) and a picture file that cannot be decoded (mode 5) still give a background.
    File dir = Files.createTempDirectory("install").toFile();
    new File(dir, "images").mkdir();
    Files.write(new File(dir, "images/undecodable.gif").toPath(), "no picture".getBytes());
    String install = mu.magetDataString(Manager2.osName, 124, -1, 0);
    mu.masetData(Manager2.osName, 124, -1, dir.getPath() + "/", -1, 0);
    try {
      DemoSurface surface = new BezierAnim();
      for (int mode : new int[] {3, 5}) {
        Manager2.BottomImage = mode;
        assertTrue(surface.createBottomImage(200, 100) != null);
      }
    } finally {
      // Restores the bottom image mode and install path 124 and removes the files, so later tests
      // see the real install path again.
      Manager2.BottomImage = 0;
      mu.masetData(Manager2.osName, 124, -1, install, -1, 0);
      new File(dir, "images/undecodable.gif").delete();
      new File(dir, "images").delete();
      dir.delete();
    }
  }

  @Test
  public void remotePasswordTravelsInSpecialUserGroup() throws Exception {
    TestRemote.start();
    // The remote agent is shown in buffer 2, the buffer that the "stale" password is written to
    // below.
    TestRemote.view(2);
    Manager2.administrator = true;
    open(new Runnable() {
      public void run() {
        new Manager2().menuSetupAgentPermissionSetup_actionPerformed(null);
      }
    });
    Dialog_AgentSetting dlg = TestAgent.dialog(Dialog_AgentSetting.class);
    dlg.jPasswordField1.setText("rpw");
    dlg.jPasswordField2.setText("rpw");
    dlg.jCheckBoxRemoteCtl.setSelected(true);
    click(dlg.jButtonOK);
    TestAgent.waitClosed(dlg);
    // Polls for up to five seconds, since the SETs are answered asynchronously.
    long end = System.currentTimeMillis() + 5000;
    // The password and 113 go as two SETs, which the agent may take in either order.
    while (!("rpw".equals(TestRemote.value(194, ".999.0.0")) && "1".equals(TestRemote.value(113, ".999.0.0")))
        && System.currentTimeMillis() < end)
      Thread.sleep(100);
    // By replySNMPMgr's tables, OID index 194 carries key 237 and index 113 carries key 261. Both
    // are read here for port 0, UPS 0.
    assertEquals("rpw", TestRemote.value(194, ".999.0.0"));
    assertEquals("1", TestRemote.value(113, ".999.0.0"));

    // A fresh login reads the password back from the remote agent (group 24), not from the store.
    mu.masetData(Manager2.osName, 237, -1, "stale", -1, 2);
    Manager2.administrator = false;
    Dialog_Root root = login("rpw");
    TestAgent.waitClosed(root);
    assertTrue(Manager2.administrator);
  }
}
