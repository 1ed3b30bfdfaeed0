/*
 * Starts the whole manager once through Manager2.main, then inspects the static frame, tree,
 * tables and menus it builds. Tests run UI steps on the event thread through edt, choose tree
 * nodes by child indexes with select, and read results from Layout4 and Layout5 statics or from
 * agent values through mautil. All tests share one started Manager2, so selection, language,
 * preferences and the administrator flag carry over from test to test. Some tests therefore put
 * values back in finally blocks or at their end. The exit test catches System.exit with a
 * SecurityManager so the JVM keeps running.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** The main window as Manager2.main builds it - tree, tables, panel, menus, language, tool bar, exit. */
public class MainWindowTest {
  /**
   * Used both for resource messages, which give the expected labels, and for setting and reading
   * agent data.
   */
  private static final mautil mu = new mautil();

  /** Starts the manager as a user does: Manager2.main against the agent stand-in. */
  @BeforeClass
  public static void startTheManager() throws Exception {
    TestAgent.start();
    // Called once with no arguments. Every test then works on the frame it leaves in Manager2.f.
    Manager2.main(new String[0]);
  }

  private static JMenu menu(String text) {
    JMenuBar bar = Manager2.f.getJMenuBar();
    // Matches visible text, so callers pass resource messages. If the wanted text is not shown,
    // the lookup ends in AssertionError.
    for (int i = 0; i < bar.getMenuCount(); i++)
      if (text.equals(bar.getMenu(i).getText())) return bar.getMenu(i);
    throw new AssertionError("no menu " + text);
  }

  private static JMenuItem item(JMenu m, String text) {
    // Looks only at direct components. A JMenu is also a JMenuItem, so submenus are found too,
    // which the preference test relies on when it casts to JMenu.
    for (Component c : m.getMenuComponents())
      if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
    throw new AssertionError("no item " + text + " in " + m.getText());
  }

  private static void edt(Runnable r) throws Exception {
    // Blocks until r has run on the event thread. If r opens a modal dialog, this does not return
    // until that dialog closes, which is why tests that open dialogs use invokeLater instead.
    SwingUtilities.invokeAndWait(r);
  }

  /** Selects the node at the given child indexes under the root, as a click on it does. */
  private static void select(final int... idx) throws Exception {
    edt(new Runnable() {
      public void run() {
        // The path starts at the root, so select() with no indexes picks the root itself.
        // makeVisible expands the parents first, and setting the selection fires the tree's
        // listeners just as a click does.
        TreeNode n = Manager2.top;
        TreePath p = new TreePath(n);
        for (int i : idx) {
          n = n.getChildAt(i);
          p = p.pathByAddingChild(n);
        }
        Manager2.jTree1.makeVisible(p);
        Manager2.jTree1.setSelectionPath(p);
      }
    });
  }

  private static Component center() {
    // The component the layout holds at CENTER is the one a tree selection swaps in.
    return ((BorderLayout) Manager2.f.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
  }

  @Test
  public void mainShowsTheWindowWithTitleMenusAndToolBar() throws Exception {
    assertTrue(Manager2.f.isShowing());
    // Expected form: the title, the local host name, and the read-only label in parentheses, as
    // the window stands right after startup.
    assertEquals(mu.magetResourceMsg("MainLayout_Manager_Title") + " -- " + InetAddress.getLocalHost().getHostName() + " ("
        + mu.magetResourceMsg("MainLayout_ReadOnly") + ") --", Manager2.f.getTitle());
    // null marks the Language menu, whose text is the fixed word "Language" rather than a resource
    // message.
    String[] keys = {"MenuSystem", "MenuLogs", "MenuControl", "MenuSetup", "MenuMonitor", "MenuPreference", null, "MenuHelp"};
    JMenuBar bar = Manager2.f.getJMenuBar();
    assertEquals(keys.length, bar.getMenuCount());
    for (int i = 0; i < keys.length; i++)
      assertEquals(keys[i] == null ? "Language" : mu.magetResourceMsg(keys[i]), bar.getMenu(i).getText());
    assertTrue(SwingUtilities.isDescendingFrom(Manager2.toolBar, Manager2.f));
    assertTrue(SwingUtilities.isDescendingFrom(Manager2.treeView, Manager2.f));
  }

  @Test
  public void treeIsBuiltFromTheAgentSeed() throws Exception {
    String host = InetAddress.getLocalHost().getHostName();
    // Expected shape: root, then LAN and WAN, then host, then port, then the UPS shown as model
    // followed by its number in parentheses.
    TreeNode lan = Manager2.top.getChildAt(0), wan = Manager2.top.getChildAt(1);
    assertEquals("LAN", lan.toString());
    assertEquals(host, lan.getChildAt(0).toString());
    assertEquals("/dev/ttyS0", lan.getChildAt(0).getChildAt(0).toString());
    assertEquals("SIM-1000(01)", lan.getChildAt(0).getChildAt(0).getChildAt(0).toString());
    assertEquals("WAN", wan.toString());
    assertEquals("remote-agent", wan.getChildAt(0).toString());
    assertEquals("SIM-2000(01)", wan.getChildAt(0).getChildAt(0).getChildAt(0).toString());
  }

  @Test
  public void selectionShowsTheTablesAndThePanel() throws Exception {
    // Each depth puts a different component at the center: the root table, the local table, the
    // port list, the UPS list, and at depth 4 the panel.
    select();
    assertSame(Manager2.tableRootList, center());
    assertEquals("LAN", Layout4.rootitemData[0][0]);
    assertEquals("1", Layout4.rootitemData[1][1]);
    select(0);
    assertSame(Manager2.tableLocal, center());
    assertEquals(InetAddress.getLocalHost().getHostName(), Layout4.itemData[0][0]);
    assertEquals("1", Layout4.itemData[0][1]);
    select(0, 0);
    assertSame(Manager2.tablePortList, center());
    assertEquals(1, Layout4.itemData1.length);
    assertEquals("/dev/ttyS0", Layout4.itemData1[0][0]);
    assertEquals("SIM-1000", Layout4.itemData1[0][1]);
    assertEquals("01", Layout4.itemData1[0][2]);
    // The same percent value shows in column 4 of the port list and column 3 of the UPS list.
    assertEquals("35%", Layout4.itemData1[0][4]);
    select(0, 0, 0);
    assertSame(Manager2.tableUPSList, center());
    assertEquals("SIM-1000", Layout4.itemData2[0][0]);
    assertEquals("35%", Layout4.itemData2[0][3]);
    select(1, 0, 0);
    assertSame(Manager2.tableUPSList, center());
    assertEquals("SIM-2000", Layout4.itemData2[0][0]);
    assertEquals("20%", Layout4.itemData2[0][3]);
    // Key 723 is cleared for UPS 0, so the last check proves that selecting the leaf under the UPS
    // sets it to 1.
    mu.masetUPSInfoData(Manager2.osName, 723, 0, "", -1L, 0, 0, -1, 0);
    select(0, 0, 0, 0);
    assertSame(Manager2.dp, center());
    // Selecting the depth-4 leaf records depth 4 and leaves the local view, buffer 0, active.
    assertEquals(4, Manager2.Old_TreeItemSelect);
    assertEquals(0, Manager2.ViewBuffer);
    assertEquals(1, Manager2.Protocol);
    assertEquals(1, mu.magetUPSInfoInt(Manager2.osName, 723, 0, 0, -1, 0));
  }

  @Test
  public void hostWithMorePortsThanUPSListsEachUPSUnderItsPort() throws Exception {
    select();
    // Key 2201 becomes 2, and index 1 of keys 2202 and 2209 is filled, which gives the host a
    // second port. The port list must still hold a single row, for the first port.
    mu.masetData(Manager2.osName, 2202, 0, "/dev/ttyS1", 1, 0);
    mu.masetData(Manager2.osName, 2209, 1, "", 1, 0);
    mu.masetData(Manager2.osName, 2201, 2, "", -1, 0);
    try {
      select(0, 0);
      assertSame(Manager2.tablePortList, center());
      assertEquals(1, Layout4.itemData1.length);
      assertEquals("/dev/ttyS0", Layout4.itemData1[0][0]);
    } finally {
      // Puts the host back to one port so later tests see the original tree.
      mu.masetData(Manager2.osName, 2201, 1, "", -1, 0);
      mu.masetData(Manager2.osName, 2209, 0, "", 1, 0);
    }
  }

  @Test
  public void menusAreEnabledByTheirHandlersWhenOpened() throws Exception {
    // The checks below are the enable states seen without administrator rights.
    Manager2.administrator = false;
    final JMenu control = menu(mu.magetResourceMsg("MenuControl"));
    final JMenu system = menu(mu.magetResourceMsg("MenuSystem"));
    JMenuItem now = item(control, mu.magetResourceMsg("MenuControl_Immediately"));
    JMenuItem model = item(control, mu.magetResourceMsg("MenuSetupModel"));
    select(0, 0, 0, 0);
    edt(new Runnable() {
      public void run() {
        // Selecting a menu is what runs the handlers that set each item's enabled state.
        // Deselecting right after keeps the menu from staying open.
        control.setSelected(true);
        control.setSelected(false);
        system.setSelected(true);
        system.setSelected(false);
      }
    });
    // With the UPS leaf selected, both Control items are enabled and auto-search is off. With the
    // root selected further down, both Control items are off.
    assertTrue(now.isEnabled());
    assertTrue(model.isEnabled());
    assertTrue(item(system, mu.magetResourceMsg("MenuSetupByManagement")).isEnabled());
    assertFalse(item(system, mu.magetResourceMsg("menuAutoSearchUPS")).isEnabled());
    select();
    edt(new Runnable() {
      public void run() {
        control.setSelected(true);
        control.setSelected(false);
      }
    });
    assertFalse(now.isEnabled());
    assertFalse(model.isEnabled());
  }

  private static void press(final JMenuItem i) throws Exception {
    edt(new Runnable() {
      public void run() {
        i.doClick();
      }
    });
  }

  @Test
  public void preferenceItemsChangeThePanelAndAreWrittenToTheAgent() throws Exception {
    select(0, 0, 0, 0);
    JMenu pref = menu(mu.magetResourceMsg("MenuPreference"));
    JMenu image = (JMenu) item(pref, mu.magetResourceMsg("MenuBottomImage"));
    JMenu temp = (JMenu) item(pref, mu.magetResourceMsg("MenuPreferenceTemp"));
    JMenu date = (JMenu) item(pref, mu.magetResourceMsg("MenuPreferenceDateFormat"));
    // Each choice updates Manager2 and the agent: gradient sets 2 in BottomImage and key 404,
    // Fahrenheit sets key 1103 to 1 and key 724 of UPS 0 to 1, and month-first sets 1 in
    // DateFormat and key 1102.
    press(item(image, mu.magetResourceMsg("MenuBIGradient")));
    assertEquals(2, Manager2.BottomImage);
    assertEquals(2, mu.magetDataInt(Manager2.osName, 404, -1, 0));
    mu.masetUPSInfoData(Manager2.osName, 724, 0, "", -1L, 0, 0, -1, 0);
    press(item(temp, mu.magetResourceMsg("MenuTempF")));
    assertEquals(1, mu.magetDataInt(Manager2.osName, 1103, -1, 0));
    assertEquals(1, mu.magetUPSInfoInt(Manager2.osName, 724, 0, 0, -1, 0));
    press(item(date, mu.magetResourceMsg("MenuMMDDYY")));
    assertEquals(1, Manager2.DateFormat);
    assertEquals(1, mu.magetDataInt(Manager2.osName, 1102, -1, 0));
    // Puts back none, Celsius and year-first for later tests. Only key 1102 is checked again.
    press(item(image, mu.magetResourceMsg("MenuBINone")));
    press(item(temp, mu.magetResourceMsg("MenuTempC")));
    press(item(date, mu.magetResourceMsg("MenuYYMMDD")));
    assertEquals(0, mu.magetDataInt(Manager2.osName, 1102, -1, 0));
  }

  private static void click(final Component c, final int x, final int y) throws Exception {
    edt(new Runnable() {
      public void run() {
        long t = System.currentTimeMillis();
        // Press and release are sent at the same point and time, which the surface handles as a
        // click.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, 0, x, y, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, MouseEvent.BUTTON1));
      }
    });
  }

  @Test
  public void panelBoxesToggleOrCycleWhenClicked() throws Exception {
    select(0, 0, 0, 0);
    DemoSurface s = Manager2.dp.surface;
    // Captured first so the checks hold whatever state earlier tests left.
    int acline = Layout5.show_acline, battery = Layout5.show_battery, load = Layout5.show_load;
    int ups = Layout5.show_ups2, output = Layout5.outputData_Index;
    // Five clicks at fixed points on the surface. Four boxes must flip between 0 and 1, and the
    // output index must advance modulo 3; for example, 2 becomes 0.
    click(s, 70, 175);
    click(s, 300, 280);
    click(s, 540, 175);
    click(s, 300, 170);
    click(s, 500, 80);
    assertEquals(1 - acline, Layout5.show_acline);
    assertEquals(1 - battery, Layout5.show_battery);
    assertEquals(1 - load, Layout5.show_load);
    assertEquals(1 - ups, Layout5.show_ups2);
    assertEquals((output + 1) % 3, Layout5.outputData_Index);
  }

  @Test
  public void languageItemsSwitchIncludingPolishAndRussian() throws Exception {
    final JMenu lang = menu("Language");
    final JMenuItem polish = item(lang, "Polish"), russian = item(lang, "Russian");
    final JMenu system = menu(mu.magetResourceMsg("MenuSystem"));
    try {
      // Russian comes first, then Polish, so that switching between two non-English languages is
      // covered too.
      for (final JMenuItem it : new JMenuItem[] {russian, polish}) {
        edt(new Runnable() {
          public void run() {
            // The System menu text is blanked first, so the check below proves the switch relabels
            // the menus.
            system.setText("");
            it.doClick();
          }
        });
        // Polish is code 8 and Russian is code 10. The code is written both to Manager2.Language
        // and to key 1101, while the tree's LAN label stays the same.
        int code = it == polish ? 8 : 10;
        assertEquals(code, Manager2.Language);
        assertEquals(code, mu.magetDataInt(Manager2.osName, 1101, -1, 0));
        assertTrue(it.isSelected());
        assertFalse((it == polish ? russian : polish).isSelected());
        assertEquals(mu.magetResourceMsg("MenuSystem"), system.getText());
        assertEquals("LAN", Manager2.top.getChildAt(0).toString());
        assertEquals(mu.magetResourceMsg("RootTable_ColumnName1"), Layout4.rootcolumnNames[0]);
      }
    } finally {
      edt(new Runnable() {
        public void run() {
          // Goes back to English, code 0, so later label lookups match.
          item(lang, "English").doClick();
        }
      });
    }
    assertEquals(0, Manager2.Language);
  }

  @Test
  public void toolBarButtonsOpenTheirDialogs() throws Exception {
    Object[][] wiring = {{Manager2.DownParaB, DownParaBActionListener.class}, {Manager2.CalendarB, CalendarBActionListener.class},
        {Manager2.EvtActB, EvtActBActionListener.class}, {Manager2.EvtLogB, EvtLogBActionListener.class},
        {Manager2.DataLogB, DataLogBActionListener.class}, {Manager2.HelpB, HelpBActionListener.class}};
    for (Object[] w : wiring) {
      ActionListener[] ls = ((AbstractButton) w[0]).getActionListeners();
      // Each tool-bar button must carry exactly one listener, and it must be of its own listener
      // class.
      assertEquals(1, ls.length);
      assertSame(w[1], ls[0].getClass());
    }
    // invokeLater, because the dialog may block the click until it closes.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        Manager2.EvtLogB.doClick();
      }
    });
    final Dialog_EventLog dlg = TestAgent.dialog(Dialog_EventLog.class);
    edt(new Runnable() {
      public void run() {
        dlg.jButtonOK.doClick();
      }
    });
    assertFalse(dlg.isShowing());
  }

  /** Stands in for the JVM's exit so the exit path can run to its end inside the test. */
  static class ExitTrap extends SecurityManager {
    Integer status;

    /**
     * Both checkPermission overrides are empty, so the trap allows everything else. checkExit
     * records the status and throws, which unwinds the caller of System.exit instead of ending the
     * JVM.
     */
    public void checkPermission(Permission p) {
    }

    public void checkPermission(Permission p, Object context) {
    }

    public void checkExit(int s) {
      status = s;
      throw new SecurityException("exit " + s);
    }
  }

  private static Integer exitOf(Runnable r) {
    ExitTrap trap = new ExitTrap();
    try {
      // JVMs that forbid installing a security manager throw UnsupportedOperationException here,
      // and Assume then marks the test as skipped instead of failed.
      System.setSecurityManager(trap);
    } catch (UnsupportedOperationException e) {
      Assume.assumeNoException(e);
    }
    try {
      // Key 131 is set to 1 first so the test can see the exit path write 0 back.
      mu.masetData(Manager2.osName, 131, 1, "", -1, 0);
      r.run();
    } catch (SecurityException e) {
      // System.exit reached
    } finally {
      // Removes the trap even if r fails, so nothing later in the run is blocked from exiting.
      System.setSecurityManager(null);
    }
    // Stays null if r never reached System.exit.
    return trap.status;
  }

  @Test
  public void exitAndClosingTheWindowEndTheManager() throws Exception {
    final JMenuItem exit = item(menu(mu.magetResourceMsg("MenuSystem")), mu.magetResourceMsg("MenuUPSExit"));
    // The Exit item and closing the window must both end with status 0 and leave key 131 at 0.
    assertEquals(Integer.valueOf(0), exitOf(new Runnable() {
      public void run() {
        exit.doClick();
      }
    }));
    assertEquals(0, mu.magetDataInt(Manager2.osName, 131, -1, 0));
    assertEquals(Integer.valueOf(0), exitOf(new Runnable() {
      public void run() {
        Manager2.f.dispatchEvent(new WindowEvent(Manager2.f, WindowEvent.WINDOW_CLOSING));
      }
    }));
    assertEquals(0, mu.magetDataInt(Manager2.osName, 131, -1, 0));
  }
}
