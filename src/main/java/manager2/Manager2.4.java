package manager2;

import java.awt.event.FocusEvent;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/*
 * Focus handlers that set the enabled and selected state of the menu items for preferences,
 * system, logs, monitor, setup and control, based on the current settings and device data.
 */
public class Manager2 implements Runnable
{
	public static int osName;
	static int BottomImage = 0;
	static int ViewBuffer = 0;
	static int Old_TreeItemSelect = 0;
	static int Protocol = 0;
	static int selPortIndex = 0;
	static int selUPSIndex = 0;

	JMenuItem menuAutoSearchUPS = new JMenuItem();			//System[Auto search UPS] menu item
	JMenuItem menuCOMPortSetting = new JMenuItem();			//System[COM Port Parameter setting] menu item
	JMenuItem menuSetupByManagement = new JMenuItem();
	JMenuItem menuSetupAgentPermissionSetup = new JMenuItem();
	JMenuItem menuToolBroadcast = new JMenuItem();				//Tool[Broadcast] menu item
	JRadioButtonMenuItem menuBottomImage1 = new JRadioButtonMenuItem();
	JRadioButtonMenuItem menuBottomImage2 = new JRadioButtonMenuItem();
	JRadioButtonMenuItem menuBottomImage3 = new JRadioButtonMenuItem();
	JRadioButtonMenuItem menuBottomImage4 = new JRadioButtonMenuItem();
	JRadioButtonMenuItem menuBottomImage5 = new JRadioButtonMenuItem();
	JRadioButtonMenuItem menuBottomImage6 = new JRadioButtonMenuItem();
	JRadioButtonMenuItem menuTempC = new JRadioButtonMenuItem(); 			//Preference[Temp℃] 라디오 버튼
	JRadioButtonMenuItem menuTempF = new JRadioButtonMenuItem();			//Preference[Temp℉]
	JCheckBoxMenuItem menuSystemRemoteCtl = new JCheckBoxMenuItem();	//System[Remote Control]
	JMenuItem menuSetupModel = new JMenuItem();						//Setup[Model] menu item
	JMenuItem menuControlImmediately = new JMenuItem();
	JMenuItem menuControlCancelTest = new JMenuItem();
	JMenuItem menuControlUPSCtlPara = new JMenuItem();
	JMenuItem menuLogsData = new JMenuItem();

	static boolean administrator = false;

	void menuPreferenceBottomImage_focusGained(FocusEvent e) {
		// Only values 0 to 5 select an item; any other value leaves the current selection
		// unchanged.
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

	void menuPreferenceTemp_focusGained(FocusEvent e) {
		// 0 selects Celsius and 1 Fahrenheit; other values change nothing.
		switch (Variables.BatteryCFData) {
		case 0:
			menuTempC.setSelected(true);
			break;
		case 1:
			menuTempF.setSelected(true);
			break;
		}
	}

	void menuSystem_focusGained(FocusEvent e) {
		boolean bEnable, bEnableModify;
		// Buffer 0 always allows both items; any other buffer allows them only while field 261
		// reads 1. By Management is further limited to non-administrators.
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
		// Auto search is open only to administrators, whatever the buffer.
		menuAutoSearchUPS.setEnabled(administrator);
		int osname = new mautil().magetDataInt(osName, 107, -1, ViewBuffer);
		// COM port setting is disabled for these values of field 107. The Broadcast list in
		// menuSetup_focusGained differs (3 there, 6 here), so each list must be edited separately.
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
		menuLogsData.setEnabled(true);
	}

	void menuMonitor_focusGained(FocusEvent e) {
		boolean tmpBool = (!administrator);
		int tmpInt = new mautil().magetDataInt(osName, 261, -1, ViewBuffer);
		if (ViewBuffer != 0)
		{
			if(tmpInt != 1)
				tmpBool = false;
		}
		if(administrator) menuSystemRemoteCtl.setEnabled(true);
		else menuSystemRemoteCtl.setEnabled(false);

		// Unlike menuSystem_focusGained, field 261 sets the check mark even when ViewBuffer is 0.
		if(tmpInt == 1)
			menuSystemRemoteCtl.setSelected(true);
		else
			menuSystemRemoteCtl.setSelected(false);
	}

	void menuSetup_focusGained(FocusEvent e) {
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
		// Control actions apply only while tree item 4 is selected and Protocol is 1, 2, 4, 5 or
		// 6; in every other case all three items are disabled.
		if(Old_TreeItemSelect == 4 && (Protocol == 1 || Protocol == 5 || 
				Protocol == 4 || Protocol == 2 || Protocol == 6))
		{
			menuControlImmediately.setEnabled(true);
			// Cancel Test also needs the per-UPS value 601 to read 5, an administrator, and a
			// protocol other than 4.
			int tmpInt = new mautil().magetUPSInfoInt(osName, 601, selPortIndex, selUPSIndex, -1, ViewBuffer);
			if(tmpInt == 5 && administrator && Protocol != 4) menuControlCancelTest.setEnabled(true);
			else menuControlCancelTest.setEnabled(false);
			// UPS control parameters are offered only for protocols 1 and 4.
			if(Protocol == 1 || Protocol == 4) menuControlUPSCtlPara.setEnabled(true);
			else menuControlUPSCtlPara.setEnabled(false);
		}
		else 
		{
			menuControlImmediately.setEnabled(false);
			menuControlCancelTest.setEnabled(false);
			menuControlUPSCtlPara.setEnabled(false);
		}
		// Model setup depends on the tree selection alone, not on Protocol.
		if(Old_TreeItemSelect == 4) menuSetupModel.setEnabled(true);
		else menuSetupModel.setEnabled(false);
	}
}
