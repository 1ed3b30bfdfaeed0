/*
 * Client-side helpers for a manager GUI that talks to a separate server process over RMI. Most
 * methods are thin wrappers: they pass a platform code, a numeric data index and buffer selectors
 * to Manager2.myServerObject, and on any exception they return a fixed default instead of
 * throwing, so startRMIClient must have set that stub first. Other methods turn UPS status bit
 * masks and event IDs into localized text through Manager2.resManager, and parse event-log and
 * data-log lines into the static sch*, IN_* and OUT_* fields. Others collect interface and
 * broadcast addresses by running platform network commands, or grow and shrink the parallel
 * per-host arrays held in Manager2. All state lives in static fields of this class and of
 * Manager2, so every new mautil() sees the same values.
 */
package manager2;

import hello21.SimpleRMIInterface;

import java.awt.Font;
import java.io.InputStream;
import java.net.InetAddress;
import java.rmi.Naming;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.comm.CommPortIdentifier;
import javax.swing.JOptionPane;

import sclass.SPreferenceClass;

import upsshare.ErrorLog;
import upsshare.sutil;

/**
 * Instances carry no state of their own, because every field is static, so the many new mautil()
 * calls made inside this class are interchangeable with this.
 */
public class mautil
{
///////////////////////////////////////////////////////////////////////////////////
//   utilities for the manager client
///////////////////////////////////////////////////////////////////////////////////
  static int cclX = 0;
  static int cclY = 0;
  static int cclXadd = 2;
  static int cclYadd = 2;
  static int cclTimer = 0;
  /**
   * These are the output fields of the two log parsers. Because they are static, each parse
   * overwrites what the previous one left, so read them right after the call that filled them.
   */
  static String schType;
  static String timeString, tmpString1, tmpString2, tmpString3, tmpString4, tmpString5;
  /**
   * schWeek and schFreq are reused. The event-log parser stores the event ID in schWeek, and the
   * data-log parser stores the load field in schWeek and the last field in schFreq.
   */
  static int schWeek,schYear,schMonth,schDay,schHour,schMin,schSec,schFreq,schOutletNo;
  static int IN_VR,IN_VT,IN_VS,OUT_VR,OUT_VT,OUT_VS,PROTOCOL;
  /**
   * IN_F or OUT_F is set from the text 999 when the line's protocol does not report that
   * frequency.
   */
  static float BATT_V,IN_F,OUT_F;
  static String PORTNAME,UPSNAME;
/////////////////////////////////////////////////////////////////////////
//  RMI functions
/////////////////////////////////////////////////////////////////////////
  void startRMIServer(int osName){
    // The command for Runtime.exec depends on the platform code. Codes 1, 2, 10, 11, 12 and 23 run
    // hello21.exe from the working directory with a blank second argument. Code 6 runs the
    // executable inside a hello21.app bundle relative to the working directory. Any other code
    // runs it from a fixed absolute directory. The last two cases pass "&" as the second element.
    String sStartServer = "hello21";
// start the RMI server process
    String cmdArray[] = new String[2];
    cmdArray[0]=sStartServer+".exe";
    cmdArray[1]="  ";
    switch (osName)   {
    case 1:
    case 2:
    case 10:
    case 11:
    case 12:
    case 23:
      break;
    case 6:
      cmdArray[0]="./"+sStartServer+".app/Contents/MacOS/"+sStartServer;
      cmdArray[1]="&";
      break;
    default:
      cmdArray[0]="/opt/upspilot/./"+sStartServer;
      cmdArray[1]="&";
      break;	
    }
   // If the process cannot be started, the exception is printed and the JVM exits with status -1.
   // The started Process is neither kept nor waited on.
   try{
      Runtime rt = Runtime.getRuntime();
      Process child=rt.exec(cmdArray);
    }   catch(Exception e2) {
      System.out.println(e2);
      System.exit(-1);
    }
  }
/////////////////////////////////////////////////////////////////////////
  void stopRMIServer(int platform){
    // Asks the server to exit for this platform code. Every exception is swallowed, including the
    // NullPointerException raised when no stub has been looked up yet, so the call never fails
    // visibly.
    try{
      Manager2.myServerObject.RMIServerExit(platform);
    }   catch(Exception e2) {
    }
  }
/////////////////////////////////////////////////////////////////////////
  void startRMIClient(){
    // The registry is looked up on the local host's own name. If that name cannot be resolved,
    // serverName stays empty and the client exits with status 0.
    String serverName = "";
    try  {
      serverName=InetAddress.getLocalHost().getHostName();
    }
    catch (Exception e){
    }
    if (serverName.equals("")){
      System.exit(0);
    }
    try{
      // The server object is looked up under the name SimpleRMIImpl. On failure the lookup is
      // retried exactly once after a five-second sleep. If the retry also fails,
      // Manager2.myServerObject keeps whatever value it had, and each wrapper below then falls
      // into its catch branch.
      Manager2.myServerObject = (SimpleRMIInterface) Naming.lookup("rmi://" + serverName + "/SimpleRMIImpl");
    }
    catch (Exception e){
     try {
	Thread.sleep(5000);        //   sleep 5 seconds
     } catch (Exception ee) {
     }
     try{
        Manager2.myServerObject = (SimpleRMIInterface) Naming.lookup("rmi://" + serverName + "/SimpleRMIImpl");
     }
     catch (Exception eee){
     }     
    }
  }
/////////////////////////////////////////////////////////////////////////
   int masetData(int platform,int index,int dataInt,String dataString,
            long dataLong,int bufferIndex) {                //  set data
    // Returns the server's result, or 1 if the remote call throws. On failure an error-log entry
    // is written only when magetDataInt(platform,239,-1,0) returns 1. Because magetDataInt itself
    // returns 1 when its own remote call fails, an unreachable server also passes this check and
    // the entry is written.
    int cclReturn=1;
    try{
      cclReturn=Manager2.myServerObject.setData(platform,index,dataInt,dataString,dataLong,bufferIndex);
    }	catch(Exception e2) {
      if (magetDataInt(platform,239,-1,0)==1)  {
        ErrorLog myErrorLog=new ErrorLog();
        myErrorLog.WriteErrorLog("UPSPILOT.ERR","UPSPILOT.TMP",
            1000000,"masetData error");
      }
    }
   return cclReturn;
  }	
//////////////////////////////////////////////////////////////////////////////////////
    int masetDataIntExt(int platform,int index,int dataInt,int dataExt,long dataLong,int bufferIndex) {           //  set Int Data
     // Unlike masetData, a failure here returns 1 without writing any error-log entry.
     int cclReturn=1;
     try                            {
      cclReturn=Manager2.myServerObject.setDataIntExt(platform,index,dataInt,dataExt,dataLong,bufferIndex);
     } catch(Exception e2) {
     }
     return cclReturn;
   }
/////////////////////////////////////////////////////////////////////////////////////
    int masetUPSInfoData(int platform,int index,int dataInt,String dataString,long dataLong,
       int portIndex,int upsIndex,int subIndex,int bufferIndex) {
      // Addresses one UPS by portIndex, upsIndex and subIndex in addition to the data index. A
      // failure returns 1 and is logged under the same index-239 check as masetData.
      int cclReturn=1;
      try                            {
       cclReturn=Manager2.myServerObject.setUPSInfoData(platform,index,dataInt
        ,dataString,dataLong,portIndex,upsIndex,subIndex,bufferIndex);
      } catch(Exception e2) {
       if (magetDataInt(platform,239,-1,0)==1)  {
        ErrorLog myErrorLog=new ErrorLog();
        myErrorLog.WriteErrorLog("UPSPILOT.ERR","UPSPILOT.TMP",
            1000000,"masetUPSInfoData error");
       }
      }
      return cclReturn;
   }
/////////////////////////////////////////////////////////////////////////////////////
    long magetDataLong(int platform,int index,int bufferIndex) {                //  get Long Data
    // Uses a default of 1 on failure, so a caller cannot tell a stored 1 from a failed call.
    // Errors are logged under the same index-239 check.
    long cclReturn=1;
    try                            {
      cclReturn=Manager2.myServerObject.getDataLong(platform,index,bufferIndex);
     } catch(Exception e2) {
      if (magetDataInt(platform,239,-1,0)==1)  {
        ErrorLog myErrorLog=new ErrorLog();
        myErrorLog.WriteErrorLog("UPSPILOT.ERR","UPSPILOT.TMP",
            1000000,"magetDataLong error");
      }
     }
    return cclReturn;
  }
/////////////////////////////////////////////////////////////////////////////////////
    int magetDataInt(int platform,int index,int arrayIndex,int bufferIndex) {                //  get Int Data
    // Returns 1 when the remote call throws and never logs. Because of that, calling it from the
    // other wrappers' catch blocks cannot loop back into error handling.
    int cclReturn=1;
    try                            {
      cclReturn=Manager2.myServerObject.getDataInt(platform,index,arrayIndex,bufferIndex);
     } catch(Exception e2) {
     }
    return cclReturn;
  }
//////////////////////////////////////////////////////////////////////////////////////
   String magetDataString(int platform,int index,int arrayIndex,int bufferIndex) {                //  get String Data
    // A failed call and a null reply both come back as an empty string, so callers can call equals
    // on the result without a null check.
    String cclReturn="";
    try                            {
     cclReturn=Manager2.myServerObject.getDataString(platform,index,arrayIndex,bufferIndex);
    } catch(Exception e2) {
    }
    if (cclReturn==null) cclReturn="";
    return cclReturn;
  }
//////////////////////////////////////////////////////////////////////////////////////
    String magetDataStringExt(int platform,int index,int arrayIndex,int bufferIndex,int ext)  {
       // Follows the same empty-string rule as magetDataString, with the extra ext selector passed
       // through to the server.
       String cclReturn="";
       try   {
        cclReturn=Manager2.myServerObject.getDataStringExt(platform,index,arrayIndex,bufferIndex,ext);
       }   catch(Exception e2) {
       }
       if (cclReturn==null) cclReturn="";
       return cclReturn;
    }
//////////////////////////////////////////////////////////////////////////////////////
   int magetDataIntExt(int platform,int index,int arrayIndex,int bufferIndex,int ext) {           //  get Int Data
      // Defaults to -1 on failure, while magetDataInt defaults to 1. Callers that compare against
      // the failure value must use the one that matches the wrapper they called.
      int cclReturn=-1;
      try                        {
       cclReturn=Manager2.myServerObject.getDataIntExt(platform,index,arrayIndex,bufferIndex,ext);
      } catch(Exception e2) {
      }
      return cclReturn;
  }
/////////////////////////////////////////////////////////////////////////////////////
    int magetUPSInfoInt(int platform,int index,int portIndex,int UPSIndex,int arrayIndex,int bufferIndex) {                //  get Int Data
    // Per-UPS integer read. On failure it returns 1 and logs under the index-239 check.
    int cclReturn=1;
    try                            {
      cclReturn=Manager2.myServerObject.getUPSInfoInt(platform,index,portIndex,UPSIndex,arrayIndex,bufferIndex);
     } catch(Exception e2) {
      if (magetDataInt(platform,239,-1,0)==1)  {
        ErrorLog myErrorLog=new ErrorLog();
        myErrorLog.WriteErrorLog("UPSPILOT.ERR","UPSPILOT.TMP",
            1000000,"magetUPSInfoInt error");
      }
     }
    return cclReturn;
  }
////////////////////////////////////////////////////////////////////////////////////////
    long magetUPSInfoLong(int platform,int index,int portIndex,int UPSIndex,int bufferIndex) {                //  get Long Data
    // Per-UPS long read, selected by port and UPS index only. On failure it returns 1 and logs
    // under the index-239 check.
    long cclReturn=1;
    try                            {
      cclReturn=Manager2.myServerObject.getUPSInfoLong(platform,index,portIndex,UPSIndex,bufferIndex);
     } catch(Exception e2) {
      if (magetDataInt(platform,239,-1,0)==1)  {
        ErrorLog myErrorLog=new ErrorLog();
        myErrorLog.WriteErrorLog("UPSPILOT.ERR","UPSPILOT.TMP",
            1000000,"magetUPSInfoLong error");
      }
     }
    return cclReturn;
   }
////////////////////////////////////////////////////////////////////////////////////////////
   String magetUPSInfoString(int platform,int index,int portIndex,int UPSIndex,int arrayIndex,int bufferIndex) {                //  get String Data
    // A null reply or a failure gives an empty string, and no log entry is written.
    String cclReturn="";
    try                            {
     cclReturn=Manager2.myServerObject.getUPSInfoString(platform,index,portIndex,UPSIndex,arrayIndex,bufferIndex);
    } catch(Exception e2) {
    }
    if (cclReturn==null) cclReturn="";
    return cclReturn;
  }
/////////////////////////////////////////////////////////////////////////
  //  return status string
  String magetStatusString(int iStatus) {
    // Builds a comma-separated list of localized status texts, in a fixed order, one for each mask
    // for which sutil.sCheckUPSStatus returns 1. For example, a status with masks 32 and 2 set
    // gives the AC-fail text, a comma, then the battery-low text.
    String tmpString="";
    if (new sutil().sCheckUPSStatus(iStatus,1)==1)
      tmpString=new mautil().magetResourceMsg("Dialog_Status_UPSFail");
    if (new sutil().sCheckUPSStatus(iStatus,128)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("EP_RC_COVER_OPEN");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("EP_RC_COVER_OPEN");
    }
    if (new sutil().sCheckUPSStatus(iStatus,32)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("Dialog_Status_ACFail");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("Dialog_Status_ACFail");
    }	
    if (new sutil().sCheckUPSStatus(iStatus,2)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("Dialog_Status_BatLow");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("Dialog_Status_BatLow");
    }
    if (new sutil().sCheckUPSStatus(iStatus,4)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("Dialog_Status_Overload");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("Dialog_Status_Overload");
    }
    if (new sutil().sCheckUPSStatus(iStatus,2048)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("EP_BatNotEngaged");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("EP_BatNotEngaged");
    }
    if (new sutil().sCheckUPSStatus(iStatus,4096)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("EP_LoadTooHigh");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("EP_LoadTooHigh");
    }
    if (new sutil().sCheckUPSStatus(iStatus,8192)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("EP_LoadUnbalance");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("EP_LoadUnbalance");
    }
    if (new sutil().sCheckUPSStatus(iStatus,1024)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("EP_PhaseWrong");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("EP_PhaseWrong");
    }
    if (new sutil().sCheckUPSStatus(iStatus,16384)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("EP_InternalWarn");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("EP_InternalWarn");
    }
    // Of masks 32768, 64 and 8, only the first one found in that order is added, because they form
    // an else-if chain. A status with both 64 and 8 set shows only the bypass text.
    if (new sutil().sCheckUPSStatus(iStatus,32768)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT");
    }
    else if (new sutil().sCheckUPSStatus(iStatus,64)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("Dialog_Status_Bypass");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("Dialog_Status_Bypass");
    }
    else if (new sutil().sCheckUPSStatus(iStatus,8)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("StatusUpsOutputOff");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("StatusUpsOutputOff");
    }
    if (new sutil().sCheckUPSStatus(iStatus,256)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("MainLayout2AVRMode");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("MainLayout2AVRMode");
    }
    if (new sutil().sCheckUPSStatus(iStatus,512)==1)  {
      if (tmpString.equals(""))
        tmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus5");
      else
        tmpString=tmpString+","+new mautil().magetResourceMsg("MainLayout5UPSStatus5");
    }
    // Mask 16 replaces everything collected so far instead of appending to it. A status with 16
    // set therefore yields only the communication-lost text, whatever other bits are set.
    if (new sutil().sCheckUPSStatus(iStatus,16)==1)  
      tmpString=new mautil().magetResourceMsg("Dialog_Status_CommLost");
    // When none of the checked masks is set, the normal-status text is returned.
    if (tmpString.equals(""))   {
      tmpString=new mautil().magetResourceMsg("Dialog_Status_Normal");
    }
    return tmpString;
  }
/////////////////////////////////////////////////////////////////////////
  void masetLanguage(int language)   {
    // The language value indexes SPreferenceClass.locales directly, so it must lie within that
    // array's bounds. If the upsdata.ExMessage bundle is missing for the locale, an error dialog
    // is shown. Manager2.currentLocale already holds the new locale at that point, while
    // Manager2.resManager keeps its previous bundle.
    Manager2.currentLocale = SPreferenceClass.locales[language];   //  set current locale
    try {
      Manager2.resManager = ResourceBundle.getBundle("upsdata.ExMessage", Manager2.currentLocale);    //  set current resource
    } catch (MissingResourceException mre) {
      JOptionPane.showMessageDialog(Manager2.f,mre.toString(),"Winpower",JOptionPane.ERROR_MESSAGE);
    }
  }
/////////////////////////////////////////////////////////////////////////
  public void mawriteLastEvent(int nEventID,int portIndex,int upsIndex)  {
  //  set last event
    if (portIndex==-1)  {
      // A portIndex of -1 means every port. The value at index 2201 is used only when it is from 1
      // to 5. Each entry of the index-2209 list that is not -1 names a port, and the value at
      // index 2203 for that port bounds the UPS loop. Any other portIndex updates just the one UPS
      // given by portIndex and upsIndex.
      int portNo=magetDataInt(Manager2.osName,2201,-1,0);
      if (portNo>0 && portNo<=5) {
        for (int i=0;i<portNo;i++)  {
          int iPortIndex=magetDataInt(Manager2.osName,2209,i,0);
          if (iPortIndex!=-1) {
            int upsNo=magetDataInt(Manager2.osName,2203,iPortIndex,0);
            for (int j=0;j<upsNo;j++)   {
              // For each UPS, the current event (706) and its time (710) are first copied into 705
              // and 709, and only then are the new event ID and time written. After the call, 705
              // and 709 hold the event that was current before it. Swapping the order would copy
              // the new values over the old ones.
              int tmpInt=magetUPSInfoInt(Manager2.osName,706,iPortIndex,j,-1,0);
              masetUPSInfoData(Manager2.osName,705,tmpInt,"",-1
                ,iPortIndex,j,-1,0);
              long tmpLong=magetUPSInfoLong(Manager2.osName,710,iPortIndex,j,0);
              masetUPSInfoData(Manager2.osName,709,-1,"",tmpLong
                ,iPortIndex,j,-1,0);
              masetUPSInfoData(Manager2.osName,706,nEventID,"",-1
                ,iPortIndex,j,-1,0);
              // System.currentTimeMillis is read separately for each UPS, so UPS entries written
              // in one call can carry slightly different times.
              masetUPSInfoData(Manager2.osName,710,-1,""
                ,System.currentTimeMillis(),iPortIndex,j,-1,0);
            }
          }
        }
      }
    }
    else  {
      // Performs the same current-to-previous shift as above, for a single UPS in buffer 0.
      int tmpInt=magetUPSInfoInt(Manager2.osName,706,portIndex,upsIndex,-1,0);
      masetUPSInfoData(Manager2.osName,705,tmpInt,"",-1
                ,portIndex,upsIndex,-1,0);
      long tmpLong=magetUPSInfoLong(Manager2.osName,710,portIndex,upsIndex,0);
      masetUPSInfoData(Manager2.osName,709,-1
                ,"",tmpLong,portIndex,upsIndex,-1,0);
      masetUPSInfoData(Manager2.osName,706,nEventID,"",-1
                ,portIndex,upsIndex,-1,0);
      masetUPSInfoData(Manager2.osName,710,-1,""
                ,System.currentTimeMillis(),portIndex,upsIndex,-1,0);
    }
  }
/////////////////////////////////////////////////////////////////////////    
  //  get Resource String
  public String magetResourceMsg(String key){
    // Returns null, not an empty string, when the key is absent from Manager2.resManager. Callers
    // that concatenate the result get the text "null" in that case.
    String cclReturn=null;
    try    {
     cclReturn=Manager2.resManager.getString(key);
    } catch (MissingResourceException mre)  {
      cclReturn=null;  
    }
    return cclReturn;
  }
/////////////////////////////////////////////////////////////////////////
  //  transfer event log string to data
  public int magetEventLogData(String text) {
    // Parses one event-log line into ID, date, time and the rest. Each of the first three fields
    // ends at a space, and the next field starts two characters after that space. Returns 1 on
    // success and -1 on null, empty or malformed input. Once the split succeeds, a field that
    // fails to parse sets -1, but parsing continues, so later output fields may still be updated.
    int cclReturn=1;
    if (text==null) return -1;
    if (text.equals("")) return -1;
    int first=text.indexOf(" ");
    // Searching from first+2 skips the character that follows each space, so the date starts at
    // first+2 and the time at second+2.
    int second=text.indexOf(" ",first+2);
    int three=text.indexOf(" ",second+2);
    if ((first==-1)||(second==-1)||(three==-1))  cclReturn=-1;
    if (cclReturn!=-1)  {
      String strID=text.substring(0,first);
      String strDate=text.substring(first+2,second);
      String strTime=text.substring(second+2,three);
      String strText=text.substring(three+2,text.length());
      try  {    
       // The leading number is the event ID and is kept in schWeek. Only 0 to 35 are accepted,
       // which are exactly the cases handled by getEventLogText. When the number does not parse,
       // schWeek keeps its previous value, but the result is already -1.
       schWeek=Integer.parseInt(strID);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;
      }
      if ((schWeek<0)||(schWeek>=36))  cclReturn=-1;
      // The date fields are reset to -1 first, so a failed sutil parse leaves -1 rather than
      // values from an earlier line. On success the values are copied from sutil's static fields;
      // the time fields below follow the same pattern.
      schDay=-1;
      schMonth=-1;
      schYear=-1;
      if (new sutil().getDateData(1,strDate)==1)  {
        schYear=sutil.sutilYear;
        schMonth=sutil.sutilMonth;
        schDay=sutil.sutilDay;
      }
      else cclReturn=-1;
      schSec=-1;
      schMin=-1;
      schHour=-1;
      if (new sutil().getTimeData(strTime)==1)  {
        schHour=sutil.sutilHour;
        schMin=sutil.sutilMin;
        schSec=sutil.sutilSec;
        timeString=strTime;
      }
      else cclReturn=-1;
      // The rest of the line holds a bracketed group after the first ']' found at or after
      // position 1, in the form '[' port ',' UPS ',' module ',' fault code ']'. For the rest
      // "[a][P,U,2,F5]", tmpInt is 2, first is 3, second 5, three 7, four 9 and five 12, which
      // gives port P, UPS U, module 2 and fault code F5.
      int tmpInt=strText.indexOf("]",1);
      first=strText.indexOf("[",tmpInt+1);
      second=strText.indexOf(",",first+1);
      three=strText.indexOf(",",second+1);
      int four=strText.indexOf(",",three+1);
      int five=strText.indexOf("]",four+1);
      if ((first!=-1)&&(second!=-1)&&(three!=-1)&&(four!=-1)&&(five!=-1))  {
        String strPort=strText.substring(first+1,second);
        String strUPS=strText.substring(second+1,three);
        String strFaultCode="";
        try  {    
          // A module field that is not a number becomes -1, which getEventLogText treats as no
          // module.
          tmpInt=Integer.parseInt(strText.substring(three+1,four));
        } catch (Exception e2) {
          tmpInt=-1;
        }
        strFaultCode=strText.substring(four+1,five);
        // schType receives the finished localized sentence even when an earlier field failed and
        // the method returns -1.
        schType=getEventLogText(schWeek,strPort,strUPS,strFaultCode,tmpInt);
      }
      else cclReturn=-1;
    }
    return cclReturn;
  }
  /**
   * The subject phrase is built first: the UPS name, the localized in-port text and the port name.
   * The module name and number are inserted only for ID 16 with a module from 1 to 6. If the port
   * or UPS text is empty, the subject is just "UPS". sPort and sUPS must not be null, since equals
   * is called on them.
   */
  String getEventLogText(int nID,String sPort,String sUPS,String sFaultCode,int moduleIndex) {
      String strReturn="";
      String s1 = "";
      String tmpString;
      if ((!sPort.equals("")) && (!sUPS.equals("")))
          if(nID == 16 && moduleIndex>0 && moduleIndex<=6) 
          {
              tmpString = sUPS + magetResourceMsg("ModuleName") + moduleIndex
                  + magetResourceMsg("EVENT_UPSINPORT") + sPort;
          }
          else {
              tmpString = sUPS + magetResourceMsg("EVENT_UPSINPORT") + sPort;
          }
      else
          tmpString = "UPS";
      
      // Maps event IDs 0 to 35 to resource keys. Any other ID leaves s1 empty, and the method then
      // returns an empty string.
      switch (nID)  {
        case 0:  //  Power failure
          s1 = magetResourceMsg("EVENT_POWER_FAILURE");
          break;

        case 1:  //  battery low
          s1 = magetResourceMsg("EVENT_BATTERY_LOW");
          break;

        case 2:  //  to shutdown
          s1 = magetResourceMsg("EVENT_SHUTDOWN");
          break;

        case 3:  //  from battery operation to normal
          s1 = magetResourceMsg("EVENT_POWER_RESTORE");
          break;

        case 4: //  communication lost
          s1 = magetResourceMsg("EVENT_COMM_LOST");
          break;

        case 5:  //  communication recover
          s1 = magetResourceMsg("EVENT_COMM_NORMAL");
          break;

        case 6:  //  overload
          s1 = magetResourceMsg("EVENT_OVERLOAD");
          break;

        case 7:  //  overload eliminated
          s1 = magetResourceMsg("EVENT_OUTPUT_NORMAL");
          break;

        case 8:  //  battery exhausted
          s1 = magetResourceMsg("EVENT_BATTERY_EXHAUST");
          break;

        case 9:  //  battery return to normal
          s1 = magetResourceMsg("EVENT_BATTERY_RETURN_NORMAL");
          break;

        case 10:  //  turn to bypass
          s1 = magetResourceMsg("EVENT_BYPASS");
          break;

        case 11:   //  from normal to battery operation
          s1 = magetResourceMsg("EVENT_ON_BATTERY");
          break;

        case 12:
          s1 = magetResourceMsg("EVENT_TEST_PASSED");
          break;

        case 13:
          s1 = magetResourceMsg("EVENT_TEST_FAILED");
          break;

        case 14:
          s1 = magetResourceMsg("EVENT_TEST_ABORTED");
          break;

        case 15:
          s1 = magetResourceMsg("EVENT_MONITOR_BOOT");
          break;

        case 16:
          s1 = magetResourceMsg("EP_UPSFail");
          // For a UPS failure, a non-empty fault code is appended in parentheses after the
          // localized fault-code label.
          if(sFaultCode != null && !sFaultCode.equals(""))
              s1 = s1 + "(" + magetResourceMsg("Warning_faultcode") + sFaultCode + ")";
          break;

        case 17:
          s1 = magetResourceMsg("EVENT_AGENTSTOP");
          break;

        case 18:
          s1 = magetResourceMsg("EVENT_SHUTDOWNBYOTHER");
          break;
	          
        case 19:
          s1 = magetResourceMsg("EVENT_DAYCLOSE");
          break;
	          
        case 20:
          s1 = magetResourceMsg("EVENT_WEEKCLOSE");
          break;
	          
        case 21:
          s1 = magetResourceMsg("EVENT_TESTSTART");
          break;

        case 22:
          s1 = magetResourceMsg("EVENT_TESTCANCEL");
          break;
	          
        case 23:
          s1 = magetResourceMsg("EVENT_DAYTESTSTART");
          break;
	          
        case 24:
          s1 = magetResourceMsg("EVENT_DAYTESTCANCEL");
          break;
	          
        case 25:
          s1 = magetResourceMsg("EVENT_DAYTESTEND");
          break;
	          
        case 26:
          s1 = magetResourceMsg("EVENT_MONTHTESTBEGIN");
          break;
	          
        case 27:
          s1 = magetResourceMsg("EVENT_MONTHTESTCANCEL");
          break;
	          
        case 28:
          s1 = magetResourceMsg("EVENT_MONTHTESTEND");
          break;

        case 29:  //  UPS load high
          s1 = magetResourceMsg("EVENT_LOADHIGH");
          break;

        case 30:  //  UPS load unbalance
          s1 = magetResourceMsg("EVENT_LOADUNBANLANCE");
          break;

        case 31:  //  phase wrong
          s1 = magetResourceMsg("EVENT_PHASEWRONG");
          break;

        case 32:  //  battery not engaged
          s1 = magetResourceMsg("EVENT_BATNOTENGAGED");
          break;

        case 33:  //  internal warning
          s1 = magetResourceMsg("EVENT_INTERNALWARN");
          break;

        case 34:  //  bypass without output
          s1 = magetResourceMsg("EVENT_BYPASS_NO_OUTPUT");
          break;

        case 35:  //  cover open
          s1 = magetResourceMsg("EVENT_COVER_OPEN");
          break;
      }

      if(!s1.equals(""))
      {
        // The first occurrence of the UPS_NAME resource text in the message is replaced by the
        // subject phrase. The code resumes exactly three characters after the match, so the
        // placeholder is taken to be three characters long. A message without the placeholder is
        // returned unchanged.
        String tmpStr=magetResourceMsg("UPS_NAME");
        int i = s1.indexOf(tmpStr,0);
        if(i != -1)
          strReturn = s1.substring(0,i) + tmpString + s1.substring(i + 3);
        else
          strReturn = s1;
      }	   
      return strReturn;
  }
/////////////////////////////////////////////////////////////////////////    
  //  transfer data log string to data
  public int magetDataLogData(String text) {
    // Parses a data-log line of fifteen comma-separated fields, in this order: date, time, port,
    // UPS, protocol, three input voltages, three output voltages, battery voltage, frequency, load
    // and a last field. Returns -1 for null or empty text, or when fewer than fourteen commas are
    // found. Otherwise each field that fails to parse sets -1 while the others are still stored.
    int cclReturn=1;
    if (text==null) return -1;
    if (text.equals("")) return -1;
    int first=text.indexOf(",");
    int second=text.indexOf(",",first+1);
    int three=text.indexOf(",",second+1);
    int four=text.indexOf(",",three+1);
    int five=text.indexOf(",",four+1);
    int six=text.indexOf(",",five+1);
    int seven=text.indexOf(",",six+1);
    int eight=text.indexOf(",",seven+1);
    int nine=text.indexOf(",",eight+1);
    int ten=text.indexOf(",",nine+1);
    int eleven=text.indexOf(",",ten+1);
    int twelf=text.indexOf(",",eleven+1);
    int thirdteen=text.indexOf(",",twelf+1);
    int fourteen=text.indexOf(",",thirdteen+1);
    if ((first==-1)||(second==-1)||(three==-1)||(four==-1)||(five==-1)
       ||(six==-1)||(seven==-1)||(eight==-1)||(nine==-1)||(ten==-1)
       ||(eleven==-1)||(twelf==-1)||(thirdteen==-1)||(fourteen==-1))
        cclReturn=-1;
    if (cclReturn!=-1)  {
      String strDate=text.substring(0,first);
      String strTime=text.substring(first+1,second);
      String strPort=text.substring(second+1,three);
      String strUPS=text.substring(three+1,four);
      String strProtocol=text.substring(four+1,five);
      // In the line the voltages come in R, S, T order, so strIN_VS is the sixth field and
      // strIN_VT the seventh; the output group follows the same order.
      String strIN_VR=text.substring(five+1,six);
      String strIN_VS=text.substring(six+1,seven);
      String strIN_VT=text.substring(seven+1,eight);
      String strOUT_VR=text.substring(eight+1,nine);
      String strOUT_VS=text.substring(nine+1,ten);
      String strOUT_VT=text.substring(ten+1,eleven);
      String strBATT_V=text.substring(eleven+1,twelf);
      String strIN_F=text.substring(twelf+1,thirdteen);
      String strLOAD=text.substring(thirdteen+1,fourteen);
      String strTEMP=text.substring(fourteen+1,text.length());
      schDay=-1;
      schMonth=-1;
      schYear=-1;
      if (new sutil().getDateData(1,strDate)==1)  {
        schYear=sutil.sutilYear;
        schMonth=sutil.sutilMonth;
        schDay=sutil.sutilDay;
      }
      else cclReturn=-1;
      schSec=-1;
      schMin=-1;
      schHour=-1;
      if (new sutil().getTimeData(strTime)==1)  {
        schHour=sutil.sutilHour;
        schMin=sutil.sutilMin;
        schSec=sutil.sutilSec;
        timeString=strTime;
      }
      else cclReturn=-1;
      // PORTNAME and UPSNAME are stored as raw text without any check.
      PORTNAME=strPort;
      UPSNAME=strUPS;
      try  {    
       PROTOCOL=Integer.parseInt(strProtocol);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;
      }
      try  {    
       IN_VR=Integer.parseInt(strIN_VR);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;
      }
      try  {    
       IN_VT=Integer.parseInt(strIN_VT);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;
      }
      try  {    
       IN_VS=Integer.parseInt(strIN_VS);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;
      }
      try  {    
       OUT_VR=Integer.parseInt(strOUT_VR);
      }
      catch (NumberFormatException nfe) {
        cclReturn=-1;
      }
      try  {    
       OUT_VT=Integer.parseInt(strOUT_VT);
      }
      catch (NumberFormatException nfe) {
        cclReturn=-1;
      }
      try  {    
       OUT_VS=Integer.parseInt(strOUT_VS);
      }
      catch (NumberFormatException nfe) {
        cclReturn=-1;
      }
      try  {    
       BATT_V=Float.parseFloat(strBATT_V);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;      
      }
      //  protocol 4 logs the output frequency in the frequency field
      String strOUT_F;
      // For example, protocol 4 with frequency text 50.0 gives IN_F 999.0 and OUT_F 50.0, while
      // protocol 2 with the same text gives IN_F 50.0 and OUT_F 999.0. Because the unreported
      // frequency is set to the text 999, its parse below always succeeds.
      if (PROTOCOL==4) {
        strOUT_F=strIN_F;
        strIN_F="999";
      }
      else  {
        strOUT_F="999";
      }
      try  {    
       IN_F=Float.parseFloat(strIN_F);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;
      }
      try  {    
       OUT_F=Float.parseFloat(strOUT_F);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;
      }
      try  {    
       // The load field is stored in schWeek and the last field in schFreq, reusing the fields the
       // event-log parser also writes.
       schWeek=Integer.parseInt(strLOAD);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;
      }
      try  {    
       schFreq=Integer.parseInt(strTEMP);
      }
      catch (NumberFormatException nfe) {
       cclReturn=-1;
      }
    }
    return cclReturn;
  }
  public void maSetTitle(String sPC) {
    // The title is the localized manager title, " -- ", the PC name and a closing " --". When
    // Manager2.administrator is false, a localized read-only note in parentheses is added before
    // the closing dashes.
    String tmpString="";
    String tmpString2="";
    if (!Manager2.administrator)
      tmpString2=" ("+new mautil().magetResourceMsg("MainLayout_ReadOnly") + ")";
    tmpString=new mautil().magetResourceMsg("MainLayout_Manager_Title")+" -- "
      +sPC+tmpString2+" --";
    int first;
    //  brand selection is fixed, so only the default branch runs
    switch (0)  {
    case 1:
      first=tmpString.indexOf("Winpower",0);
      if (first!=-1)  {
        tmpString2=tmpString.substring(0,first)+
         "Winpower"+
         tmpString.substring(first+8,tmpString.length());
        tmpString=tmpString2;
      }
      break;
    case 2:
      tmpString="Winpower -- "+sPC+tmpString2+" --";
      break;
    default:
      break;
    }
    // Only the first "1.d" in the finished title is replaced with "1.0". The title is then set on
    // Manager2.f.
    first=tmpString.indexOf("1.d",0);
    if (first!=-1)  {
      tmpString2=tmpString.substring(0,first)+
       "1.0"+
       tmpString.substring(first+3,tmpString.length());
      tmpString=tmpString2;   	
    }	
    Manager2.f.setTitle(tmpString);  
  }
/////////////////////////////////////////////////////////////////////////
   int maInitMemoryWithoutCFG(int platform)                {
     // The four configuration and memory wrappers that follow return 0 when the remote call
     // throws, while the data wrappers above return 1.
     int cclReturn = 0;
     try {
       cclReturn = Manager2.myServerObject.InitMemoryWithoutCFG(platform);
     }    catch(Exception e2) {
     }
     return cclReturn;
   }	
/////////////////////////////////////////////////////////////////////////
  int maReadCFG(int platform)  {                     //  read CFG information
    int cclReturn = 0;
    try                                     {
      cclReturn = Manager2.myServerObject.ReadCFG(platform);
    } catch(Exception e2) {
    }
    return cclReturn;
  }
/////////////////////////////////////////////////////////////////////////
   int maWriteCFG(int platform)                            {         //  write CFG information
     int cclReturn = 0;
     try {
       cclReturn = Manager2.myServerObject.WriteCFG(platform);
     }    catch(Exception e2) {
     }
     return cclReturn;
   }
/////////////////////////////////////////////////////////////////////////
  int maInitMemoryWithCFG(int platform) {          //  init memory with CFG
    int cclReturn=0;
    try                                     {
      cclReturn=Manager2.myServerObject.InitMemoryWithCFG(platform);
    } catch(Exception e2) {
    }
    return cclReturn;
  }
/////////////////////////////////////////////////////////////////////////
  String cutRN(String text) {
    // Removes one trailing CR LF pair; for example, "abc\r\n" gives "abc". Null or empty input
    // gives "". Text without CR LF is returned as is, and so is text that contains CR LF but does
    // not end with it. The length test makes the bare two-character string "\r\n" fall through, so
    // it returns "".
    String cclReturn="";
    if (text==null) return cclReturn;
    if (text.equals("")) return cclReturn;
    if (text.indexOf("\r\n")!=-1) {
      if (text.length()>2)    {
        if (text.charAt(text.length()-2)=='\r' && text.charAt(text.length()-1)=='\n') {
          cclReturn=text.substring(0,text.length()-2);
        }
        else  {
          cclReturn=text;
        }
      }
    }
    else  {
        cclReturn=text;
    }
    return cclReturn;
  }
/////////////////////////////////////////////////////////////////////////
  //  store the serial port names on the listed platforms
  public void InitComPort(int osName) {
    // Walks every port that javax.comm reports. On platform codes 1, 2, 6, 10, 11, 12 and 23, each
    // port name is sent to index 2208 with its position i as the long value, and the total is then
    // written to index 2207. On any other code nothing is written, not even a zero count.
    Enumeration ports = CommPortIdentifier.getPortIdentifiers();
    int i=0;
    while (ports.hasMoreElements()) {
      CommPortIdentifier portId = (CommPortIdentifier) ports.nextElement();
      switch (osName)   {
      case 1:
      case 2:
      case 6:
      case 10:
      case 11:
      case 12:
      case 23:
        masetData(Manager2.osName,2208,-1,portId.getName(),i,0);
        i++;
        break;
      default:
        break;
      }
    }
    switch (osName)   {
    case 1:
    case 2:
    case 6:
    case 10:
    case 11:
    case 12:
    case 23:
      masetData(Manager2.osName,2207,i,"",-1,0);
      break;
    default:
      break;
    }
  }
/////////////////////////////////////////////////////////////////////////
  void setGeneralLastEvent(int eventID,int viewBuffer)  {
    // Performs the same previous/current shift as the all-ports branch of mawriteLastEvent, but in
    // the given viewBuffer instead of buffer 0. A single timestamp, taken once at the start, is
    // shared by every UPS.
    long currentTime=System.currentTimeMillis();
    int portNo=magetDataInt(Manager2.osName,2201,-1,viewBuffer);
    if (portNo>0 && portNo<=5) {
      for (int i=0;i<portNo;i++)  {
        int portIndex=magetDataInt(Manager2.osName,2209,i,viewBuffer);
        if (portIndex!=-1) {
          int upsNo=magetDataInt(Manager2.osName,2203,portIndex,viewBuffer);
          for (int j=0;j<upsNo;j++)   {
            int tmpInt=magetUPSInfoInt(Manager2.osName,706,portIndex,j,-1,viewBuffer);
            masetUPSInfoData(Manager2.osName,705,tmpInt,"",-1
              ,portIndex,j,-1,viewBuffer);
            long tmpLong=magetUPSInfoLong(Manager2.osName,710,portIndex,j,viewBuffer);
            masetUPSInfoData(Manager2.osName,709,-1,"",tmpLong
              ,portIndex,j,-1,viewBuffer);
            masetUPSInfoData(Manager2.osName,706,eventID,"",-1
              ,portIndex,j,-1,viewBuffer);
            masetUPSInfoData(Manager2.osName,710,-1,"",currentTime
              ,portIndex,j,-1,viewBuffer);
          }
        }
      }
    }
  }
//////////////////////////////////////////////////////////////////////////
  Font cclSetFont(int mode,int attrib,int size)   {
    // Mode 0 builds the font from the name at index 256 and the size at index 257 of the view
    // buffer, so the size argument is overwritten. Mode 1 uses Serif with the given size. Any
    // other mode returns null. In both modes the style comes from attrib.
    Font cclReturn=null;
    switch (mode)  {
    case 0:
      int cclstyle=magetDataInt(Manager2.osName,258,-1,Manager2.ViewBuffer);
      String name=magetDataString(Manager2.osName,256,-1
         ,Manager2.ViewBuffer);
      size=magetDataInt(Manager2.osName,257,-1,Manager2.ViewBuffer);
      cclReturn=new Font(name,attrib,size);
      break;
    case 1:
      cclReturn=new Font("Serif",attrib,size);
      break;
    }
    return cclReturn;
  }
/////////////////////////////////////////////////////////////////////////
  int maEventLogRecord(int platform,int event_id,String text)  {     //  record event log
    // Records a plain event with empty strings for the three extra text arguments and -1 for the
    // last one. Returns 0 if the remote call throws.
    int cclReturn=0;
    try   {                            
      cclReturn=Manager2.myServerObject.EventLogRecord(platform,
        event_id,text,"","","",-1);
    }    catch(Exception e2)   {
    }
    return cclReturn;
  }
/////////////////////////////////////////////////////////////////////////////
  String getLastEventString(int Last_Event_ID) {
     // Uses its own event numbering, which differs from getEventLogText: for example, 1 is power
     // failure here but battery low there. IDs with no case (0, 10, 16, 22 to 25, negatives and
     // anything above 41) give the EVENT_NONE text.
     String s1 = " ";
     switch(Last_Event_ID)  {
      case 1:
        s1 = new mautil().magetResourceMsg("EVENT_POWER_FAILURE");
        break;

      case 2:
        s1 =new mautil().magetResourceMsg("EVENT_POWER_RESTORE");
        break;

      case 3:
        s1 = new mautil().magetResourceMsg("EVENT_COMM_LOST");
        break;

      case 4:
        s1 = new mautil().magetResourceMsg("EVENT_COMM_NORMAL");
        break;

      case 5:
        s1 = new mautil().magetResourceMsg("EVENT_OUTPUT_NORMAL");
        break;
				
      case 6:
        s1 = new mautil().magetResourceMsg("EVENT_ON_BATTERY");
        break;
				
      case 7:
        s1 = new mautil().magetResourceMsg("EVENT_OVERLOAD");
        break;

      case 8:
        s1 = new mautil().magetResourceMsg("EVENT_LOAD_NORMAL");
        break;
				
      case 9:
        s1= new mautil().magetResourceMsg("EVENT_AVR");
        break;
				
      case 11:
        s1= new mautil().magetResourceMsg("EVENT_BATTERY_EXHAUST");
        break;
				
      case 12:
        s1= new mautil().magetResourceMsg("EVENT_BATTERY_RETURN_NORMAL");
        break;
				
      case 13:
        s1= new mautil().magetResourceMsg("EVENT_BATTERY_LOW");
        break;
				
      case 14:
        s1 = new mautil().magetResourceMsg("EVENT_SHUTDOWN");
        break;
				
      case 15:
        s1= new mautil().magetResourceMsg("EVENT_TEST_PASSED");
        break;

      case 17:
        s1= new mautil().magetResourceMsg("EVENT_TEST_FAILED");
        break;
				
      case 18:
        s1= new mautil().magetResourceMsg("EVENT_TEST_ABORTED");
        break;
				
      case 19:
        s1= new mautil().magetResourceMsg("EVENT_TESTING");
        break;
				
      case 20:
        s1= new mautil().magetResourceMsg("EVENT_BYPASS");
        break;
				
      case 21:
        s1= new mautil().magetResourceMsg("EVENT_MONITOR_BOOT");
        break;
				
      case 26:
        s1= new mautil().magetResourceMsg("EVENT_MONITOR_STOP");
        break;
				
      case 27:
        s1= new mautil().magetResourceMsg("EVENT_OUTPUT_OFF");
				break;
				
      case 28:
        s1= new mautil().magetResourceMsg("UPS_FAIL");
        break;
				
      case 29:
        s1= new mautil().magetResourceMsg("EVENT_PHASEWRONG");
        break;
				
      case 30:
        s1= new mautil().magetResourceMsg("EVENT_LOADHIGH");
        break;
				
      case 31:
        s1= new mautil().magetResourceMsg("EVENT_BATNOTENGAGED");
        break;
				
      case 32:
        s1= new mautil().magetResourceMsg("EVENT_INTERNALWARN");
        break;
				
      case 33:
        s1= new mautil().magetResourceMsg("EVENT_LOADUNBANLANCE");
        break;
				
      case 34:
        s1= new mautil().magetResourceMsg("EVENT_COVER_OPEN");
        break;
				
      case 35:
        s1= new mautil().magetResourceMsg("EVENT_BYPASS_NO_OUTPUT");
        break;

      case 36:
        s1= new mautil().magetResourceMsg("UPS_FAIL");
        // IDs 36 to 41 use the UPS failure message with its placeholder replaced by UPS1 to UPS6.
        // As in getEventLogText, three characters after the match are replaced.
        String tmpString=magetResourceMsg("UPS_NAME");
        int i = s1.indexOf(tmpString,0);
        if(i != -1)
          s1 = s1.substring(0,i) + "UPS1" + s1.substring(i + 3);
        break;
				
      case 37:
        s1= new mautil().magetResourceMsg("UPS_FAIL");
        tmpString=magetResourceMsg("UPS_NAME");
        i = s1.indexOf(tmpString,0);
        if(i != -1)
          s1 = s1.substring(0,i) + "UPS2" + s1.substring(i + 3);
        break;

      case 38:
        s1= new mautil().magetResourceMsg("UPS_FAIL");
        tmpString=magetResourceMsg("UPS_NAME");
        i = s1.indexOf(tmpString,0);
        if(i != -1)
          s1 = s1.substring(0,i) + "UPS3" + s1.substring(i + 3);
        break;

      case 39:
        s1= new mautil().magetResourceMsg("UPS_FAIL");
        tmpString=magetResourceMsg("UPS_NAME");
        i = s1.indexOf(tmpString,0);
        if(i != -1)
          s1 = s1.substring(0,i) + "UPS4" + s1.substring(i + 3);
        break;

      case 40:
        s1= new mautil().magetResourceMsg("UPS_FAIL");
        tmpString=magetResourceMsg("UPS_NAME");
        i = s1.indexOf(tmpString,0);
        if(i != -1)
          s1 = s1.substring(0,i) + "UPS5" + s1.substring(i + 3);
        break;

      case 41:
        s1= new mautil().magetResourceMsg("UPS_FAIL");
        tmpString=magetResourceMsg("UPS_NAME");
        i = s1.indexOf(tmpString,0);
        if(i != -1)
          s1 = s1.substring(0,i) + "UPS6" + s1.substring(i + 3);
        break;
        
      default:
        s1= new mautil().magetResourceMsg("EVENT_NONE");
        break;
      }
    return s1;
  }
//////////////////////////////////////////////////////////////////////////////
  //  read ipconfig output, broadcast IP computed from IP address and subnet mask
  void masetWinBCastIP() {
    // Runs ipconfig and reads its output one byte at a time, handling each line when its newline
    // arrives. An address line is stored at index 1925 in slot bcastNo. A later subnet-mask line
    // turns that stored address into a broadcast address at index 1927 in the same slot, and
    // bcastNo then advances. Each address line must therefore come before its mask line.
    String ccltmp="";
    String strtmp;
    String[] cmdArray = new String[1];
    cmdArray[0]="ipconfig";
    int i;
    int j;
    int c;
    int bcastNo=0;
    try {
      Runtime rt = Runtime.getRuntime();
      Process child=rt.exec(cmdArray);
      InputStream in = child.getInputStream();
      while( ( c = in.read()) != -1 ) {
        // Each byte is cast straight to char, so the command output is handled as single-byte
        // text.
        ccltmp=ccltmp+String.valueOf((char)c);
        if (c=='\n') {
          //  Lan IP address
          i=ccltmp.indexOf("IP Address",0);
          if (i!=-1) {
            j=ccltmp.indexOf(":",i);
            if (j!=-1) {
              // The value starts two characters after the colon, and the last three characters of
              // the line are dropped. It is kept only if sutilCheckIPAddress returns 1, so lines
              // whose value does not fit this shape are skipped.
              strtmp=ccltmp.substring(j+2,ccltmp.length()-3);
              if (new sutil().sutilCheckIPAddress(strtmp)==1) {
                masetData(Manager2.osName,1925,-1,strtmp,bcastNo,0);
              }
            }
          }
          else  {
            //  subnet mask
            i=ccltmp.indexOf("Subnet Mask",0);
            if (i!=-1) {
              j=ccltmp.indexOf(":",i);
              if (j!=-1) {
                strtmp=ccltmp.substring(j+2,ccltmp.length()-3);
                if (new sutil().sutilCheckIPAddress(strtmp)==1) {
                  // The address for this slot is read back from index 1925, so a mask line yields
                  // a valid broadcast address only when an accepted address line came before it in
                  // this pass.
                  String sBcastIP=magetDataString(Manager2.osName,1925,bcastNo,0);
                  sBcastIP=getBcastIP(sBcastIP,strtmp);
                  masetData(Manager2.osName,1927,-1,sBcastIP,bcastNo,0);
                  bcastNo=bcastNo+1;
                  // At most four address pairs are collected. Breaking out of the loop still
                  // reaches the count write at index 1926, but if exec or reading throws, no count
                  // is written at all.
                  if (bcastNo>=4) break;
                }
              }
            }
          }
          ccltmp="";
        }
      }
      masetData(Manager2.osName,1926,bcastNo,"",-1,0);
      in.close();
    }   catch(Exception e2) {
    }
  }
/////////////////////////////////////////////////////////////////////////////
  String getBcastIP(String sIP,String sNetMask)    {
    StringBuffer sBcastIP=new StringBuffer("");
    String s1;
    String s2;
    int i;
    int m;
    int k;
    int k1;
    int k2;
    int j=0;
    int n=0;
    if (new sutil().sutilCheckIPAddress(sIP)==1 && new sutil().sutilCheckIPAddress(sNetMask)==1)  {
      // The first three octets of each string are cut at dots, and the fourth runs to the end of
      // the string.
      for (int a=0;a<3;a++)   {
        i=sIP.indexOf('.',j);
        m=sNetMask.indexOf('.',n);
        if ((i==-1) || (m==-1))    {
          return "255.255.255.255";
        }
        s1=sIP.substring(j,i);
        s2=sNetMask.substring(n,m);
        try {
          k1=Integer.parseInt(s1);
        }      catch (Exception e2) {
          return "255.255.255.255";
        }
        try {
          k2=Integer.parseInt(s2);
        }      catch (Exception e2) {
          return "255.255.255.255";
        }
        k=k1|((~k2)&0x000000ff);
        sBcastIP.append(String.valueOf(k)+".");
        j=i+1;
        n=m+1;
      }
      s1=sIP.substring(j,sIP.length());
      s2=sNetMask.substring(n,sNetMask.length());
      try {
        k1=Integer.parseInt(s1);
      }      catch (Exception e2) {
        return "255.255.255.255";
      }
      try {
        k2=Integer.parseInt(s2);
      }      catch (Exception e2) {
        return "255.255.255.255";
      }
      k=k1|((~k2)&0x000000ff);
      sBcastIP.append(String.valueOf(k));
    }
    if (new sutil().sutilCheckIPAddress(sBcastIP.toString())==1)   {
      return sBcastIP.toString();
    }
    return "255.255.255.255";
  }
/////////////////////////////////////////////////////////////////////////////
//  read linux ifconfig output
  public void masetLinuxBCastIP() {
    // Runs ifconfig and checks every line for both "inet addr:" and "Bcast:". When the two share a
    // line, the address and its broadcast land in the same slot of indexes 1925 and 1927 before
    // bcastNo advances. The address runs from after its key to the next space.
    String sBcastIP="";
    String ccltmp="";
    String strtmp;
    String[] cmdArray = new String[1];
    cmdArray[0]="ifconfig";
    int i;
    int j;
    int c;
    int bcastNo=0;
    try {
      Runtime rt = Runtime.getRuntime();
      Process child=rt.exec(cmdArray);
      InputStream in = child.getInputStream();
      while( ( c = in.read()) != -1 ) {
        ccltmp=ccltmp+String.valueOf((char)c);
        if (c=='\n') {
          //  Lan IP address
          i=ccltmp.indexOf("inet addr:",0);
          if (i!=-1) {
            j=ccltmp.indexOf(" ",i+10);
            if (j!=-1) {
              strtmp=ccltmp.substring(i+10,j);
              if (new sutil().sutilCheckIPAddress(strtmp)==1) {
                masetData(Manager2.osName,1925,-1,strtmp,bcastNo,0);
              }
            }
          }
          //  get broadcast IP
          i=ccltmp.indexOf("Bcast:",0);
          if (i!=-1)  {
            j=ccltmp.indexOf(" ",i);
            if (j!=-1) {
              // i+6 skips the six characters of "Bcast:". Starting the end-space search at i is
              // harmless because the key itself contains no space.
              strtmp=ccltmp.substring(i+6,j);
              if (new sutil().sutilCheckIPAddress(strtmp)==1) {
                masetData(Manager2.osName,1927,-1,strtmp,bcastNo,0);
                bcastNo=bcastNo+1;
                // Stops after four broadcast addresses. The count goes to index 1926 only when no
                // exception occurs.
                if (bcastNo>=4) break;
              }
            }
          }
          ccltmp="";
        }
      }
      masetData(Manager2.osName,1926,bcastNo,"",-1,0);
      in.close();
    }   catch(Exception e2) {
    }
   
  }
/////////////////////////////////////////////////////////////////////////////
//  read aix ifconfig -a output
  public void masetAIXBCastIP() {
    // Runs ifconfig -a and reads each "inet " address up to the next space. The broadcast value
    // runs from after "broadcast " to the end of the line minus its final newline, so it must be
    // the last value on its line.
    String sBcastIP="";
    String ccltmp="";
    String strtmp;
    String[] cmdArray = new String[2];
    cmdArray[0]="ifconfig";
    cmdArray[1]="-a";
    int i;
    int j;
    int c;
    int bcastNo=0;
    try {
      Runtime rt = Runtime.getRuntime();
      Process child=rt.exec(cmdArray);
      InputStream in = child.getInputStream();
      while( ( c = in.read()) != -1 ) {
        ccltmp=ccltmp+String.valueOf((char)c);
        if (c=='\n') {
          //  Lan IP address
          i=ccltmp.indexOf("inet ",0);
          if (i!=-1) {
            j=ccltmp.indexOf(" ",i+5);
            if (j!=-1) {
              strtmp=ccltmp.substring(i+5,j);
              if (new sutil().sutilCheckIPAddress(strtmp)==1) {
                masetData(Manager2.osName,1925,-1,strtmp,bcastNo,0);
              }
            }
          }
          //  get broadcast IP
          i=ccltmp.indexOf("broadcast ",0);
          if (i!=-1)  {
              strtmp=ccltmp.substring(i+10,ccltmp.length()-1);
              if (new sutil().sutilCheckIPAddress(strtmp)==1) {
                masetData(Manager2.osName,1927,-1,strtmp,bcastNo,0);
                bcastNo=bcastNo+1;
                if (bcastNo>=4) break;
              }
          }
          ccltmp="";
        }
      }
      masetData(Manager2.osName,1926,bcastNo,"",-1,0);
      in.close();
    }   catch(Exception e2) {
    }
   
  }
/////////////////////////////////////////////////////////////////////////////
//  read tru64(digital unix) ifconfig -a output
  public void masetTRU64BCastIP() {
    String sBcastIP="";
    // Works like the AIX variant, except that the broadcast value ends at the next space, or at
    // the line's last character when no space follows.
    String ccltmp="";
    String strtmp;
    String[] cmdArray = new String[2];
    cmdArray[0]="ifconfig";
    cmdArray[1]="-a";
    int i;
    int j;
    int c;
    int bcastNo=0;
    try {
      Runtime rt = Runtime.getRuntime();
      Process child=rt.exec(cmdArray);
      InputStream in = child.getInputStream();
      while( ( c = in.read()) != -1 ) {
        ccltmp=ccltmp+String.valueOf((char)c);
        if (c=='\n') {
          //  Lan IP address
          i=ccltmp.indexOf("inet ",0);
          if (i!=-1) {
            j=ccltmp.indexOf(" ",i+5);
            if (j!=-1) {
              strtmp=ccltmp.substring(i+5,j);
              if (new sutil().sutilCheckIPAddress(strtmp)==1) {
                masetData(Manager2.osName,1925,-1,strtmp,bcastNo,0);
              }
            }

          }
          //  get broadcast IP
          i=ccltmp.indexOf("broadcast ",0);
          if (i!=-1)  {
            j=ccltmp.indexOf(" ",i+10);
            // length()-1 drops the newline that ends every buffered line.
            if (j==-1) j=ccltmp.length()-1;
            strtmp=ccltmp.substring(i+10,j);
            if (new sutil().sutilCheckIPAddress(strtmp)==1) {
              masetData(Manager2.osName,1927,-1,strtmp,bcastNo,0);
              bcastNo=bcastNo+1;
              if (bcastNo>=4) break;
            }
          }
          ccltmp="";
        }
      }
      masetData(Manager2.osName,1926,bcastNo,"",-1,0);
      in.close();
    }   catch(Exception e2) {
    }
   
  }
/////////////////////////////////////////////////////////////////////////////
//  read hpux(hp-ux) ifconfig lan0 and lan1 output
  public void masetHpUxBCastIP() {
    // Queries lan0 and then lan1 with two separate ifconfig runs, each parsed the same way as the
    // AIX variant.
    String sBcastIP="";
    String ccltmp="";
    String strtmp;
    String[] cmdArray = new String[2];
    cmdArray[0]="ifconfig";
    cmdArray[1]="lan0";
    int i;
    int j;
    int c;
    int bcastNo=0;
    try {
      Runtime rt = Runtime.getRuntime();
      Process child=rt.exec(cmdArray);
      InputStream in = child.getInputStream();
      while( ( c = in.read()) != -1 ) {
        ccltmp=ccltmp+String.valueOf((char)c);
        if (c=='\n') {
          //  Lan IP address
          i=ccltmp.indexOf("inet ",0);
          if (i!=-1) {
            j=ccltmp.indexOf(" ",i+5);
            if (j!=-1) {
              strtmp=ccltmp.substring(i+5,j);
              if (new sutil().sutilCheckIPAddress(strtmp)==1) {
                masetData(Manager2.osName,1925,-1,strtmp,bcastNo,0);
              }
            }

          }
          //  get broadcast IP
          i=ccltmp.indexOf("broadcast ",0);
          if (i!=-1)  {
            strtmp=ccltmp.substring(i+10,ccltmp.length()-1);
            if (new sutil().sutilCheckIPAddress(strtmp)==1) {
              masetData(Manager2.osName,1927,-1,strtmp,bcastNo,0);
              bcastNo=bcastNo+1;
              if (bcastNo>=4) break;
            }
          }
          ccltmp="";
        }
      }
      masetData(Manager2.osName,1926,bcastNo,"",-1,0);
      in.close();
    }   catch(Exception e2) {
    }
    // bcastNo carries over into the lan1 run, so lan1's entries go into the slots after lan0's.
    // The count written at index 1926 after this run replaces the one written after lan0.
    cmdArray[1]="lan1";
    try {
      Runtime rt = Runtime.getRuntime();
      Process child=rt.exec(cmdArray);
      InputStream in = child.getInputStream();
      while( ( c = in.read()) != -1 ) {
        ccltmp=ccltmp+String.valueOf((char)c);
        if (c=='\n') {
          //  Lan IP address
          i=ccltmp.indexOf("inet ",0);
          if (i!=-1) {
            j=ccltmp.indexOf(" ",i+5);
            if (j!=-1) {
              strtmp=ccltmp.substring(i+5,j);
              if (new sutil().sutilCheckIPAddress(strtmp)==1) {
                masetData(Manager2.osName,1925,-1,strtmp,bcastNo,0);
              }
            }

          }
          //  get broadcast IP
          i=ccltmp.indexOf("broadcast ",0);
          if (i!=-1)  {
            strtmp=ccltmp.substring(i+10,ccltmp.length()-1);
            if (new sutil().sutilCheckIPAddress(strtmp)==1) {
              masetData(Manager2.osName,1927,-1,strtmp,bcastNo,0);
              bcastNo=bcastNo+1;
              if (bcastNo>=4) break;
            }
          }
          ccltmp="";
        }
      }
      masetData(Manager2.osName,1926,bcastNo,"",-1,0);
      in.close();
    }   catch(Exception e2) {
    }
  }
/////////////////////////////////////////////////////////////////////////////
  public void maAddOneNetworkItem() {
    // Grows every per-host array in Manager2 by one entry. The first Manager2.iNetworkEntry
    // entries are copied into new arrays one longer, the new last entry is blanked, and the new
    // arrays replace the old ones. iNetworkEntry itself is not changed here. Entries at or beyond
    // it are dropped, and a value larger than the current arrays throws
    // ArrayIndexOutOfBoundsException.
    int tmpInt=Manager2.iNetworkEntry;
    String tmpHostName[]=new String[tmpInt+1];
    String tmpIpAddress[]=new String[tmpInt+1];
    int tmpPortNo[]=new int[tmpInt+1];
    String tmpComPort[][]=new String[tmpInt+1][5];
    int tmpUPSNumber[][]=new int[tmpInt+1][5];
    int tmplanPortIndex[][]=new int[tmpInt+1][5];
    int tmpUPSAddress[][][]=new int[tmpInt+1][5][10];
    int tmpupsProtocol[][][]=new int[tmpInt+1][5][10];
    int tmpupsStatus[][][]=new int[tmpInt+1][5][10];
    String tmpUPSModel[][][]=new String[tmpInt+1][5][10];
    String tmpLocalIpAddress[]=new String[tmpInt+1];
    int tmpupsLoadPercent[][][]=new int[tmpInt+1][5][10];
    //  move to tmp
    for (int i=0;i<tmpInt;i++)   {
      // Each host row holds 5 port slots with 10 UPS slots each. Rows are copied element by
      // element into freshly allocated arrays, so the new arrays share no row storage with the old
      // ones.
      tmpHostName[i]=Manager2.sHostName[i];
      tmpIpAddress[i]=Manager2.sIpAddress[i];
      tmpPortNo[i]=Manager2.agentPortNo[i];
      tmpLocalIpAddress[i]=Manager2.sLocalIpAddress[i];
      for (int j=0;j<5;j++) {
        tmpComPort[i][j]=Manager2.sComPort[i][j];
        tmpUPSNumber[i][j]=Manager2.UPSNumber[i][j];
        tmplanPortIndex[i][j]=Manager2.lanPortIndex[i][j];
        for (int k=0;k<10;k++)  {
          tmpUPSAddress[i][j][k]=Manager2.UPSAddress[i][j][k];
          tmpupsProtocol[i][j][k]=Manager2.upsProtocol[i][j][k];
          tmpupsStatus[i][j][k]=Manager2.upsStatus[i][j][k];
          tmpUPSModel[i][j][k]=Manager2.sUPSModel[i][j][k];
          tmpupsLoadPercent[i][j][k]=Manager2.upsLoadPercent[i][j][k];
        }
      }
    }
    //  new add one item
      tmpHostName[tmpInt]="";
      tmpIpAddress[tmpInt]="";
      tmpPortNo[tmpInt]=0;
      tmpLocalIpAddress[tmpInt]="";
      for (int j=0;j<5;j++) {
        tmpComPort[tmpInt][j]="";
        tmpUPSNumber[tmpInt][j]=0;
        tmplanPortIndex[tmpInt][j]=0;
        for (int k=0;k<10;k++)  {
          // A new entry gets UPS address 999 in every slot, and zero or empty values everywhere
          // else.
          tmpUPSAddress[tmpInt][j][k]=999;
          tmpupsProtocol[tmpInt][j][k]=0;
          tmpupsStatus[tmpInt][j][k]=0;
          tmpUPSModel[tmpInt][j][k]="";
          tmpupsLoadPercent[tmpInt][j][k]=0;
        }
      }
    //  move back to manager2
    Manager2.sHostName=tmpHostName;
    Manager2.sIpAddress=tmpIpAddress;
    Manager2.agentPortNo=tmpPortNo;
    Manager2.sLocalIpAddress=tmpLocalIpAddress;
    Manager2.sComPort=tmpComPort;
    Manager2.lanPortIndex=tmplanPortIndex;
    Manager2.UPSNumber=tmpUPSNumber;
    Manager2.UPSAddress=tmpUPSAddress;
    Manager2.upsProtocol=tmpupsProtocol;
    Manager2.upsStatus=tmpupsStatus;
    Manager2.sUPSModel=tmpUPSModel;
    Manager2.upsLoadPercent=tmpupsLoadPercent;
  }
/////////////////////////////////////////////////////////////////////
  public void maDeleteOneNetworkItem(int Index) {
    // Shrinks the per-host arrays by one by dropping entry Index: entries before Index keep their
    // position and entries after it move down by one. For three entries and Index 1, the result
    // holds old entries 0 and 2. The size comes from Manager2.sHostName.length, and iNetworkEntry
    // is not changed here. Index must be from 0 to length-1. An empty sHostName gives a negative
    // array size and a NegativeArraySizeException.
    int tmpInt=Manager2.sHostName.length;
    String tmpHostName[]=new String[tmpInt-1];
    String tmpIpAddress[]=new String[tmpInt-1];
    int tmpPortNo[]=new int[tmpInt-1];
    String tmpComPort[][]=new String[tmpInt-1][5];
    int tmpUPSNumber[][]=new int[tmpInt-1][5];
    int tmplanPortIndex[][]=new int[tmpInt-1][5];
    int tmpUPSAddress[][][]=new int[tmpInt-1][5][10];
    int tmpupsProtocol[][][]=new int[tmpInt-1][5][10];
    int tmpupsStatus[][][]=new int[tmpInt-1][5][10];
    String tmpUPSModel[][][]=new String[tmpInt-1][5][10];
    int tmpupsLoadPercent[][][]=new int[tmpInt-1][5][10];
    String tmpLocalIpAddress[]=new String[tmpInt-1];
    //  move to tmp
    int i;
    for (i=0;i<Index;i++)   {
      tmpHostName[i]=Manager2.sHostName[i];
      tmpIpAddress[i]=Manager2.sIpAddress[i];
      tmpPortNo[i]=Manager2.agentPortNo[i];
      tmpLocalIpAddress[i]=Manager2.sLocalIpAddress[i];
      for (int j=0;j<5;j++) {
        tmpComPort[i][j]=Manager2.sComPort[i][j];
        tmplanPortIndex[i][j]=Manager2.lanPortIndex[i][j];
        tmpUPSNumber[i][j]=Manager2.UPSNumber[i][j];
        for (int k=0;k<10;k++)  {
          tmpUPSAddress[i][j][k]=Manager2.UPSAddress[i][j][k];
          tmpupsProtocol[i][j][k]=Manager2.upsProtocol[i][j][k];
          tmpupsStatus[i][j][k]=Manager2.upsStatus[i][j][k];
          tmpUPSModel[i][j][k]=Manager2.sUPSModel[i][j][k];
          tmpupsLoadPercent[i][j][k]=Manager2.upsLoadPercent[i][j][k];
        }
      }
    }
    for (i=Index;i<tmpInt-1;i++)   {
      tmpHostName[i]=Manager2.sHostName[i+1];
      tmpIpAddress[i]=Manager2.sIpAddress[i+1];
      tmpPortNo[i]=Manager2.agentPortNo[i+1];
      tmpLocalIpAddress[i]=Manager2.sLocalIpAddress[i+1];
      for (int j=0;j<5;j++) {
        tmpComPort[i][j]=Manager2.sComPort[i+1][j];
        tmplanPortIndex[i][j]=Manager2.lanPortIndex[i+1][j];
        tmpUPSNumber[i][j]=Manager2.UPSNumber[i+1][j];
        for (int k=0;k<10;k++)  {
          tmpUPSAddress[i][j][k]=Manager2.UPSAddress[i+1][j][k];
          tmpupsProtocol[i][j][k]=Manager2.upsProtocol[i+1][j][k];
          tmpupsStatus[i][j][k]=Manager2.upsStatus[i+1][j][k];
          tmpUPSModel[i][j][k]=Manager2.sUPSModel[i+1][j][k];
          tmpupsLoadPercent[i][j][k]=Manager2.upsLoadPercent[i+1][j][k];
        }
      }
    }
    //  move back to manager2
    Manager2.sHostName=tmpHostName;
    Manager2.sIpAddress=tmpIpAddress;
    Manager2.agentPortNo=tmpPortNo;
    Manager2.sLocalIpAddress=tmpLocalIpAddress;
    Manager2.sComPort=tmpComPort;
    Manager2.lanPortIndex=tmplanPortIndex;
    Manager2.UPSNumber=tmpUPSNumber;
    Manager2.UPSAddress=tmpUPSAddress;
    Manager2.upsProtocol=tmpupsProtocol;
    Manager2.upsStatus=tmpupsStatus;
    Manager2.sUPSModel=tmpUPSModel;
    Manager2.upsLoadPercent=tmpupsLoadPercent;
  }
//////////////////////////////////////////////////////////////////////
  //  magetNetEntryIndex
  public int magetNetEntryIndex(int viewbuffer,String viewIP) {
    // Finds the entry whose address equals Manager2.ViewBufferIP. With viewbuffer 1 it searches
    // Manager2.sIpAddress up to iNetworkEntry; with viewbuffer 2 it searches the server list at
    // index 1930, whose length is read from index 1928. The last match wins. No match, or any
    // other viewbuffer value, returns 0, which looks the same as a match at entry 0.
    int entryIndex=0;
    if (viewbuffer==1)   {
      int j=Manager2.iNetworkEntry;
      for (int i=0;i<j;i++)     {
        String tmpString=Manager2.sIpAddress[i];
        if (tmpString.equals(Manager2.ViewBufferIP)) entryIndex=i;
      }
    }
    else if (viewbuffer==2) {
      int j=new mautil().magetDataInt(Manager2.osName,1928,-1,
      0);
      for (int i=0;i<j;i++)     {
          String tmpString=new mautil().magetDataString(
            Manager2.osName,1930,i,0);
        if (tmpString.equals(Manager2.ViewBufferIP)) entryIndex=i;
      }
    }
    return entryIndex;
  }
///////////////////////////////////////////////////////////////////////////
  //  return status color
  public int magetColorIndex(int iStatus) {
    // Returns 1 when any of the fourteen listed masks is set, and 0 otherwise. Masks 256 and 512,
    // which magetStatusString also reports, are not in this list, so a status with only those bits
    // set gives 0.
    int colorIndex=0;
    if (new sutil().sCheckUPSStatus(iStatus,16)==1
      || new sutil().sCheckUPSStatus(iStatus,1)==1
      || new sutil().sCheckUPSStatus(iStatus,128)==1
      || new sutil().sCheckUPSStatus(iStatus,32)==1
      || new sutil().sCheckUPSStatus(iStatus,64)==1
      || new sutil().sCheckUPSStatus(iStatus,2)==1
      || new sutil().sCheckUPSStatus(iStatus,4)==1
      || new sutil().sCheckUPSStatus(iStatus,4096)==1
      || new sutil().sCheckUPSStatus(iStatus,2048)==1
      || new sutil().sCheckUPSStatus(iStatus,8192)==1
      || new sutil().sCheckUPSStatus(iStatus,1024)==1
      || new sutil().sCheckUPSStatus(iStatus,16384)==1 
      || new sutil().sCheckUPSStatus(iStatus,32768)==1
      || new sutil().sCheckUPSStatus(iStatus,8)==1)  
      colorIndex=1;

    return colorIndex;
  }
  /**
   * Reports whether sPort equals one of the port names at index 2202 in the current view buffer,
   * checking as many entries as the value at index 2201. When that count read fails,
   * magetDataInt's default of 1 means one entry is still checked. sPort must not be null, since
   * equals is called on it.
   */
  public boolean portIsUsing(String sPort)  {
    int portNo=magetDataInt(Manager2.osName,2201,-1,Manager2.ViewBuffer);
    for (int i=0;i<portNo;i++)    {
      String sPortUse=magetDataString(Manager2.osName,2202,i,Manager2.ViewBuffer);
      if (sPort.equals(sPortUse))  {
        return true;
      }
    }
    return false;
  }
}
