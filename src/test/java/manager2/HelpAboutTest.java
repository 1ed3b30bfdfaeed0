/*
 * Builds the menu bar if it is missing, finds menu items by their resource text and clicks them on
 * the event thread. It then waits for the help viewer frame or the About dialog. Help Contents is
 * tried for languages 0, 1 and 3; each viewer is found by its title among the showing frames and
 * disposed.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import upsshare.sutil;

/** Help -> Contents opens the help viewer on the help set under the install path; Help -> About. */
public class HelpAboutTest {

  @Before
  public void setUp() throws Exception {
    TestAgent.start();
    // main stores the install path at key 124 before the menus exist.
    new mautil().masetData(Manager2.osName, 124, -1, new sutil().getPath(Manager2.osName), -1, 0);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Manager2.f is shared by every test, so the menu bar is built only when none exists yet.
        if (Manager2.f.getJMenuBar() == null)
          new Manager2().createMenuBar();
      }
    });
  }

  /**
   * Finds a plain item, not a submenu, whose text equals the resource string, searching each top
   * menu; fails when none matches.
   */
  private static JMenuItem item(String key) {
    String text = new mautil().magetResourceMsg(key);
    JMenuBar bar = Manager2.f.getJMenuBar();
    for (int i = 0; i < bar.getMenuCount(); i++)
      for (Component c : bar.getMenu(i).getMenuComponents())
        if (c instanceof JMenuItem && !(c instanceof JMenu) && text.equals(((JMenuItem) c).getText()))
          return (JMenuItem) c;
    throw new AssertionError("no menu item " + text);
  }

  private static void click(final JMenuItem it) {
    // invokeLater leaves the test thread free to wait for the window the item opens.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        it.doClick();
      }
    });
  }

  @Test
  public void contentsOpensTheHelpViewer() throws Exception {
    for (int language : new int[] {0, 1, 3}) {
      Manager2.Language = language;
      click(item("MenuHelpContent"));
      Frame viewer = null;
      long end = System.currentTimeMillis() + 10000;
      while (viewer == null && System.currentTimeMillis() < end) {
        for (Window w : Window.getWindows())
          if (w instanceof Frame && w.isShowing() && "UPS Manager Help".equals(((Frame) w).getTitle()))
            viewer = (Frame) w;
        Thread.sleep(50);
      }
      if (viewer == null)
        throw new AssertionError("no help viewer for language " + language);
      viewer.dispose();
    }
    // Language 0 is restored for later tests.
    Manager2.Language = 0;
  }

  @Test
  public void aboutShowsTheTitleAndClosesOnOK() throws Exception {
    click(item("MenuHelpAbout"));
    final Dialog_About dlg = TestAgent.dialog(Dialog_About.class);
    assertEquals(new mautil().magetResourceMsg("MainLayout_Manager_Title"), dlg.jLabelTitle.getText());
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        dlg.jButtonOK.doClick();
      }
    });
    // OK has closed the dialog by the time invokeAndWait returns.
    assertFalse(dlg.isShowing());
  }
}
