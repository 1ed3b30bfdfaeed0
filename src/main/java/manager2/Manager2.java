/*
 * Main window of a UPS monitoring manager. main() shows a progress window while it reads the OS
 * code, connects to or starts an RMI server through mautil, fills and waits on numbered keys of a
 * shared data buffer, and then builds the menu bar, tool bar, tree and tables on the static frame
 * f. createNodes fills the tree (Root, then LAN and WAN, then agents, ports and UPS units) from
 * local buffer keys and the static per-agent arrays, and jTree1_valueChanged swaps one of four
 * table panes or the DemoPanel into the frame's center, recording which one in Old_TreeItemSelect.
 * Selecting an agent or UPS rewrites ViewBuffer, the view address fields, selPortIndex,
 * selUPSIndex and Protocol, which later menu, focus and control handlers pass to mautil or use to
 * pick masnmputil calls. Because every piece of shared state is static, the separate Manager2
 * instances main creates all act on the same frame, tree and tables.
 */
package manager2;

import hello21.SimpleRMIInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import upsshare.sutil;

/**
 * Implements Runnable only for start(), whose thread runs run() on this instance. Everything else
 * is static shared state plus handlers that listener objects call back into; those listeners are
 * built with the instance that createMenuBar, updateToolBar or updateTreeBar ran on, so handlers
 * that touch menu items act on the instance that built the menu bar.
 */
public class Manager2
    implements Runnable {
  /**
   * main checks this after each mautil().startRMIClient call and treats null as no connection: a
   * first failure starts a server and retries once, a second failure exits with status -1.
   */
  static SimpleRMIInterface myServerObject = null;
  /**
   * OS code from sutil.getosName in main, where 0 ends the program at once; main later reloads it
   * from key 107 and every mautil call receives it as its first argument.
   */
  public static int osName;
  static Locale currentLocale;
  static ResourceBundle resManager = null;
  /**
   * 0 selects the local data source. Any other value makes the handlers below take the remote
   * branch and pass this value on to mautil.
   * View mode set on agent selection: 0 for this machine, 1 for a LAN host from sHostName, 2 for
   * a WAN entry. It decides where Protocol is read from and is passed to masetUPSInfoData.
   */
  static int ViewBuffer = 0; // 0 for local
  /**
   * Address of the agent in view; main fills it with this host's address and agent or UPS
   * selection replaces it from sIpAddress for LAN agents or key 1930 for WAN agents.
   */
  static String ViewBufferIP = "";
  /**
   * Source address of the agent in view, taken from sLocalIpAddress or key 1938; when it is
   * non-empty and differs from SNMPMgr.replyBindIP, selection calls restartSNMP to rebind to it.
   */
  static String ViewBufferIPSrc = "";
  /**
   * Host label of the agent in view, passed to maSetTitle; selection compares a clicked agent's
   * label with it so clicking the agent already in view changes nothing.
   */
  static String ViewBufferName = "";
  /**
   * The frame is built when the class loads, and every dialog below is centered on it and owned by
   * it.
   * This single shared frame owns every dialog opened from the handlers and receives the menu
   * bar built by createMenuBar.
   */
  public static JFrame f = new JFrame("Winpower -- Manager2");

  /**
   * Frame width applied in main after pack; it stays 792, while INITIAL_HEIGHT is replaced there
   * by 474, 440 or 452 depending on osName.
   */
  static int INITIAL_WIDTH = 792;
  static int INITIAL_HEIGHT = 460;


  /**
   * Left edge given to every table and to dp in main, so they sit right of the tree; main sets it
   * to 150 for OS code 8, matching the narrower tree pane that updateTreeBar sets for the same
   * code.
   */
  static int TREEVIEW_WIDTH = 160;
  /**
   * Panel put in the center when a UPS leaf is selected (Old_TreeItemSelect 4). main creates it
   * before any menu or tree exists, and start() reads dp.surface.name, so start must not run
   * before main has created it.
   */
  static DemoPanel dp = null;

  /**
   * Bottom image choice 0 to 5, loaded from key 404 in main and written back by the six
   * menuBottomImage handlers; createMenuBar and menuPreferenceBottomImage_focusGained select the
   * radio item with the same index.
   */
  static int BottomImage = 0;



  /**
   * Set by start and cleared by both stop and run.
   */
  private Thread thread;
  JPanel contentPane;
 
  /**
   * Center views swapped by the selection code: tableRootList for the root (Old_TreeItemSelect 0),
   * tableLocal for the LAN or WAN lists (1), tablePortList for an agent (2) and tableUPSList for a
   * port (3). main replaces all four placeholders with Layout4 tables, so a reference taken before
   * that points at the old empty panes.
   */
  static JScrollPane tableLocal = new JScrollPane();
  static JScrollPane tableRootList = new JScrollPane();
  static JScrollPane tablePortList = new JScrollPane();
  static JScrollPane tableUPSList = new JScrollPane();

  /**
   * Tree root labeled "Root". createNodes always adds LAN before WAN, so child 0 is LAN and child
   * 1 is WAN; updateTreeList and the list methods depend on those positions.
   */
  static DefaultMutableTreeNode top = new DefaultMutableTreeNode("Root");
  static DefaultTreeModel treeModel = new DefaultTreeModel(top);
  static JTree jTree1 = new JTree(treeModel);
  static JScrollPane treeView = new JScrollPane(jTree1);
  /**
   * Last selection recorded by jTree1_valueChanged; updateTreeBar turns it into text and hands it
   * to updateTreeList to select the same labels in the rebuilt tree.
   */
  static TreePath selectionPath = null;
  /**
   * Which center view is in the frame: 0 root table, 1 LAN or WAN table, 2 agent table, 3 port
   * table, 4 DemoPanel. Each view switch removes the component named by this value before adding
   * the next, so it must always match what is in the center; menuControl_focusGained and the
   * temperature handlers also read 4 as a UPS being shown.
   */
  static int Old_TreeItemSelect = 0;

  /**
   * Copy of key 101 taken in main once start-up has finished changing it.
   */
  static int iMonitorRunning = 0;

  /**
   * Tool bar buttons shared by all instances; updateToolBar(1) gives them icons and listeners and
   * updateMessages sets their localized tool tips.
   */
  static JButton DownParaB = new JButton();
  static JButton CalendarB = new JButton();
  static JButton EvtActB = new JButton();
  static JButton EvtLogB = new JButton();
  static JButton DataLogB = new JButton();
  static JButton HelpB = new JButton();
  static JButton PKHttpB = new JButton();


  /**
   * Its text is non-empty only while the last updateToolBar call found key 114 at 1;
   * updateMessages uses that non-empty text as the sign to relocalize it and rebuild the bar.
   */
  static JLabel labelSearching = new JLabel();
  static JLabel labelInfosec = new JLabel();

  /**
   * The default 3 selects the /prc help folder in menuHelpContent_actionPerformed.
   * This is the index of the active UI language, read by createMenuBar to preselect a radio item
   * and by HelpB_actionPerformed to pick the help folder.
   * Starts at 3 and is passed as the language argument when the last-event times are formatted.
   */
  static int Language = 3;
  /**
   * Protocol of the selected UPS, set on selection from upsProtocol, key 2205 or key 1935.
   * menuControl_focusGained enables control items for 1, 2, 4, 5 and 6, menuControlUPSCtlPara
   * chooses its dialog for 1 or 4, and updateMessages reads the status of a different UPS index
   * when it is 6.
   */
  static int Protocol = 0;
  /**
   * Date format index 0 to 2 stored in key 1102; updateMessages reloads it and passes it to
   * dateLongToString for the last-event lines.
   */
  static int DateFormat = 0;
  /**
   * Port slot 0 to 4 and UPS position of the selected unit, used as indexes by the control,
   * temperature and status calls; choosing another agent resets both to 0, and choosing a UPS leaf
   * clamps selPortIndex to 0 to 4.
   */
  static int selPortIndex = 0;
  static int selUPSIndex = 0;
  static String sPortName = "";


  
  static JToolBar toolBar = new JToolBar();
  /**
   * Text colors; main replaces the first three with RGB values read from keys 439 to 447, while
   * color_disable keeps gray.
   */
  public static Color color_general = Color.black;
  public static Color color_data = Color.blue;
  public static Color color_warn = Color.red;
  public static Color color_disable = Color.gray;

  // Menu
  JMenuItem menuUPSExit = new JMenuItem();
  /**
   * Menu items of one instance. createMenuBar attaches listeners built with that instance and
   * places the items, updateMessages sets their localized text, and the focus handlers change
   * their enabled and selected state.
   */
  JMenu menuSystem = new JMenu();
  JMenu menuMonitor = new JMenu();
  JMenuItem menuCustomAgent = new JMenuItem();
  JMenuItem menuAutoSearchUPS = new JMenuItem();
  JMenuItem menuCOMPortSetting = new JMenuItem();
  JMenu menuSetup = new JMenu();
  JMenuItem menuSetupByManagement = new JMenuItem();
  JMenuItem menuSetupEventSetup = new JMenuItem();
  JMenuItem menuSetupShutdownArgument = new JMenuItem();
  JMenuItem menuSetupRecords = new JMenuItem();
  JMenuItem menuToolBroadcast = new JMenuItem();
  JMenuItem menuSetupSMTPSetup = new JMenuItem();
  JMenuItem menuSetupSMSSetup = new JMenuItem();
  JMenuItem menuSetupPagerSetup = new JMenuItem();
  JMenuItem menuSetupAgentPermissionSetup = new JMenuItem();
  JMenuItem menuSetupModel = new JMenuItem();

  JMenu menuPreference = new JMenu();

  JMenu menuPreferenceBottomImage = new JMenu();
  JRadioButtonMenuItem menuBottomImage1 = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuBottomImage2 = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuBottomImage3 = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuBottomImage4 = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuBottomImage5 = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuBottomImage6 = new JRadioButtonMenuItem();

  JMenu menuPreferenceTemp = new JMenu();
  JRadioButtonMenuItem menuTempC = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuTempF = new JRadioButtonMenuItem();

  JMenu menuPreferenceDateFormat = new JMenu();
  JRadioButtonMenuItem menuDateFormat1 = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuDateFormat2 = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuDateFormat3 = new JRadioButtonMenuItem();

  JMenuItem menuPreferenceAdvance = new JMenuItem();

  JMenu menuHelp = new JMenu();
  JMenuItem menuHelpAbout = new JMenuItem();
  JMenuItem menuHelpContent = new JMenuItem();
  JMenu menuControl = new JMenu();
  JMenuItem menuScheduleShutdown = new JMenuItem();
  JMenuItem menuControlImmediately = new JMenuItem();
  JMenuItem menuControlCancelTest = new JMenuItem();
  JMenuItem menuControlUPSCtlPara = new JMenuItem();
  JMenuItem menuControlCalendar = new JMenuItem();
  JMenuItem menuScheduleTest = new JMenuItem();
  JMenu menuLogs = new JMenu();
  JMenuItem menuLogsEvent = new JMenuItem();
  JMenuItem menuLogsData = new JMenuItem();
  JMenu menuLanguage = new JMenu();
  JRadioButtonMenuItem menuLanguageEnglish = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuLanguageChineseTW = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuLanguageChineseCN = new JRadioButtonMenuItem();

  JRadioButtonMenuItem menuLanguageGerman = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuLanguageFrench = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuLanguageItalian = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuLanguageSpanish = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuLanguagePolish = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuLanguageTurkish = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuLanguageRussian = new JRadioButtonMenuItem();
  JRadioButtonMenuItem menuLanguagePortuguese = new JRadioButtonMenuItem();

  /**
   * Check item whose state acceptRemoteCtl_actionPerformed writes to key 261 and
   * menuMonitor_focusGained reads back from key 261 each time the Monitor menu is used.
   */
  JCheckBoxMenuItem menuSystemRemoteCtl = new JCheckBoxMenuItem();
  /**
   * Font from mautil.cclSetFont(0, 0, 12), built in main and built again by every language change.
   */
  static Font cclFont;

  /**
   * Single static menu bar; createMenuBar adds the menus of the instance it runs on and installs
   * it on f.
   */
  static JMenuBar menuBar1 = new JMenuBar();

 
  /**
   * Whether admin rights are held for the agent in view. Every switch to another agent or back to
   * the local host sets it to false; it gates Agent Permission Setup, Auto search UPS, the remote
   * control item and Cancel Test.
   */
  static boolean administrator = false;
 

  /**
   * The per-agent arrays below are allocated for one entry in their first dimension. Using a
   * higher index needs all of them reallocated together, with the second and third dimensions kept
   * at 5 and 10 so they stay aligned.
   * Holds one network agent entry of up to 5 ports with up to 10 UPS each, as the array sizes show.
   * UPSNumber and sComPort are indexed by port position, while per-UPS arrays are indexed by the
   * value in lanPortIndex.
   */
  static int iNetworkEntry = 0;
  /**
   * sHostName and sIpAddress are read in parallel by entry index. createNodes labels an agent by
   * host name, then address, then "Unknown Host", while the list and selection methods find agents
   * by comparing tree labels with sHostName only.
   */
  static String[] sHostName = new String[1];
  static String[] sIpAddress = new String[1];
  static int[] agentPortNo = new int[1];
  static String[][] sComPort = new String[1][5];
  static int[][] lanPortIndex = new int[1][5];
  static int[][] UPSNumber = new int[1][5];
  static int[][][] UPSAddress = new int[1][5][10];
  static int[][][] upsProtocol = new int[1][5][10];
  static int[][][] upsStatus = new int[1][5][10];
  static String[][][] sUPSModel = new String[1][5][10];
  /**
   * Source address per LAN agent that becomes ViewBufferIPSrc when the agent is selected.
   */
  static String[] sLocalIpAddress = new String[1];
  /**
   * Load percentages shown with a "%" suffix in the agent and port tables, indexed like upsStatus
   * by port slot and UPS position.
   */
  static int[][][] upsLoadPercent = new int[1][5][10];

  /**
   * Warning keys such as "[LAN,host1,COM1,X(05)]", one per UPS whose status passes checkWarnIcon.
   * createNodes sets the field to null and rebuilds it through addWarnIcon, and
   * MyRenderer.isWarnIcon matches tree node keys against the entries by prefix.
   */
  static String[] warnIconPath = new String[0];


  /**
   * Starts a maximum-priority thread running this instance, named "Printing " followed by
   * dp.surface.name; with dp still null the name lookup throws NullPointerException before any
   * thread starts.
   */
  public void start() {
    thread = new Thread(this);
    thread.setPriority(Thread.MAX_PRIORITY);
    thread.setName("Printing ".concat(String.valueOf(dp.surface.
        name)));
    thread.start();
  } // end start

  /**
   * Clears the thread reference and wakes every thread waiting on this instance; it is
   * synchronized because notifyAll throws IllegalMonitorStateException when the caller does not
   * hold the monitor.
   */
  public synchronized void stop() {
    thread = null;
    notifyAll();
  } // end stop

  /**
   * Body of the thread from start: it tests whether dp.surface.thread is set and clears this
   * instance's thread reference before returning.
   */
  public void run() {


    boolean stopped = false;



    if (dp.surface.thread != null) {
      stopped = true;
    }
    thread = null;








  }

  //Setup->Management
  public void menuSetupByManagement_actionPerformed(final ActionEvent e) {
    // Reached from the Management item in the System menu; the same dialog opens first in Agent
    // Permission Setup when admin rights are missing.
    final Dialog_Root dlg = new Dialog_Root(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    // Centers the dialog on f. With f 792x460 at (100, 50) and a 400x300 dialog the location is
    // ((792-400)/2+100, (460-300)/2+50) = (296, 130); a dialog larger than the frame lands left of
    // or above it, since the halves go negative.
    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    // Modal, so show() blocks this handler until the dialog closes and f cannot be used meanwhile;
    // every handler below opens its dialog the same way.
    dlg.setModal(true);
    dlg.show();

  }

  //Setup->Event Setup
  public void menuSetupEventSetup_actionPerformed(final ActionEvent e) {
    // Event setup dialog, placed in the Control menu by createMenuBar; EvtActB on the tool bar
    // opens the same dialog.
    final Dialog_EventSetting1 dlg = new Dialog_EventSetting1(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Setup->Shutdown Setting
  public void menuSetupShutdownArgument_actionPerformed(final ActionEvent e) {
    // Shutdown settings dialog, placed in the Control menu; DownParaB on the tool bar opens the
    // same dialog through its own handler.
    final Dialog_Settings dlg = new Dialog_Settings(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Setup->Records(Logs)
  public void menuSetupRecords_actionPerformed(final ActionEvent e) {
    //Logs(Records) setting
    final Dialog_History dlg = new Dialog_History(Manager2.f);
    // History dialog for log settings, placed at the end of the Logs menu below a separator.
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Setup->Broadcast Message
  public void menuToolBroadcast_actionPerformed(final ActionEvent e) {
    // Broadcast dialog; menuSetup_focusGained enables its item only for some OS codes, so the
    // handler runs only on those systems.
    final Dialog_Broadcast dlg = new Dialog_Broadcast(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Setup->SMTP Setup
  public void menuSetupSMTPSetup_actionPerformed(final ActionEvent e) {
    // Mail settings dialog in the Setup menu.
    final Dialog_EMail dlg = new Dialog_EMail(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  //Setup->SMS Setup
  public void menuSetupSMSSetup_actionPerformed(ActionEvent e) {

    // SMS settings dialog in the Setup menu.
    Dialog_SMSSettings2 dlg = new Dialog_SMSSettings2(Manager2.f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = Manager2.f.getSize();
    Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Setup->Pager Setup
  public void menuSetupPagerSetup_actionPerformed(final ActionEvent e) {
    // Pager settings dialog in the Setup menu.
    final Dialog_PagerSettings dlg = new Dialog_PagerSettings(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Setup->Agent Permission Setup
  public void menuSetupAgentPermissionSetup_actionPerformed(final ActionEvent e) {

    // Without admin rights Dialog_Root opens first. Because it is modal and administrator is
    // tested again after it closes, the agent settings dialog follows in the same click when
    // administrator has become true by then; otherwise nothing more opens.
    if (! (administrator)) {
      final Dialog_Root dlg = new Dialog_Root(Manager2.f);
      final Dimension dlgSize = dlg.getPreferredSize();
      final Dimension frmSize = Manager2.f.getSize();
      final Point loc = Manager2.f.getLocation();

      dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                      (frmSize.height - dlgSize.height) / 2 + loc.y);
      dlg.setModal(true);
      dlg.show();

    }

    // Also reached directly when admin rights are already held, skipping the login dialog.
    if (administrator) {
      final Dialog_AgentSetting dlg = new Dialog_AgentSetting(Manager2.f);
      final Dimension dlgSize = dlg.getPreferredSize();
      final Dimension frmSize = Manager2.f.getSize();
      final Point loc = Manager2.f.getLocation();

      dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                      (frmSize.height - dlgSize.height) / 2 + loc.y);
      dlg.setModal(true);
      dlg.show();

    }

  } // Setup->Agent Permission Setup End

  //Setup->Model Identify
  public void menuSetupModel_actionPerformed(ActionEvent e) {
    // Identification dialog; menuControl_focusGained enables its item only while a UPS is shown.
    Dialog_Identify dlg = new Dialog_Identify(Manager2.f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = Manager2.f.getSize();
    Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Monitor->Auto search UPS
  public void menuAutoSearchUPS_actionPerformed(ActionEvent e) {

    // Wait cursor on dp for the whole search; the handler sleeps on its calling thread, for up to
    // about 4.5 seconds locally and about 14.5 seconds for a remote view, and restores the default
    // cursor at the end.
    dp.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR)); ;

    // A local search starts only when key 113 reads 0 and key 101 reads 1; in any other case the
    // handler just restores the cursor.
    if (ViewBuffer == 0) { //Local	       
      if ( (new mautil().magetDataInt(osName, 113, -1,
                                      ViewBuffer) == 0)
          && (new mautil().magetDataInt(osName, 101, -1,
                                        ViewBuffer) == 1)) {
        // Sets key 113 to 1 and key 116 to 0 in the local buffer before polling.
        new mautil().masetData(osName, 113, 1, "", -1,
                               ViewBuffer);
        new mautil().masetData(osName, 116, 0, "",
                               -1, ViewBuffer);

        // wait up to 3 seconds for the search to finish
        long startTime = System.currentTimeMillis();
        // Polls every 500 ms and stops early once keys 114 and 113 both read 0; the time is
        // checked before each poll, so the last sleep can end up to 500 ms past the 3000 ms limit.
        while ( (System.currentTimeMillis() - startTime) < 3000) {
          if ( (new mautil().magetDataInt(osName, 114,
                                          -1, ViewBuffer) == 0)
              && (new mautil().magetDataInt(osName, 113, -1,
                                            ViewBuffer) == 0)) {
            break;
          }
          try {
            Thread.sleep(500);
          }
          catch (InterruptedException e1) {
          }
        }         
        // Extra 1000 ms pause after polling, whether the loop ended early or timed out.
        try {
          Thread.sleep(1000);
        }
        catch (InterruptedException e1) {
        }
      }
    }
    else {
      // Remote view: masnmputil sends the search request, then a fixed 3000 ms wait passes before
      // key 113 of the viewed buffer is polled.
      new masnmputil().masetRemoteAutoSearchComPort();
      try {
        Thread.sleep(3000);
      }
      catch (InterruptedException e1) {
      }
      // wait up to 10 seconds for the remote search to finish
      long startTime = System.currentTimeMillis();
      // Polls every 500 ms for up to 10000 ms until key 113 in the ViewBuffer source reads 0, then
      // pauses another 1000 ms.
      while ( (System.currentTimeMillis() - startTime) < 10000) {
        if (new mautil().magetDataInt(osName, 113, -1,
                                      ViewBuffer) == 0) {
          break;
        }
        try {
          Thread.sleep(500);
        }
        catch (InterruptedException e1) {
        }
      }      
      try {
        Thread.sleep(1000);
      }
      catch (InterruptedException e1) {
      }

    }
    // Cursor restored on every path, including when no local search started.
    dp.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR)); ;
  }

  //Monitor->Search Manually
  public void menuCustomAgent_actionPerformed(final ActionEvent e) { //Search Manually
    // Manual agent dialog, the first item of the Monitor menu.
    final Dialog_ManualAgent dlg = new Dialog_ManualAgent(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Monitor->COM Port Settings
  public void menuCOMPortSetting_actionPerformed(final ActionEvent e) {
    // COM port dialog; menuSystem_focusGained disables its item for OS codes 1, 2, 6, 10, 11, 12
    // and 23 read from key 107.
    final Dialog_COMPortSetting dlg = new Dialog_COMPortSetting(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  /**
   * Writes the check item's state as 1 or 0 into key 261, in the local buffer when ViewBuffer is 0
   * and in the viewed buffer otherwise; menuMonitor_focusGained enables the item only with admin
   * rights.
   */
  public void acceptRemoteCtl_actionPerformed(final ActionEvent e) {
    int tmpInt = 0;
    if (menuSystemRemoteCtl.isSelected()) {
      tmpInt = 1;
    }

    if (ViewBuffer == 0) { //Local	      
      new mautil().masetData(osName, 261, tmpInt,
                             "", -1, 0);
    }
    else { //RemoteCtl	    	
      new mautil().masetData(osName, 261, tmpInt,
                             "", -1, ViewBuffer);
      // Switching remote control off for a remote view also drops admin rights and resets the
      // title to ViewBufferName.
      if ( (tmpInt == 0) && (administrator)) {
        administrator = false;
        new mautil().maSetTitle(ViewBufferName);
      }

      // For a remote view the change is also sent through masnmputil.setAcceptRemoteCtl after key
      // 261 has been written.
      new masnmputil().setAcceptRemoteCtl();
    } //Remote	  
  }

  //File->Exit
  public void fileExit_actionPerformed(final ActionEvent e) { //Exit
    // Clears key 131 before stopping the RMI server and exiting; main exits when key 131 already
    // reads 1, so clearing it lets the next start continue.
    new mautil().masetData(osName, 131, 0, "", -1, 0);
    new mautil().stopRMIServer(osName);
    System.exit(0);
  }

  //Help->Help Content	
  public void menuHelpContent_actionPerformed(ActionEvent e) {
    // Help viewer built from the install path in key 124 and the language folder: Language 1 gives
    // /tw, 3 gives /prc, any other value /en.
    HelpSet hs = null;
    try {

      final ClassLoader loader = getClass().getClassLoader();
      final String setupPath = new mautil().magetDataString(osName,
          124, -1, 0);
      String helpPath;

      switch (Manager2.Language) {
        case 1:
          helpPath = "/tw";
          break;
        case 3:
          helpPath = "/prc";
          break;
        default:
          helpPath = "/en";
          break;
      }


      String helpSetURL="";
     
      // An install path containing "opt" anywhere uses a fixed absolute help tree under /opt
      // instead of the install path.
      if (setupPath.indexOf("opt", 0) != -1) {
        helpSetURL = "file:/opt/upspilot/help" + helpPath + "/Winpower_Online_Help.hs";
      }
      else {
        // The setup path is joined without a separator, so it must end with one. For example,
        // "C:/App/" with English gives "file:/C:/App/help/en/Winpower_Online_Help.hs"; a leading
        // "/" (Linux) is dropped, or "file://" would read the first folder as a host.
        helpSetURL = "file:/" + setupPath.replaceFirst("^/", "") + "help" + helpPath
            + "/Winpower_Online_Help.hs";
      }

      // new URL throws MalformedURLException for a bad form and HelpSet throws when the help set
      // cannot be read; both reach the catch, which only prints, so the user sees no message.
      final URL url = new URL(helpSetURL);
      
      hs = new HelpSet(loader, url);
      final HelpBroker hb = hs.createHelpBroker();
      
      // A new HelpSet and broker are built on every click, and setDisplayed(true) shows the
      // viewer.
      hb.setDisplayed(true);

    }
    catch (Exception ee) {
      System.out.println("create helpset error!");
      ee.printStackTrace();
    }

  }

  //Help->About
  public void helpAbout_actionPerformed(final ActionEvent e) {
    // About dialog, the last item of the Help menu.
    final Dialog_About dlg = new Dialog_About(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Logs->Events
  public void LogsEvent_actionPerformed(ActionEvent e) {
    // Event log dialog; EvtLogB on the tool bar opens the same dialog.
    Dialog_EventLog dlg = new Dialog_EventLog(Manager2.f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = Manager2.f.getSize();
    Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }
  //Logs->Data
  public void LogsData_actionPerformed(ActionEvent e) {
    // Data log dialog; menuLogs_focusGained always enables its item.
    Dialog_DataLog dlg = new Dialog_DataLog(Manager2.f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = Manager2.f.getSize();
    Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Schedule->Shutdown
  public void ScheduleShutdown_actionPerformed(ActionEvent e) {
    // The int passed to Dialog_Calendar2 differs per entry point: 1 here, 0 for the test schedule,
    // 2 for the calendar item and the CalendarB button.
    Dialog_Calendar2 dlg = new Dialog_Calendar2(Manager2.f, 1);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = Manager2.f.getSize();
    Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }
  //Schedule->Test
  public void ScheduleTest_actionPerformed(ActionEvent e) {
    // Test schedule entry, passing 0 to the calendar dialog.
    Dialog_Calendar2 dlg = new Dialog_Calendar2(Manager2.f, 0);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = Manager2.f.getSize();
    Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }
  //Test now
  public void TestNow_actionPerformed(ActionEvent e) {
    // Opened by the Control menu's immediate test item; menuControl_focusGained enables that item
    // only while a UPS with protocol 1, 2, 4, 5 or 6 is shown.
    Dialog_TestNow dlg = new Dialog_TestNow(Manager2.f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = Manager2.f.getSize();
    Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  //Schedule->Calendar
  public void menuControlCalendar_actionPerformed(ActionEvent e) {
    // Calendar entry, passing 2 like CalendarB_actionPerformed.
    Dialog_Calendar2 dlg = new Dialog_Calendar2(Manager2.f, 2);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = Manager2.f.getSize();
    Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  /*
   * Action handlers for the control, identification, bottom image,
   * temperature, date format and language menu items.
   */
    public void menuControlCancelTest_actionPerformed(ActionEvent e)
    {
        // Cancels a running test on the selected UPS. The local branch works directly on the local
        // buffer, while any remote view sends the request through masnmputil with selPortIndex and
        // selUPSIndex instead.
        if( ViewBuffer ==0 )
        {
            // Key 112 of the selected port is set to 14 before the command text is built.
            new mautil().masetData( osName, 112, 14, "", selPortIndex, ViewBuffer);

            // UPS address from key 2204 for port slot selPortIndex and UPS selUPSIndex.
            int tmpInt = new mautil().magetDataIntExt( osName, 2204, selPortIndex, 0, selUPSIndex) ;
            String tmpString = "CT";

            // append the value as two hex digits when it fits in one byte
            String s1;
            // Builds the command from the address in upper-case hex: 10 gives "A" and then
            // "CT,0A", 200 gives "CT,C8", and any value outside 0 to 255 leaves plain "CT".
            try { s1 = Integer.toHexString(tmpInt).toUpperCase(); } catch (Exception ee) { s1=""; }
            if( tmpInt >= 0 && tmpInt < 16)
                tmpString = "CT,0".concat( String.valueOf (s1));
            else if( tmpInt >= 16 && tmpInt < 256)
                tmpString = "CT,".concat( String.valueOf (s1));

            // The command text goes to key 119 of the selected port in the local buffer.
            new mautil().masetData( osName, 119, -1, tmpString, selPortIndex, 0);
            // Records last event 18 for the selected port and UPS.
            new mautil().mawriteLastEvent( 18, selPortIndex, selUPSIndex);

            // Key 604 of the UPS is mapped onto key 138: 1 writes 24, 2 writes 27, 3 writes 30,
            // and any other value leaves key 138 alone; key 604 is then reset to 0 in every case.
            tmpInt = new mautil().magetUPSInfoInt( osName, 604, selPortIndex, selUPSIndex, -1, 0) ;
            if( tmpInt == 1)
                new mautil().masetUPSInfoData( osName, 138, 24, "", -1L, selPortIndex, selUPSIndex, -1, 0);
            else if( tmpInt == 2)
                new mautil().masetUPSInfoData( osName, 138, 27, "", -1L, selPortIndex, selUPSIndex, -1, 0);
            else if( tmpInt == 3)
                new mautil().masetUPSInfoData( osName, 138, 30, "", -1L, selPortIndex, selUPSIndex, -1, 0);

            new mautil().masetUPSInfoData( osName, 604, 0, "", -1L, selPortIndex, selUPSIndex, -1, 0);
        }
        else
            new masnmputil().masetRemoteCancelTest( selPortIndex, selUPSIndex);
    }


    /**
     * Opens one of two parameter dialogs by Protocol; any other protocol does nothing, and
     * menuControl_focusGained enables the item only for protocols 1 and 4.
     */
    public void menuControlUPSCtlPara_actionPerformed(ActionEvent e)
    {
        if( Protocol == 0x01 )
        {
            Dialog_UPSCtlSetting dlg = new Dialog_UPSCtlSetting( f );
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = f.getSize();
            Point loc = f.getLocation();
            dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y );
            dlg.setModal(true);
            dlg.show();
        }
        else if( Protocol == 0x04 )
        {
            // Protocol 4 uses the second parameter dialog.
            Dialog_UPSCtlSetting2 dlg = new Dialog_UPSCtlSetting2( f );
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = f.getSize();
            Point loc = f.getLocation();
            dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y );
            dlg.setModal(true);
            dlg.show();
        }
    }

    public void ConfigurationIdentification_actionPerformed(ActionEvent e)
    {
        // Opens Dialog_Identify, the same dialog as Setup->Model Identify.
        Dialog_Identify dlg = new Dialog_Identify( f );
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y );
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * The six bottom image handlers each store their own index 0 to 5 in BottomImage and key 404
     * of the buffer in view; the radio group keeps a single item selected.
     */
    public void menuBottomImage1_actionPerformed(ActionEvent e)
    {
        BottomImage = 0;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage2_actionPerformed(ActionEvent e)
    {
        BottomImage = 1;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage3_actionPerformed(ActionEvent e)
    {
        BottomImage = 2;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage4_actionPerformed(ActionEvent e)
    {
        BottomImage = 3;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage5_actionPerformed(ActionEvent e)
    {
        BottomImage = 4;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage6_actionPerformed(ActionEvent e)
    {
        BottomImage = 5;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    /**
     * Acts only when the unit changes: writes 0 to Variables.BatteryCFData and key 1103, and when
     * a UPS is shown (Old_TreeItemSelect 4) sets keys 723 and 724 of that UPS to 1, the same keys
     * UPS selection sets.
     */
    public void menuTempC_actionPerformed(ActionEvent e)
    {
        if( Variables.BatteryCFData != 0)
        {
            Variables.BatteryCFData = 0;
            new mautil().masetData( osName, 1103, Variables.BatteryCFData, "", -1L, ViewBuffer);
            if( Old_TreeItemSelect == 4)
            {
                new mautil().masetUPSInfoData( osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
                new mautil().masetUPSInfoData( osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
            }
        }
    }

    /**
     * Fahrenheit counterpart of menuTempC: writes 1 to BatteryCFData and key 1103, then the same
     * two keys when a UPS is shown.
     */
    public void menuTempF_actionPerformed(ActionEvent e)
    {
        if( Variables.BatteryCFData != 1)
        {
            Variables.BatteryCFData = 1;
            new mautil().masetData( osName, 1103, Variables.BatteryCFData, "", -1L, ViewBuffer);
            if( Old_TreeItemSelect == 4)
            {
                new mautil().masetUPSInfoData( osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
                new mautil().masetUPSInfoData( osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
            }
        }
    }

    /**
     * Only on a change: stores index 0 in DateFormat and key 1102, then updateMessages reformats
     * the last-event lines with it.
     */
    public void menuDateFormat1_actionPerformed(ActionEvent e)
    {
        if( DateFormat != 0)
        {
            DateFormat = 0;
            new mautil().masetData( osName, 1102, DateFormat, "", -1L, ViewBuffer);
            updateMessages();
        }
    }

    /**
     * Date format index 1, handled like menuDateFormat1.
     */
    public void menuDateFormat2_actionPerformed(ActionEvent e)
    {
        if( DateFormat != 1)
        {
            DateFormat = 1;
            new mautil().masetData( osName, 1102, DateFormat, "", -1L, ViewBuffer);
            updateMessages();
        }
    }

    /**
     * Date format index 2, handled like menuDateFormat1.
     */
    public void menuDateFormat3_actionPerformed(ActionEvent e)
    {
        if( DateFormat != 2)
        {
            DateFormat = 2;
            new mautil().masetData( osName, 1102, DateFormat, "", -1L, ViewBuffer);
            updateMessages();
        }
    }

    /**
     * Each language handler runs the same steps for its own index 0 to 11, and only when the index
     * changes: set Language, rebuild cclFont, write key 1101 and set key 116 to 1, pass the index
     * to masetLanguage, then refresh menu texts, table headers and the tree. masetLanguage runs
     * before the three refresh calls that read texts through magetResourceMsg.
     */
    public void languageEnglish_actionPerformed(ActionEvent e)
    {
        if( Language != 0)
        {
            Language = 0;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            // updateTreeBar(0) empties and rebuilds the whole tree, then selects the previous path
            // again by its labels.
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    /**
     * Index 1 also selects the /tw help folder.
     */
    public void languageChineseTW_actionPerformed(ActionEvent e)
    {
        if( Language != 1)
        {
            Language = 1;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    /**
     * Index 2 falls to the /en help folder, since only 1 and 3 have their own folders.
     */
    public void languageJapanese_actionPerformed(ActionEvent e)
    {
        if( Language != 2)
        {
            Language = 2;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    /**
     * Index 3 is the start-up default and selects the /prc help folder.
     */
    public void languageChineseCN_actionPerformed(ActionEvent e)
    {
        if( Language != 3)
        {
            Language = 3;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    /**
     * Index 4; like every index other than 1 and 3 it uses the /en help folder.
     */
    public void languageGerman_actionPerformed(ActionEvent e)
    {
        if( Language != 4)
        {
            Language = 4;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageFrench_actionPerformed(ActionEvent e)
    {
        if( Language != 5)
        {
            Language = 5;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageItalian_actionPerformed(ActionEvent e)
    {
        if( Language != 6)
        {
            Language = 6;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageSpanish_actionPerformed(ActionEvent e)
    {
        if( Language != 7)
        {
            Language = 7;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languagePolish_actionPerformed(ActionEvent e)
    {
        if( Language != 8)
        {
            Language = 8;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageTurkish_actionPerformed(ActionEvent e)
    {
        if( Language != 9)
        {
            Language = 9;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageRussian_actionPerformed(ActionEvent e)
    {
        if( Language != 10)
        {
            Language = 10;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languagePortuguese_actionPerformed(ActionEvent e)
    {
        if( Language != 11)
        {
            Language = 11;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

	// Refreshes the menu, toolbar and status texts with localized messages and UPS state.
	public void updateMessages()
	{

		// Every text comes from magetResourceMsg by key, each lookup on a new mautil object; the
		// calls depend on masetLanguage having been given the current index.
		menuPreference.setText((new mautil()).magetResourceMsg("MenuPreference"));

		menuPreferenceBottomImage.setText((new mautil()).magetResourceMsg("MenuBottomImage"));

		menuBottomImage1.setText((new mautil()).magetResourceMsg("MenuBINone"));

		menuBottomImage2.setText((new mautil()).magetResourceMsg("MenuBIColor"));

		menuBottomImage3.setText((new mautil()).magetResourceMsg("MenuBIGradient"));

		menuBottomImage4.setText((new mautil()).magetResourceMsg("MenuBIText"));

		menuBottomImage5.setText((new mautil()).magetResourceMsg("MenuBIGrid"));

		menuBottomImage6.setText((new mautil()).magetResourceMsg("MenuBIPicture"));

		menuPreferenceTemp.setText((new mautil()).magetResourceMsg("MenuPreferenceTemp"));

		menuPreferenceAdvance.setText((new mautil()).magetResourceMsg("DialogToolBarAdvance"));

		menuTempC.setText((new mautil()).magetResourceMsg("MenuTempC"));

		menuTempF.setText((new mautil()).magetResourceMsg("MenuTempF"));
		
		menuPreferenceDateFormat.setText((new mautil()).magetResourceMsg("MenuPreferenceDateFormat"));
		
		menuDateFormat1.setText((new mautil()).magetResourceMsg("MenuYYMMDD"));
		
		menuDateFormat2.setText((new mautil()).magetResourceMsg("MenuMMDDYY"));
		
		menuDateFormat3.setText((new mautil()).magetResourceMsg("MenuDDMMYY"));

		menuHelp.setText((new mautil()).magetResourceMsg("MenuHelp"));

		menuHelpAbout.setText((new mautil()).magetResourceMsg("MenuHelpAbout"));

		menuHelpContent.setText((new mautil()).magetResourceMsg("MenuHelpContent"));
		menuControl.setText(new mautil().magetResourceMsg("MenuControl"));
		menuControlImmediately.setText(new mautil().magetResourceMsg("MenuControl_Immediately"));
 		menuControlCancelTest.setText(new mautil().magetResourceMsg("MenuControl_CancelTest"));
        menuControlUPSCtlPara.setText(new mautil().magetResourceMsg("MenuControl_UPSCtlPara"));
        menuControlCalendar.setText(new mautil().magetResourceMsg("MenuControl_Calendar"));
        
        menuScheduleShutdown.setText(new mautil().magetResourceMsg("MenuControl_Boot"));
        menuScheduleTest.setText(new mautil().magetResourceMsg("MenuControl_Self"));
		
		menuLogs.setText(new mautil().magetResourceMsg("MenuLogs"));
		menuLogsEvent.setText(new mautil().magetResourceMsg("MenuLogsEvent"));
		menuLogsData.setText(new mautil().magetResourceMsg("MenuLogsData"));

		menuUPSExit.setText(new mautil().magetResourceMsg("MenuUPSExit"));

		menuSystem.setText(new mautil().magetResourceMsg("MenuSystem"));
		menuMonitor.setText(new mautil().magetResourceMsg("MenuMonitor"));
		menuCustomAgent.setText(new mautil().magetResourceMsg("MenuCustomAgent"));
		menuAutoSearchUPS.setText(new mautil().magetResourceMsg("menuAutoSearchUPS"));
		menuCOMPortSetting.setText(new mautil().magetResourceMsg("MenuSetupCOMPortSetup"));
		menuSetup.setText(new mautil().magetResourceMsg("MenuSetup"));
		menuSetupByManagement.setText(new mautil().magetResourceMsg("MenuSetupByManagement"));
		menuSetupEventSetup.setText(new mautil().magetResourceMsg("MenuSetupEventSetup"));
		menuSetupShutdownArgument.setText(new mautil().magetResourceMsg("MenuSetupShutdownArgument"));
		menuSetupRecords.setText(new mautil().magetResourceMsg("MenuSetupRecords"));
        menuSetupSMTPSetup.setText(new mautil().magetResourceMsg("MenuSetupSMTPSetup"));
		menuSetupSMSSetup.setText(new mautil().magetResourceMsg("Dialog_SMS_Setting"));
		menuSetupPagerSetup.setText(new mautil().magetResourceMsg("Dialog_Pager_Setting"));
        menuToolBroadcast.setText(new mautil().magetResourceMsg("MenuToolBroadcast"));
		menuSetupAgentPermissionSetup.setText(new mautil().magetResourceMsg("MenuSetupAgentPermissionSetup"));
		menuSetupModel.setText(new mautil().magetResourceMsg("MenuSetupModel"));
		
		menuSystemRemoteCtl.setText(new mautil().magetResourceMsg("Dialog_Manager_Accept_Control"));
		
		// The Language menu and its items keep English labels whatever language is chosen.
		menuLanguage.setText("Language");
		menuLanguageEnglish.setText("English");
		menuLanguageChineseCN.setText("Chinese(Simplified)");
		menuLanguageChineseTW.setText("Chinese(Traditional)");
		menuLanguageGerman.setText("German");
		menuLanguageFrench.setText("French");
		menuLanguageItalian.setText("Italian");
		menuLanguageSpanish.setText("Spanish");
		menuLanguagePolish.setText("Polish");
		menuLanguageTurkish.setText("Turkish");
		menuLanguageRussian.setText("Russian");
		menuLanguagePortuguese.setText("Portuguese");
		
		// Set ToolBar Button Tip Text
		DownParaB.setToolTipText((new mautil()).magetResourceMsg("ToolBarDownPara"));
		CalendarB.setToolTipText((new mautil()).magetResourceMsg("ToolBarCalendar"));
		EvtActB.setToolTipText((new mautil()).magetResourceMsg("ToolBarEvtAct"));
		EvtLogB.setToolTipText((new mautil()).magetResourceMsg("ToolBarEvtLog"));
		DataLogB.setToolTipText((new mautil()).magetResourceMsg("ToolBarDataLog"));
		HelpB.setToolTipText((new mautil()).magetResourceMsg("ToolBarHelp"));
		// PKHttpB's tip is a fixed address rather than a resource message.
		PKHttpB.setToolTipText("www.powerkinetics.com");

		// Only a visible searching label (non-empty text) is relocalized; updateToolBar(0) then
		// empties and refills the bar, which adds the label again only if key 114 still reads 1.
		if (!(labelSearching.getText() == null || labelSearching.getText().equals("")))
		{
			labelSearching.setText(new mautil().magetResourceMsg("MainLayout_SearchingUPS"));
			updateToolBar(0);
		}

		// Title is set again so it uses the new language.
		new mautil().maSetTitle(ViewBufferName);
		Variables.IdentModel = (new mautil()).magetResourceMsg("MainIdentModel");
		// DateFormat is reloaded from key 1102 of the buffer in view, so a remote view's stored
		// value replaces the menu's choice here.
		DateFormat = new mautil().magetDataInt(osName, 1102, -1, ViewBuffer);
		Variables.LastEvent1String = (new mautil()).getLastEventString(Variables.LastEvent1Data);
		Variables.LastEvent2String = (new mautil()).getLastEventString(Variables.LastEvent2Data);
		Variables.InputVolt = (new mautil()).magetResourceMsg("MainInputVolt");
		Variables.InputFreq = (new mautil()).magetResourceMsg("MainInputFreq");
		Variables.BatteryV = (new mautil()).magetResourceMsg("MainBatteryV");
		Variables.BatteryTemp = (new mautil()).magetResourceMsg("MainBatteryTemp");
		// Temperature unit from key 1103 of the buffer in view; 0 is Celsius and any other value
		// Fahrenheit.
		if ((new mautil()).magetDataInt(osName, 1103, -1, ViewBuffer) == 0)
		{
			Variables.BatteryCFData = 0;
			Variables.BatteryCF = (new mautil()).magetResourceMsg("MainBatteryC");
			Variables.BatteryTempString = String.valueOf(Variables.BatteryTempData);
		}
		else
		{
			Variables.BatteryCFData = 1;
			Variables.BatteryCF = (new mautil()).magetResourceMsg("MainBatteryF");
			// Integer conversion: 25 gives 25*9/5+32 = 77, and 26 gives 234/5 = 46, +32 = 78,
			// dropping the fraction of 78.8.
			Variables.BatteryTempString = String.valueOf(Variables.BatteryTempData * 9 / 5 + 32);
		}
		Variables.BatteryCapacity = (new mautil()).magetResourceMsg("MainBatteryCapacity");
		Variables.OutputLoad = (new mautil()).magetResourceMsg("MainOutputLoad");
		Variables.OnBattery = (new mautil()).magetResourceMsg("MainOnBattery");
		Variables.VoltageString = (new mautil()).magetResourceMsg("MainLayout5Voltage");
		Variables.VoltageStringR = (new mautil()).magetResourceMsg("MainLayout5VoltageR");
		Variables.VoltageStringS = (new mautil()).magetResourceMsg("MainLayout5VoltageS");
		Variables.VoltageStringT = (new mautil()).magetResourceMsg("MainLayout5VoltageT");
		Variables.VoltageStringRS = (new mautil()).magetResourceMsg("MainLayout5VoltageRS");
		Variables.VoltageStringST = (new mautil()).magetResourceMsg("MainLayout5VoltageST");
		Variables.VoltageStringTR = (new mautil()).magetResourceMsg("MainLayout5VoltageTR");
		Variables.FrequencyString = (new mautil()).magetResourceMsg("MainLayout5Frequency");
		Variables.MaxVolt = (new mautil()).magetResourceMsg("MainLayout5MaxVolt");
		Variables.MinVolt = (new mautil()).magetResourceMsg("MainLayout5MinVolt");
		Variables.LoadString = (new mautil()).magetResourceMsg("MainLayout5Load");
		Variables.CurrentString = (new mautil()).magetResourceMsg("MainLayout5Current");
		Variables.CurrentStringR = (new mautil()).magetResourceMsg("MainLayout5CurrentR");
		Variables.CurrentStringS = (new mautil()).magetResourceMsg("MainLayout5CurrentS");
		Variables.CurrentStringT = (new mautil()).magetResourceMsg("MainLayout5CurrentT");
		Variables.LoadWStringR = (new mautil()).magetResourceMsg("MainLayout5LoadWR");
		Variables.LoadWStringS = (new mautil()).magetResourceMsg("MainLayout5LoadWS");
		Variables.LoadWStringT = (new mautil()).magetResourceMsg("MainLayout5LoadWT");
		Variables.LoadVAStringR = (new mautil()).magetResourceMsg("MainLayout5LoadVAR");
		Variables.LoadVAStringS = (new mautil()).magetResourceMsg("MainLayout5LoadVAS");
		Variables.LoadVAStringT = (new mautil()).magetResourceMsg("MainLayout5LoadVAT");
		Variables.LoadWString = (new mautil()).magetResourceMsg("MainLayout5LoadW");
		Variables.LoadVAString = (new mautil()).magetResourceMsg("MainLayout5LoadVA");
		Variables.ModelString = (new mautil()).magetResourceMsg("MainLayout5Model");
		Variables.ComPortString = (new mautil()).magetResourceMsg("MainLayout5ComPort");
		Variables.TemperatureString = (new mautil()).magetResourceMsg("MainLayout5Temperature");
		Variables.PositiveBUSVolt = (new mautil()).magetResourceMsg("MainLayout5PositiveBUSVolt");
		Variables.NegativeBUSVolt = (new mautil()).magetResourceMsg("MainLayout5NegativeBUSVolt");
		Variables.StandardVolt = (new mautil()).magetResourceMsg("MainLayout5StandardVolt");
		Variables.CapacityString = (new mautil()).magetResourceMsg("MainLayout5Capacity");
		Variables.HzString = (new mautil()).magetResourceMsg("MainLayout5Hz");
		Variables.PercentString = (new mautil()).magetResourceMsg("MainLayout5Percent");
		Variables.KWString = (new mautil()).magetResourceMsg("MainLayout5KW");
		Variables.KVAString = (new mautil()).magetResourceMsg("MainLayout5KVA");
		Variables.AString = "A";

		Variables.UpsStatusString = (new mautil()).magetResourceMsg("MainLayout5UPSStatus");
		// Status value read from key 701; with Protocol 6 the UPS index comes from
		// Layout5.aups_sel_index instead of selUPSIndex.
		int tmpInt = 0;
		if (Protocol==6)
 		     tmpInt = (new mautil()).magetUPSInfoInt(osName, 701, selPortIndex, Layout5.aups_sel_index, -1, ViewBuffer);
		else
			 tmpInt = (new mautil()).magetUPSInfoInt(osName, 701, selPortIndex, selUPSIndex, -1, ViewBuffer);

		String tmpString = "";
		// The status text is built from sCheckUPSStatus tests. The values 1 and 128 are tested
		// independently and joined with commas; after them at most one text of the chain follows,
		// tested in the order 2, 4, 2048, 4096, 8192, 1024, 16384, 32768, 64, 32, 256, 512, 8.
		// Example: with 1, 2 and 4 reported, the texts for 1 and 2 are joined and 4 is not shown
		// because 2 is tested before it.
		if ((new sutil()).sCheckUPSStatus(tmpInt, 1) == 1)
		{
				tmpString = (new mautil()).magetResourceMsg("MainLayout5UPSStatus4");
		}

		// Check if cover open
		if ((new sutil()).sCheckUPSStatus(tmpInt, 128) == 1)
		{
			// Each append adds a comma only when text is already present, so a single text has no
			// leading comma.
			if (tmpString.equals(""))
				tmpString = (new mautil()).magetResourceMsg("EP_RC_COVER_OPEN");
			else
				tmpString = tmpString + "," + (new mautil()).magetResourceMsg("EP_RC_COVER_OPEN");
		}
        // Check if battery low
        if ((new sutil()).sCheckUPSStatus(tmpInt, 2) == 1)
		{
			if (tmpString.equals(""))
				tmpString = (new mautil()).magetResourceMsg("EP_BatteryLow");
			else
				tmpString = tmpString + "," + (new mautil()).magetResourceMsg("EP_BatteryLow");
		}
		else
		{
          // Check if Output Overload
          if ((new sutil()).sCheckUPSStatus(tmpInt, 4) == 1)
          {
			if (tmpString.equals(""))
				tmpString = (new mautil()).magetResourceMsg("StatusOutputOverload");
			else
				tmpString = tmpString + "," + (new mautil()).magetResourceMsg("StatusOutputOverload");
          }
          else
          {
           // Check if Battery Not Engaged
           if ((new sutil()).sCheckUPSStatus(tmpInt, 2048) == 1)
           {
			  if (tmpString.equals(""))
				tmpString = (new mautil()).magetResourceMsg("EP_BatNotEngaged");
			  else
				tmpString = tmpString + "," + (new mautil()).magetResourceMsg("EP_BatNotEngaged");
           }
           else
           {
               if ((new sutil()).sCheckUPSStatus(tmpInt, 4096) == 1)
               {
				 if (tmpString.equals(""))
				    tmpString = (new mautil()).magetResourceMsg("EP_LoadTooHigh");
				 else
					tmpString = tmpString + "," + (new mautil()).magetResourceMsg("EP_LoadTooHigh");
               }
               else
               {
                 if ((new sutil()).sCheckUPSStatus(tmpInt, 8192) == 1)
                 {
  				   if (tmpString.equals(""))
				      tmpString = (new mautil()).magetResourceMsg("EP_LoadUnbalance");
				   else
					  tmpString = tmpString + "," + (new mautil()).magetResourceMsg("EP_LoadUnbalance");
               	 }
                 else
                 {
                   if ((new sutil()).sCheckUPSStatus(tmpInt, 1024) == 1)
                   {
				     if (tmpString.equals(""))
				        tmpString = (new mautil()).magetResourceMsg("EP_PhaseWrong");
				     else
					   tmpString = tmpString + "," + (new mautil()).magetResourceMsg("EP_PhaseWrong");
                   }
	               else
                   {
                     if ((new sutil()).sCheckUPSStatus(tmpInt, 16384) == 1)
				     {
				        if (tmpString.equals(""))
				           tmpString = (new mautil()).magetResourceMsg("EP_InternalWarn");
				        else
					       tmpString = tmpString + "," + (new mautil()).magetResourceMsg("EP_InternalWarn");
                     }
	                 else
                     {
                       if ((new sutil()).sCheckUPSStatus(tmpInt, 32768) == 1)
				       {
				          if (tmpString.equals(""))
				             tmpString = (new mautil()).magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT");
				          else
					         tmpString = tmpString + "," + (new mautil()).magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT");
                       }
	                   else
                       {
       				      if ((new sutil()).sCheckUPSStatus(tmpInt, 64) == 1)
						  {
							if (tmpString.equals(""))
						   	 tmpString = (new mautil()).magetResourceMsg("MainLayout5UPSStatus3");
						 	else
							 tmpString = tmpString + "," + (new mautil()).magetResourceMsg("MainLayout5UPSStatus3");
          	              }
          	              else
                           {
                             if ((new sutil()).sCheckUPSStatus(tmpInt, 32) == 1)
							 {
                      		   if (tmpString.equals(""))
							 	 tmpString = (new mautil()).magetResourceMsg("MainLayout5UPSStatus2");
							   else
								 tmpString = tmpString + "," + (new mautil()).magetResourceMsg("MainLayout5UPSStatus2");
              	             }
                             else
                             {
			                   if ((new sutil()).sCheckUPSStatus(tmpInt, 256) == 1)
			         		    {
							      if (tmpString.equals(""))
							  		tmpString = (new mautil()).magetResourceMsg("MainLayout2AVRMode");
							      else
								    tmpString = tmpString + "," + (new mautil()).magetResourceMsg("MainLayout2AVRMode");
			           	        }
			  					else
			          			{
			          			   if ((new sutil()).sCheckUPSStatus(tmpInt, 512) == 1)
							       {
								   	  if (tmpString.equals(""))
								    	tmpString = (new mautil()).magetResourceMsg("MainLayout5UPSStatus5");
								      else
									    tmpString = tmpString + "," + (new mautil()).magetResourceMsg("MainLayout5UPSStatus5");
			    	     		   }
						  	       else
							       {
							        if ((new sutil()).sCheckUPSStatus(tmpInt, 8) == 1)
					    		    {
					    		      if (tmpString.equals(""))
							    	   	 tmpString = (new mautil()).magetResourceMsg("StatusUpsOutputOff");
							          else
					    					tmpString = tmpString + "," + (new mautil()).magetResourceMsg("StatusUpsOutputOff");
			         	            }
			                      }
			                   }
          	                 }
                           }
                        }
                       }
                     }
                   }
                 }
               }
         	  }
		   }
		// Check if Communication lost
		if ((new sutil()).sCheckUPSStatus(tmpInt, 16) == 1)
		{
				// A status reporting 16 replaces everything built above with the comm-lost text
				// alone; otherwise, with Protocol 6 and Variables.NoModule at 1, the no-module
				// text replaces it.
				tmpString = (new mautil()).magetResourceMsg("EVENT_COMM_LOST");
		}
		else if (Protocol==6 && Variables.NoModule==1) // module not detected
		{
				tmpString = (new mautil()).magetResourceMsg("UPSStatusNoModule");
		}

		// Check if NORMAL
		if (tmpString.equals(""))
				tmpString = (new mautil()).magetResourceMsg("MainLayout5UPSStatus1");

		// When nothing was added, the text has become the normal-status message just above.
		Variables.UpsStatusData = tmpString;
		// Each last-event line is the time from dateLongToString (DateFormat, Language) plus two
		// spaces and the event text; a zero event code gives a single space.
		if (Variables.LastEvent1_1Data != 0)
			Variables.LastEvent1_1String = (new sutil()).dateLongToString(DateFormat, Variables.LastEvent1_1Time, 4, Language) + "  " + Variables.LastEvent1String;
		else
			Variables.LastEvent1_1String = " ";
		// Second last-event line, built the same way from LastEvent2 values.
		if (Variables.LastEvent2_1Data != 0)
			Variables.LastEvent2_1String = (new sutil()).dateLongToString(DateFormat, Variables.LastEvent2_1Time, 4, Language) + "  " + Variables.LastEvent2String;
		else
			Variables.LastEvent2_1String = " ";
		// Check if Warning
		if ((new sutil()).sCheckUPSStatus(tmpInt, 32) == 1)
		{
			// Warning line for a status reporting 32: key 812 at 1 picks the first warning message
			// and any other value the second, then key 702, raised to 0 when negative, is passed
			// with it to sutilTransferTIME.
			tmpInt = (new mautil()).magetUPSInfoInt(osName, 812, selPortIndex, selUPSIndex, -1, ViewBuffer);
			if (tmpInt == 1)
			{
				tmpString = (new mautil()).magetResourceMsg("MainLayout5Warning");
			}
			else
			{
				tmpString = (new mautil()).magetResourceMsg("MainLayout5Warning2");
			}
			tmpInt = (new mautil()).magetUPSInfoInt(osName, 702, selPortIndex, selUPSIndex, -1, ViewBuffer);
			// A negative time value is raised to 0 before formatting.
			if (tmpInt < 0)
				tmpInt = 0;
			Variables.WarningString = (new sutil()).sutilTransferTIME(tmpString, tmpInt);
		}
		else if ((new sutil()).sCheckUPSStatus(tmpInt, 1) == 1)
		{
			// Show the fault code reported by the UPS
			tmpString = (new mautil()).magetUPSInfoString(osName, 725, selPortIndex, selUPSIndex, -1, ViewBuffer);
			// For a status reporting 1 the fault code from key 725 is shown in brackets after its
			// label; a null or empty code gives a single space.
			if (tmpString == null || tmpString.equals(""))
			{
				Variables.WarningString = " ";
			}
			else
			{
				Variables.WarningString = (new mautil()).magetResourceMsg("Warning_faultcode") + "(" + tmpString + ")";
			}
		}
		else
		{
			Variables.WarningString = " ";
		}
	}

  /*
   * Focus handlers that set the enabled and selected state of the menu items for preferences,
   * system, logs, monitor, setup and control, based on the current settings and device data.
   */
	void menuPreferenceBottomImage_focusGained(FocusEvent e) {
		// Syncs the radio selection with BottomImage whenever its listener fires; an index outside
		// 0 to 5 leaves the current selection as it is.
		switch (BottomImage) 
		{
		case 0:
			menuBottomImage1.setSelected(true);
			break;
		case 1:
			menuBottomImage2.setSelected(true);
			break;
		case 2:
			menuBottomImage3.setSelected(true);
			break;
		case 3:
			menuBottomImage4.setSelected(true);
			break;
		case 4:
			menuBottomImage5.setSelected(true);
			break;
		case 5:
			menuBottomImage6.setSelected(true);
			break;
		}
	}

	/**
	 * Syncs the unit radio items with Variables.BatteryCFData; any value other than 0 or 1 leaves
	 * them unchanged.
	 */
	void menuPreferenceTemp_focusGained(FocusEvent e) {
		switch (Variables.BatteryCFData) {
		case 0:
			menuTempC.setSelected(true);
			break;
		case 1:
			menuTempF.setSelected(true);
			break;
		}
	}

	/**
	 * Enable rules for the System menu: local view, or remote view with key 261 at 1, enables
	 * Management only without admin rights and always enables Permission Setup; a remote view with
	 * any other key 261 value disables both.
	 */
	void menuSystem_focusGained(FocusEvent e) {
		boolean bEnable, bEnableModify;
		if (ViewBuffer == 0) 
		{
			bEnable = (!administrator);
			bEnableModify = true;
		}
		else {
			int tmpInt = new mautil().magetDataInt(osName, 261, -1, ViewBuffer);
			if (tmpInt == 1) 
			{
				bEnable = (!administrator);
				bEnableModify = true;
			}
			else 
			{
				bEnable = false;
				bEnableModify = false;
			}
		}
		menuSetupByManagement.setEnabled(bEnable);
		menuSetupAgentPermissionSetup.setEnabled(bEnableModify);
		// Auto search is available only with admin rights, whatever the view.
		menuAutoSearchUPS.setEnabled(administrator);
		// OS code from key 107 of the buffer in view, so a remote agent's system decides whether
		// COM Port Settings is enabled.
		int osname = new mautil().magetDataInt(osName, 107, -1, ViewBuffer);
		switch (osname) 
		{
		case 1:
		case 2:
		case 6:
		case 10:
		case 11:
		case 12:
		case 23:
			menuCOMPortSetting.setEnabled(false);
			break;
		default:
			menuCOMPortSetting.setEnabled(true);
			break;
		}
	}

	void menuLogs_focusGained(FocusEvent e) {
		// The data log item is enabled every time the Logs menu is used.
		menuLogsData.setEnabled(true);
	}

	void menuMonitor_focusGained(FocusEvent e) {
		boolean tmpBool = (!administrator);
		// Key 261 of the buffer in view decides the check mark of the remote control item.
		int tmpInt = new mautil().magetDataInt(osName, 261, -1, ViewBuffer);
		if (ViewBuffer != 0)
		{
			if(tmpInt != 1)
				tmpBool = false;
		}
		// Only an administrator may change remote control, so the item is disabled otherwise.
		if(administrator) menuSystemRemoteCtl.setEnabled(true);
		else menuSystemRemoteCtl.setEnabled(false);

		if(tmpInt == 1)
			menuSystemRemoteCtl.setSelected(true);
		else
			menuSystemRemoteCtl.setSelected(false);
	}

	void menuSetup_focusGained(FocusEvent e) {
		// Broadcast is enabled only for OS codes 1, 2, 3, 10, 11, 12 and 23 from key 107 of the
		// buffer in view.
		int osname = new mautil().magetDataInt(osName, 107, -1, ViewBuffer);
		switch (osname) 
		{
		case 1:
		case 2:
		case 3:
		case 10:
		case 11:
		case 12:
		case 23:
			menuToolBroadcast.setEnabled(true);
			break;
		default:
			menuToolBroadcast.setEnabled(false);
			break;
		}
	}

	void menuControl_focusGained(FocusEvent e) {
		// Control items need a UPS in view (Old_TreeItemSelect 4) with Protocol 1, 2, 4, 5 or 6.
		// Cancel Test also needs key 601 at 5, admin rights and a protocol other than 4; UPS
		// parameters need Protocol 1 or 4. Example: Protocol 5 with key 601 at 5 and admin rights
		// enables the test and cancel items but not the parameters item.
		if(Old_TreeItemSelect == 4 && (Protocol == 1 || Protocol == 5 || 
				Protocol == 4 || Protocol == 2 || Protocol == 6))
		{
			menuControlImmediately.setEnabled(true);
			int tmpInt = new mautil().magetUPSInfoInt(osName, 601, selPortIndex, selUPSIndex, -1, ViewBuffer);
			if(tmpInt == 5 && administrator && Protocol != 4) menuControlCancelTest.setEnabled(true);
			else menuControlCancelTest.setEnabled(false);
			if(Protocol == 1 || Protocol == 4) menuControlUPSCtlPara.setEnabled(true);
			else menuControlUPSCtlPara.setEnabled(false);
		}
		else 
		{
			menuControlImmediately.setEnabled(false);
			menuControlCancelTest.setEnabled(false);
			menuControlUPSCtlPara.setEnabled(false);
		}
		// Model Identify depends only on a UPS being shown, not on its protocol.
		if(Old_TreeItemSelect == 4) menuSetupModel.setEnabled(true);
		else menuSetupModel.setEnabled(false);
	}

    //Create a menu bar
    public  void createMenuBar()
    {
        // Each radio group makes its items exclusive, so selecting one item clears the others in
        // the same group.
        ButtonGroup languageGroup = new ButtonGroup();
        ButtonGroup bottomImgGroup = new ButtonGroup();
        ButtonGroup logsGroup = new ButtonGroup();
        ButtonGroup ctlGroup = new ButtonGroup();
        ButtonGroup sysCmdGroup = new ButtonGroup();
        ButtonGroup tempGroup = new ButtonGroup();
        ButtonGroup dateformatGroup = new ButtonGroup();

        // updateMessages runs first so every item already has its localized text when it is
        // placed.
        updateMessages();
        menuSystem.setMnemonic('y');
        // Each menu whose items depend on current state is registered for both focus and menu
        // events with a listener built on this instance.
        menuSystem.addFocusListener(new MenuSystemFocusListener(this));
        menuSystem.addMenuListener(new MenuSystemFocusListener(this));
        menuMonitor.setMnemonic('I');
        menuMonitor.addFocusListener(new MenuMonitorFocusListener(this));
        menuMonitor.addMenuListener(new MenuMonitorFocusListener(this));
        menuCustomAgent.setMnemonic('m');
        menuCustomAgent.addActionListener(new MenuCustomAgentActionListener(this));
        menuAutoSearchUPS.setMnemonic('A');
        menuAutoSearchUPS.addActionListener(new MenuAutoSearchUPSActionListener(this));
        menuCOMPortSetting.setMnemonic('C');
        menuCOMPortSetting.addActionListener(new MenuCOMPortSettingActionListener(this));
        menuUPSExit.setMnemonic('x');
        menuUPSExit.addActionListener(new MenuUPSExitActionListener(this));
        menuSystemRemoteCtl.setMnemonic('O');
        menuSystemRemoteCtl.addActionListener(new MenuSystemRemoteCtlActionListener(this));
        // The System menu holds Management and Permission Setup, Auto search, COM Port Settings
        // and Exit in four sections split by separators.
        menuSystem.add(menuSetupByManagement);
        menuSystem.add(menuSetupAgentPermissionSetup);
        menuSystem.addSeparator();
        menuSystem.add(menuAutoSearchUPS);
        menuSystem.addSeparator();
        menuSystem.add(menuCOMPortSetting);
        menuSystem.addSeparator();
        menuSystem.add(menuUPSExit);
        // The Monitor menu holds the manual agent item and, below a separator, the remote control
        // check item.
        menuMonitor.add(menuCustomAgent);

        menuMonitor.addSeparator();
        menuMonitor.add(menuSystemRemoteCtl);
        menuSetup.setMnemonic('t');
        menuSetup.addFocusListener(new MenuSetupFocusListener(this));
        menuSetup.addMenuListener(new MenuSetupFocusListener(this));
        menuSetupByManagement.setMnemonic('A');
        menuSetupByManagement.addActionListener(new MenuSetupByManagementActionListener(this));
        menuSetupEventSetup.setMnemonic('E');
        menuSetupEventSetup.addActionListener(new MenuSetupEventSetupActionListener(this));
        menuSetupShutdownArgument.setMnemonic('D');
        menuSetupShutdownArgument.addActionListener(new MenuSetupShutdownArgumentActionListener(this));
        menuSetupRecords.setMnemonic('O');
        menuSetupRecords.addActionListener(new MenuSetupRecordsActionListener(this));
        menuToolBroadcast.setMnemonic('B');
        menuToolBroadcast.addActionListener(new MenuToolBroadcastActionListener(this));
        menuSetupSMTPSetup.setMnemonic('M');
        menuSetupSMTPSetup.addActionListener(new MenuSetupSMTPSetupActionListener(this));
        menuSetupSMSSetup.setMnemonic('S');
        menuSetupSMSSetup.addActionListener(new MenuSetupSMSSetupActionListener(this));
        menuSetupPagerSetup.setMnemonic('R');
        menuSetupPagerSetup.addActionListener(new MenuSetupPagerSetupActionListener(this));
        menuSetupModel.setMnemonic('M');
        menuSetupModel.addActionListener(new MenuSetupModelActionListener(this));
        menuSetupAgentPermissionSetup.setMnemonic('M');
        menuSetupAgentPermissionSetup.addActionListener(new MenuSetupAgentPermissionSetupActionListener(this));

        // The Setup menu holds only broadcast, mail, SMS and pager items; the other setup items
        // are placed in the System, Control and Logs menus.
        menuSetup.add(menuToolBroadcast);
        menuSetup.add(menuSetupSMTPSetup);
        menuSetup.add(menuSetupSMSSetup);
        menuSetup.add(menuSetupPagerSetup);
        menuPreference.setMnemonic('P');
        menuPreferenceBottomImage.setMnemonic('B');
        menuPreferenceBottomImage.addFocusListener(new MenuPreferenceBottomImageFocusListener(this));
        menuPreferenceBottomImage.addMenuListener(new MenuPreferenceBottomImageFocusListener(this));
        menuBottomImage1.setMnemonic('N');
        menuBottomImage1.addActionListener(new MenuBottomImage1ActionListener(this));
        menuBottomImage2.setMnemonic('O');
        menuBottomImage2.addActionListener(new MenuBottomImage2ActionListener(this));
        menuBottomImage3.setMnemonic('A');
        menuBottomImage3.addActionListener(new MenuBottomImage3ActionListener(this));
        menuBottomImage4.setMnemonic('X');
        menuBottomImage4.addActionListener(new MenuBottomImage4ActionListener(this));
        menuBottomImage5.setMnemonic('r');
        menuBottomImage5.addActionListener(new MenuBottomImage5ActionListener(this));
        menuBottomImage6.setMnemonic('C');
        menuBottomImage6.addActionListener(new MenuBottomImage6ActionListener(this));
        menuPreferenceTemp.setMnemonic('E');
        menuPreferenceTemp.addFocusListener(new MenuPreferenceTempFocusListener(this));
        menuPreferenceTemp.addMenuListener(new MenuPreferenceTempFocusListener(this));
        menuTempC.setMnemonic('C');
        menuTempC.addActionListener(new MenuTempCActionListener(this));
        menuTempF.setMnemonic('F');
        menuTempF.addActionListener(new MenuTempFActionListener(this));
        menuPreferenceDateFormat.setMnemonic('F');
        menuDateFormat1.setMnemonic('Y');
        menuDateFormat1.addActionListener(new MenuDateFormat1ActionListener(this));
        menuDateFormat2.setMnemonic('M');
        menuDateFormat2.addActionListener(new MenuDateFormat2ActionListener(this));
        menuDateFormat3.setMnemonic('D');
        menuDateFormat3.addActionListener(new MenuDateFormat3ActionListener(this));
        menuPreferenceBottomImage.add(menuBottomImage1);
        menuPreferenceBottomImage.add(menuBottomImage2);
        menuPreferenceBottomImage.add(menuBottomImage3);
        menuPreferenceBottomImage.add(menuBottomImage4);
        menuPreferenceBottomImage.add(menuBottomImage5);
        menuPreferenceBottomImage.add(menuBottomImage6);
        bottomImgGroup.add(menuBottomImage1);
        bottomImgGroup.add(menuBottomImage2);
        bottomImgGroup.add(menuBottomImage3);
        bottomImgGroup.add(menuBottomImage4);
        bottomImgGroup.add(menuBottomImage5);
        bottomImgGroup.add(menuBottomImage6);
        // Initial selections follow BottomImage, Variables.BatteryCFData (set by updateMessages
        // above) and DateFormat; a value without a matching item leaves its group unselected.
        switch(BottomImage){
            case 0:
                menuBottomImage1.setSelected(true);
                break;
            case 1:
                menuBottomImage2.setSelected(true);
                break;
            case 2:
                menuBottomImage3.setSelected(true);
                break;
            case 3:
                menuBottomImage4.setSelected(true);
                break;
            case 4:
                menuBottomImage5.setSelected(true);
                break;
            case 5:
                menuBottomImage6.setSelected(true);
                break;
            default:
                break;
        }
        menuPreferenceAdvance.setMnemonic('V');
        menuPreferenceAdvance.addActionListener(new MenuPreferenceAdvanceActionListener(this));
        menuPreferenceTemp.add(menuTempC);
        menuPreferenceTemp.add(menuTempF);
        tempGroup.add(menuTempC);
        tempGroup.add(menuTempF);
        switch(Variables.BatteryCFData)
        {
            case 0:
                menuTempC.setSelected(true);
                break;
            case 1:
                menuTempF.setSelected(true);
                break;
            default:
                break;
        }
        menuPreferenceDateFormat.add(menuDateFormat1);
        menuPreferenceDateFormat.add(menuDateFormat2);
        menuPreferenceDateFormat.add(menuDateFormat3);
        dateformatGroup.add(menuDateFormat1);
        dateformatGroup.add(menuDateFormat2);
        dateformatGroup.add(menuDateFormat3);
        switch(DateFormat)
        {
            case 0:
                menuDateFormat1.setSelected(true);
                break;
            case 1:
                menuDateFormat2.setSelected(true);
                break;
            case 2:
                menuDateFormat3.setSelected(true);
                break;
            default:
                break;
        }
        // The Preference menu holds the three submenus, then the advanced item after a separator.
        menuPreference.add(menuPreferenceBottomImage);
        menuPreference.add(menuPreferenceTemp);
        menuPreference.add(menuPreferenceDateFormat);
        menuPreference.addSeparator();
        menuPreference.add(menuPreferenceAdvance);
        menuLanguage.setMnemonic('L');
        menuLanguageEnglish.setMnemonic('E');
        menuLanguageEnglish.addActionListener(new LanguageEnglishActionListener(this));
        menuLanguageChineseTW.setMnemonic('I');
        menuLanguageChineseTW.addActionListener(new LanguageChineseTWActionListener(this));
        menuLanguageChineseCN.setMnemonic('N');
        menuLanguageChineseCN.addActionListener(new LanguageChineseCNActionListener(this));
        menuLanguageGerman.setMnemonic('M');
        menuLanguageGerman.addActionListener(new LanguageGermanActionListener(this));
        menuLanguageFrench.setMnemonic('F');
        menuLanguageFrench.addActionListener(new LanguageFrenchActionListener(this));
        menuLanguageItalian.setMnemonic('T');
        menuLanguageItalian.addActionListener(new LanguageItalianActionListener(this));
        menuLanguageSpanish.setMnemonic('A');
        menuLanguageSpanish.addActionListener(new LanguageSpanishActionListener(this));
        menuLanguagePolish.setMnemonic('O');
        menuLanguagePolish.addActionListener(new LanguagePolishActionListener(this));
        menuLanguageTurkish.setMnemonic('K');
        menuLanguageTurkish.addActionListener(new LanguageTurkishActionListener(this));
        menuLanguageRussian.setMnemonic('R');
        menuLanguageRussian.addActionListener(new LanguageRussianActionListener(this));
        menuLanguagePortuguese.setMnemonic('S');
        menuLanguagePortuguese.addActionListener(new LanguagePortugueseActionListener(this));
        menuLanguage.add(menuLanguageEnglish);
        menuLanguage.add(menuLanguageChineseTW);
        menuLanguage.add(menuLanguageChineseCN);
        menuLanguage.add(menuLanguageGerman);
        menuLanguage.add(menuLanguageFrench);
        menuLanguage.add(menuLanguageItalian);
        menuLanguage.add(menuLanguageSpanish);
        menuLanguage.add(menuLanguagePolish);
        menuLanguage.add(menuLanguageTurkish);
        menuLanguage.add(menuLanguageRussian);
        menuLanguage.add(menuLanguagePortuguese);
        languageGroup.add(menuLanguageEnglish);
        languageGroup.add(menuLanguageChineseTW);
        languageGroup.add(menuLanguageChineseCN);
        languageGroup.add(menuLanguageGerman);
        languageGroup.add(menuLanguageFrench);
        languageGroup.add(menuLanguageItalian);
        languageGroup.add(menuLanguageSpanish);
        languageGroup.add(menuLanguagePolish);
        languageGroup.add(menuLanguageTurkish);
        languageGroup.add(menuLanguageRussian);
        languageGroup.add(menuLanguagePortuguese);
        // Preselects the item for the current Language; an index with no matching item leaves the
        // group unselected.
        switch(Language) {
           case 0:
               menuLanguageEnglish.setSelected(true);
               break;
           case 1:
               menuLanguageChineseTW.setSelected(true);
               break;
           case 3:
               menuLanguageChineseCN.setSelected(true);
               break;
           case 4:
               menuLanguageGerman.setSelected(true);
               break;
           case 5:
               menuLanguageFrench.setSelected(true);
               break;
           case 6:
               menuLanguageItalian.setSelected(true);
               break;
           case 7:
               menuLanguageSpanish.setSelected(true);
               break;
           case 8:
               menuLanguagePolish.setSelected(true);
               break;
            case 9:
                menuLanguageTurkish.setSelected(true);
                break;
            case 10:
                menuLanguageRussian.setSelected(true);
                break;
            case 11:
                menuLanguagePortuguese.setSelected(true);
                break;
           default:
           break;
        }
        menuHelp.setMnemonic('H');
        menuHelpContent.setMnemonic('T');
        menuHelpContent.addActionListener(new MenuHelpContentActionListener(this));
        menuHelpAbout.setMnemonic('A');
        menuHelpAbout.addActionListener(new HelpAboutActionListener(this));
        menuHelp.add(menuHelpContent);
        menuHelp.add(menuHelpAbout);
        menuControl.setMnemonic('u');
        menuControl.addFocusListener(new MenuControlFocusListener(this));
        menuControl.addMenuListener(new MenuControlFocusListener(this));
        menuControlImmediately.setMnemonic('W');
        // The immediate test item opens the TestNow dialog.
        menuControlImmediately.addActionListener(new TestNowActionListener(this));
        menuScheduleTest.setMnemonic('B');
        menuScheduleTest.addActionListener(new ScheduleTestActionListener(this));
        menuScheduleShutdown.setMnemonic('F');
        menuScheduleShutdown.addActionListener(new ScheduleShutdownActionListener(this));
        menuControlCalendar.setMnemonic('V');
        menuControlCalendar.addActionListener(new MenuControlCalendarActionListener(this));
        menuControlCancelTest.setMnemonic('n');
        menuControlCancelTest.addActionListener(new MenuControlCancelTestActionListener(this));
        menuControlUPSCtlPara.setMnemonic('O');
        menuControlUPSCtlPara.addActionListener(new MenuControlUPSCtlParaActionListener(this));
        // Control menu order: parameters, event setup and shutdown settings, then test and cancel,
        // then the three schedule items, then Model Identify, in sections split by separators.
        menuControl.add(menuControlUPSCtlPara);
        menuControl.add(menuSetupEventSetup);
        menuControl.add(menuSetupShutdownArgument);
        menuControl.addSeparator();
        menuControl.add(menuControlImmediately);
        menuControl.add(menuControlCancelTest);
        menuControl.addSeparator();
        menuControl.add(menuScheduleTest);
        menuControl.add(menuScheduleShutdown);
        menuControl.add(menuControlCalendar);
        menuControl.addSeparator();
        menuControl.add(menuSetupModel);
        menuLogs.setMnemonic('g');
        menuLogs.addFocusListener(new MenuLogsFocusListener(this));
        menuLogs.addMenuListener(new MenuLogsFocusListener(this));
        menuLogsEvent.setMnemonic('E');
        menuLogsEvent.addActionListener(new LogsEventActionListener(this));
        menuLogsData.setMnemonic('D');
        menuLogsData.addActionListener(new LogsDataActionListener(this));
        menuLogs.add(menuLogsEvent);
        menuLogs.add(menuLogsData);
        menuLogs.addSeparator();
        menuLogs.add(menuSetupRecords);
        // Menu order on the bar: System, Logs, Control, Setup, Monitor, Preference, Language,
        // Help.
        menuBar1.setFont(new Font("Serif", 0, 12));
        menuBar1.add(menuSystem);
        menuBar1.add(menuLogs);
        menuBar1.add(menuControl);
        menuBar1.add(menuSetup);
        menuBar1.add(menuMonitor);
        menuBar1.add(menuPreference);
        menuBar1.add(menuLanguage);
        menuBar1.add(menuHelp);
        // Installing the bar on the static frame makes this instance's items the visible ones, so
        // their listeners and handlers run on this instance.
        f.setJMenuBar(menuBar1);
    }

    /**
     * Tool bar shortcut to the shutdown settings dialog.
     */
    public void DownParaB_actionPerformed(ActionEvent e) {
        Dialog_Settings dlg = new Dialog_Settings(f);
        //Center the window
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Tool bar shortcut to the calendar dialog, passing 2 like the calendar menu item.
     */
    public void CalendarB_actionPerformed(ActionEvent e) {
        Dialog_Calendar2 dlg = new Dialog_Calendar2(f,2);
        //Center the window
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Tool bar shortcut to the event setup dialog.
     */
    public void EvtActB_actionPerformed(ActionEvent e) {
        Dialog_EventSetting1 dlg = new Dialog_EventSetting1(f);
        //Center the window
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Tool bar shortcut to the event log dialog.
     */
    public void EvtLogB_actionPerformed(ActionEvent e) {
        Dialog_EventLog dlg = new Dialog_EventLog(f);
        //Center the window
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Tool bar shortcut to the data log dialog.
     */
    public void DataLogB_actionPerformed(ActionEvent e) {
        Dialog_DataLog dlg = new Dialog_DataLog(f);
        //Center the window
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Tool bar help button; it picks the folder and builds the URL the same way as the Help
     * Content menu item, so both should change together.
     */
    public void HelpB_actionPerformed(ActionEvent e) {
        HelpSet hs = null;
        try {
            ClassLoader loader = this.getClass().getClassLoader();
            // Install path from key 124 of the local buffer, whatever agent is in view.
            String filePath = new mautil().magetDataString(osName, 124, -1, 0);
            //Pick the help subfolder for the current language
            String language ="";
            if(Language==1)
                language="/tw";
            else if(Language==3)
                language="/prc";
            else
                language="/en";
            String path;
            path = "file:";
            if (filePath.indexOf("opt",0)!=-1){
                path = path + "/opt/upspilot/help" + language + "/Winpower_Online_Help.hs";
            }else{
                path = path + "/" + filePath.replaceFirst("^/", "") + "help" + language + "/Winpower_Online_Help.hs";
            }
            // The URL has the form "file:" + "/" + filePath + "help" + language +
            // "/Winpower_Online_Help.hs", so filePath must end with a separator. For example,
            // "C:/Winpower/" with Language 0 gives
            // "file:/C:/Winpower/help/en/Winpower_Online_Help.hs". A leading "/" of filePath is
            // dropped so a Linux path does not give "file://".
            URL hsURL = new URL(path);
              // Any failure in building the URL or loading the help set is caught below and only
              // printed.
              hs = new HelpSet(loader,hsURL);

            HelpBroker hb = hs.createHelpBroker();
            hb.setDisplayed(true);
        }
        catch ( Exception ee ) {
            System.out.println( "create helpset error!" );
            ee.printStackTrace();
          }
        }

    public void PKHttpB_actionPerformed(ActionEvent e) {
        Runtime run = Runtime.getRuntime();
        try {
            // Starts an external process through Runtime.exec; only IOException from starting it
            // is caught and printed, and the process is neither waited for nor checked.
            run.exec("explorer http://www.upsvendor.example");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

	
    /**
     * Advanced preferences dialog, the last item of the Preference menu.
     */
    public void menuPreferenceAdvance_actionPerformed(ActionEvent e){
        Dialog_Advance dlg = new Dialog_Advance(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

	
	/**
	 * Index 0 empties the root before createNodes refills it. Index 1, used once from main, keeps
	 * the empty root and also sets the renderer, single selection, root handles, a selection
	 * listener and the pane size; a second call with 1 would add a second listener.
	 */
	public void updateTreeBar(int index){
		if(index==0) {
			try {
				top.removeAllChildren();
			}
			catch(Exception e) {
			}
		}
		// For index 1 the root is not emptied first, so it relies on the root still having no
		// children.
		createNodes();
		try {
			if(index==1){
				jTree1.setCellRenderer(new MyRenderer());
				jTree1.setEditable(false);
				jTree1.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
				jTree1.setExpandsSelectedPaths(true);
				jTree1.setShowsRootHandles(true);
				jTree1.addTreeSelectionListener(new JTree1TreeSelectionListener(this));
				treeView.setViewportBorder(BorderFactory.createEtchedBorder());
				// OS code 8 gets a 150-pixel-wide tree pane, the same width main gives
				// TREEVIEW_WIDTH for that code.
				if(osName==8)
					treeView.setPreferredSize(new Dimension(150, 460));
				else
					treeView.setPreferredSize(new Dimension(160, 460));
			}
			// reload tells the tree that the whole structure changed. Then the previous selection
			// is restored by its text through updateTreeList, or row 1 (normally LAN) is selected
			// when nothing was selected yet.
			treeModel.reload();
			if(selectionPath!=null)
				updateTreeList(selectionPath.toString());
			else
				jTree1.setSelectionPath(jTree1.getPathForRow(1));
			// Sleeps 500 ms on the calling thread before expanding row 1.
			try {
			Thread.sleep(500);
			}
			catch(Exception e) {
			}
			// Row 1 is expanded after the selection is restored; any exception in this block is
			// swallowed.
			jTree1.expandPath(jTree1.getPathForRow(1));
		}	
		catch(Exception e){
		
		}
	}

	/**
	 * Builds the LAN and WAN branches under top. LAN holds the local PC first, only when key 101
	 * reads 1, then the agents from the static arrays; WAN holds the key 1928 agents read from
	 * keys 1929 to 1946. Any exception stops the build silently and leaves a partial tree.
	 */
	public void createNodes(){
		int localPCNo = 0;
		int netPCNo = 0;
		try {
			// Reset to null; addWarnIcon treats null as an empty list through its catch and starts
			// a new array.
			warnIconPath = null;
			DefaultMutableTreeNode nodeLocal = null;
			DefaultMutableTreeNode nodeInternet = null;
			int agentIndex = 0;
			nodeLocal = new DefaultMutableTreeNode("LAN");
			top.add(nodeLocal);
			nodeInternet = new DefaultMutableTreeNode("WAN");
			top.add(nodeInternet);

			// Number of remote LAN agents from iNetworkEntry and of WAN agents from key 1928.
			localPCNo = iNetworkEntry;
			netPCNo = new mautil().magetDataInt(osName,1928, -1, 0);

			// one extra LAN agent slot for the local PC
			int localNodeNo;
			if(new mautil().magetDataInt(osName, 101, -1, 0) == 1){
				localNodeNo = localPCNo + 1;
			}
			else
				localNodeNo = localPCNo;

			// Node arrays are sized per agent with 5 ports and 10 UPS each, the same bounds as the
			// static arrays; a larger port or UPS count throws ArrayIndexOutOfBoundsException and
			// ends the build through the outer catch.
			DefaultMutableTreeNode nodePC[] = new DefaultMutableTreeNode[localNodeNo];
			DefaultMutableTreeNode nodePort[][] = new DefaultMutableTreeNode[localNodeNo][5];
			DefaultMutableTreeNode nodeUPS[][][] = new DefaultMutableTreeNode[localNodeNo][5][10];

			DefaultMutableTreeNode nodeInternetPC[] = new DefaultMutableTreeNode[netPCNo];
			DefaultMutableTreeNode nodeInternetPort[][] = new DefaultMutableTreeNode[netPCNo][5];
			DefaultMutableTreeNode nodeInternetUPS[][][] = new DefaultMutableTreeNode[netPCNo][5][10];
			
			if(new mautil().magetDataInt(osName, 101, -1, 0) == 1){
				String tmpString;
				try {
					// The local PC is labeled with the host name, or "localhost" when lookup
					// fails; other methods recognize it by comparing labels with getHostName.
					tmpString = InetAddress.getLocalHost().getHostName();
				}
				catch(Exception e) {
					tmpString = "localhost";
				}
				nodePC[agentIndex] = new DefaultMutableTreeNode(tmpString);
				nodeLocal.add(nodePC[agentIndex]);

				// Port count of the local buffer from key 2201.
				int tmpInt = new mautil().magetDataInt(osName, 2201, -1, 0);
				for(int i=0; i<tmpInt; i++){
					tmpString = new mautil().magetDataString(osName, 2202, i, 0);
					// Port i's label is key 2202 at position i, while its UPS data is read from
					// slot k given by key 2209; a slot outside 0 to 4 falls back to 0.
					int k = new mautil().magetDataInt(osName, 2209, i, 0);
					if(k < 0 || k >= 5){
						k=0;
					}

					if(tmpString==null)
						tmpString = "Unknown Port";
					else if(tmpString.equals(""))
						tmpString = "Unknown Port";
					nodePort[agentIndex][i] = new DefaultMutableTreeNode(tmpString);
					// Local ports always go under nodePC[0], which is the local PC because it is
					// added first.
					nodePC[0].add(nodePort[0][i]);

					// UPS count for the port from key 2203 at slot k.
					int tmpInt2 = new mautil().magetDataInt(osName, 2203, k, 0);
					for(int j=0; j<tmpInt2; j++){
						
						// UPS label is the model from key 502 plus the address from key 2204 in
						// upper-case hex inside brackets: model "X" at address 5 becomes "X(05)",
						// at 171 "X(AB)", and an address outside 0 to 255 adds nothing.
						tmpString = new mautil().magetUPSInfoString(osName, 502, k, j, -1, 0);
						if(tmpString==null)
							tmpString = "Unknown UPS";
						else if(tmpString.equals(""))
							tmpString = "Unknown UPS";
						int tmpInt3 = new mautil().magetDataIntExt(osName, 2204, k, 0, j);
						String tmpStr2;
						if((tmpInt3 >= 0) && (tmpInt3<=15)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString = tmpString + "(" + "0" + tmpStr2 + ")";
							}
						}
						else if((tmpInt3 >= 16) && (tmpInt3 <= 255)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString += "(" + tmpStr2 + ")";
							}
						}
						else
							tmpStr2 = "";

						nodeUPS[agentIndex][i][j] = new DefaultMutableTreeNode(tmpString);
						nodePort[agentIndex][i].add(nodeUPS[agentIndex][i][j]);
						
						// Status from key 701; any warning value adds this UPS's key, built from
						// the node labels, which MyRenderer rebuilds the same way from the tree to
						// find it.
						tmpInt3 = new mautil().magetUPSInfoInt(osName, 701, k, j, -1, 0);
						if(checkWarnIcon(tmpInt3)){
							tmpString = "[LAN," + nodePC[0].toString() + ",";
							tmpString += nodePort[agentIndex][i].toString() + "," + nodeUPS[agentIndex][i][j].toString() + "]";
							addWarnIcon(tmpString);
						}
					}
				}
				// agentIndex moves past the local PC so remote LAN agents take the next slots.
				agentIndex++;
			}

			int iEntry = localPCNo;
			// Remote LAN agents come from the static arrays; the i-1 < sHostName.length bound
			// stops at the allocated entries even when iNetworkEntry is larger.
			for(int i=1; i<=iEntry && i-1 < sHostName.length ; i++){
				// Agent label falls back from host name to IP address to "Unknown Host".
				String tmpStr2 = sHostName[i-1];
				if((tmpStr2 == null)||(tmpStr2.equals("")))
					tmpStr2 = sIpAddress[i-1];
				if((tmpStr2 == null)||(tmpStr2.equals("")))
					tmpStr2 = "Unknown Host";
				
				nodePC[agentIndex] = new DefaultMutableTreeNode(tmpStr2);
				nodeLocal.add(nodePC[agentIndex]);

				// Port j's label is sComPort[i-1][j], while its UPS data is read from slot
				// lanPortIndex[i-1][j], clamped to 0 to 4.
				int iPortNo = agentPortNo[i-1];
				int portIndex;
				for(int j=0; j<iPortNo; j++){
					tmpStr2 = sComPort[i-1][j];
					if((tmpStr2 == null)||(tmpStr2.equals("")))
						tmpStr2 = "Unknown Port";
					portIndex = lanPortIndex[i-1][j];
					if(portIndex < 0 || portIndex >= 5){
						portIndex = 0;
					}
					nodePort[agentIndex][j] = new DefaultMutableTreeNode(tmpStr2);
					nodePC[agentIndex].add(nodePort[agentIndex][j]);
					
					// UPS count for the port position j, not the data slot.
					int iUPSNo = UPSNumber[i-1][j];
					for(int k=0; k<iUPSNo; k++){
						String tmpString = sUPSModel[i-1][portIndex][k];
						if((tmpString == null)||(tmpString.equals("")))
							tmpString = "Unknown UPS";
						// Address from UPSAddress at the data slot, formatted into the label as
						// for local UPS units.
						int tmpInt3 = UPSAddress[i-1][portIndex][k];
						if((tmpInt3 >= 0) && (tmpInt3<=15)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString = tmpString + "(" + "0" + tmpStr2 + ")";
							}
						}
						else if((tmpInt3 >= 16) && (tmpInt3 <= 255)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString += "(" + tmpStr2 + ")";
							}
						}
						else
							tmpStr2 = "";

						nodeUPS[agentIndex][j][k] = new DefaultMutableTreeNode(tmpString);
						nodePort[agentIndex][j].add(nodeUPS[agentIndex][j][k]);
						
						// Warning check uses the status stored in upsStatus for that UPS.
						tmpInt3 = upsStatus[i-1][portIndex][k];
						if(checkWarnIcon(tmpInt3)){
							tmpString = "[LAN," + nodePC[agentIndex].toString() + ",";
							tmpString += nodePort[agentIndex][j].toString() + "," + nodeUPS[agentIndex][j][k].toString() + "]";
							addWarnIcon(tmpString);
						}
					}
				}
				agentIndex++;
			}
			// agentIndex restarts at 0 because WAN nodes live in their own arrays.
			agentIndex = 0;
			iEntry = netPCNo;
			for(int i=1; i<=iEntry; i++){
				// WAN agent label is key 1929 at entry i-1, then key 1930, then "Unknown Host".
				String tmpStr2 = new mautil().magetDataString(osName, 1929, i-1, 0);
				if((tmpStr2 == null)||(tmpStr2.equals(""))){
					tmpStr2 = new mautil().magetDataString(osName, 1930, i-1, 0);
				}
				if((tmpStr2 == null)||(tmpStr2.equals(""))){
					tmpStr2 = "Unknown Host";
				}

				nodeInternetPC[agentIndex] = new DefaultMutableTreeNode(tmpStr2);
				nodeInternet.add(nodeInternetPC[agentIndex]);

				// Port count from key 1931; port labels come from key 1932 by position.
				int iPortNo = new mautil().magetDataInt(osName, 1931, i-1, 0);
				int portIndex;
				for(int j=0; j<iPortNo; j++){
					tmpStr2 = new mautil().magetDataStringExt(osName, 1932, i-1, 0, j);
					if((tmpStr2 == null)||(tmpStr2.equals("")))
						tmpStr2 = "Unknown Port";
					// Data slot for the port from key 1946, clamped to 0 to 4.
					portIndex = new mautil().magetDataIntExt(osName, 1946, i-1, 0, j);
					if(portIndex < 0 || portIndex >= 5){
						portIndex =0;
					}

					nodeInternetPort[agentIndex][j] = new DefaultMutableTreeNode(tmpStr2);
					nodeInternetPC[agentIndex].add(nodeInternetPort[agentIndex][j]);
					
					// UPS count for the port from key 1933.
					int iUPSNo = new mautil().magetDataIntExt(osName, 1933, i-1, 0, j);
					for(int k=0; k<iUPSNo; k++){
						// WAN UPS model from key 1937, address from key 1934 and status from key
						// 1936, each read with the entry index i-1 as the fifth argument.
						String tmpString = new mautil().magetUPSInfoString(osName, 1937, portIndex, k, i-1, 0);
						if((tmpString == null)||(tmpString.equals("")))
							tmpString = "Unknown UPS";

						int tmpInt3 = new mautil().magetUPSInfoInt(osName, 1934, portIndex, k, i-1, 0);
						if((tmpInt3 >= 0) && (tmpInt3<=15)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString = tmpString + "(" + "0" + tmpStr2 + ")";
							}
						}
						else if((tmpInt3 >= 16) && (tmpInt3 <= 255)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString += "(" + tmpStr2 + ")";
							}
						}
						else
							tmpStr2 = "";

						nodeInternetUPS[agentIndex][j][k] = new DefaultMutableTreeNode(tmpString);
						nodeInternetPort[agentIndex][j].add(nodeInternetUPS[agentIndex][j][k]);
						
						tmpInt3 = new mautil().magetUPSInfoInt(osName, 1936, portIndex, k, i-1, 0);
						if(checkWarnIcon(tmpInt3)){
							tmpString = "[WAN," + nodeInternetPC[agentIndex].toString() + ",";
							tmpString += nodeInternetPort[agentIndex][j].toString();
							tmpString += "," + nodeInternetUPS[agentIndex][j][k].toString() + "]";
							addWarnIcon(tmpString);
						}
					}
				}
				agentIndex++;
			}
		} 
		catch (Exception e) {

		}
	}

	
	/**
	 * Selects again the node that a TreePath.toString text names, such as "[Root, LAN, host1,
	 * COM1]". The number of commas gives the depth, each label is cut out between commas, and each
	 * level is looked up by label among the current children; any mismatch ends with row 1 being
	 * selected.
	 */
	void updateTreeList(String streePath){
		boolean bselectionOK = false;
		boolean bFoundNodeError = false;
		int first = 0;
		int second = 0;
		int third = 0;
		int fourth = 0;
		int level = 0;
		String sValue1 = null;
		String sValue2 = null;
		String sValue3 = null;
		String sValue4 = null;
		String sValue5 = null;
		// Only text wrapped in square brackets is parsed; level counts up to four commas, one per
		// tree level below the root.
		if(streePath!=null && streePath.charAt(0)=='[' && streePath.charAt(streePath.length()-1)==']'){
			bselectionOK=true;
			first=streePath.indexOf(',', 0);
			if(first!=-1){
				//there is 1st sub-level
				level++;
				second=streePath.indexOf(',', first+1);
				if(second!=-1){
					//there is 2nd sub-level
					level++;
					third=streePath.indexOf(',', second+1);
					if(third!=-1){
						//there is 3rd sub-level
						level++;
						fourth=streePath.indexOf(',', third+1);
						if(fourth!=-1) 
							//there is 4th sub-level
							level++;
					}
				}
			}
		}
			
		// Text that is null or not bracketed selects row 1 and returns.
		if(!bselectionOK){
			TreePath path = jTree1.getPathForRow(1);
			jTree1.setSelectionPath(path);
			return;
		}
		//there are level+1 paths selected
		if(level==0){
			//the root node is selected
			sValue1 = streePath.substring(1, streePath.length()-1);
			// Level 0: the text must equal the root label "Root" to select row 0.
			if(sValue1.equals(top.getRoot().toString())){
				TreePath path = jTree1.getPathForRow(0);
				jTree1.setSelectionPath(path);
			}
			else
				bFoundNodeError = true;
		}
		else if(level==1){
		//the LAN or WAN node is selected
			sValue1 = streePath.substring(1, first);
			// first+2 skips the comma and the space that TreePath.toString puts between labels: in
			// "[Root, LAN]" the second label starts two characters after the comma.
			sValue2 = streePath.substring(first+2, streePath.length()-1);
			if(sValue1.equals(top.getRoot().toString())){
				int i, j=top.getRoot().getChildCount();
				for(i=0; i<j; i++){
					if(sValue2.equals(top.getRoot().getChildAt(i).toString())){
						break;
					}
				}
				if(i==j) {
					bFoundNodeError = true;
				}
				else{
					// Child 1 is WAN, whose list is rebuilt directly by updateInternetList; for
					// LAN, row 1 is selected instead.
					if(i==1){
						updateInternetList();
					}
					else{					
						TreePath path = jTree1.getPathForRow(1);
						jTree1.setSelectionPath(path);
					}
				}
			}
			else
				bFoundNodeError = true;
		}
		else if(level==2){
			//the lan or wan agent is selected
			sValue1 = streePath.substring(1, first);
			// Three labels: root, branch and agent.
			sValue2 = streePath.substring(first+2, second);
			sValue3 = streePath.substring(second+2, streePath.length()-1);
			if(sValue1.equals(top.getRoot().toString())){
				int i, j=top.getRoot().getChildCount();
				for(i=0; i<j; i++){
					if(sValue2.equals(top.getRoot().getChildAt(i).toString())){
						break;
					}
				}
				if(i==j) {
					bFoundNodeError = true;
				}
				else if(i==0){
					// An agent found under LAN (child 0) goes to updateLANAgentList and one under
					// WAN to updateInternetAgentList; these refresh the agent table without
					// changing the tree selection.
					FoundLANAgent:
					for(j=0; j<top.getChildAt(0).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(0).getChildAt(j).toString())){
							break FoundLANAgent;
						}	
					}
					if(j<top.getChildAt(0).getChildCount()){
						TreeNode node = top.getChildAt(0).getChildAt(j);
						updateLANAgentList(node);
					}
					else
						bFoundNodeError = true;
				}
				else if(i==1){
					for(j=0; j<top.getChildAt(1).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(1).getChildAt(j).toString())){
							break;
						}	
					}
					if(j<top.getChildAt(1).getChildCount()){
						TreeNode node = top.getChildAt(1).getChildAt(j);
						updateInternetAgentList(node);
					}
					else
						bFoundNodeError = true;
				}
				else
					bFoundNodeError = true;
			}
			else
				bFoundNodeError = true;
		}
		else if(level==3){
		//the lan or wan port is selected
			sValue1 = streePath.substring(1, first);
			// Four labels: root, branch, agent and port.
			sValue2 = streePath.substring(first+2, second);
			sValue3 = streePath.substring(second+2, third);
			sValue4 = streePath.substring(third+2, streePath.length()-1);
			if(sValue1.equals(top.getRoot().toString())){
				int i, j=top.getRoot().getChildCount();
				for(i=0; i<j; i++){
					if(sValue2.equals(top.getRoot().getChildAt(i).toString())){
						break;
					}
				}
				if(i==j) {
					bFoundNodeError = true;
				}
				else if(i==0){
					for(j=0; j<top.getChildAt(0).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(0).getChildAt(j).toString())){
							break;
						}	
					}
					if(j<top.getChildAt(0).getChildCount()){
						int k;
						// The port is found by label among the agent's children and passed to the
						// LAN or WAN port list method.
						for(k=0; k<top.getChildAt(0).getChildAt(j).getChildCount(); k++){
							if(sValue4.equals(top.getChildAt(0).getChildAt(j).getChildAt(k).toString())){
								break;
							}
						}
						if(k<top.getChildAt(0).getChildAt(j).getChildCount()){
							TreeNode node = top.getChildAt(0).getChildAt(j).getChildAt(k);
							updateLANPortList(node);
						}
						else
							bFoundNodeError = true;
					}
					else
						bFoundNodeError = true;
				}
				else if(i==1){
					for(j=0; j<top.getChildAt(1).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(1).getChildAt(j).toString())){
							break;
						}	
					}
					if(j<top.getChildAt(1).getChildCount()){
						int k;
						for(k=0; k<top.getChildAt(1).getChildAt(j).getChildCount(); k++){
							if(sValue4.equals(top.getChildAt(1).getChildAt(j).getChildAt(k).toString())){
								break;
							}
						}
						if(k<top.getChildAt(1).getChildAt(j).getChildCount()){
							TreeNode node = top.getChildAt(1).getChildAt(j).getChildAt(k);
							updateInternetPortList(node);
						}
						else
							bFoundNodeError = true;
					}
					else
						bFoundNodeError = true;	
				}
				else
					bFoundNodeError = true;			
			}
			else
				bFoundNodeError = true;
		}
		else if(level==4){
			//the lan or wan ups is selected
			sValue1 = streePath.substring(1, first);
			// Five labels: root, branch, agent, port and UPS; the branch index i is used for LAN
			// and WAN alike here.
			sValue2 = streePath.substring(first+2, second);
			sValue3 = streePath.substring(second+2, third);
			sValue4 = streePath.substring(third+2, fourth);
			sValue5 = streePath.substring(fourth+2, streePath.length()-1);
			if(sValue1.equals(top.getRoot().toString())){
				int i, j=top.getRoot().getChildCount();
				for(i=0; i<j; i++){
					if(sValue2.equals(top.getRoot().getChildAt(i).toString())){
						break;
					}
				}
				if(i==j) {
					bFoundNodeError = true;
				}
				else{
					for(j=0; j<top.getChildAt(i).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(i).getChildAt(j).toString())){
							break;
						}	
					}
					if(j<top.getChildAt(i).getChildCount()){
						int k;
						for(k=0; k<top.getChildAt(i).getChildAt(j).getChildCount(); k++){
							if(sValue4.equals(top.getChildAt(i).getChildAt(j).getChildAt(k).toString())){
								break;
							}
						}
						if(k<top.getChildAt(i).getChildAt(j).getChildCount()){
							// match the UPS by the address shown in brackets after its model name
							int q = top.getChildAt(i).getChildAt(j).getChildAt(k).getChildCount();
							int upsIndex;
							// The UPS is matched by the address inside the first pair of brackets,
							// not by its whole name, so "UPS(0A)" selects the child whose brackets
							// hold "0A". selUPSIndex is that child's position under the port,
							// and that child is selected again.
							for(upsIndex=0; upsIndex<q; upsIndex++){
								String tmpString = top.getChildAt(i).getChildAt(j).getChildAt(k).getChildAt(upsIndex).toString();
								int first2 = tmpString.indexOf('(', 0);
								// A child label with no opening bracket stops the search with
								// selUPSIndex 0.
								if(first2==-1){
									selUPSIndex = 0;
									break;
								}
								int second2 = tmpString.indexOf(')', first2+1);
								if(second2!=-1){
									String sAddress1 = tmpString.substring(first2+1, second2);
									first2 = sValue5.indexOf('(', 0);
									if(first2==-1){
										selUPSIndex = 0;
										break;
									}
									second2 = sValue5.indexOf(')', first2+1);
									if(second2!=-1){
										String sAddress2 = sValue5.substring(first2+1, second2);
										if(sAddress1.equals(sAddress2)){
											selUPSIndex = upsIndex;
											break;
										}
									}
								}
							}
							// No matching address among the q children means the previous UPS is
							// gone, so row 1 is selected below; a match selects that child's path.
							if(upsIndex==q)
								bFoundNodeError = true;
							else
								jTree1.setSelectionPath(new TreePath(((DefaultMutableTreeNode)top.getChildAt(i).getChildAt(j).getChildAt(k).getChildAt(selUPSIndex)).getPath()));
						}
						else
							bFoundNodeError = true;
					}
					else
						bFoundNodeError = true;
				}	
			}
			else
				bFoundNodeError = true;
		}
		else 
			bFoundNodeError = true;
		
		// Single fallback for every failed lookup above.
		if(bFoundNodeError){
			TreePath path = jTree1.getPathForRow(1);
			jTree1.setSelectionPath(path);
		}			
	}

	/**
	 * Fills one Layout4.itemData row per LAN agent with its label, UPS count and combined status,
	 * then shows tableLocal. The status is every UPS status ORed together, so one unit's warning
	 * value colors the whole agent row.
	 */
	void updateLANList() {

		int i, j, k;
		int iEntry = 0, portNo = 0;
		int tmpInt, tmpInt2;
		int upsIndex;

		String tmpStr, tmpStr2;
		TreeNode node;

		try {
			node  = top.getChildAt(0);
			k = node.getChildCount();
			// Rows are resized to the number of LAN children before being written, in tree order.
			new Layout4().localArrayResize(k);
			try {
				// This host's name identifies the local PC node; lookup failure gives "localhost",
				// the same fallback createNodes uses.
				tmpStr = InetAddress.getLocalHost().getHostName();
			} catch (Exception ee) {
				tmpStr = "localhost";
			}
			for (i=0 ; i<k ; i++) {
				Layout4.itemData[i][0] = node.getChildAt(i).toString();
				int upsTotalNo = 0;
				int iStatus = 0;
				// Agents whose label differs from this host's name are looked up in sHostName; a
				// label with no match keeps upsTotalNo at 0 and shows the no-UPS text.
				if (!(node.getChildAt(i).toString().equals(tmpStr))) {
					/*
					** check LAN has corresponding client
					*/
					tmpInt2 = iNetworkEntry;
					for (j=0 ; j< tmpInt2 ; j++) {
						tmpStr2 = sHostName[j];
						if (node.getChildAt(i).toString().equals(tmpStr2)) {
							iEntry = j;
							portNo = agentPortNo[j];
							break;
						}
					}
					if (j != tmpInt2) {
						for (j=0 ; j < portNo ; j++) {
							upsTotalNo += UPSNumber[iEntry][j];
							tmpInt = lanPortIndex[iEntry][j];
							for (upsIndex=0 ; upsIndex<UPSNumber[iEntry][j] ; upsIndex++) {
								// Status is ORed over the data slot from lanPortIndex, while the
								// count comes from UPSNumber by port position.
								iStatus |= upsStatus[iEntry][tmpInt][upsIndex];
							}
						}
					}
				} else {	// Local LAN
					// The local count sums key 2203 over all five slots, while the status covers
					// only the slots listed by keys 2201 and 2209.
					for (j=0 ; j< 5 ; j++) 
						upsTotalNo += new mautil().magetDataInt(osName,2203,j,0);
					iStatus = 0;
					portNo = new mautil().magetDataInt(osName,2201,-1,0);
					for (j=0 ; j<portNo ; j++) {
						tmpInt = new mautil().magetDataInt(osName,2209,j,0);
						tmpInt2 = new mautil().magetDataInt(osName,2203,tmpInt,0);
						for (upsIndex=0 ; upsIndex<tmpInt2 ; upsIndex++) {
							iStatus |= new mautil().magetUPSInfoInt(osName,701,tmpInt,upsIndex,-1,0);
						}
					}
				}

				// Column 1 is the UPS count as text, column 2 either the no-UPS text or the
				// combined status text.
				Layout4.itemData[i][1] = String.valueOf(upsTotalNo);

				if (upsTotalNo == 0)
					Layout4.itemData[i][2] = new mautil().magetResourceMsg("NO_UPS_FOUND");
				else
					Layout4.itemData[i][2] = new mautil().magetStatusString(iStatus);
				// Row color index comes from the combined status.
				tmpInt = new mautil().magetColorIndex(iStatus);
				Layout4.color[i] = tmpInt;
			}	// End of all networks

			// The view named by Old_TreeItemSelect is removed before tableLocal is added, each
			// removal inside its own try.
			switch (Old_TreeItemSelect) {
				case 0:
					try {
						f.getContentPane().remove(tableRootList);
					} catch (Exception e) {
					}
					break;
				case 1:
					try {
						f.getContentPane().remove(tableLocal);
					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						f.getContentPane().remove(tablePortList);
					} catch (Exception e) {
					}
					break;
				case 3:
					try {
						f.getContentPane().remove(tableUPSList);
					} catch (Exception e) {
					}
					break;
				case 4:
					try {
						f.getContentPane().remove(dp);
					} catch (Exception e) {
					}
					break;
				default: 
					break;
			}

			// The frame location is read before the swap and set back after the repaint, keeping
			// the window where it was.
			Point position = f.getLocation();
			f.getContentPane().add("Center", tableLocal);
			tableLocal.updateUI();
			// Records that the LAN/WAN table is now shown, so the next switch removes it.
			Old_TreeItemSelect = 1;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception ee) {
		}
	} // End of updateLANList

	/**
	 * WAN version of updateLANList: one row per WAN agent with its UPS count and ORed status,
	 * shown in the same tableLocal.
	 */
	void updateInternetList() {
		int i, j, k;
		int iEntry = 0, portNo = 0;
		int upsNo;
		int tmpInt, tmpInt2;
		int upsTotalNo = 0;
		int upsIndex;
		int upsStatus = 0;
		String tmpStr2;
		TreeNode node;

		try {
			// Child 1 of the root is the WAN branch.
			node  = top.getChildAt(1);
			k = node.getChildCount();
			new Layout4().localArrayResize(k);

			for (i=0 ; i<k ; i++) {
				upsTotalNo = 0;
				upsStatus = 0;
				Layout4.itemData[i][0] = node.getChildAt(i).toString();
				/*
				** check LAN has corresponding client
				*/
				tmpInt2 = new mautil().magetDataInt(osName,1928,-1,0);
				// Agent found by comparing its label with key 1929; no match shows 0 UPS and the
				// no-UPS text.
				for (j=0 ; j<tmpInt2 ; j++) {
					tmpStr2 = new mautil().magetDataString(osName,1929,j,0);
					if (node.getChildAt(i).toString().equals(tmpStr2)) {
						iEntry = j;
						portNo = new mautil().magetDataInt(osName,1931,j,0);
						break;
					}
				}
				if (j != tmpInt2) {
					for (j=0 ; j < portNo ; j++) {
						upsNo = new mautil().magetDataIntExt(osName,1933,iEntry,0,j);
						upsTotalNo += upsNo;
						// Status is ORed over UPS units at the slot from key 1946, with the count
						// from key 1933 by port position.
						tmpInt2 = new mautil().magetDataIntExt(osName,1946,iEntry,0,j);
						for (upsIndex=0 ; upsIndex<upsNo ; upsIndex++) {
							upsStatus |= new mautil().magetUPSInfoInt(osName,1936,tmpInt2,upsIndex,iEntry,0);
						}
					}
				}
				Layout4.itemData[i][1] = String.valueOf(upsTotalNo);

				if (upsTotalNo == 0)
					Layout4.itemData[i][2] = new mautil().magetResourceMsg("NO_UPS_FOUND");
				else
					Layout4.itemData[i][2] = new mautil().magetStatusString(upsStatus);
				tmpInt= new mautil().magetColorIndex(upsStatus);
				Layout4.color[i] = tmpInt;
			}
			switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList); break;
				case 1:
					try {
						f.getContentPane().remove(tableLocal);
					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						f.getContentPane().remove(tablePortList);
					} catch (Exception e) {
					}
					break;
				case 3:
					try {
						f.getContentPane().remove(tableUPSList);
					} catch (Exception e) {
					}
					break;
				case 4:
					try {
						f.getContentPane().remove(dp);
					} catch (Exception e) {
					}
					break;
				default: break;
			}

			Point position = f.getLocation();
			// Shows the same tableLocal pane as the LAN list, with Old_TreeItemSelect 1.
			f.getContentPane().add("Center", tableLocal);
			tableLocal.updateUI();
			Old_TreeItemSelect = 1;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception ee) {
		}
	} // End of updateInternetList


	/**
	 * One Layout4.itemData1 row per UPS of the chosen LAN agent: port label, model, hex address,
	 * status text and load. The counts are summed first so the rows are sized before being filled
	 * in the same port and UPS order.
	 */
	void updateLANAgentList(TreeNode node) {
		int i, j, k;
		int tmpInt, tmpInt2;
		int value;
		int upsTotalNo = 0;
		int iEntry=0, portNo=0;

		String tmpStr2 ;
		String tmpStr;

		try {
			// Host name lookup failure gives an empty name here, so every label takes the remote
			// branch.
			tmpStr = InetAddress.getLocalHost().getHostName();
		} catch (Exception ee) {
			tmpStr = "";
		}
		try {
			if (!(node.toString().equals(tmpStr))) {
				/*
				** check LAN has corresponding client
				*/
				tmpInt2 = iNetworkEntry;
				for (j=0 ; j< tmpInt2 ; j++) {
					tmpStr2 = sHostName[j];
					if (node.toString().equals(tmpStr2)) {
						iEntry = j;
						portNo = agentPortNo[j];
						break;
					}
				}
				if (j != tmpInt2) {

					upsTotalNo = 0;
					for (i=0 ; i<portNo ; i++) {
						upsTotalNo += UPSNumber[iEntry][i];
					}
					// Rows resized to the total UPS count, then filled from index 0 again.
					new Layout4().ComputerArrayResize(upsTotalNo);
					upsTotalNo = 0;
					for (i=0 ; i<portNo ; i++) {
						tmpStr2 = sComPort[iEntry][i];
						tmpInt = lanPortIndex[iEntry][i];
						k = UPSNumber[iEntry][i];
						for (j=0 ; j<k ; j++) {
							Layout4.itemData1[upsTotalNo][0] = tmpStr2;
							tmpInt2 = UPSAddress[iEntry][tmpInt][j];

							// Addresses 0 to 255 show as two upper-case hex digits, 7 as "07" and
							// 200 as "C8"; any other value shows the MainStatusNONE text.
							if (tmpInt2 >= 0 && tmpInt2 < 256) {
								try {
									tmpStr = Integer.toHexString(tmpInt2).toUpperCase();
								} catch (Exception ee) {
									tmpStr = "None";
								}

								if (tmpStr.length() < 2)
								tmpStr = "0".concat(String.valueOf(tmpStr));
								Layout4.itemData1[upsTotalNo][2] = tmpStr;
							} else {
								Layout4.itemData1[upsTotalNo][2] = new mautil().magetResourceMsg("MainStatusNONE");
								tmpInt2 = 0;
							}

							// Model, status and load are read from slot lanPortIndex, while the
							// port label comes from position i.
							Layout4.itemData1[upsTotalNo][1] = sUPSModel[iEntry][tmpInt][j];

							tmpInt2 = upsStatus[iEntry][tmpInt][j];
							Layout4.itemData1[upsTotalNo][3] = new mautil().magetStatusString(tmpInt2);

							Layout4.color[upsTotalNo] = new mautil().magetColorIndex(tmpInt2);

							tmpInt2 = upsLoadPercent[iEntry][tmpInt][j];
							Layout4.itemData1[upsTotalNo][4] = String.valueOf(tmpInt2).concat("%");

							upsTotalNo++;
						}	// end of for j all UPS on a COM port
					}	// end of for i all com port on an agent
				}	// end of if j != iNetworkEntry
				
			} else {	// Local LAN
				upsTotalNo = 0;
				// Local branch: UPS counts from key 2203 at the slots listed by key 2209, then
				// address 2204, model 502, status 701 and load 1004 from the local buffer.
				k = new mautil().magetDataInt(osName,2201,-1,0);
				for (i=0; i<k ; i++) {
					tmpInt = new mautil().magetDataInt(osName,2209,i,0);
					upsTotalNo += new mautil().magetDataInt(osName,2203,tmpInt,0);
				} 
				new Layout4().ComputerArrayResize(upsTotalNo);

				upsTotalNo = 0;
				for (i=0 ; i<k ; i++) {
					tmpStr2 = new mautil().magetDataString(osName,2202,i,0);

					tmpInt = new mautil().magetDataInt(osName,2209,i,0);
					tmpInt2 = new mautil().magetDataInt(osName,2203,tmpInt,0);
					for (j=0 ; j<tmpInt2 ; j++) {
						Layout4.itemData1[upsTotalNo][0] = tmpStr2;
						value = new mautil().magetDataIntExt(osName,2204,tmpInt,0,j);

						if (value >= 0 && value < 256) {

							try {
								tmpStr = Integer.toHexString(value).toUpperCase();
							} catch (Exception ee) {
								tmpStr = "None";
							}

							if (tmpStr.length() < 2)
							tmpStr = "0".concat(String.valueOf(tmpStr));
							Layout4.itemData1[upsTotalNo][2] = tmpStr;
						} else {
							Layout4.itemData1[upsTotalNo][2] = new mautil().magetResourceMsg("MainStatusNONE");
							value = 0;
						}
						Layout4.itemData1[upsTotalNo][1] = new mautil().magetUPSInfoString(osName,502,tmpInt,j,-1,0);

						value = new mautil().magetUPSInfoInt(osName,701,tmpInt,j,-1,0);
						Layout4.itemData1[upsTotalNo][3] = new mautil().magetStatusString(value);

						Layout4.color[upsTotalNo] = new mautil().magetColorIndex(value);

						value = new mautil().magetUPSInfoInt(osName,1004,tmpInt,j,-1,0);
						Layout4.itemData1[upsTotalNo][4] = String.valueOf(value).concat("%");
						upsTotalNo++;
					}	// end of for j all UPS on an com port
				}	// end of for i all com port
			}

			// The previous view is removed without a guard here; any exception reaches the outer
			// catch and skips the swap.
			switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList); break;
				case 1:
					f.getContentPane().remove(tableLocal); break;
				case 2:
					f.getContentPane().remove(tablePortList); break;
				case 3:
					f.getContentPane().remove(tableUPSList); break;
				case 4:
					f.getContentPane().remove(dp); break;
				default: break;
			}

			Point position = f.getLocation();
			// Shows the agent table with Old_TreeItemSelect 2.
			f.getContentPane().add("Center", tablePortList);
			tablePortList.updateUI();
			Old_TreeItemSelect = 2;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception e) {
		}
	}

	/**
	 * WAN version of updateLANAgentList: port labels from key 1932, slots from 1946, counts from
	 * 1933, addresses from 1934, models from 1937, statuses from 1936 and loads from 1941.
	 */
	void updateInternetAgentList(TreeNode node) {
		int i, j;
		int tmpInt, tmpInt2;
		int upsNo;
		int upsTotalNo = 0;
		int iEntry=0, portNo=0;

		String tmpStr2 ;
		String tmpStr;
		try {
			// Agent found by comparing its label with key 1929.
			tmpInt2 = new mautil().magetDataInt(osName,1928,-1,0);
			for (j=0 ; j<tmpInt2 ; j++) {
				tmpStr2 = new mautil().magetDataString(osName,1929,j,0);
				if (node.toString().equals(tmpStr2)) {
					iEntry = j;
					portNo = new mautil().magetDataInt(osName,1931,j,0);
					break;
				}
			}

			// With no matching entry the rows are not resized, so the table keeps its earlier rows
			// while it is swapped in.
			if (j != tmpInt2) {

				upsTotalNo = 0;
				for (i=0 ; i<portNo ; i++) {
					upsTotalNo += new mautil().magetDataIntExt(osName,1933,iEntry,0,i);
				}
				// Rows resized to the summed UPS count before filling.
				new Layout4().ComputerArrayResize(upsTotalNo);
				upsTotalNo = 0;
				for (i=0 ; i<portNo ; i++) {
					tmpStr2 = new mautil().magetDataStringExt(osName,1932,iEntry,0,i);
					tmpInt = new mautil().magetDataIntExt(osName,1946,iEntry,0,i);
					upsNo = new mautil().magetDataIntExt(osName,1933,iEntry,0,i);
					for (j=0 ; j<upsNo ; j++) {
						Layout4.itemData1[upsTotalNo][0] = tmpStr2;
						tmpInt2 = new mautil().magetUPSInfoInt(osName,1934,tmpInt,j,iEntry,0);
						if (tmpInt2 >= 0 && tmpInt2 < 256) {
							try {
								tmpStr = Integer.toHexString(tmpInt2).toUpperCase();
							} catch (Exception ee) {
								tmpStr = "None";
							}
							if (tmpStr.length() < 2)
							tmpStr = "0".concat(String.valueOf(tmpStr));
							Layout4.itemData1[upsTotalNo][2] = tmpStr;
						} else {
							Layout4.itemData1[upsTotalNo][2] = new mautil().magetResourceMsg("MainStatusNONE");
							tmpInt2 = 0;
						}
						Layout4.itemData1[upsTotalNo][1] = new mautil().magetUPSInfoString(osName,1937,tmpInt,j,iEntry,0);
						tmpInt2 = new mautil().magetUPSInfoInt(osName,1936,tmpInt,j,iEntry,0);
						Layout4.itemData1[upsTotalNo][3] = new mautil().magetStatusString(tmpInt2);
						Layout4.color[upsTotalNo] = new mautil().magetColorIndex(tmpInt2);
						tmpInt2 = new mautil().magetUPSInfoInt(osName,1941,tmpInt,j,iEntry,0);
						Layout4.itemData1[upsTotalNo][4] = String.valueOf(tmpInt2).concat("%");
						upsTotalNo++;
					}	// end of for j all UPS on a COM port
				}	// end of for i all com port on an agent
			}	// end of if j != tmpInt2

			switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList); break;
				case 1:
					f.getContentPane().remove(tableLocal); break;
				case 2:
					f.getContentPane().remove(tablePortList); break;
				case 3:
					f.getContentPane().remove(tableUPSList); break;
				case 4:
					f.getContentPane().remove(dp); break;
				default: break;
			}

			Point position = f.getLocation();
			// Shows the agent table with Old_TreeItemSelect 2.
			f.getContentPane().add("Center", tablePortList);
			tablePortList.updateUI();
			Old_TreeItemSelect = 2;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception e) {
		}
	}

	/**
	 * Port view: one itemData2 row per UPS on the selected port node with model, address, status
	 * and load, then tableUPSList is shown with Old_TreeItemSelect 3.
	 */
	void updateLANPortList(TreeNode node) {

		int i, j;
		int tmpInt2;
		int upsNo = 0;
		int iEntry = 0, portNo = 0;
		String tmpStr;
		String tmpStr2;


		try {
			tmpStr = InetAddress.getLocalHost().getHostName();
		} catch (Exception ee) {
			tmpStr = "";
		}
		try {
			// Remote LAN agent: the parent label is matched in sHostName and the port label in
			// sComPort to get the UPS count.
			if (!(node.getParent().toString().equals(tmpStr))) {
				tmpInt2 = iNetworkEntry;
				for (j=0 ; j< tmpInt2 ; j++) {
					tmpStr2 = sHostName[j];
					if (node.getParent().toString().equals(tmpStr2)) {
						iEntry = j;
						portNo = agentPortNo[j];
						break;
					}
				}
				for (j=0 ; j < portNo ; j++) {
					tmpStr2 = sComPort[iEntry][j];
					if (node.toString().equals(tmpStr2)) {
						upsNo = UPSNumber[iEntry][j];
						break;
					}
				}
				tmpStr = node.toString();
				int k = j < 5 ? lanPortIndex[iEntry][j] : 0;
				// k indexes the second array dimension of size 5, so out-of-range values fall back
				// to port 0, and so does a port name that no slot holds.
				if (k < 0 || k >= 5)
					k = 0;

				// Rows sized to the UPS count found for the port; no match leaves it at 0 and the
				// table empty.
				new Layout4().PortArrayResize(upsNo);
				for (j=0 ; j< upsNo ; j++) {
					// Model, address, status and load are read from data slot k.
					tmpStr2 = sUPSModel[iEntry][k][j];
					Layout4.itemData2[j][0] = tmpStr2;

					tmpInt2 = UPSAddress[iEntry][k][j];

					try {
						tmpStr = Integer.toHexString(tmpInt2).toUpperCase();
					} catch (Exception ee) {
						tmpStr = "";
					}

					// Address text: 0 to 15 gets a leading 0, 16 to 255 is used as is, other
					// values show MainStatusNONE.
					if (tmpInt2 >= 0 && tmpInt2 < 16)
						tmpStr2 = "0".concat(String.valueOf(tmpStr));
					else if (tmpInt2 >= 16 && tmpInt2 < 256)
						tmpStr2 = tmpStr;
					else
						tmpStr2 = new mautil().magetResourceMsg("MainStatusNONE");

					Layout4.itemData2[j][1] = tmpStr2;

					tmpInt2 = upsStatus[iEntry][k][j];

					tmpStr2 = new mautil().magetStatusString(tmpInt2);
					Layout4.itemData2[j][2] = tmpStr2;

					int rVal = new mautil().magetColorIndex(tmpInt2);
					Layout4.color[j] = rVal;

					tmpInt2 = upsLoadPercent[iEntry][k][j];
					tmpStr2 = String.valueOf(tmpInt2).concat("%");
					Layout4.itemData2[j][3] = tmpStr2;
				}
			} else {
				int rVal;
				tmpStr = node.toString();
				// Local port: the data slot comes from key 2209 at the port's position under its
				// parent, and model and address come from the child labels split at the brackets,
				// "X(05)" giving "X" and "05".
				int k = new mautil().magetDataInt(osName,2209,node.getParent().getIndex(node),0);
				if (k < 0 || k >= 5)
					k = 0;

				j = node.getChildCount();
				new Layout4().PortArrayResize(j);
				for (int i2=0 ; i2<j ; i2++) {
					tmpStr = node.getChildAt(i2).toString();
					// A label without an opening bracket keeps the whole label as model and shows
					// MainStatusNONE as address.
					if (tmpStr.indexOf("(",0) == -1) {
						Layout4.itemData2[i2][0] = tmpStr;
						Layout4.itemData2[i2][1] = new mautil().magetResourceMsg("MainStatusNONE");
					} else {
						tmpInt2 = tmpStr.indexOf("(",0);
						rVal = tmpStr.indexOf(")",tmpInt2);
						if (tmpInt2 != -1 && rVal != -1) {
							Layout4.itemData2[i2][0] = tmpStr.substring(0,tmpInt2);
							Layout4.itemData2[i2][1] = tmpStr.substring(tmpInt2+1,rVal);
						}
					}

					// Status 701 and load 1004 read from slot k at the child's position i2.
					tmpInt2 = new mautil().magetUPSInfoInt(osName,701,k,i2,-1,0);
					tmpStr = new mautil().magetStatusString(tmpInt2);
					Layout4.itemData2[i2][2] = tmpStr;
					rVal = new mautil().magetColorIndex(tmpInt2);
					Layout4.color[i2] = rVal;

					tmpInt2 = new mautil().magetUPSInfoInt(osName,1004,k,i2,-1,0);
					tmpStr = String.valueOf(tmpInt2).concat("%");
					Layout4.itemData2[i2][3] = tmpStr;
				}
			}

			switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList); break;
				case 1:
					f.getContentPane().remove(tableLocal); break;
				case 2:
					f.getContentPane().remove(tablePortList); break;
				case 3:
					f.getContentPane().remove(tableUPSList); break;
				case 4:
					f.getContentPane().remove(dp); break;
				default: break;
			}

			Point position = f.getLocation();
			// Shows the port table with Old_TreeItemSelect 3.
			f.getContentPane().add("Center", tableUPSList);
			tableUPSList.updateUI();
			Old_TreeItemSelect = 3;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception e) {
		}
	}

    /**
     * WAN port view: the agent is found by key 1929, the port by its label among key 1932 values,
     * giving UPS count from key 1933 and slot from key 1946; rows then read model 1937, address
     * 1934, status 1936 and load 1941.
     */
    void updateInternetPortList(TreeNode node) {
		int portNo = 0;
		int iEntry = 0;
		int upsNo = 0;
		try {
		    int num = new mautil().magetDataInt(osName, 1928, -1, 0);//Entry Count
		    portNo = 0;
		    // k stays 0 and upsNo stays 0 when no port label matches, so the table is emptied.
		    int k = 0;
		    for (int i = 0; i < num; i++) {
				String sParentCfg =
				    new mautil().magetDataString(osName, 1929, i, 0);
				if (node.getParent().toString().equals(sParentCfg)) {
				    iEntry = i;
					//Get Child Port
				    portNo = new mautil().magetDataInt(osName, 1931, i, 0);
					break;
				}
			}    
		
		    upsNo = 0;
		    for (int i = 0; i < portNo; i++) {
				String szCfg =
					new mautil().magetDataStringExt(osName, 1932, iEntry, 0, i);
				if (node.toString().equals(szCfg)) {
					//Get UPS from the selected Port
					upsNo = new mautil().magetDataIntExt(osName, 1933, iEntry, 0, i);
					k = new mautil().magetDataIntExt(osName, 1946, iEntry, 0, i);
					break;
				}
			}
		    // Slot clamped to 0 to 4 before indexing.
		    if (k < 0 || k >= 5)
				k = 0;
		    
		    // Rows resized to the port's UPS count.
		    new Layout4().PortArrayResize(upsNo);
		    for (int i = 0; i < upsNo; i++) {
				String tmpStr4 =
					new mautil().magetUPSInfoString(osName, 1937, k, i, iEntry,
					                                0);
				Layout4.itemData2[i][0] = tmpStr4;
				
				int tmpInt4 =
					new mautil().magetUPSInfoInt(osName, 1934, k, i, iEntry, 0);
				String tmpStr3;
				try {
				    tmpStr3 = Integer.toHexString(tmpInt4).toUpperCase();
				} catch (Exception _ee) {
				    tmpStr3 = "";
				}
				// Two-digit hex value, otherwise "none"
				if (tmpInt4 >= 0 && tmpInt4 < 16)
				    tmpStr4 = "0".concat(String.valueOf(tmpStr3));
				else if (tmpInt4 >= 16 && tmpInt4 < 256)
				    tmpStr4 = tmpStr3;
				else
				    tmpStr4 = new mautil().magetResourceMsg("MainStatusNONE");
				Layout4.itemData2[i][1] = tmpStr4;
				
				//Status & Color
				tmpInt4 =
					new mautil().magetUPSInfoInt(osName, 1936, k, i, iEntry, 0);
				tmpStr4 = new mautil().magetStatusString(tmpInt4);
				Layout4.itemData2[i][2] = tmpStr4;
				int tmpInt5 = new mautil().magetColorIndex(tmpInt4);
				Layout4.color[i] = tmpInt5;
				
				//Load
				tmpInt4 =
					new mautil().magetUPSInfoInt(osName, 1941, k, i, iEntry, 0);
				tmpStr4 =
				    String.valueOf(tmpInt4).concat("%");
				Layout4.itemData2[i][3] = tmpStr4;
			}
	
		    switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList);
				    break;
		
				case 1:
					f.getContentPane().remove(tableLocal);
				    break;
		
				case 2:
					f.getContentPane().remove(tablePortList);
				    break;
		
				case 3:
					f.getContentPane().remove(tableUPSList);
				    break;
		
				case 4:
					f.getContentPane().remove(dp);
				    break;

				default:
				    break;
		    }
		    Point position = f.getLocation();
		    // Shows the port table with Old_TreeItemSelect 3.
		    f.getContentPane().add("Center", tableUPSList);
		    tableUPSList.updateUI();
	
		    Old_TreeItemSelect = 3;
		    f.getContentPane().repaint();
		    f.setLocation(position);
		    return;    
		} catch (Exception _ex) {
		    return;
		}
    }

    
    /**
     * Selection handler. The root shows LAN and WAN with their child counts; inner nodes at levels
     * 1 to 3 go to the matching list method; childless nodes above level 4 show empty tables and,
     * at level 2, switch the view to that agent; a UPS leaf sets port and UPS indexes, Protocol
     * and the view buffer, then shows dp.
     */
    void jTree1_valueChanged(TreeSelectionEvent e) {
		int iEntry = 0;
		int j = 0;
		try {
		
		    DefaultMutableTreeNode node =
		        (DefaultMutableTreeNode) jTree1.getLastSelectedPathComponent();
		    // A cleared selection has no node and leaves the view unchanged.
		    if (node == null)
				return;
		    TreePath pathnode = jTree1.getSelectionPath();
		    if (pathnode == null)
				return;
		    // Stored before the visibility check, so updateTreeBar can restore it after a rebuild.
		    selectionPath = pathnode;
		    // A selection inside a collapsed branch changes nothing else.
		    if (!jTree1.isVisible(pathnode))
				return;
				// Root row: one row per branch with its label and agent count.
				if (node.isRoot()) {
				    j = node.getChildCount();
				    new Layout4().rootArrayResize(j);
				    for (int i = 0; i < j; i++) {
						Layout4.rootitemData[i][0] =
							node.getChildAt(i).toString();
						Layout4.rootitemData[i][1] =
						    String.valueOf(node.getChildAt(i).getChildCount());
				    }
		
				    // Previous view removed; this switch has no default case.
				    switch (Old_TreeItemSelect) {
						case 0:
						    try {
								f.getContentPane().remove(tableRootList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 1:
						    try {
								f.getContentPane().remove(tableLocal);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 2:
						    try {
								f.getContentPane().remove(tablePortList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 3:
						    try {
								f.getContentPane().remove(tableUPSList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 4:
						    try {
								f.getContentPane().remove(dp);
						    } catch (Exception _ee) {
						    }
						    break;
				    }
				    // Shows the root table with Old_TreeItemSelect 0.
				    Point position = f.getLocation();
				    f.getContentPane().add("Center", tableRootList);
				    tableRootList.updateUI();
		
				    Old_TreeItemSelect = 0;
				    f.getContentPane().repaint();
				    f.setLocation(position);
				    return;
				}
				
			// Root Not Selected
		    if (!node.isLeaf()) {
				// Not Leaf Node
				if (node.isNodeAncestor(top)) {
					// On the Sub Level under Root
				    if (node.getLevel() == 1) {
						// Inner nodes are routed by level and by the LAN or WAN label above them.
						if (node.toString().equals("LAN"))
						updateLANList();
						else if (node.toString().equals("WAN"))
						updateInternetList();
				    } else if (node.getLevel() == 2) {
						if (node.getParent().toString().equals("LAN")) {
						    updateLANAgentList(node);
						} else if (node.getParent().toString().equals("WAN")) {
						    updateInternetAgentList(node);
						}		
				    } else if (node.getLevel() == 3) {
						if (node.getParent().getParent().toString().equals("LAN")) {
						    updateLANPortList(node);
						} else if (node.getParent().getParent().toString().equals("WAN")) {
						    updateInternetPortList(node);
						}
				    }
				}
				return;
			} else {// If node is Leaf
				// Leaves above level 4 are an empty branch, an agent without ports or a port
				// without UPS units.
				if (node.getLevel() != 4) {
					switch (Old_TreeItemSelect) {
		
						case 0:
						    try {
								f.getContentPane().remove(tableRootList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 1:
						    try {
								f.getContentPane().remove(tableLocal);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 2:
						    try {
								f.getContentPane().remove(tablePortList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 3:
						    try {
								f.getContentPane().remove(tableUPSList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 4:
						    f.getContentPane().remove(dp);
						    break;
		
						default:
						    break;
					}
					// Agent with no ports (level 2).
					if (node.getLevel() == 2) {
				//select A Agent
						String tmpStr5 = node.toString();
						if (node.getParent().toString().equals("LAN")) {
						String sLocalHost;
						try {
						    sLocalHost = InetAddress.getLocalHost().getHostName();
						} catch (Exception _ee) {
						    sLocalHost = "localhost";
						}
						// Selecting this host's agent returns to the local buffer (ViewBuffer 0),
						// drops admin rights and resets port and UPS to 0; if the view is already
						// local nothing changes.
						if (tmpStr5.equals(sLocalHost)) {// same host
						    if(ViewBuffer != 0){
						    	ViewBuffer = 0;
							    ViewBufferName = sLocalHost;
							    try {
							    	ViewBufferIP =
									InetAddress.getLocalHost().getHostAddress();
							    } catch (Exception _ee) {
							    	
							    	ViewBufferIP =
									"127.0.0.1";  
						    	}
							    administrator = false;
							    new mautil().maSetTitle(ViewBufferName);
							    
							// Reset selection
							    selPortIndex = 0; // Port 1
							    selUPSIndex = 0; // UPS 1 
							}
							
						} else if (!ViewBufferName.equals(tmpStr5)) {
						
						    // Another LAN agent is looked up in sHostName. On a match the view
						    // becomes remote LAN (ViewBuffer 1) with that agent's addresses, and
						    // restartSNMP runs when its source address is non-empty and differs
						    // from the bound one.
						    int iNwEntry = iNetworkEntry;
						    for (int i = 0; i < iNwEntry; i++) {
						        String tmpStr4 = sHostName[i];
						        if (!tmpStr5.equals(tmpStr4))
				                continue;
								
								ViewBuffer = 1;
						        administrator = false;
						        ViewBufferName = tmpStr5;
						        ViewBufferIP = sIpAddress[i];
						        ViewBufferIPSrc = sLocalIpAddress[i];
						        iEntry = i;
						        selPortIndex = 0;
						        selUPSIndex = 0;
						        if (!ViewBufferIPSrc.equals(SNMPMgr.replyBindIP)
						            && !ViewBufferIPSrc.equals(""))
				                    restartSNMP();
								break;
						    }
						    // The title is updated even when no entry matched.
						    new mautil().maSetTitle(ViewBufferName);
						}
						} else if (!ViewBufferName.equals(tmpStr5)) {
						    // A WAN agent is looked up by key 1929, and ViewBuffer becomes 2 with
						    // addresses from keys 1930 and 1938.
						    int iMutiUPS = new mautil().magetDataInt(osName, 1928, -1, 0);
						    for (int i = 0; i < iMutiUPS; i++) {
						        String tmpStr4 = new mautil().magetDataString(osName, 1929, i, 0);
						        if (!tmpStr5.equals(tmpStr4))
				                continue;

								ViewBuffer = 2;
						        administrator = false;
						        ViewBufferName = tmpStr5;
						        ViewBufferIP = new mautil().magetDataString(osName, 1930, i, 0);
						        ViewBufferIPSrc = new mautil().magetDataString(osName, 1938, i, 0);
						        iEntry = i;
						        selPortIndex = 0;
						        selUPSIndex = 0;
						        if (!ViewBufferIPSrc.equals(SNMPMgr.replyBindIP)
						            && !ViewBufferIPSrc.equals(""))
				                    restartSNMP();
								break;
						    }
						    new mautil().maSetTitle(ViewBufferName);
						}
						// Clear Contents
						new Layout4().ComputerArrayResize(0);
						
						// The agent table, already emptied to zero rows, is shown with
						// Old_TreeItemSelect 2.
						Point position = f.getLocation();
						f.getContentPane().add("Center", tablePortList);
						tablePortList.updateUI();
		
						Old_TreeItemSelect = 2;
						f.getContentPane().repaint();
						f.setLocation(position);
					} else if (node.getLevel() == 3) {
						// Port without UPS units: the port table is emptied and shown with
						// Old_TreeItemSelect 3.
						new Layout4().PortArrayResize(0);
		
						Point position = f.getLocation();
		
						f.getContentPane().add("Center", tableUPSList);
						tableUPSList.updateUI();
		
						Old_TreeItemSelect = 3;
						f.getContentPane().repaint();
						f.setLocation(position);
					} else {// Leaf node level = 1 => Local
						// Remaining case, a branch node at level 1 without agents: the LAN/WAN
						// table is emptied and shown.
						new Layout4().localArrayResize(0);
		
						Point position = f.getLocation();
		
						f.getContentPane().add("Center", tableLocal);
						tableLocal.updateUI();
		
						Old_TreeItemSelect = 1;
						f.getContentPane().repaint();
						f.setLocation(position);
					}
					return;
				}
				// iTree is the port's position under its agent, turned into a data slot below
				// through key 2209, lanPortIndex or key 1946.
				int iTree = node.getParent().getParent().getIndex(node.getParent());
				
				if (node.getParent().getParent().getParent().toString().equals("LAN")) {
					sPortName = node.getParent().toString();
					String tmpLabel2 =
					node.getParent().getParent().toString();
					String sLocalHost;
					try {
					    sLocalHost = InetAddress.getLocalHost().getHostName();
					} catch (Exception _ee) {
					    sLocalHost = "localhost";
					}
					if (tmpLabel2.equals(sLocalHost)) {
					// Local host
					    selPortIndex = new mautil().magetDataInt(osName, 2209, iTree, 0);
						if(ViewBuffer != 0){
					    	ViewBuffer = 0;
						    ViewBufferName = sLocalHost;
							try {
						    	ViewBufferIP =
							InetAddress.getLocalHost().getHostAddress();
						    } catch (Exception _ee) {
						    	
						    	ViewBufferIP =
							"127.0.0.1";  
					    	}
						    administrator = false;
						    new mautil().maSetTitle(ViewBufferName);
						}
					} else {
					    int iNwEntry = iNetworkEntry;
					    for (int i = 0; i < iNwEntry; i++) {
					        String tmpStr = sHostName[i];
					        if (!tmpLabel2.equals(tmpStr))
			                    continue;
							
					        iEntry = i;
							
					        // Remote LAN UPS: the slot comes from lanPortIndex at the port
					        // position.
					        selPortIndex = lanPortIndex[iEntry][iTree];
				      	// Buffer settings change only when the agent or the mode differs, so
				      	// clicking another UPS of the same agent keeps admin rights and the SNMP
				      	// binding.
				      	if (!ViewBufferName.equals(tmpLabel2) || ViewBuffer != 1) {
					            ViewBuffer = 1;
				      		administrator = false;
					            ViewBufferName = tmpLabel2;
					            ViewBufferIP = sIpAddress[i];
					            ViewBufferIPSrc = sLocalIpAddress[i];
					            if (!ViewBufferIPSrc.equals(SNMPMgr.replyBindIP)
					                && !ViewBufferIPSrc.equals(""))
			                        restartSNMP();
							}
					        break;
					    }
					    new mautil().maSetTitle(ViewBufferName);
					}
					
					String tmpStr2 = node.getParent().toString();
					// Slot clamped to 0 to 4; selUPSIndex is the leaf's position under its port
					// node.
					if (selPortIndex < 0 || selPortIndex >= 5)
						selPortIndex = 0;
					selUPSIndex =
					    node.getParent().getIndex(node);
					switch (Old_TreeItemSelect) {
		
						case 0:
						    try {
								f.getContentPane().remove(tableRootList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 1:
						    try {
								f.getContentPane().remove(tableLocal);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 2:
						    try {
								f.getContentPane().remove(tablePortList);
							
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 3:
						    try {
								f.getContentPane().remove(tableUPSList);
							
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 4:
						    try {
								f.getContentPane().remove(dp);
						
						    } catch (Exception _ee) {
						    }
						    break;
		
						default:
						    break;
					}
					// Protocol comes from the static upsProtocol for a remote LAN view and from
					// key 2205 otherwise.
					if(ViewBuffer == 1)
						Protocol = upsProtocol[iEntry][selPortIndex][selUPSIndex];
					else
					    Protocol =
					    new mautil().magetDataIntExt(osName, 2205, selPortIndex, 0, selUPSIndex);
				  	Point position = f.getLocation();
				    
					// dp is shown in the center and keys 723 and 724 of the selected UPS are set
					// to 1 afterwards.
					f.getContentPane().add("Center", dp);
					Old_TreeItemSelect = 4;
					new mautil().masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
					new mautil().masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
				
                    
					f.getContentPane().repaint();
					f.setLocation(position);

				} else  if (node.getParent().getParent().getParent().toString().equals("WAN")) {
					sPortName = node.getParent().toString();
					String tmpLabel2 =
						node.getParent().getParent().toString();
					// WAN UPS: the agent is found by key 1929 and the slot comes from key 1946 at
					// the port position.
					int iMutiUPS = new mautil().magetDataInt(osName, 1928, -1, 0);
					for (int i = 0; i < iMutiUPS; i++) {
						String tmpStr = new mautil().magetDataString(osName, 1929, i, 0);
						if (tmpLabel2.equals(tmpStr)) {
							iEntry = i;
							
							selPortIndex = new mautil().magetDataIntExt(osName, 1946, i, 0, iTree);
							// Buffer and SNMP changes happen only when the agent or the mode
							// changes.
							if (!ViewBufferName.equals(tmpLabel2)
							    || ViewBuffer != 2) {
							    ViewBuffer = 2;
							    administrator = false;
							    ViewBufferName = tmpLabel2;
							    ViewBufferIP = new mautil().magetDataString(osName, 1930, i, 0);
							    ViewBufferIPSrc = new mautil().magetDataString(osName, 1938, i, 0);
								if (!ViewBufferIPSrc.equals(SNMPMgr.replyBindIP)
								    && !ViewBufferIPSrc.equals(""))
							        restartSNMP();
							    new mautil().maSetTitle(ViewBufferName);
							}
							break;
						}
					}
					String tmpStr2 = node.getParent().toString();
					// Slot clamped to 0 to 4 before the protocol lookup.
					if (selPortIndex < 0 || selPortIndex >= 5)
					    selPortIndex = 0;
					selUPSIndex = node.getParent().getIndex(node);
					switch (Old_TreeItemSelect) {
					    case 0:
							try {
							    f.getContentPane().remove(tableRootList);
							} catch (Exception _ee) {
							}
							break;
					
					    case 1:
							try {
							    f.getContentPane().remove(tableLocal);
							} catch (Exception _ee) {
							}
							break;
					
					    case 2:
							try {
							    f.getContentPane().remove(tablePortList);
							} catch (Exception _ee) {
							}
							break;
					
					    case 3:
							try {
							    f.getContentPane().remove(tableUPSList);
							} catch (Exception _ee) {
							}
							break;
					
					    case 4:
							try {
							    f.getContentPane().remove(dp);
							} catch (Exception _ee) {
							}
							break;
					}
									
					// WAN protocol from key 1935 with the entry index as the fifth argument.
					Protocol =
						new mautil().magetUPSInfoInt(osName, 1935, selPortIndex, selUPSIndex,
					                                 iEntry, 0);
					Point position = f.getLocation();
					f.getContentPane().add("Center", dp);
					Old_TreeItemSelect = 4;
					new mautil().masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
					new mautil().masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
					f.getContentPane().repaint();
					f.setLocation(position);
					 
				}
		    }
		} // try end
		catch (Exception _ee) {
		    return;
		}
    }

    /**
     * Reloads header texts into Layout4's name arrays and copies them onto the four tables' column
     * models. Each table must have at least as many columns as its array or getColumn throws, and
     * the tables must exist, which main arranges by creating them first.
     */
    void updateColumnNames() {
		Layout4.rootcolumnNames[0] =
		new mautil().magetResourceMsg("RootTable_ColumnName1");
		Layout4.rootcolumnNames[1] =
		new mautil().magetResourceMsg("RootTable_ColumnName2");

		// The LAN/WAN table takes three headers, the agent table five, the port table four.
		Layout4.columnNames[0] = new mautil().magetResourceMsg("LANTable_ColumnName1");
		Layout4.columnNames[1] = new mautil().magetResourceMsg("LANTable_ColumnName2");
		Layout4.columnNames[2] = new mautil().magetResourceMsg("PortTable_ColumnName3");

		Layout4.column1Names[0] =
		new mautil().magetResourceMsg("AgentTable_ColumnName1");
		Layout4.column1Names[1] =
		new mautil().magetResourceMsg("PortTable_ColumnName1");
		Layout4.column1Names[2] =
		new mautil().magetResourceMsg("PortTable_ColumnName2");
		Layout4.column1Names[3] =
		new mautil().magetResourceMsg("PortTable_ColumnName3");
		Layout4.column1Names[4] =
		new mautil().magetResourceMsg("MainLayout5Load");

		Layout4.column2Names[0] =
		new mautil().magetResourceMsg("PortTable_ColumnName1");
		Layout4.column2Names[1] =
		new mautil().magetResourceMsg("PortTable_ColumnName2");
		Layout4.column2Names[2] =
		new mautil().magetResourceMsg("PortTable_ColumnName3");
		Layout4.column2Names[3] =
		new mautil().magetResourceMsg("MainLayout5Load");
		
		// Each array is applied to its own table: root names to rootTableList, column1Names to
		// tableList1, columnNames to tableList and column2Names to tableList2.
		for (int i = 0; i < Layout4.rootcolumnNames.length; i++)
		    Layout4.rootTableList.getColumnModel().getColumn(i).setHeaderValue(Layout4.rootcolumnNames[i]);
		
		for (int i = 0; i < Layout4.column1Names.length; i++)
		    Layout4.tableList1.getColumnModel().getColumn(i).setHeaderValue(Layout4.column1Names[i]);
		
		for (int i = 0; i < Layout4.columnNames.length; i++)
		    Layout4.tableList.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNames[i]);
		
		for (int i = 0; i < Layout4.column2Names.length; i++)
		    Layout4.tableList2.getColumnModel().getColumn(i).setHeaderValue(Layout4.column2Names[i]);
    }

	/**
	 * Update the data in Tool Bar Of Main Window
	 * 
	 * @param ToolStrip_Item
	 *            1 sets up the tool bar buttons; any other value clears the
	 *            tool bar first
	 */
	public void updateToolBar(int ToolStrip_Item) {
		// ****************************************
		// ** Load Icons **
		// ****************************************
		ImageIcon CloseParaIcon = new ImageIcon(Manager2.class
				.getResource("images/Image1.gif"));
		// Icons are loaded from the images folder next to this class on every call, including
		// calls that only rebuild the bar.
		ImageIcon CalendarIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image2.gif"));
		ImageIcon EventActIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image3.gif"));
		ImageIcon EventLogIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image4.gif"));
		ImageIcon DataLogIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image5.gif"));
		new ImageIcon(Manager2.class.getResource("images/Image6.gif"));
		ImageIcon HelpIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image7.gif"));

		ImageIcon SearchIcon = new ImageIcon(Manager2.class.getResource(
				"images/searchport.gif"));

		ImageIcon InfosecIcon = new ImageIcon(Manager2.class.getResource(
				"images/infosec.gif"));

		ImageIcon PKHttpIcon = new ImageIcon(Manager2.class.getResource(
				"images/POWERSOFT1.gif"));

		// ****************************************
		// ** Create Tool Bar **
		// ****************************************
		if (ToolStrip_Item != 1) {
			// Any value other than 1 only empties the bar before the buttons are added back; 1
			// also sets icons and adds listeners, so calling it with 1 twice would attach each
			// listener twice.
			toolBar.removeAll();
		} else {
			// Create toll bar image

			DownParaB.setIcon(CloseParaIcon);
			DownParaB.setToolTipText(new mautil()
					.magetResourceMsg("ToolBarDownPara"));
			// Listeners are built with this instance, so the tool bar handlers run on it.
			DownParaB.addActionListener(new DownParaBActionListener(this));
			CalendarB.setIcon(CalendarIcon);
			CalendarB.addActionListener(new CalendarBActionListener(this));
			EvtActB.setIcon(EventActIcon);
			EvtActB.addActionListener(new EvtActBActionListener(this));
			EvtLogB.setIcon(EventLogIcon);
			EvtLogB.addActionListener(new EvtLogBActionListener(this));
			DataLogB.setIcon(DataLogIcon);
			DataLogB.addActionListener(new DataLogBActionListener(this));
			
			HelpB.setIcon(HelpIcon);
			HelpB.addActionListener(new HelpBActionListener(this));
			PKHttpB.setIcon(PKHttpIcon);
			PKHttpB.addActionListener(new PKHttpBActionListener(this));

			labelInfosec.setIcon(InfosecIcon);
		}

		// No border and double buffering, set on every call.
		toolBar.setBorder(null);
		toolBar.setDoubleBuffered(true);
		toolBar.setBorderPainted(false);

		// Buttons are added again on every call in a fixed order.
		toolBar.add(DownParaB);

		toolBar.add(CalendarB);

		toolBar.add(EvtActB);

		toolBar.add(EvtLogB);

		toolBar.add(DataLogB);

		toolBar.add(HelpB);

		labelSearching.setIcon(SearchIcon);

		// The searching label is appended only while key 114 of the local buffer reads 1;
		// otherwise its text is cleared, which tells updateMessages not to rebuild the bar.
		if (new mautil().magetDataInt(osName, 114, -1, 0) == 1) {
			labelSearching.setText(new mautil()
					.magetResourceMsg("MainLayout_SearchingUPS"));
			labelSearching.setForeground(Color.red);
			toolBar.add(labelSearching);
		} else {
			labelSearching.setText("");
		}
		// updateUI and repaint show the rebuilt bar.
		toolBar.updateUI();
		toolBar.repaint();
	}

	/**
	 * Start-up sequence: progress window, OS code, RMI link, key 131 check, install paths, waiting
	 * on keys 114, 132 and 120, buffer initialization, per-OS sizes and broadcast setup, view
	 * settings, then menu, tool bar, tree, tables and SNMP manager in that order, and finally the
	 * main frame and timers. A progress bar with maximum 11 advances after each step.
	 */
	public static void main(String[] argv) {
		JLabel progressLabel = null;
		JProgressBar progressBar = null;
		final int PROGRESS_INITIAL_WIDTH = 400;
		final int PROGRESS_INITIAL_HEIGHT = 200;
		int currentProgressValue = 0;
		final int total_progress = 11;
		int startRMIServer = 0;

		// ----------------- Use the system look and feel ----------
		try {
			// System look and feel; failure is ignored and the default stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
		// ----------------------------- End resetting L&F -----------------

		JFrame progressFrame = new JFrame("Winpower Manager");

		progressFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		progressFrame.getAccessibleContext().setAccessibleDescription(
				"A sample application to demonstrate the Swing UI components");
		// Message dialogs use the progress window as root until main switches them to f.
		JOptionPane.setRootFrame(progressFrame);

		// Background panel with a gradient fill.
		JPanel progressPanel = new JPanel() {
			public void paintComponent(Graphics g) {
				Graphics2D g2d = (Graphics2D) g;

				Color orig = g2d.getColor();
				// Vertical gradient from the given color at the bottom edge to white at the top,
				// filled over the whole panel.
				Paint paint = new GradientPaint(0, getHeight(), new Color(
						0xE0ffff), 0, 0, Color.white);
				g2d.setPaint(paint);
				g2d.fillRect(0, 0, getWidth(), getHeight());
				g2d.setColor(orig);
			}
		};

		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));

		progressFrame.getContentPane().add(progressPanel, BorderLayout.CENTER);
		Dimension progress_d = new Dimension(400, 20);

		progressLabel = new JLabel("Loading, please wait...");
		progressLabel.setMaximumSize(progress_d);
		progressLabel.setPreferredSize(progress_d);
		progressPanel.add(progressLabel);

		// spacer
		progressPanel.add(Box.createRigidArea(new Dimension(1, 20)));

		// Add progress bar
		progressBar = new JProgressBar(0, total_progress);
		progressBar.setStringPainted(true);

		progressLabel.setLabelFor(progressBar);
		// get the progress bar object's access context
		progressBar.getAccessibleContext().setAccessibleName(
				"SwingSet loading progress");

		progressPanel.add(progressBar);

		progressFrame.setSize(PROGRESS_INITIAL_WIDTH, PROGRESS_INITIAL_HEIGHT);
		Dimension progress_screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();

		// Centered on screen: on 1920x1080 the 400x200 window goes to (960-200, 540-100) = (760,
		// 440).
		progressFrame.setLocation(progress_screenSize.width / 2
				- PROGRESS_INITIAL_WIDTH / 2, progress_screenSize.height / 2
				- PROGRESS_INITIAL_HEIGHT / 2);

		progressFrame.show();

		progressFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// ******************************************************************
		// 1.
		progressLabel.setText("Loading:OS Data...");
		osName = new sutil().getosName();
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
		// OS code 0 ends the program with status -1 before any RMI work.
		if (osName == 0) {
			System.exit(-1);
		}
		// ******************************************************************
		// 2.
		progressLabel.setText("Loading:Start RMI Server...");
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
		// First tries to connect to a running server.
		if (myServerObject == null) {
			new mautil().startRMIClient();
		}
		// No connection: starts a server and retries, pausing 1000 ms before and after the start;
		// startRMIServer records that this process started it.
		if (myServerObject == null) {
			startRMIServer = 1;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			new mautil().startRMIServer(osName);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			new mautil().startRMIClient();
		}
		// Still no connection after the retry ends the program with status -1.
		if (myServerObject == null) {
			System.exit(-1);
		}
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		// ******************************************************************
		// 3.
		if (new mautil().magetDataInt(osName, 131, -1, 0) == 1) {
			// Exits if key 131 already reads 1, otherwise sets it to 1; File->Exit and window
			// closing set it back to 0.
			System.exit(-1);
		}
		new mautil().masetData(osName, 131, 1, "", -1, 0);
		// ******************************************************************
		// 4.
		progressLabel.setText("Loading:Get Install path...");
		// Data, log, config, temporary, error and trace file names are the install path plus fixed
		// names, so the path must end with a separator, as the help URL code also assumes.
		String filePath = new sutil().getPath(osName);
		new mautil().masetData(osName, 102, -1, filePath + "UPSPILOT.DAT", -1,
				0);
		new mautil().masetData(osName, 103, -1, filePath + "UPSPILOT.LOG", -1,
				0);
		new mautil().masetData(osName, 104, -1, filePath + "UPSPILOT.CFG", -1,
				0);
		new mautil().masetData(osName, 105, -1, filePath + "UPSPILOT.TMP", -1,
				0);
		new mautil().masetData(osName, 106, -1, filePath + "UPSPILOT.ERR", -1,
				0);
		new mautil().masetData(osName, 108, -1, filePath + "UPSPILOT.TRA", -1,
				0);

		// osName is stored in key 107, which main reads back below and the focus handlers read
		// from the buffer in view.
		new mautil().masetData(osName, 107, osName, "", -1, 0);

		// Install path stored in key 124 for the help handlers.
		new mautil().masetData(osName, 124, -1, filePath, -1, 0);
		// ******************************************************************
		// 5.
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Get Monitor run status...");
		// Key 114 at 1 delays start-up in up to three 5-second steps, 15 seconds at most, checking
		// again between steps.
		if (new mautil().magetDataInt(osName, 114, -1, 0) == 1) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}
			if (new mautil().magetDataInt(osName, 114, -1, 0) == 1) {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
				}
				if (new mautil().magetDataInt(osName, 114, -1, 0) == 1) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}
			}
		}

		// With key 101 at 1, key 132 is cleared and key 116 set to 11, then key 132 is polled
		// every 500 ms for up to 5 seconds until it reads 1.
		if (new mautil().magetDataInt(osName, 101, -1, 0) == 1) {
			new mautil().masetData(osName, 132, 0, "", -1, 0);
			new mautil().masetData(osName, 116, 11, "", -1, 0);
			long startTime = System.currentTimeMillis();
			while ((System.currentTimeMillis() - startTime) < 5000) {
				if (new mautil().magetDataInt(osName, 132, -1, 0) == 1) {
					break;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
		}

		// Waits up to 5 seconds while key 120 reads 1.
		long startTime = System.currentTimeMillis();
		while ((System.currentTimeMillis() - startTime) < 5000) {
			if (new mautil().magetDataInt(osName, 120, -1, 0) != 1) {
				break;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}

		// Buffer initialization runs only when key 132 reads 0 and keys 114 and 121 do not read 1;
		// key 101 is set to 0 and key 120 to 1 around it, then 120 back to 0 and 121 to 1.
		// Otherwise key 101 is set to 1.
		if (new mautil().magetDataInt(osName, 132, -1, 0) == 0
				&& new mautil().magetDataInt(osName, 114, -1, 0) != 1
				&& new mautil().magetDataInt(osName, 121, -1, 0) != 1) {
			new mautil().masetData(osName, 101, 0, "", -1, 0);
			new mautil().masetData(osName, 120, 1, "", -1, 0);
			// maReadCFG returning 1 loads memory from the config; any other result builds defaults
			// and sets keys 249 to 251 by OS code: 8, 13 and 17 give 0, 1, 1; 10 gives 1, 1, 1;
			// others 0, 0, 0.
			if (new mautil().maReadCFG(osName) == 1) {
				new mautil().maInitMemoryWithCFG(osName);
			} else {
				new mautil().maInitMemoryWithoutCFG(osName);
				new mautil().InitComPort(osName);

				switch (osName) {
				case 8:
				case 13:
				case 17:

					new mautil().masetData(osName, 249, 0, "", -1, 0);
					new mautil().masetData(osName, 250, 1, "", -1, 0);
					new mautil().masetData(osName, 251, 1, "", -1, 0);
					break;
				case 10:

					new mautil().masetData(osName, 249, 1, "", -1, 0);
					new mautil().masetData(osName, 250, 1, "", -1, 0);
					new mautil().masetData(osName, 251, 1, "", -1, 0);
					break;

				default:
					new mautil().masetData(osName, 249, 0, "", -1, 0);
					new mautil().masetData(osName, 250, 0, "", -1, 0);
					new mautil().masetData(osName, 251, 0, "", -1, 0);
					break;
				}
			}
			new mautil().masetData(osName, 120, 0, "", -1, 0);
			new mautil().masetData(osName, 121, 1, "", -1, 0);
		} else {
			new mautil().masetData(osName, 101, 1, "", -1, 0);
		}
		// ******************************************************************
		// 7.
		if (osName == 13) {
			// Frame height by OS code: 13 gives 474; 8, 17 and 6 give 440; any other 452.
			INITIAL_HEIGHT = 474;
		} else if (osName == 8 || osName == 17
				|| osName == 6) {
			INITIAL_HEIGHT = 440;
		} else {
			INITIAL_HEIGHT = 452;
		}
		// OS code 8 also gets the narrower 150-pixel tree width.
		if (osName == 8) {
			TREEVIEW_WIDTH = 150;
		}

		// Broadcast address setup picked by OS code; codes not listed do nothing.
		switch (osName) {
		case 1:
		case 2:
		case 10:
		case 11:
		case 12:
		case 23:
			new mautil().masetWinBCastIP();
			break;
		case 6:
		case 9:
		case 13:
		case 15:
		case 17:
		case 28:
			new mautil().masetAIXBCastIP();
			break;

		case 14:
			new mautil().masetHpUxBCastIP();
			break;
		case 8:
			new mautil().masetLinuxBCastIP();
			break;
		case 16:
			new mautil().masetTRU64BCastIP();
			break;

		default:
			break;
		}
		// ******************************************************************
		// 8.
		iMonitorRunning = new mautil().magetDataInt(osName, 101, -1, 0);
		// ******************************************************************
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		progressLabel.setText("Loading:Init remote buffer...");
		// ******************************************************************
		if (startRMIServer == 1) {
			// Key 130 is set to 1 only when this process started the RMI server above.
			new mautil().masetData(osName, 130, 1, "", -1, 0);
		}
		// ******************************************************************
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		progressLabel.setText("Loading:Init local datas...");
		// *************************************
		ViewBuffer = 0;
		// *************************************
		try {
			ViewBufferIP = InetAddress.getLocalHost().getHostAddress();// 取得本地机的IP
			ViewBufferIPSrc = InetAddress.getLocalHost().getHostAddress();// 取得本地机的IP
			SNMPMgr.replyBindIP = ViewBufferIPSrc;
		} catch (Exception e) {
			ViewBufferIP = "127.0.0.1";
			ViewBufferIPSrc = "127.0.0.1";
		}

		try {
			// Host name becomes the first window title, "localhost" on failure.
			ViewBufferName = InetAddress.getLocalHost().getHostName();// 取得本地机的主机名
		} catch (Exception e) {
			ViewBufferName = "localhost";
		}
		// *************************************
		osName = new mautil().magetDataInt(1, 107, -1, ViewBuffer);
		BottomImage = new mautil().magetDataInt(osName, 404, -1, ViewBuffer);
		// language select
		Language = new mautil().magetDataInt(osName, 1101, -1, ViewBuffer);
		// Language loaded from key 1101 and handed to mautil before any localized text is built.
		new mautil().masetLanguage(Language);

		new mautil().maSetTitle(ViewBufferName);

		// ******************************************************************
		// 9.
		// ************************************************
		SNMPMgr.SNMPProvidePort = new mautil().magetDataInt(osName, 254, -1,
				ViewBuffer);
		// SNMPUsePort is the key 254 value when key 255 reads 1, otherwise 2199.
		SNMPMgr.SNMPAlwaysUseProvide = new mautil().magetDataInt(osName, 255,
				-1, ViewBuffer);
		if (SNMPMgr.SNMPAlwaysUseProvide == 1) {
			SNMPMgr.SNMPUsePort = SNMPMgr.SNMPProvidePort;
		} else {
			SNMPMgr.SNMPUsePort = 2199;
		}
		// ************************************************
		int red = new mautil().magetDataInt(osName, 439, -1, ViewBuffer);
		// Each color is built from three keys; java.awt.Color throws IllegalArgumentException if
		// any of them is outside 0 to 255.
		int green = new mautil().magetDataInt(osName, 440, -1, ViewBuffer);
		int blue = new mautil().magetDataInt(osName, 441, -1, ViewBuffer);
		color_general = new Color(red, green, blue);
		red = new mautil().magetDataInt(osName, 442, -1, ViewBuffer);
		green = new mautil().magetDataInt(osName, 443, -1, ViewBuffer);
		blue = new mautil().magetDataInt(osName, 444, -1, ViewBuffer);
		color_data = new Color(red, green, blue);
		red = new mautil().magetDataInt(osName, 445, -1, ViewBuffer);
		green = new mautil().magetDataInt(osName, 446, -1, ViewBuffer);
		blue = new mautil().magetDataInt(osName, 447, -1, ViewBuffer);
		color_warn = new Color(red, green, blue);

		// Font built once here and again on every language change.
		cclFont = new mautil().cclSetFont(0, 0, 12);
		// ************************************************

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		try {
			// Look and feel set a second time before the UI parts are built.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}

		progressLabel.setText("Loading:DemoPanel...");
		// dp must exist before the tree is built, since selecting a UPS adds it to the frame, and
		// before start() reads its surface name.
		dp = new DemoPanel(new BezierAnim());

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		// Message dialogs now use the main frame as root.
		JOptionPane.setRootFrame(f);

		progressLabel.setText("Loading:Create Menu Bar...");
		// Menu bar, tool bar and tree each run on a new Manager2; the listeners built there keep
		// those instances alive, and all shared state is static.
		new Manager2().createMenuBar();

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create Tools Bar...");
		new Manager2().updateToolBar(1);

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create TreeView...");
		// Set to 1 before the tree is built, matching tableLocal, which main places in the center
		// below.
		Old_TreeItemSelect = 1;
		new Manager2().updateTreeBar(1);

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		// The four Layout4 tables replace the placeholder scroll panes, and all four get the same
		// bounds right of the tree.
		tableRootList = new Layout4().createRootTable();
		tableLocal = new Layout4().createTable();
		tablePortList = new Layout4().createTable1();
		tableUPSList = new Layout4().createTable2();

		tableLocal.setBounds(TREEVIEW_WIDTH, 24, 664, 387);
		tablePortList.setBounds(TREEVIEW_WIDTH, 24, 664, 387);
		tableRootList.setBounds(TREEVIEW_WIDTH, 24, 664, 387);
		tableUPSList.setBounds(TREEVIEW_WIDTH, 24, 664, 387);

		// Headers are set after the tables exist, since updateColumnNames reads their column
		// models.
		new Manager2().updateColumnNames();

		progressLabel.setText("Loading:start SNMP Manager...");
		// SNMP manager constructed after the tree and tables are ready.
		new SNMPMgr();

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Key 131 is read before being cleared; DemoPanel.sd is disposed,
				// SNMPMgr.replyStop is set to 1 with a 1000 ms pause, and the RMI server is
				// stopped only when key 131 did not read 1.
				int j = new mautil().magetDataInt(osName, 131, -1, 0);
				new mautil().masetData(osName, 131, 0, "", -1, 0);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
				}
				if (DemoPanel.sd != null) {
					DemoPanel.sd.dispose();
					DemoPanel.sd = null;
				}
				SNMPMgr.replyStop = 1;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e3) {
				}
				if (j != 1) {
					new mautil().stopRMIServer(osName);
				}
			}
		});

		// Second window listener, constructed without arguments.
		f.addWindowListener(new WindowStateListener());

		progressLabel.setText("Loading:get Content...");
		// Layout: tableLocal in the center, toolBar at the top and treeView on the left.
		f.getContentPane().add("Center", tableLocal);
		f.getContentPane().add("North", toolBar);
		f.getContentPane().add("West", treeView);
		f.pack();

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressFrame
				.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		// The progress window is disposed only after the main frame is packed.
		progressFrame.dispose();

		// Fixed size, non-resizable, centered: 792x452 on a 1920x1080 screen goes to (960-396,
		// 540-226) = (564, 314).
		f.setSize(new Dimension(INITIAL_WIDTH, INITIAL_HEIGHT));

		f.setResizable(false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		f.setLocation(screenSize.width / 2 - INITIAL_WIDTH / 2,
				screenSize.height / 2 - INITIAL_HEIGHT / 2);
		f.show();
		// The tool bar is disabled right after the frame is shown.
		toolBar.setEnabled(false);
		// dp and its surface get 666x387, two pixels wider than the 664x387 tables.
		dp.setSize(666, 387);

		dp.surface.setSize(666, 387);
		dp.setBounds(TREEVIEW_WIDTH, 24, 666, 387);
		dp.getSize();
		// The surface starts only after the frame is shown, followed by a maTimer built with 131.
		dp.surface.start();
		maTimer maT = new maTimer(131);
		maT.start();
	}

	/**
	 * Closes the reply session, stops the reply manager and starts a new one; SNMPMgr.replySession
	 * must be non-null here or close throws.
	 */
	void restartSNMP() {
		SNMPMgr.replySession.close();
		SNMPMgr.replySession = null;
		replySNMPMgr.stop();
		SNMPMgr.replysnmp = null;
		// The bind address is set to ViewBufferIPSrc before the new replySNMPMgr is created and
		// started.
		SNMPMgr.replyBindIP = ViewBufferIPSrc;
		SNMPMgr.replysnmp = new replySNMPMgr();
		replySNMPMgr.start();
	}

	/**
	 * True when sCheckUPSStatus reports any of the fourteen values tested below, which are the
	 * values updateMessages turns into status texts except 256 and 512.
	 */
	boolean checkWarnIcon(int iStatus) {
		if (new sutil().sCheckUPSStatus(iStatus, 16) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 32) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 2) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 1) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 64) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 4) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 2048) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 32768) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 4096) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 8) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 1024) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 16384) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 8192) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 128) == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Appends by copying into an array one entry longer; with a null warnIconPath the .length
	 * access throws, the catch keeps len at 0, and the first call creates a one-element array.
	 */
	void addWarnIcon(String sPath) {
		int len = 0;
		try {
			len = warnIconPath.length;
		} catch (Exception e) {
		}
		// Copies the len existing entries, then puts sPath in the new last slot.
		String[] tmpPath = new String[len + 1];
		for (int i = 0; i < len; i++) {
			tmpPath[i] = warnIconPath[i];
		}
		tmpPath[len] = sPath;
		warnIconPath = tmpPath;
	}

    /**
     * Chooses icons by node depth: 4 UPS, 3 port, 2 PC, 1 LAN or WAN by label, 0 root. UPS, port
     * and PC nodes get an alarm icon when warnIconPath holds an entry that starts with their key.
     */
    private class MyRenderer extends DefaultTreeCellRenderer {

        /**
         * Icons are loaded once per renderer; updateTreeBar(1) installs a single renderer.
         */
        ImageIcon upsIcon = new ImageIcon(Manager2.class.getResource("images/upsicon.gif"));
        ImageIcon portIcon = new ImageIcon(Manager2.class.getResource("images/porticon.gif"));
        ImageIcon pcIcon = new ImageIcon(Manager2.class.getResource("images/pcicon.gif"));
        ImageIcon lanIcon = new ImageIcon(Manager2.class.getResource("images/lanicon.gif"));
        ImageIcon netIcon = new ImageIcon(Manager2.class.getResource("images/neticon.gif"));
        ImageIcon rootIcon = new ImageIcon(Manager2.class.getResource("images/rooticon.gif"));
        ImageIcon pcwarnIcon;
        ImageIcon upswarnIcon =  new ImageIcon(Manager2.class.getResource("images/upsAlarm.gif"));
        ImageIcon portwarnIcon = new ImageIcon(Manager2.class.getResource("images/portAlarm.gif"));

        public MyRenderer() {
            super();
            // The PC alarm icon is loaded in the constructor, the others at field initialization.
            pcwarnIcon = new ImageIcon(Manager2.class.getResource("images/agentAlarm.gif"));

        }
        public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean sel,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus) {
   // Assumes every tree value is a DefaultMutableTreeNode; super sets the default label and icon
   // before they are overridden below.
   DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)value;
   // Assign the default label & icon
   super.getTreeCellRendererComponent(
   tree, value, sel, expanded, leaf, row, hasFocus);
   if(isUPS(value)) {
     // UPS key has the same form as in createNodes but without the closing bracket:
     // "[LAN,host1,COM1,X(05)"; isWarnIcon adds "]" when testing, so it matches exactly the entry
     // stored for this UPS.
     String tmpString =
       new StringBuffer("[").
       append(treeNode.getParent().getParent().getParent().toString()).
       append(",").
       append(treeNode.getParent().getParent().toString()).
       append(",").
       append(treeNode.getParent().toString()).
       append(",").
       append(treeNode.toString()).
       toString();
    if(this.isWarnIcon(tmpString)){
      this.setIcon(upswarnIcon);
    } else {
    this.setIcon(upsIcon);
    }

   } else if(isPort(value)) {
     // Port key "[LAN,host1,COM1" matches the entries of every UPS below that port.
     String tmpString =
       new StringBuffer("[").
       append(treeNode.getParent().getParent().toString()).
       append(",").
       append(treeNode.getParent().toString()).
       append(",").
       append(treeNode.toString()).
       toString();
     if(this.isWarnIcon(tmpString)){
      this.setIcon(portwarnIcon);

      } else {
      this.setIcon(portIcon);
     }

   } else if(isPC(value)) {
     // A key matches an entry that starts with it followed by "," or "]", so a PC key such as
     // "[LAN,pc1" also matches entries for its ports and UPSs, but not those of pc10.
     String tmpString =
       new StringBuffer("[").
       append(treeNode.getParent().toString()).
       append(",").
       append(treeNode.toString()).
       toString();
     if(this.isWarnIcon(tmpString)){
      this.setIcon(pcwarnIcon);

      } else {
      this.setIcon(pcIcon);
      }


   } else if(isLan(value)) {
     // LAN and WAN nodes have no alarm form.
     this.setIcon(lanIcon);
   } else if(isInternet(value)) {
     this.setIcon(netIcon);
   } else if(isRoot(value)) {
     this.setIcon(rootIcon);
              }
   return this;
         }

        /**
         * Level from DefaultMutableTreeNode.getLevel, the number of steps from the root.
         */
        protected boolean isUPS(Object value) {
         DefaultMutableTreeNode node =
            (DefaultMutableTreeNode)value;
            if(node.getLevel() == 4) {
               return true;
            }
         return false;
        }


        protected boolean isRoot(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
            if(node.getLevel() == 0) {
               return true;
            }
         return false;
        }


        protected boolean isLan(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
            // Level 1 nodes also need the exact label "LAN" or "WAN" to get their icons.
            if(node.getLevel() == 1 && node.toString().equals("LAN")) {
               return true;
            }
         return false;
        }


        protected boolean isInternet(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
            if(node.getLevel() == 1 && node.toString().equals("WAN")) {
               return true;
            }
         return false;
        }



        protected boolean isPC(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
            if(node.getLevel() == 2) {
               return true;
            }
         return false;
        }



        protected boolean isPort(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
         if(node.getLevel() == 3) {
             return true;
         }
         return false;
        }

        /**
         * Prefix test over all entries; a null warnIconPath counts as empty through the catch.
         * Example: the port key "[WAN,site1,COM2" matches "[WAN,site1,COM2,X(0A)]" through the ","
         * form and not "[WAN,site1,COM20,X(0A)]".
         */
        protected boolean isWarnIcon(String sPath){
            int len = 0;
            try{
            len = warnIconPath.length;
            } catch (Exception x) {

            }
            for (int i = 0; i < len; i++){
                if (warnIconPath[i].startsWith(sPath + ",") || warnIconPath[i].startsWith(sPath + "]")){
                    return true;
                }

            }
            return false;

        }

    }
}
