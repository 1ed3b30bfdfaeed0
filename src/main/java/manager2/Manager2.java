package manager2;

import hello21.SimpleRMIInterface;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class Manager2
    implements Runnable {
  static SimpleRMIInterface myServerObject = null;
  public static int osName;
  static Locale currentLocale;
  static ResourceBundle resManager = null;
  /**
   * 0 selects the local data source. Any other value makes the handlers below take the remote
   * branch and pass this value on to mautil.
   */
  static int ViewBuffer = 0; // 0 for local
  static String ViewBufferIP = "";
  static String ViewBufferIPSrc = "";
  static String ViewBufferName = "";
  /**
   * The frame is built when the class loads, and every dialog below is centered on it and owned by
   * it.
   */
  public static JFrame f = new JFrame("Winpower -- Manager2");

  static int INITIAL_WIDTH = 792;
  static int INITIAL_HEIGHT = 460;


  static int TREEVIEW_WIDTH = 160;
  static DemoPanel dp = null;

  static int BottomImage = 0;



  private Thread thread;
  JPanel contentPane;
 
  static JScrollPane tableLocal = new JScrollPane();
  static JScrollPane tableRootList = new JScrollPane();
  static JScrollPane tablePortList = new JScrollPane();
  static JScrollPane tableUPSList = new JScrollPane();

  static DefaultMutableTreeNode top = new DefaultMutableTreeNode("Root");
  /**
   * The tree shares this model. Nodes under top must be changed through treeModel so the tree is
   * notified and repaints.
   */
  static DefaultTreeModel treeModel = new DefaultTreeModel(top);
  static JTree jTree1 = new JTree(treeModel);
  static JScrollPane treeView = new JScrollPane(jTree1);
  static TreePath selectionPath = null;
  static int Old_TreeItemSelect = 0;

  static int iMonitorRunning = 0;

  static JButton DownParaB = new JButton();
  static JButton CalendarB = new JButton();
  static JButton EvtActB = new JButton();
  static JButton EvtLogB = new JButton();
  static JButton DataLogB = new JButton();
  static JButton HelpB = new JButton();
  static JButton PKHttpB = new JButton();


  static JLabel labelSearching = new JLabel();
  static JLabel labelInfosec = new JLabel();

  /**
   * The default 3 selects the /prc help folder in menuHelpContent_actionPerformed.
   */
  static int Language = 3;
  static int Protocol = 0;
  static int DateFormat = 0;
  static int selPortIndex = 0;
  static int selUPSIndex = 0;
  static String sPortName = "";


  
  static JToolBar toolBar = new JToolBar();
  public static Color color_general = Color.black;
  public static Color color_data = Color.blue;
  public static Color color_warn = Color.red;
  public static Color color_disable = Color.gray;

  // Menu
  JMenuItem menuUPSExit = new JMenuItem();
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

  JCheckBoxMenuItem menuSystemRemoteCtl = new JCheckBoxMenuItem();
  static Font cclFont;

  static JMenuBar menuBar1 = new JMenuBar();

 
  /**
   * Only acceptRemoteCtl_actionPerformed clears this flag among the methods here. The agent
   * permission dialog opens only while it is true.
   */
  static boolean administrator = false;
 

  /**
   * The per-agent arrays below are allocated for one entry in their first dimension. Using a
   * higher index needs all of them reallocated together, with the second and third dimensions kept
   * at 5 and 10 so they stay aligned.
   */
  static int iNetworkEntry = 0;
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
  static String[] sLocalIpAddress = new String[1];
  static int[][][] upsLoadPercent = new int[1][5][10];

  static String[] warnIconPath = new String[0];


  public void start() {
    thread = new Thread(this);
    thread.setPriority(Thread.MAX_PRIORITY);
    // The thread name is read from dp.surface.name, so dp and dp.surface must be set before
    // start(). The outer String.valueOf never yields null, so concat cannot throw on it.
    thread.setName("Printing ".concat(String.valueOf(String.valueOf(dp.surface.
        name))));
    thread.start();
  } // end start

  /**
   * This only clears the reference and wakes threads waiting on this instance's monitor. It does
   * not interrupt a thread that is already running.
   */
  public synchronized void stop() {
    thread = null;
    notifyAll();
  } // end stop

  public void run() {


    boolean stopped = false;



    if (dp.surface.thread != null) {
      stopped = true;
    }
    // Clears the reference when run ends, so the field does not keep a finished thread.
    thread = null;








  }

  //Setup->Management
  public void menuSetupByManagement_actionPerformed(final ActionEvent e) {
    final Dialog_Root dlg = new Dialog_Root(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    // Centers the dialog on the frame. For example, a 792x460 frame at (100,50) and a 400x300
    // dialog give x=(792-400)/2+100=296 and y=(460-300)/2+50=130. A dialog larger than the frame
    // gets a negative offset and starts above or left of the frame. Integer division drops the odd
    // pixel.
    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    // Modal must be set before show(), so show() blocks until the dialog closes and the handler
    // returns only after that.
    dlg.setModal(true);
    dlg.show();

  }

  //Setup->Event Setup
  public void menuSetupEventSetup_actionPerformed(final ActionEvent e) {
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

    // The second check is a separate if, not an else, and runs after the modal login dialog
    // closes, so a change to administrator made while it was open opens the permission dialog in
    // the same click.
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

    dp.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR)); ;

    if (ViewBuffer == 0) { //Local	       
      // The search starts only when key 113 reads 0 and key 101 reads 1. Otherwise nothing is
      // written and the cursor is reset at once.
      if ( (new mautil().magetDataInt(osName, 113, -1,
                                      ViewBuffer) == 0)
          && (new mautil().magetDataInt(osName, 101, -1,
                                        ViewBuffer) == 1)) {
        // 113 is set to 1 before polling, so the loop below ends early only after something else
        // has cleared it back to 0 and 114 also reads 0.
        new mautil().masetData(osName, 113, 1, "", -1,
                               ViewBuffer);
        new mautil().masetData(osName, 116, 0, "",
                               -1, ViewBuffer);

        // wait up to 3 seconds for the search to finish
        long ddd = System.currentTimeMillis();
        // This blocks the calling thread. The loop polls every 500 ms, so with the extra 1 s after
        // it the local path can take about 4.5 s at most. Interrupts are swallowed, so the wait
        // still runs to the timeout.
        while ( (System.currentTimeMillis() - ddd) < 3000) {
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
        try {
          Thread.sleep(1000);
        }
        catch (InterruptedException e1) {
        }
      }
    }
    else {
      // The remote path always waits 3 s first, then polls 113 for up to about 10.5 s, then waits
      // 1 s more, so it can take about 14.5 s in all.
      new masnmputil().masetRemoteAutoSearchComPort();
      try {
        Thread.sleep(3000);
      }
      catch (InterruptedException e1) {
      }
      // wait up to 10 seconds for the remote search to finish
      long ddd = System.currentTimeMillis();
      while ( (System.currentTimeMillis() - ddd) < 10000) {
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
    dp.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR)); ;
  }

  //Monitor->Search Manually
  public void menuCustomAgent_actionPerformed(final ActionEvent e) { //Search Manually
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
    final Dialog_COMPortSetting dlg = new Dialog_COMPortSetting(Manager2.f);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = Manager2.f.getSize();
    final Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

  public void acceptRemoteCtl_actionPerformed(final ActionEvent e) {
    int tmpInt = 0;
    if (menuSystemRemoteCtl.isSelected()) {
      tmpInt = 1;
    }

    if (ViewBuffer == 0) { //Local	      
      // Local view always writes to buffer 0, which equals ViewBuffer on this branch.
      new mautil().masetData(osName, 261, tmpInt,
                             "", -1, 0);
    }
    else { //RemoteCtl	    	
      new mautil().masetData(osName, 261, tmpInt,
                             "", -1, ViewBuffer);
      // Turning remote control off while holding administrator rights drops those rights and
      // resets the title. The stored value is written before setAcceptRemoteCtl runs.
      if ( (tmpInt == 0) && (administrator)) {
        administrator = false;
        new mautil().maSetTitle(ViewBufferName);
      }

      new masnmputil().setAcceptRemoteCtl();
    } //Remote	  
  }

  //File->Exit
  public void fileExit_actionPerformed(final ActionEvent e) { //Exit
    // System.exit does not return, so key 131 must be reset and the RMI server stopped before it.
    new mautil().masetData(osName, 131, 0, "", -1, 0);
    new mautil().stopRMIServer(osName);
    System.exit(0);
  }

  //Help->Help Content	
  public void menuHelpContent_actionPerformed(ActionEvent e) {
    HelpSet hs = null;
    try {

      final ClassLoader loader = getClass().getClassLoader();
      final String setupPath = new mautil().magetDataString(osName,
          124, -1, 0);
      String helpPath;

      // Only 1 and 3 have their own help folders. Every other language value, including the
      // default, falls back to /en.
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
     
      // Any occurrence of "opt" in the setup path, not just a leading /opt, selects the fixed
      // absolute help path.
      if (setupPath.indexOf("opt", 0) != -1) {
        helpSetURL = String.valueOf(String.valueOf(new StringBuffer(
            "file:/opt/upspilot/help")
                                                   .append(helpPath).append(
            "/Winpower_Online_Help.hs")));
      }
      else {
        // The setup path is joined without a separator, so it must end with one. For example,
        // "C:/App/" with English gives "file:/C:/App/help/en/Winpower_Online_Help.hs".
        helpSetURL = String.valueOf(String.valueOf(new StringBuffer("file:/").append(
              setupPath).
                                                   append("help").append(
              helpPath).
                                                   append(
              "/Winpower_Online_Help.hs")));
      }

      final URL url = new URL(helpSetURL);
      
      hs = new HelpSet(loader, url);
      final HelpBroker hb = hs.createHelpBroker();
      
      hb.setDisplayed(true);

    }
    catch (Exception ee) {
      System.out.println("create helpset error!");
      ee.printStackTrace();
    }

  }

  //Help->About
  public void helpAbout_actionPerformed(final ActionEvent e) {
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
    // Shutdown, Test and Calendar share Dialog_Calendar2 and differ only in the int passed: 1, 0
    // and 2.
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
    Dialog_Calendar2 dlg = new Dialog_Calendar2(Manager2.f, 2);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = Manager2.f.getSize();
    Point loc = Manager2.f.getLocation();

    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();

  }

}
