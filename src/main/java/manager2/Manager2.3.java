package manager2;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import upsshare.sutil;

/**
 * Window state for the manager. Toolbar buttons, the searching label and the settings are static
 * and shared by all instances; the menu items belong to each instance and get their texts from
 * updateMessages.
 */
public class Manager2 implements Runnable
{
	/**
	 * Passed as the first argument to every mautil data and UPS read in this class.
	 */
	public static int osName;

	/**
	 * Passed as the last argument to every mautil read here, together with osName.
	 */
	static int ViewBuffer = 0;
	static JLabel labelSearching = new JLabel();
	static String ViewBufferName = "";
	static JButton DownParaB = new JButton();
	static JButton CalendarB = new JButton();
	static JButton EvtActB = new JButton();
	static JButton EvtLogB = new JButton();
	static JButton DataLogB = new JButton();
	static JButton HelpB = new JButton();
	static JButton PKHttpB = new JButton();
	/**
	 * Starts at 3 and is passed as the language argument when the last-event times are formatted.
	 */
	static int Language = 3;
	/**
	 * The value 6 changes which UPS index is used for the status read and enables the no-module
	 * check.
	 */
	static int Protocol = 0;
	static int DateFormat = 0;
	/**
	 * selPortIndex and selUPSIndex pick the port and UPS for every UPS information read in
	 * updateMessages.
	 */
	static int selPortIndex = 0;
	static int selUPSIndex = 0;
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

	// Refreshes the menu, toolbar and status texts with localized messages and UPS state.
	public void updateMessages()
	{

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
		
		// These labels are not looked up through the resources, so they read the same whatever
		// Language is set to.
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
		// This tooltip is a fixed string and does not change with the language.
		PKHttpB.setToolTipText("www.powerkinetics.com");

		// The label is translated again only while it already shows text. An empty label stays
		// empty, and updateToolBar(0) is only called in that case.
		if (!(labelSearching.getText() == null || labelSearching.getText().equals("")))
		{
			labelSearching.setText(new mautil().magetResourceMsg("MainLayout_SearchingUPS"));
			updateToolBar(0);
		}

		// The window title is built from ViewBufferName, so that field should be set before this
		// method runs.
		new mautil().maSetTitle(ViewBufferName);
		Variables.IdentModel = (new mautil()).magetResourceMsg("MainIdentModel");
		// DateFormat is reloaded before the last-event lines below, because dateLongToString
		// formats their times with it.
		DateFormat = new mautil().magetDataInt(osName, 1102, -1, ViewBuffer);
		Variables.LastEvent1String = (new mautil()).getLastEventString(Variables.LastEvent1Data);
		Variables.LastEvent2String = (new mautil()).getLastEventString(Variables.LastEvent2Data);
		Variables.InputVolt = (new mautil()).magetResourceMsg("MainInputVolt");
		Variables.InputFreq = (new mautil()).magetResourceMsg("MainInputFreq");
		Variables.BatteryV = (new mautil()).magetResourceMsg("MainBatteryV");
		Variables.BatteryTemp = (new mautil()).magetResourceMsg("MainBatteryTemp");
		// A stored value of 0 selects Celsius; every other value selects Fahrenheit.
		if ((new mautil()).magetDataInt(osName, 1103, -1, ViewBuffer) == 0)
		{
			Variables.BatteryCFData = 0;
			Variables.BatteryCF = (new mautil()).magetResourceMsg("MainBatteryC");
			new String();
			// The Celsius branch shows the raw reading unchanged.
			Variables.BatteryTempString = String.valueOf(Variables.BatteryTempData);
		}
		else
		{
			Variables.BatteryCFData = 1;
			Variables.BatteryCF = (new mautil()).magetResourceMsg("MainBatteryF");
			new String();
			// Multiply before dividing: 25 °C gives 25 * 9 = 225, then 225 / 5 = 45, then 45 + 32
			// = 77 °F. Writing 9 / 5 first would be integer division and give 1.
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
		// Holds the status word from read 701. It is tested bit by bit with sCheckUPSStatus, which
		// is treated as set when it returns 1.
		int tmpInt = 0;
		// Only this status read swaps in Layout5.aups_sel_index for Protocol 6; the 812, 702 and
		// 725 reads further down always pass selUPSIndex.
		if (Protocol==6)
 		     tmpInt = (new mautil()).magetUPSInfoInt(osName, 701, selPortIndex, Layout5.aups_sel_index, -1, ViewBuffer);
		else
			 tmpInt = (new mautil()).magetUPSInfoInt(osName, 701, selPortIndex, selUPSIndex, -1, ViewBuffer);

		// Starts empty so the first matching message is stored without a leading comma.
		String tmpString = "";
		// The status word is turned into one comma-separated text. Bit 1 and bit 128 are each
		// added on their own; after them, bits 2, 4, 2048, 4096, 8192, 1024, 16384, 32768, 64, 32,
		// 256, 512 and 8 form one chain where only the first set bit in that order is shown. For
		// example, with bits 1, 2 and 4 set, the two texts for 1 and 2 appear and bit 4 is
		// dropped.
		if ((new sutil()).sCheckUPSStatus(tmpInt, 1) == 1)
		{
				tmpString = (new mautil()).magetResourceMsg("MainLayout5UPSStatus4");
		}

		// Check if cover open
		if ((new sutil()).sCheckUPSStatus(tmpInt, 128) == 1)
		{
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
				tmpString = (new mautil()).magetResourceMsg("EVENT_COMM_LOST");
		}
		else if (Protocol==6 && Variables.NoModule==1) // module not detected
		{
				tmpString = (new mautil()).magetResourceMsg("UPSStatusNoModule");
		}

		// Check if NORMAL
		if (tmpString.equals(""))
				tmpString = (new mautil()).magetResourceMsg("MainLayout5UPSStatus1");

		Variables.UpsStatusData = tmpString;
		// A zero data value means no event is stored. A single space is kept rather than an empty
		// string, matching the blank WarningString values below.
		if (Variables.LastEvent1_1Data != 0)
			Variables.LastEvent1_1String = (new sutil()).dateLongToString(DateFormat, Variables.LastEvent1_1Time, 4, Language) + "  " + Variables.LastEvent1String;
		else
			Variables.LastEvent1_1String = " ";
		if (Variables.LastEvent2_1Data != 0)
			Variables.LastEvent2_1String = (new sutil()).dateLongToString(DateFormat, Variables.LastEvent2_1Time, 4, Language) + "  " + Variables.LastEvent2String;
		else
			Variables.LastEvent2_1String = " ";
		// Check if Warning
		if ((new sutil()).sCheckUPSStatus(tmpInt, 32) == 1)
		{
			// From here tmpInt is reused for other values, so the status word must not be read
			// again inside this branch.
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
			// A negative value is clamped to 0 before it is handed to sutilTransferTIME.
			if (tmpInt < 0)
				tmpInt = 0;
			Variables.WarningString = (new sutil()).sutilTransferTIME(tmpString, tmpInt);
		}
		else if ((new sutil()).sCheckUPSStatus(tmpInt, 1) == 1)
		{
			// Show the fault code reported by the UPS
			tmpString = (new mautil()).magetUPSInfoString(osName, 725, selPortIndex, selUPSIndex, -1, ViewBuffer);
			// A null or empty fault code gives a blank warning instead of an empty pair of
			// brackets.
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

}
