/*
 * A background thread that, about once a second, pulls UPS readings through mautil into the static
 * fields of Variables, formats them into display strings and raises the DemoSurface layout flags
 * so the drawing side repaints. Each pass of reDraw reads the selection (port, UPS, protocol,
 * module) from static fields of Manager2 and Layout5. It then runs the identity block only while
 * key 723 is nonzero and the measurement and status block only while key 724 is nonzero, clearing
 * each key after use so the work repeats only when it is set again. Every pass also rebuilds the
 * warning text, steps an arrow animation, refreshes a clock string and the searching label, and
 * every 60th pass reconciles a monitor-running flag.
 */
package manager2;

import java.util.Date;

import upsshare.sutil;

/**
 * Runs reDraw in an endless loop, pausing one second between passes; all data it produces goes
 * into static fields of other classes, not into this object.
 */
class maTimer extends Thread
{
	long minPrime;
	/**
	 * Static guard shared by all instances: 1 while a reDraw pass is in progress, 0 otherwise.
	 */
	static int cclredraw=0;
	/**
	 * Counts reDraw passes; when it reaches 60 it is reset and the monitor-running sync at the end
	 * of reDraw runs.
	 */
	static int Count5Sec=0;
    maTimer(long sleeptime)
    {
        minPrime = sleeptime;
    }

	/**
	 * Never returns on its own: the loop has no exit and an interrupt during the sleep is caught
	 * and ignored, so the next pass simply follows.
	 */
	public void run()
	{
		while (true)
		{
			// The pass is skipped if the guard is still 1; the guard is reset right after reDraw
			// returns normally.
			if(cclredraw==0)
			{
				cclredraw=1;
				reDraw();
				cclredraw=0;
			}
			try
			{
				// Fixed one-second pause, so the 60-pass counters in reDraw (timeData, Count5Sec)
				// come out at roughly one minute.
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{
			}
		}
	}
	
	/**
	 * Performs one refresh pass; the order matters because the identity block sets
	 * Manager2.DateFormat and BatteryCFData before the measurement block uses them in the same
	 * pass.
	 */
	void reDraw()
	{
		int cclLow=0;
		int cclHigh=0;
		int cclRemoteHigh=0;
		int cclModuleSelIndex=0;
		
		// When the key marked "Searched" is 1 it is cleared first and the tree bar is rebuilt
		// once, so the rebuild happens once per setting of that key.
		if(new mautil().magetDataInt(Manager2.osName, 135, -1, 0)==1) //Searched
		{
			new mautil().masetData(Manager2.osName, 135, 0, "", -1, 0);
			new Manager2().updateTreeBar(0);
		}
		
		// The selection is copied into locals at the start so every read in this pass uses the
		// same port, UPS and module, even if the UI changes them mid-pass.
		int cclportIndex=Manager2.selPortIndex;
		int cclupsIndex=Manager2.selUPSIndex;
		int cclProtocol=Manager2.Protocol;
		// Used instead of cclupsIndex for the measurement reads when the protocol is 6.
		cclModuleSelIndex= Layout5.aups_sel_index;		
			
		// Both values act as request flags: each block below runs only while its flag is nonzero
		// and writes 0 back to it when done.
		cclLow=new mautil().magetUPSInfoInt(Manager2.osName, 723, cclportIndex,  cclupsIndex, -1, Manager2.ViewBuffer);
		cclHigh=new mautil().magetUPSInfoInt(Manager2.osName, 724, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);

		//low part
		if(cclLow!=0)
		{
			// Identity block; the model string is trimmed with cutRN and falls back to "NA" when
			// it comes back null or empty.
			Variables.iLineType=new mautil().magetUPSInfoInt(Manager2.osName, 712, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
			Variables.IdentModelData= new mautil().magetUPSInfoString(Manager2.osName, 502, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
			Variables.IdentModelData=new mautil().cutRN(Variables.IdentModelData);
			if(Variables.IdentModelData==null)
				Variables.IdentModelData="NA";
			else if(Variables.IdentModelData.equals(""))
				Variables.IdentModelData="NA";
				
			// Stored before the measurement block so the event timestamps formatted below use the
			// format read in this same pass.
			Manager2.DateFormat=new mautil().magetDataInt(Manager2.osName, 1102, -1, Manager2.ViewBuffer);
			// 0 selects the Celsius label, any other value the Fahrenheit label; the value is kept
			// for the temperature conversion in the measurement block.
			Variables.BatteryCFData = new mautil().magetDataInt(Manager2.osName, 1103 , -1, Manager2.ViewBuffer);
			if(Variables.BatteryCFData == 0)
				Variables.BatteryCF = new mautil().magetResourceMsg("MainBatteryC");
			else 
				Variables.BatteryCF = new mautil().magetResourceMsg("MainBatteryF");			
			// Clearing 723 stops this block from running on later passes until something sets the
			// key again, as the status code further down does when the module state changes.
			new mautil().masetUPSInfoData(Manager2.osName, 723, 0, "", -1, cclportIndex,  cclupsIndex, -1, Manager2.ViewBuffer);
			// Tells the drawing side that the identity fields have new values.
			DemoSurface.Layout_Low=1;
		}
		
		//high part
		if(cclHigh!=0)
		{
			Variables.CountdownTimerData=new mautil().magetUPSInfoInt(Manager2.osName, 702, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);	
			// Seconds are turned into an HH:MM:SS string by converCountdownTimer below.
			Variables.CountdownTimerString=converCountdownTimer(Variables.CountdownTimerData);
			
			Variables.LastEvent1Data = new mautil().magetUPSInfoInt(Manager2.osName, 705, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);	
			Variables.LastEvent1String=new mautil().getLastEventString(Variables.LastEvent1Data);
			
			Variables.LastEvent2Data = new mautil().magetUPSInfoInt(Manager2.osName, 706, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);	
			Variables.LastEvent2String=new mautil().getLastEventString(Variables.LastEvent2Data);
			// Each event code is kept next to its own timestamp so the combined line below pairs
			// the right time with the right text.
			Variables.LastEvent1_1Data=Variables.LastEvent1Data;
			Variables.LastEvent1_1Time=new mautil().magetUPSInfoLong(Manager2.osName, 709, cclportIndex, cclupsIndex, Manager2.ViewBuffer);
			Variables.LastEvent2_1Data=Variables.LastEvent2Data;
			Variables.LastEvent2_1Time=new mautil().magetUPSInfoLong(Manager2.osName, 710, cclportIndex, cclupsIndex, Manager2.ViewBuffer);
			// A code of 0 means no event: the line becomes a single space; otherwise it is the
			// formatted date, two spaces and the event text.
			if(Variables.LastEvent1_1Data!=0)
					Variables.LastEvent1_1String= new sutil().dateLongToString(Manager2.DateFormat, Variables.LastEvent1_1Time, 4, Manager2.Language) +"  "+Variables.LastEvent1String;
				else
					Variables.LastEvent1_1String=" ";
			if(Variables.LastEvent2_1Data!=0)
					Variables.LastEvent2_1String= new sutil().dateLongToString(Manager2.DateFormat, Variables.LastEvent2_1Time, 4, Manager2.Language) +"  "+Variables.LastEvent2String;
				else
					Variables.LastEvent2_1String=" ";				
			
			Variables.InputPhaseType=new mautil().magetUPSInfoInt(Manager2.osName, 911, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
			Variables.MaxVoltData = new mautil().magetUPSInfoInt(Manager2.osName, 904, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
			Variables.MaxVoltDataString =String.valueOf(Variables.MaxVoltData);
			Variables.MinVoltData = new mautil().magetUPSInfoInt(Manager2.osName, 905, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
			Variables.MinVoltDataString =String.valueOf(Variables.MinVoltData);
			// Only the part after the last "/" is shown, for example "/dev/ttyS0" becomes "ttyS0";
			// a name with no slash, such as "COM1", is kept whole.
			Variables.ComPortDataString =Manager2.sPortName;
			int tmpInt = Variables.ComPortDataString.lastIndexOf("/");		
			if ((tmpInt != -1) && (tmpInt < Variables.ComPortDataString.length())) 
				Variables.ComPortDataString = Variables.ComPortDataString.substring(tmpInt+1, Variables.ComPortDataString.length());	
				
			Variables.PositiveBUSVoltData = new mautil().magetUPSInfoInt(Manager2.osName, 906, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
			Variables.PositiveBUSVoltDataString =String.valueOf(Variables.PositiveBUSVoltData);
			Variables.NegativeBUSVoltData = new mautil().magetUPSInfoInt(Manager2.osName, 907, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
			Variables.NegativeBUSVoltDataString =String.valueOf(Variables.NegativeBUSVoltData);
			
				
			// With protocol 6 the readings are taken for the module chosen in Layout5 rather than
			// for the selected UPS, and only a subset of the fields is refreshed (no S/T output
			// phases, battery capacity or per-phase loads).
			if(cclProtocol==6)
			{
				Variables.InputVoltData = new mautil().magetUPSInfoInt(Manager2.osName, 902, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.InputVoltString =String.valueOf(Variables.InputVoltData);
				
				Variables.InputFreqData = new mautil().magetUPSInfoInt(Manager2.osName, 901, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				// Frequency arrives in tenths, so 600 becomes "60.0" and 499 becomes "49.9".
				Variables.InputFreqString =String.valueOf((double)Variables.InputFreqData/10);
				
				Variables.InputVoltDataR = new mautil().magetUPSInfoInt(Manager2.osName, 908, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.InputVoltStringR =String.valueOf(Variables.InputVoltDataR);
				
				Variables.InputVoltDataS = new mautil().magetUPSInfoInt(Manager2.osName, 909, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.InputVoltStringS =String.valueOf(Variables.InputVoltDataS);
				
				Variables.InputVoltDataT = new mautil().magetUPSInfoInt(Manager2.osName, 910, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.InputVoltStringT =String.valueOf(Variables.InputVoltDataT);
				
				
				Variables.BatteryVData = new mautil().magetUPSInfoInt(Manager2.osName, 802, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				// Battery voltage is also in tenths: 2735 shows as "273.5".
				Variables.BatteryVString =String.valueOf((double)Variables.BatteryVData/10);
				
				
				// Only the raw value is stored here; the display string is built after the
				// branches, where the C/F choice is applied.
				Variables.BatteryTempData = new mautil().magetUPSInfoInt(Manager2.osName, 803, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				
				
				Variables.OutputVoltDataR = new mautil().magetUPSInfoInt(Manager2.osName, 1006, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.OutputVoltStringR =String.valueOf(Variables.OutputVoltDataR);
				
				Variables.OutputFreqData = new mautil().magetUPSInfoInt(Manager2.osName, 1002, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.OutputFreqString =String.valueOf((double)Variables.OutputFreqData/10);
				
				Variables.OutputLoadData = new mautil().magetUPSInfoInt(Manager2.osName, 1004, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.OutputLoadString =String.valueOf(Variables.OutputLoadData)+"%";
				
				
				Variables.OnBatteryData=new mautil().magetUPSInfoInt(Manager2.osName, 804, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.OnBatteryString=converCountdownTimer(Variables.OnBatteryData);
				
				
				Variables.LoadW = new mautil().magetUPSInfoInt(Manager2.osName, 1018, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				// Fixed-point tenths are split with integer division and remainder: 1234 gives
				// "123" + "." + "4" = "123.4".
				Variables.LoadWDataString =String.valueOf(Variables.LoadW/10)+"."+String.valueOf(Variables.LoadW%10);
				
				Variables.LoadVA = new mautil().magetUPSInfoInt(Manager2.osName, 1019, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.LoadVADataString =String.valueOf(Variables.LoadVA/10)+"."+String.valueOf(Variables.LoadVA%10);
				
				Variables.CurrentDataR = new mautil().magetUPSInfoInt(Manager2.osName, 1009, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.CurrentDataStringR =String.valueOf(Variables.CurrentDataR);

				// OutputLoadString2 holds the same load value as OutputLoadString, but without the
				// "%" sign.
				Variables.OutputLoadData = new mautil().magetUPSInfoInt(Manager2.osName, 1004, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				Variables.OutputLoadString2 = new String();
				Variables.OutputLoadString2 =String.valueOf(Variables.OutputLoadData);
				
				Variables.cfgPowerKVA=new mautil().magetUPSInfoInt(Manager2.osName, 507, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
				// Integer division drops the tenth digit: 15 shows as "1" and 25 as "2".
				Variables.cfgPowerKVADataString = String.valueOf(Variables.cfgPowerKVA/10);

				// The status word that drives all the status decoding below is read for the module
				// here and for the UPS in the other branch.
				cclRemoteHigh=new mautil().magetUPSInfoInt(Manager2.osName, 701, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
			}
			else
			{
			
				// Protocols other than 6 read every value for the selected UPS index, including
				// three-phase input, output, current and load fields.
				Variables.InputVoltData = new mautil().magetUPSInfoInt(Manager2.osName, 902, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.InputVoltString =String.valueOf(Variables.InputVoltData);
				
				Variables.InputFreqData = new mautil().magetUPSInfoInt(Manager2.osName, 901, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.InputFreqString =String.valueOf((double)Variables.InputFreqData/10);
				
				Variables.InputVoltDataR = new mautil().magetUPSInfoInt(Manager2.osName, 908, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.InputVoltStringR =String.valueOf(Variables.InputVoltDataR);
				
				Variables.InputVoltDataS = new mautil().magetUPSInfoInt(Manager2.osName, 909, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.InputVoltStringS =String.valueOf(Variables.InputVoltDataS);
				
				Variables.InputVoltDataT = new mautil().magetUPSInfoInt(Manager2.osName, 910, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.InputVoltStringT =String.valueOf(Variables.InputVoltDataT);
				
				
				Variables.BatteryVData = new mautil().magetUPSInfoInt(Manager2.osName, 802, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.BatteryVString =String.valueOf((double)Variables.BatteryVData/10);
				
				
				Variables.BatteryTempData = new mautil().magetUPSInfoInt(Manager2.osName, 803, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				
				Variables.BatteryCapacityPData = new mautil().magetUPSInfoInt(Manager2.osName, 806, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				// Values below 100 get a leading space so two- and three-digit readings line up:
				// 85 gives " 85%", 100 gives "100%", 5 gives " 5%".
				if (Variables.BatteryCapacityPData<100)
				{
					Variables.BatteryCapacityPString =" "+String.valueOf(Variables.BatteryCapacityPData)+"%";
				}
				else
				{	
					Variables.BatteryCapacityPString =String.valueOf(Variables.BatteryCapacityPData)+"%";	
				}					
				
				Variables.OutputVoltData = new mautil().magetUPSInfoInt(Manager2.osName, 1003, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.OutputVoltString =String.valueOf(Variables.OutputVoltData);
				
				Variables.OutputVoltDataR = new mautil().magetUPSInfoInt(Manager2.osName, 1006, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.OutputVoltStringR =String.valueOf(Variables.OutputVoltDataR);
				Variables.OutputVoltDataS = new mautil().magetUPSInfoInt(Manager2.osName, 1007, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.OutputVoltStringS =String.valueOf(Variables.OutputVoltDataS);
				Variables.OutputVoltDataT = new mautil().magetUPSInfoInt(Manager2.osName, 1008, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.OutputVoltStringT =String.valueOf(Variables.OutputVoltDataT);
				
				Variables.OutputFreqData = new mautil().magetUPSInfoInt(Manager2.osName, 1002, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.OutputFreqString =String.valueOf((double)Variables.OutputFreqData/10);
				
				Variables.OutputLoadData = new mautil().magetUPSInfoInt(Manager2.osName, 1004, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.OutputLoadString =String.valueOf(Variables.OutputLoadData)+"%";
				
				
				Variables.OnBatteryData=new mautil().magetUPSInfoInt(Manager2.osName, 804, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.OnBatteryString=converCountdownTimer(Variables.OnBatteryData);
				
				Variables.CurrentData = new mautil().magetUPSInfoInt(Manager2.osName, 1005, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.CurrentDataString =String.valueOf(Variables.CurrentData);
				
				Variables.CurrentDataR = new mautil().magetUPSInfoInt(Manager2.osName, 1009, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.CurrentDataStringR =String.valueOf(Variables.CurrentDataR);
				Variables.CurrentDataS = new mautil().magetUPSInfoInt(Manager2.osName, 1010, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.CurrentDataStringS =String.valueOf(Variables.CurrentDataS);
				Variables.CurrentDataT = new mautil().magetUPSInfoInt(Manager2.osName, 1011, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.CurrentDataStringT =String.valueOf(Variables.CurrentDataT);
				
				Variables.LoadWR = new mautil().magetUPSInfoInt(Manager2.osName, 1012, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				// Same tenths split as the totals: 507 for one phase gives "50.7".
				Variables.LoadWDataStringR =String.valueOf(Variables.LoadWR/10)+"."+String.valueOf(Variables.LoadWR%10);
				Variables.LoadWS = new mautil().magetUPSInfoInt(Manager2.osName, 1013, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.LoadWDataStringS =String.valueOf(Variables.LoadWS/10)+"."+String.valueOf(Variables.LoadWS%10);
				Variables.LoadWT = new mautil().magetUPSInfoInt(Manager2.osName, 1014, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.LoadWDataStringT =String.valueOf(Variables.LoadWT/10)+"."+String.valueOf(Variables.LoadWT%10);
				
				Variables.LoadVAR = new mautil().magetUPSInfoInt(Manager2.osName, 1015, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.LoadVADataStringR =String.valueOf(Variables.LoadVAR/10)+"."+String.valueOf(Variables.LoadVAR%10);
				Variables.LoadVAS = new mautil().magetUPSInfoInt(Manager2.osName, 1016, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.LoadVADataStringS =String.valueOf(Variables.LoadVAS/10)+"."+String.valueOf(Variables.LoadVAS%10);
				Variables.LoadVAT = new mautil().magetUPSInfoInt(Manager2.osName, 1017, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.LoadVADataStringT =String.valueOf(Variables.LoadVAT/10)+"."+String.valueOf(Variables.LoadVAT%10);
				
				Variables.LoadW = new mautil().magetUPSInfoInt(Manager2.osName, 1018, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.LoadWDataString =String.valueOf(Variables.LoadW/10)+"."+String.valueOf(Variables.LoadW%10);
				
				Variables.LoadVA = new mautil().magetUPSInfoInt(Manager2.osName, 1019, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.LoadVADataString =String.valueOf(Variables.LoadVA/10)+"."+String.valueOf(Variables.LoadVA%10);
				
				Variables.OutputPhaseType= new mautil().magetUPSInfoInt(Manager2.osName, 1020, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				Variables.BatteryStandardVoltData = new mautil().magetUPSInfoInt(Manager2.osName, 808 , cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				// Nominal battery voltage in tenths, so 2400 shows as "240.0".
				Variables.BatteryStandardVoltDataString =String.valueOf((double)Variables.BatteryStandardVoltData/10);
				
				
				Variables.OutputLoadString2 = new String();
				Variables.OutputLoadString2 =String.valueOf(Variables.OutputLoadData);
				
				
				Variables.BatteryCapacityPString2 = new String();
				// Bare number without the "%" added to BatteryCapacityPString above.
				Variables.BatteryCapacityPString2 =String.valueOf(Variables.BatteryCapacityPData);	

				cclRemoteHigh=new mautil().magetUPSInfoInt(Manager2.osName, 701, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
			}
			
			// cclRemoteHigh holds the UPS status bit flags
			//Input
			int input=0;
			// Each status group is chosen by testing bits in a fixed order and taking the first
			// that is set, so bit 16 overrides bit 32 here.
			if(new sutil().sCheckUPSStatus(cclRemoteHigh, 16) ==1)
				input=2;
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 32) ==1)
				input=4;
			else
				input=3;
			Variables.InputStatusData =input;
			
			//Output
			int output=0;
			// Priority is bits 16, 32768, 64, 32, then 8; for example a word with both 64 and 32
			// set yields 13, and with none of them set it yields 0.
			if(new sutil().sCheckUPSStatus(cclRemoteHigh, 16) ==1)
				output=2;
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 32768) ==1)
				output=16;
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 64) ==1)
				output=13;
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 32) ==1)
				output=8;
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 8) ==1)
				output=14;
			else
				output=0;
			Variables.OutputStatusData=output;
			
			//load
			int load = 0;
			// Either bit 4 or bit 4096 gives 9; bit 8192 counts only when neither is set.
			if(new sutil().sCheckUPSStatus(cclRemoteHigh, 4) ==1 || new sutil().sCheckUPSStatus(cclRemoteHigh, 4096) ==1)
				load = 9;
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 8192) ==1)
				load = 12;
			else
				load = 0;
			Variables.loadStatusData = load;
			
			//battery
			int battery = 0;
			// Bit 2 takes precedence over bit 2048.
			if(new sutil().sCheckUPSStatus(cclRemoteHigh, 2) ==1)
				battery = 6;
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 2048) ==1)
				battery = 7;
			else
				battery = 0;
			Variables.batteryStatusData = battery;
			
			//Ups status
			int ups = 0;
			// Bit 1 alone decides this value, 15 when set and 0 otherwise.
			if(new sutil().sCheckUPSStatus(cclRemoteHigh, 1) ==1)
				ups = 15;
			else
				ups = 0;
			// A Fahrenheit setting of exactly 1 converts the reading with integer arithmetic: 25
			// gives 25*9/5+32 = 77, and 26 gives 234/5+32 = 78.
			Variables.UPSStatusData = ups;
			
			//Battery temp
			if (Variables.BatteryCFData==1)
				Variables.BatteryTempString= new String()+String.valueOf((Variables.BatteryTempData*9/5)+32);
			else
				Variables.BatteryTempString= new String()+String.valueOf(Variables.BatteryTempData);
			
			// The status text is a comma-joined list: bits 1 and 128 can each add a message, then
			// the else-if chain adds at most one more, the first set bit in its order winning. For
			// example bits 1, 2 and 4 give the bit-1 message followed by the low-battery one, and
			// the overload message is dropped.
			String tmpString="";
			
			if(new sutil().sCheckUPSStatus(cclRemoteHigh, 1) ==1)
				tmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus4");

			if(new sutil().sCheckUPSStatus(cclRemoteHigh, 128) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("EP_RC_COVER_OPEN");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("EP_RC_COVER_OPEN");
			}
			
			if(new sutil().sCheckUPSStatus(cclRemoteHigh, 2) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("EP_BatteryLow");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("EP_BatteryLow");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 4) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("StatusOutputOverload");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("StatusOutputOverload");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 2048) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("EP_BatNotEngaged");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("EP_BatNotEngaged");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 4096) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("EP_LoadTooHigh");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("EP_LoadTooHigh");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 8192) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("EP_LoadUnbalance");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("EP_LoadUnbalance");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 1024) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("EP_PhaseWrong");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("EP_PhaseWrong");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 16384) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("EP_InternalWarn");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("EP_InternalWarn");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 8) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("StatusUpsOutputOff");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("StatusUpsOutputOff");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 32768) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT");
			}	
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 64) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus3");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("MainLayout5UPSStatus3");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 32) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus2");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("MainLayout5UPSStatus2");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 256) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("MainLayout2AVRMode");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("MainLayout2AVRMode");
			}
			else if(new sutil().sCheckUPSStatus(cclRemoteHigh, 512) ==1)
			{
				if(tmpString.equals(""))
					tmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus5");
				else
					tmpString=tmpString+","+new mautil().magetResourceMsg("MainLayout5UPSStatus5");
			}	
			
			// Bit 16 replaces the whole text built above with the communication-lost message,
			// whatever else is set.
			if(new sutil().sCheckUPSStatus(cclRemoteHigh, 16) ==1)
			{
				tmpString=new mautil().magetResourceMsg("EVENT_COMM_LOST");
				if(Variables.NoModule==1)
				{
					Variables.NoModule=0;
					// Any change in NoModule writes 1 to key 723, so the identity block runs again
					// on the next pass.
					new mautil().masetUPSInfoData(Manager2.osName, 723, 1, "", -1, cclportIndex,  cclupsIndex, -1, Manager2.ViewBuffer);
				}
			}		
			else{
					if(cclProtocol==6)
					{
						// For protocol 6 only the low six bits of this port value are checked; if
						// all are zero the no-module text replaces the status, for example 0x40 &
						// 0x3f = 0 counts as no module while 0x41 does not.
						int lastState=new mautil().magetDataInt(Manager2.osName, 726, cclportIndex, Manager2.ViewBuffer);
						lastState=lastState&0x003f;
						if(lastState==0)
						{
							if(Variables.NoModule==0)
							{
								Variables.NoModule=1;
								new mautil().masetUPSInfoData(Manager2.osName, 723, 1, "", -1, cclportIndex,  cclupsIndex, -1, Manager2.ViewBuffer);
							}
							tmpString=new mautil().magetResourceMsg("UPSStatusNoModule");
						}
						else {
							if(Variables.NoModule==1)
							{
								Variables.NoModule=0;
								new mautil().masetUPSInfoData(Manager2.osName, 723, 1, "", -1, cclportIndex,  cclupsIndex, -1, Manager2.ViewBuffer);
							}	
						}
					}
					else{
							// Outside protocol 6 a leftover NoModule of 1 is cleared, again asking
							// for an identity refresh through key 723.
							if(Variables.NoModule==1)
							{
								Variables.NoModule=0;
								new mautil().masetUPSInfoData(Manager2.osName, 723, 1, "", -1, cclportIndex,  cclupsIndex, -1, Manager2.ViewBuffer);
							}	
						}
				}				
			
			
			// With no bits matched the default status message is shown, so the text is never left
			// empty.
			if(tmpString.equals(""))
				tmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus1");
				
			Variables.UpsStatusData = tmpString;
			// Clearing 724 means the measurement block waits for the next request before it reads
			// again.
			new mautil().masetUPSInfoData(Manager2.osName, 724, 0, "", -1, cclportIndex,  cclupsIndex, -1, Manager2.ViewBuffer);
		}
		// The arrow animation moves on every pass, even without new data: 0, 3, 6 … 24, then 27
		// wraps to 0, a cycle of ten steps.
		Layout5.cclarrow2=Layout5.cclarrow2+3;
		if(Layout5.cclarrow2>=26)
			Layout5.cclarrow2=0;
	
		// The warning line is rebuilt on every pass, independent of the 723 and 724 flags.
		if(cclProtocol==6)
		{
			// For protocol 6 bit 32 is tested on unit index 0, while the fault-code check below
			// uses the selected module.
			int tmpInt=new mautil().magetUPSInfoInt(Manager2.osName, 701, cclportIndex, 0, -1, Manager2.ViewBuffer);
			if(new sutil().sCheckUPSStatus(tmpInt, 32) ==1)
			{
				String tmpString="";
				tmpInt= new mautil().magetUPSInfoInt(Manager2.osName, 812, cclportIndex, 0, -1, Manager2.ViewBuffer);
				if (tmpInt==1)
					tmpString=new mautil().magetResourceMsg("MainLayout5Warning");
				else
					tmpString=new mautil().magetResourceMsg("MainLayout5Warning2");
				// A negative countdown is clamped to 0 before being put into the chosen message by
				// sutilTransferTIME.
				tmpInt= new mautil().magetUPSInfoInt(Manager2.osName, 702, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				if (tmpInt<0)
					tmpInt=0;
				Variables.WarningString= new sutil().sutilTransferTIME(tmpString, tmpInt);
			}	
			else{
					// With bit 1 set on the selected module the fault code is shown in parentheses
					// after the fault label; a null or empty code, or bit 1 clear, leaves a single
					// space.
					tmpInt=new mautil().magetUPSInfoInt(Manager2.osName, 701, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
					if(new sutil().sCheckUPSStatus(tmpInt, 1) ==1)
					{				
						String faultCode=new mautil().magetUPSInfoString(Manager2.osName, 725, cclportIndex, cclModuleSelIndex, -1, Manager2.ViewBuffer);
						if(faultCode==null)
							Variables.WarningString= " ";
						else{
							if(faultCode.equals(""))
								Variables.WarningString= " ";
							else
								Variables.WarningString= new mautil().magetResourceMsg("Warning_faultcode")+"("+faultCode+")";
							}
					}
					else
						Variables.WarningString= " ";

				}
		}
		else{
				// Outside protocol 6 one status read for the selected UPS serves both the bit-32
				// test and the bit-1 test.
				int tmpInt=new mautil().magetUPSInfoInt(Manager2.osName, 701, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
				if(new sutil().sCheckUPSStatus(tmpInt, 32) ==1)
				{
					String tmpString="";
					tmpInt= new mautil().magetUPSInfoInt(Manager2.osName, 812, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
					if (tmpInt==1)
						tmpString=new mautil().magetResourceMsg("MainLayout5Warning");
					else
						tmpString=new mautil().magetResourceMsg("MainLayout5Warning2");
					tmpInt= new mautil().magetUPSInfoInt(Manager2.osName, 702, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
					if (tmpInt<0)
						tmpInt=0;
					Variables.WarningString= new sutil().sutilTransferTIME(tmpString, tmpInt);
				}
				else{
						if(new sutil().sCheckUPSStatus(tmpInt, 1) ==1)
						{				
							String faultCode=new mautil().magetUPSInfoString(Manager2.osName, 725, cclportIndex, cclupsIndex, -1, Manager2.ViewBuffer);
							if(faultCode==null)
								Variables.WarningString= " ";
							else{
								if(faultCode.equals(""))
									Variables.WarningString= " ";
								else
									Variables.WarningString= new mautil().magetResourceMsg("Warning_faultcode")+"("+faultCode+")";
								}
						}
						else
							Variables.WarningString= " ";
					}
			}

		//check time
		Variables.timeData++;
		// The clock text is rebuilt only when the counter passes 59; it is then set to the current
		// seconds, so the next rebuild comes near the next minute. At 10:05:17 it becomes 17 and
		// reaches 60 after 43 passes.
		if(Variables.timeData>59)
		{
			String cclTimeString1="";
			String cclTimeString2="";
			Variables.timeData=0;
			long cclmillisec=System.currentTimeMillis();
			Date cclnowtime = new Date(cclmillisec);
			// Date's hour and minute getters use the local time zone; values below 10 get a
			// leading zero, so 9:05 shows as "09:05".
			if(cclnowtime.getHours()<=9)
				cclTimeString1="0"+String.valueOf(cclnowtime.getHours());
			else 
				cclTimeString1=String.valueOf(cclnowtime.getHours());
			if(cclnowtime.getMinutes()<=9)
				cclTimeString2="0"+String.valueOf(cclnowtime.getMinutes());
			else 
				cclTimeString2=String.valueOf(cclnowtime.getMinutes());
			Variables.timeString=cclTimeString1+":"+cclTimeString2;
			Variables.timeData=cclnowtime.getSeconds();
		}	
		// Set on every pass, even when the measurement block did not run.
		DemoSurface.Layout_High=1;
		
		//process searching
		if(new mautil().magetDataInt(Manager2.osName, 114, -1, 0)==1)
		{
			// While key 114 is 1 the toolbar is updated only when the label does not already show
			// the searching text; when it is not 1 an update is made only if the label still has
			// non-empty text, so repeated passes do not redraw an unchanged toolbar.
			String tmpStr=Manager2.labelSearching.getText();
			if(tmpStr==null)
				new Manager2().updateToolBar(0);
			else {	
					if(!tmpStr.equals(new mautil().magetResourceMsg("MainLayout_SearchingUPS")))
						new Manager2().updateToolBar(0);
				}
		}
		else{
				if(Manager2.labelSearching.getText()!=null)
					{
					if(!Manager2.labelSearching.getText().equals(""))
					new Manager2().updateToolBar(0);
				}
			}	
			
		//periodically sync the monitor-running flag
		Count5Sec++;
		// Once in 60 passes key 101 and Manager2.iMonitorRunning are brought in line with key 132,
		// and each is written only when it actually differs.
		if(Count5Sec>=60)
		{
			Count5Sec=0;
			if(new mautil().magetDataInt(Manager2.osName, 132, -1, 0)==1)
			{
				if(new mautil().magetDataInt(Manager2.osName, 101, -1, 0)==0)
				{
					new mautil().masetData(Manager2.osName, 101, 1, "", -1, 0);
					Manager2.iMonitorRunning=1;
				}
			}
			else{
					if(new mautil().magetDataInt(Manager2.osName, 101, -1, 0)==1)
					{
						new mautil().masetData(Manager2.osName, 101, 0, "", -1, 0);
						Manager2.iMonitorRunning=0;
					}
			}
			// Key 132 is reset to 0 after every check, so unless something sets it back to 1
			// within the next 60 passes, the next check marks the monitor as not running.
			new mautil().masetData(Manager2.osName, 132, 0, "", -1, 0);
			new mautil().masetData(Manager2.osName, 116, 11, "", -1, 0);
		}
	}
	
	/**
	 * Turns a count of seconds into zero-padded "HH:MM:SS"; negative input counts as 0, and hours
	 * are capped at 99 while minutes and seconds keep their real values. For example 3725 gives
	 * "01:02:05", and 400000 gives 111 hours capped to "99:06:40".
	 */
	public String converCountdownTimer(int cclTimerData)
	{
		String cclReturn="";
		int cclTimerStatus1=0;
		int cclTimerStatus2=0;
		int cclTimerStatus3=0;
		String cclTimerHH="";
		String cclTimerMM="";
		String cclTimerSS="";
		if(cclTimerData<0)
			cclTimerData=0;

		cclTimerStatus1=cclTimerData/3600;
		cclTimerStatus2=(cclTimerData%3600)/60;
		cclTimerStatus3=(cclTimerData%60);
		if(cclTimerStatus1>99)
			cclTimerStatus1=99;
		if(cclTimerStatus1>=10)
			cclTimerHH=String.valueOf(cclTimerStatus1);
		else
			cclTimerHH="0"+String.valueOf(cclTimerStatus1);
		if(cclTimerStatus2>=10)
			cclTimerMM=String.valueOf(cclTimerStatus2);
		else
			cclTimerMM="0"+String.valueOf(cclTimerStatus2);
		if(cclTimerStatus3>=10)
			cclTimerSS=String.valueOf(cclTimerStatus3);
		else
			cclTimerSS="0"+String.valueOf(cclTimerStatus3);

		cclReturn=cclTimerHH+":"+cclTimerMM+":"+cclTimerSS;
		return cclReturn;
	}	
}
