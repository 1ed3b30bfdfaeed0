package manager2;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class Manager2 implements Runnable
{
    public static int osName;
    /**
     * This single shared frame owns every dialog opened from the handlers and receives the menu
     * bar built by createMenuBar.
     */
    public static JFrame f = new JFrame("Winpower -- Manager2");
    /**
     * This is an index from 0 to 5 into the six bottom image radio items, with 0 selecting the
     * first.
     */
    static int BottomImage = 0;
    /**
     * This is the index of the active UI language, read by createMenuBar to preselect a radio item
     * and by HelpB_actionPerformed to pick the help folder.
     */
    static int Language = 3;
    /**
     * This is an index from 0 to 2 into the three date format radio items, with 0 selecting the
     * first.
     */
    static int DateFormat = 0;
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
    /**
     * The menu bar is static, so every instance shares it, and each createMenuBar call appends
     * another full set of menus to it.
     */
    static JMenuBar menuBar1 = new JMenuBar();

    //Create a menu bar
    public  void createMenuBar()
    {
        ButtonGroup languageGroup = new ButtonGroup();
        ButtonGroup bottomImgGroup = new ButtonGroup();
        ButtonGroup logsGroup = new ButtonGroup();
        ButtonGroup ctlGroup = new ButtonGroup();
        ButtonGroup sysCmdGroup = new ButtonGroup();
        ButtonGroup tempGroup = new ButtonGroup();
        ButtonGroup dateformatGroup = new ButtonGroup();

        // This runs before the items are placed into menus, so the item setup that follows starts
        // from whatever it sets.
        updateMessages();
        menuSystem.setMnemonic('y');
        menuSystem.addFocusListener(new Manager2_menuSystem_focusAdapter(this));
        menuMonitor.setMnemonic('I');
        menuMonitor.addFocusListener(new Manager2_menuMonitor_focusAdapter(this));
        menuCustomAgent.setMnemonic('m');
        menuCustomAgent.addActionListener(new Manager2_menuCustomAgent_actionAdapter(this));
        menuAutoSearchUPS.setMnemonic('A');
        menuAutoSearchUPS.addActionListener(new Manager2_menuAutoSearchUPS_actionAdapter(this));
        menuCOMPortSetting.setMnemonic('C');
        menuCOMPortSetting.addActionListener(new Manager2_menuCOMPortSetting_actionAdapter(this));
        menuUPSExit.setMnemonic('x');
        menuUPSExit.addActionListener(new Manager2_menuUPSExit_actionAdapter(this));
        menuSystemRemoteCtl.setMnemonic('O');
        menuSystemRemoteCtl.addActionListener(new Manager2_menuSystemRemoteCtl_actionAdapter(this));
        // A Swing component has only one parent. These Setup items are placed here, and others
        // under Control and Logs, so adding any of them to a second menu would remove it from this
        // one.
        menuSystem.add(menuSetupByManagement);
        menuSystem.add(menuSetupAgentPermissionSetup);
        menuSystem.addSeparator();
        menuSystem.add(menuAutoSearchUPS);
        menuSystem.addSeparator();
        menuSystem.add(menuCOMPortSetting);
        menuSystem.addSeparator();
        menuSystem.add(menuUPSExit);
        menuMonitor.add(menuCustomAgent);

        menuMonitor.addSeparator();
        menuMonitor.add(menuSystemRemoteCtl);
        menuSetup.setMnemonic('t');
        menuSetup.addFocusListener(new Manager2_menuSetup_focusAdapter(this));
        menuSetupByManagement.setMnemonic('A');
        menuSetupByManagement.addActionListener(new Manager2_menuSetupByManagement_actionAdapter(this));
        menuSetupEventSetup.setMnemonic('E');
        menuSetupEventSetup.addActionListener(new Manager2_menuSetupEventSetup_actionAdapter(this));
        menuSetupShutdownArgument.setMnemonic('D');
        menuSetupShutdownArgument.addActionListener(new Manager2_menuSetupShutdownArgument_actionAdapter(this));
        menuSetupRecords.setMnemonic('O');
        menuSetupRecords.addActionListener(new Manager2_menuSetupRecords_actionAdapter(this));
        menuToolBroadcast.setMnemonic('B');
        menuToolBroadcast.addActionListener(new Manager2_menuToolBroadcastS_actionAdapter(this));
        menuSetupSMTPSetup.setMnemonic('M');
        menuSetupSMTPSetup.addActionListener(new Manager2_menuSetupSMTPSetup_actionAdapter(this));
        menuSetupSMSSetup.setMnemonic('S');
        menuSetupSMSSetup.addActionListener(new Manager2_menuSetupSMSSetup_actionAdapter(this));
        menuSetupPagerSetup.setMnemonic('R');
        menuSetupPagerSetup.addActionListener(new Manager2_menuSetupPagerSetup_actionAdapter(this));
        menuSetupModel.setMnemonic('M');
        menuSetupModel.addActionListener(new Manager2_menuSetupModel_actionAdapter(this));
        menuSetupAgentPermissionSetup.setMnemonic('M');
        menuSetupAgentPermissionSetup.addActionListener(new Manager2_menuSetupAgentPermissionSetup_actionAdapter(this));

        menuSetup.add(menuToolBroadcast);
        menuSetup.add(menuSetupSMTPSetup);
        menuSetup.add(menuSetupSMSSetup);
        menuSetup.add(menuSetupPagerSetup);
        menuPreference.setMnemonic('P');
        menuPreferenceBottomImage.setMnemonic('B');
        menuPreferenceBottomImage.addFocusListener(new Manager2_menuPreferenceAgent_focusAdapter(this));
        menuBottomImage1.setMnemonic('N');
        menuBottomImage1.addActionListener(new Manager2_menuBottomImage1_actionAdapter(this));
        menuBottomImage2.setMnemonic('O');
        menuBottomImage2.addActionListener(new Manager2_menuBottomImage2_actionAdapter(this));
        menuBottomImage3.setMnemonic('A');
        menuBottomImage3.addActionListener(new Manager2_menuBottomImage3_actionAdapter(this));
        menuBottomImage4.setMnemonic('X');
        menuBottomImage4.addActionListener(new Manager2_menuBottomImage4_actionAdapter(this));
        menuBottomImage5.setMnemonic('r');
        menuBottomImage5.addActionListener(new Manager2_menuBottomImage5_actionAdapter(this));
        menuBottomImage6.setMnemonic('C');
        menuBottomImage6.addActionListener(new Manager2_menuBottomImage6_actionAdapter(this));
        menuPreferenceTemp.setMnemonic('E');
        menuPreferenceTemp.addFocusListener(new Manager2_menuPreferenceTemp_focusAdapter(this));
        menuTempC.setMnemonic('C');
        menuTempC.addActionListener(new Manager2_menuTempC_actionAdapter(this));
        menuTempF.setMnemonic('F');
        menuTempF.addActionListener(new Manager2_menuTempF_actionAdapter(this));
        menuPreferenceDateFormat.setMnemonic('F');
        menuDateFormat1.setMnemonic('Y');
        menuDateFormat1.addActionListener(new Manager2_menuDateFormat1_actionAdapter(this));
        menuDateFormat2.setMnemonic('M');
        menuDateFormat2.addActionListener(new Manager2_menuDateFormat2_actionAdapter(this));
        menuDateFormat3.setMnemonic('D');
        menuDateFormat3.addActionListener(new Manager2_menuDateFormat3_actionAdapter(this));
        menuPreferenceBottomImage.add(menuBottomImage1);
        menuPreferenceBottomImage.add(menuBottomImage2);
        menuPreferenceBottomImage.add(menuBottomImage3);
        menuPreferenceBottomImage.add(menuBottomImage4);
        menuPreferenceBottomImage.add(menuBottomImage5);
        menuPreferenceBottomImage.add(menuBottomImage6);
        // Selections are made only after the items have joined their group, so the group keeps at
        // most one of them selected.
        bottomImgGroup.add(menuBottomImage1);
        bottomImgGroup.add(menuBottomImage2);
        bottomImgGroup.add(menuBottomImage3);
        bottomImgGroup.add(menuBottomImage4);
        bottomImgGroup.add(menuBottomImage5);
        bottomImgGroup.add(menuBottomImage6);
        // BottomImage 0 to 5 selects items 1 to 6. Any other value leaves none selected.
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
        menuPreferenceAdvance.addActionListener(new Manager2_menuPreferenceAdvance_actionAdapter(this));
        menuPreferenceTemp.add(menuTempC);
        menuPreferenceTemp.add(menuTempF);
        tempGroup.add(menuTempC);
        tempGroup.add(menuTempF);
        // Variables.BatteryCFData 0 selects Celsius and 1 selects Fahrenheit. Any other value
        // leaves both unselected.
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
        // DateFormat 0 to 2 selects the first to third format item. Any other value leaves none
        // selected.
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
        menuPreference.add(menuPreferenceBottomImage);
        menuPreference.add(menuPreferenceTemp);
        menuPreference.add(menuPreferenceDateFormat);
        menuPreference.addSeparator();
        menuPreference.add(menuPreferenceAdvance);
        menuLanguage.setMnemonic('L');
        menuLanguageEnglish.setMnemonic('E');
        menuLanguageEnglish.addActionListener(new Manager2_menuLanguageEnglish_actionAdapter(this));
        menuLanguageChineseTW.setMnemonic('I');
        menuLanguageChineseTW.addActionListener(new Manager2_menuLanguageChinese_actionAdapter(this));
        menuLanguageChineseCN.setMnemonic('N');
        menuLanguageChineseCN.addActionListener(new Manager2_menuLanguageChinesePRC_actionAdapter(this));
        menuLanguageGerman.setMnemonic('M');
        menuLanguageGerman.addActionListener(new Manager2_menuLanguageGerman_actionAdapter(this));
        menuLanguageFrench.setMnemonic('F');
        menuLanguageFrench.addActionListener(new Manager2_menuLanguageFrench_actionAdapter(this));
        menuLanguageItalian.setMnemonic('T');
        menuLanguageItalian.addActionListener(new Manager2_menuLanguageItalian_actionAdapter(this));
        menuLanguageSpanish.setMnemonic('A');
        menuLanguageSpanish.addActionListener(new Manager2_menuLanguageSpanish_actionAdapter(this));
        menuLanguagePolish.setMnemonic('O');
        menuLanguagePolish.addActionListener(new Manager2_menuLanguagePolish_actionAdapter(this));
        menuLanguageTurkish.setMnemonic('K');
        menuLanguageTurkish.addActionListener(new Manager2_menuLanguageTurkish_actionAdapter(this));
        menuLanguageRussian.setMnemonic('R');
        menuLanguageRussian.addActionListener(new Manager2_menuLanguageRussian_actionAdapter(this));
        menuLanguagePortuguese.setMnemonic('S');
        menuLanguagePortuguese.addActionListener(new Manager2_menuLanguagePortuguese_actionAdapter(this));
        menuLanguage.add(menuLanguageEnglish);
        menuLanguage.add(menuLanguageChineseTW);
        menuLanguage.add(menuLanguageChineseCN);
        menuLanguage.add(menuLanguageGerman);
        menuLanguage.add(menuLanguageFrench);
        menuLanguage.add(menuLanguageItalian);
        menuLanguage.add(menuLanguageSpanish);
        menuLanguage.add(menuLanguageTurkish);
        menuLanguage.add(menuLanguagePortuguese);
        languageGroup.add(menuLanguageEnglish);
        languageGroup.add(menuLanguageChineseTW);
        languageGroup.add(menuLanguageChineseCN);
        languageGroup.add(menuLanguageGerman);
        languageGroup.add(menuLanguageFrench);
        languageGroup.add(menuLanguageItalian);
        languageGroup.add(menuLanguageSpanish);
        languageGroup.add(menuLanguageTurkish);
        languageGroup.add(menuLanguagePortuguese);
        // The Language values follow the order of the Language menu. Any value without a case, or
        // above 11, leaves every language item unselected. The starting value 3 selects
        // menuLanguageChineseCN, which matches the "/prc" help folder chosen in
        // HelpB_actionPerformed.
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
        menuHelpContent.addActionListener(new Manager2_menuHelpContent_actionAdapter(this));
        menuHelpAbout.setMnemonic('A');
        menuHelpAbout.addActionListener(new Manager2_menuHelpAbout_actionAdapter(this));
        menuHelp.add(menuHelpContent);
        menuControl.setMnemonic('u');
        menuControl.addFocusListener(new Manager2_menuControl_focusAdapter(this));
        menuControlImmediately.setMnemonic('W');
        menuControlImmediately.addActionListener(new Manager2_menuControlImmediately_actionAdapter(this));
        menuScheduleTest.setMnemonic('B');
        menuScheduleTest.addActionListener(new Manager2_menuScheduleTest_actionAdapter(this));
        menuScheduleShutdown.setMnemonic('F');
        menuScheduleShutdown.addActionListener(new Manager2_menuScheduleShutdown_actionAdapter(this));
        menuControlCalendar.setMnemonic('V');
        menuControlCalendar.addActionListener(new Manager2_menuControlCalendar_actionAdapter(this));
        menuControlCancelTest.setMnemonic('n');
        menuControlCancelTest.addActionListener(new Manager2_menuControlCancelTest_actionAdapter(this));
        menuControlUPSCtlPara.setMnemonic('O');
        menuControlUPSCtlPara.addActionListener(new Manager2_menuControlUPSCtlPara_actionAdapter(this));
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
        menuLogs.setMnemonic('g');
        menuLogs.addFocusListener(new Manager2_menuLogs_focusAdapter(this));
        menuLogsEvent.setMnemonic('E');
        menuLogsEvent.addActionListener(new Manager2_menuLogsEvent_actionAdapter(this));
        menuLogsData.setMnemonic('D');
        menuLogsData.addActionListener(new Manager2_menuLogsData_actionAdapter(this));
        menuLogs.add(menuLogsEvent);
        menuLogs.add(menuLogsData);
        menuLogs.addSeparator();
        menuLogs.add(menuSetupRecords);
        // Style 0 is Font.PLAIN.
        menuBar1.setFont(new Font("Serif", 0, 12));
        menuBar1.add(menuSystem);
        menuBar1.add(menuLogs);
        menuBar1.add(menuControl);
        menuBar1.add(menuSetup);
        menuBar1.add(menuMonitor);
        menuBar1.add(menuPreference);
        menuBar1.add(menuLanguage);
        menuBar1.add(menuHelp);
        // This replaces any menu bar the frame already had.
        f.setJMenuBar(menuBar1);
    }

    public void DownParaB_actionPerformed(ActionEvent e) {
        // The static frame f is both the dialog's owner and the reference for centring, so it
        // should already be sized and placed.
        Dialog_Settings dlg = new Dialog_Settings(f);
        //Center the window
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        // The dialog is centred on the frame in screen coordinates. A frame of 800x600 at (100,50)
        // and a dialog of 400x300 give ((800-400)/2+100, (600-300)/2+50) = (300,200). A dialog
        // larger than the frame gets a negative offset and sits above and left of the frame's
        // corner.
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Modality is set before show(), because changing it on a visible dialog may not take
        // effect until the dialog is shown again. With modality on, show() blocks until the dialog
        // closes.
        dlg.setModal(true);
        dlg.show();
    }
    public void CalendarB_actionPerformed(ActionEvent e) {
        // The second argument is passed to Dialog_Calendar2 as given.
        Dialog_Calendar2 dlg = new Dialog_Calendar2(f,2);
        //Center the window
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }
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
     * This opens the JavaHelp viewer for the current Language and does nothing beyond printing if
     * the help set cannot be loaded.
     */
    public void HelpB_actionPerformed(ActionEvent e) {
        HelpSet hs = null;
        try {
            // The help set is resolved with this class's loader, but its file location comes from
            // the absolute URL built below.
            ClassLoader loader = this.getClass().getClassLoader();
            String filePath = new mautil().magetDataString(osName, 124, -1, 0);
            //Pick the help subfolder for the current language
            String language ="";
            // Only Language 1 and 3 have their own help folders. Every other language, including
            // the default case, opens the English help.
            if(Language==1)
                language="/tw";
            else if(Language==3)
                language="/prc";
            else
                language="/en";
            String path;
            path = "file:";
            // Any filePath containing "opt" anywhere takes the fixed /opt/upspilot/help location
            // and ignores the rest of filePath.
            if (filePath.indexOf("opt",0)!=-1){
                path = String.valueOf(String.valueOf((new StringBuffer(path)).append("/opt/upspilot/help").append(language).append("/Winpower_Online_Help.hs")));
            }else{
                path = String.valueOf(String.valueOf((new StringBuffer(path)).append("/").append(filePath).append("help").append(language).append("/Winpower_Online_Help.hs")));
            }
            // The URL has the form "file:" + "/" + filePath + "help" + language +
            // "/Winpower_Online_Help.hs", so filePath must end with a separator. For example,
            // "C:/Winpower/" with Language 0 gives
            // "file:/C:/Winpower/help/en/Winpower_Online_Help.hs".
            URL hsURL = new URL(path);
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
            // The command is started through Runtime.exec and the method does not wait for it. If
            // the program cannot be started, the IOException is only printed.
            run.exec("explorer http://www.upsvendor.example");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
