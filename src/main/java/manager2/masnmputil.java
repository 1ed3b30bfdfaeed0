/*
 * Builds SNMP request PDUs for the agent at Manager2.ViewBufferIP and hands each one to a new
 * replySNMPMgr for sending. Some requests read groups of values and others push locally stored
 * settings out. Values come from mautil lookups keyed by numeric codes and Manager2.ViewBuffer.
 * OIDs come from SSNMPProt1Class.OID_ARRAY, often extended with ".999.<port>.<ups>" or with a
 * trailing table index. Read methods set the shared static SNMPMgr.GROUP_READ_END_FLAG to 0, send,
 * poll it every 500 ms until it becomes 1 or 10 seconds pass, then reset it; they return no reply
 * data themselves. Write methods put one binding in each PDU and do not wait.
 */
package manager2;

import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import sclass.SSNMPProt1Class;

import upsshare.sutil;

/**
 * Holds no fields, so instances are interchangeable; every method works only from shared static
 * state in Manager2 and SNMPMgr and from its arguments.
 */
public class masnmputil {
/**
 * Maps a UI button number to a group count and an index list held on SNMPMgr, requests that group
 * for one port and UPS, and then blocks. Button numbers not listed send nothing but still enter
 * the wait loop, so the call returns only when the flag turns 1 or after 10 seconds.
 */
void magetRemoteGroupData(int iButton,int portIndex,int upsIndex)
{
	// Cleared before sending so that a flag left at 1 by an earlier read cannot end this wait at
	// once.
	SNMPMgr.GROUP_READ_END_FLAG=0;
	switch(iButton){
		case 2:  //Identification
			sendGroup(SNMPMgr.GROUP_IDENT_NO,SNMPMgr.GROUP_IDENT_ARRAY,portIndex, upsIndex);
			break;
		case 3:  //Settings
			sendGroup(SNMPMgr.GROUP_SETTINGS_NO,SNMPMgr.GROUP_SETTINGS_ARRAY,portIndex, upsIndex);
			break;
		case 5:  //Scheduler
			sendGroup(SNMPMgr.GROUP_SCHONOFF_NO,SNMPMgr.GROUP_SCHONOFF_ARRAY,portIndex, upsIndex);
			break;
		case 6:  //Scheduler
			sendGroup(SNMPMgr.GROUP_SCHTEST_NO,SNMPMgr.GROUP_SCHTEST_ARRAY,portIndex, upsIndex);
			break;
		case 7:
			sendGroup(SNMPMgr.GROUP_HISTORY_NO,SNMPMgr.GROUP_HISTORY_ARRAY,portIndex, upsIndex);
			break;
		case 11:
			sendGroup(SNMPMgr.GROUP_EMAIL_NO,SNMPMgr.GROUP_EMAIL_ARRAY,portIndex, upsIndex);
			break;
		case 12:
			sendGroup(SNMPMgr.GROUP_EVENTLOG_NO,SNMPMgr.GROUP_EVENTLOG_ARRAY,portIndex, upsIndex);
			break;
		case 13:  //DataLog  
			sendGroup(SNMPMgr.GROUP_DATALOG_NO,SNMPMgr.GROUP_DATALOG_ARRAY,portIndex, upsIndex);
			break;
		case 18:
			sendGroup(SNMPMgr.GROUP_COMPORTS_NO,SNMPMgr.GROUP_COMPORTS_ARRAY,portIndex, upsIndex);
			break;
		case 20:
			sendGroup(SNMPMgr.GROUP_PAGER_NO,SNMPMgr.GROUP_PAGER_ARRAY,portIndex, upsIndex);
			break;
		case 21:
			sendGroup(SNMPMgr.GROUP_SMS_NO,SNMPMgr.GROUP_SMS_ARRAY,portIndex, upsIndex);
			break;
		case 23:  //Action
			sendGroup(SNMPMgr.GROUP_UPSCONTROL_NO,SNMPMgr.GROUP_UPSCONTROL_ARRAY,portIndex, upsIndex);
			break;
		case 24:
			sendGroup(SNMPMgr.GROUP_SPECIAL_USER_NO,SNMPMgr.GROUP_SPECIAL_USER_ARRAY,portIndex, upsIndex);
			break;
	}
	// The timer starts after sendGroup returns, so the 10 second limit does not include the time
	// spent sending.
	long startTime=System.currentTimeMillis();
	//wait up to 10 seconds for the reply handler to signal the end of the group
	while(true){
		// Elapsed time is checked first, so after 10 seconds the loop exits even if the flag never
		// turns 1; at worst it overshoots by one 500 ms sleep.
		if (((System.currentTimeMillis()-startTime)< 10000) &&(SNMPMgr.GROUP_READ_END_FLAG !=1)){
			try{
				// Interruptions are swallowed, so an interrupt does not end the wait early and the
				// thread's interrupt status stays cleared.
				Thread.sleep(500);
			}
			catch(InterruptedException e)
			{
			}
		}
		else{
			break;
		}
	}
	// Reset on every exit, a timeout included, so the next read starts from 0 whether or not the
	// end signal came.
	SNMPMgr.GROUP_READ_END_FLAG=0;
}


/**
 * Builds null-valued bindings for the first numbers entries of arraydata and sends them in PDUs of
 * at most ten bindings. Each entry is an index into OID_ARRAY, suffixed with
 * ".999.portIndex.upsIndex". For example, numbers 23 sends batches of 10, 10 and 3. arraydata must
 * hold at least numbers entries, or the loop throws ArrayIndexOutOfBoundsException. It always
 * returns 1 and does not wait for replies.
 */
public int sendGroup(int numbers,int[] arraydata,int portIndex, int upsIndex){
	int cclReturn=1;
	SnmpPDU pdu= new SnmpPDU();
	int j=0;
    String tmpString;
	// Every PDU here, each replacement batch included, uses command byte -96 with null values; the
	// write methods further down use -93 with real values.
	pdu.setCommand((byte)-96);
	for (int i=0;i<numbers;i++){
		tmpString=SSNMPProt1Class.OID_ARRAY[arraydata[i]];
			// Example: base OID B with portIndex 2 and upsIndex 1 becomes B.999.2.1.
			tmpString +=".999.";
			tmpString +=portIndex;
			tmpString +=".";
			tmpString +=upsIndex;
		SnmpOID oid = new SnmpOID(tmpString);
        pdu.addNull(oid);
		j++;
		//send at most 10 variables per request
		if (j>=10){
			// The PDU handed to SNMPSend holds exactly ten bindings; pdu is then replaced rather
			// than cleared, so the next bindings never land in a batch already sent.
			j=0;
			new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
            pdu=null;
			pdu= new SnmpPDU();
			pdu.setCommand((byte)-96);
		}
	}
	// j is reset to 0 whenever it reaches 10, so it is always below 10 here and this send always
	// runs; when numbers is 0 or a multiple of 10 the PDU sent has no bindings.
	if ( j<10){
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	}
	return cclReturn;
}

/**
 * Requests table rows 0 through iValue-1 under one OID_ARRAY stem, one -95 request per index. It
 * then sends a -96 request for OID_ARRAY entry 82 and waits on GROUP_READ_END_FLAG as
 * magetRemoteGroupData does.
 */
void magetRemoteGroupDataNext(int iIndex, int iValue){
	SnmpPDU pdu= new SnmpPDU();
    String tmpString="";
	// A zero or negative count returns before the flag is touched or anything is sent, so no wait
	// happens.
	if (iValue <=0) return;
	SNMPMgr.GROUP_READ_END_FLAG=0;
	pdu.setCommand((byte)-95);
	tmpString=SSNMPProt1Class.OID_ARRAY[iIndex];
	// Drops the last two characters of the stored OID and appends ".i" for each index; a stored
	// entry B.x with a one-character x gives B.3 for index 3.
	tmpString=tmpString.substring(0,tmpString.length()-2);
	int j=0;
	for (int i=0; i<iValue; i++){
		SnmpOID oid = new SnmpOID(tmpString+"."+i);
        pdu.addNull(oid);
		// Each index goes out in its own PDU, sent right after its single binding is added.
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
		j++;
		// j passes 20 on the 21st send, so the loop pauses 3 seconds after every 21 requests;
		// iValue 50 gives two pauses, after sends 21 and 42.
		if (j >20){
			try{
				Thread.sleep(3000);
			}
			catch(InterruptedException e){
			}
			j=0;
		}
		// A fresh PDU per index; adding to the one just sent would send every earlier binding
		// again.
		pdu=null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-95);
	}
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-96);
	// The entry-82 request follows all index requests, so it is the last thing sent before the
	// wait begins.
	SnmpOID oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[82]);
    pdu.addNull(oid);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	// The flag was cleared before the index requests went out, so if it turns 1 during those sends
	// the loop exits on its first check.
	long startTime=System.currentTimeMillis();
	while(true){
		if (((System.currentTimeMillis()-startTime)< 10000) &&(SNMPMgr.GROUP_READ_END_FLAG !=1)){
			try{
				Thread.sleep(500);
			}
			catch(InterruptedException e)
			{
			}
		}
		else{
			break;
		}
	}
	SNMPMgr.GROUP_READ_END_FLAG=0;
}

/**
 * Same flow as magetRemoteGroupDataNext, but over a 1-based inclusive range: iStart 1 and iEnd 5
 * request stem indexes .0 through .4. There is no early return, so iStart greater than iEnd sends
 * only the entry-82 request and still waits.
 */
void magetRemoteGroupDataNextRange(int iIndex, int iStart, int iEnd){
	SnmpPDU pdu= new SnmpPDU();
    String tmpString="";
	SNMPMgr.GROUP_READ_END_FLAG=0;
	pdu.setCommand((byte)-95);
	tmpString=SSNMPProt1Class.OID_ARRAY[iIndex];
	tmpString=tmpString.substring(0,tmpString.length()-2);
	int j=0;
	for (int i=iStart; i<=iEnd; i++){
		// Subtracting 1 maps the 1-based range onto the 0-based stem indexes that
		// magetRemoteGroupDataNext uses.
		SnmpOID oid = new SnmpOID(tmpString+"."+(i-1));
        pdu.addNull(oid);
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
		j++;
		// Same throttle as magetRemoteGroupDataNext: a 3 second pause after every 21 sends,
		// counted from iStart and not from index 0.
		if (j >20){
			try{
				Thread.sleep(3000);
			}
			catch(InterruptedException e){
			}
			j=0;
		}
		pdu=null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-95);
	}
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-96);
	SnmpOID oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[82]);
    pdu.addNull(oid);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	long startTime=System.currentTimeMillis();
	while(true){
		if (((System.currentTimeMillis()-startTime)< 10000) &&(SNMPMgr.GROUP_READ_END_FLAG !=1)){
			try{
				Thread.sleep(500);
			}
			catch(InterruptedException e)
			{
			}
		}
		else{
			break;
		}
	}
	// Cleared on timeout too, as in the other read methods.
	SNMPMgr.GROUP_READ_END_FLAG=0;
}
	
/**
 * Converts data to an SnmpVar of the type named by dtype, appends it to pdu bound to oid, and
 * returns the same pdu object. It returns null and leaves pdu unchanged when the type name is not
 * listed or createVariable throws SnmpException. Names must match exactly, case included. Every
 * caller here assigns the result back to its pdu and passes it to SNMPSend.
 */
SnmpPDU addvarbind(SnmpPDU pdu,SnmpOID oid,String dtype,String data){
	byte type1;
	if (dtype.equals("INTEGER")){  //INTEGER
		type1=2;
	}
	else if (dtype.equals("STRING")){	
		type1=4;
	}
	else if (dtype.equals("GAUGE")){	
		type1=66;
	}
	else if (dtype.equals("TIMETICKS")){	
		type1=67;
	}
	else if (dtype.equals("OPAQUE")){	
		type1=68;
	}
	else if (dtype.equals("IPADDRESS")){	
		type1=64;
	}
	else if (dtype.equals("COUNTER")){	
		type1=65;
	}
	else if (dtype.equals("OID")){	
		type1=6;
	}
	else if (dtype.equals("BITS")){	
		// BITS shares type byte 4 with STRING, so the two names produce the same kind of variable.
		type1=4;
	}

	else {
		return null;
	}
	SnmpVar variable=null;
		try{
			variable = SnmpVar.createVariable(data, type1);
		}
		catch(SnmpException se){
			return null;
          } // catch
	SnmpVarBind varbind = new SnmpVarBind(oid,variable);
	pdu.addVariableBinding(varbind);
	return pdu;
}

	//Auxiliary functions
void masetRemoteGroupData(int iButton,int value)
{
	// Dispatches a UI button number to the matching push method; value is passed on only for
	// buttons 5 and 6, where it is a delete index. Buttons 2, 12, 13, 23 and 24, which
	// magetRemoteGroupData can read, send nothing here, and so does any other number.
	switch(iButton){
		case 3:  //Settings
			setremoteGroupDataSettings();
			break;
		case 5:  //Scheduler
			setremoteGroupDataSchOnOff(value);
			break;
		case 6:  //Scheduler
			setremoteGroupDataSchTest(value);
			break;
		case 7:
			setremoteGroupDataHistory();
			break;
		case 11:
			setremoteGroupDataEMail();
			break;
		case 18:
			setremoteGroupDataCOMPort();
			break;
		case 20:
			setremoteGroupDataPager();
			break;
		case 21:
			setremoteGroupDataSMS();
			break;
	}
}

/**
 * Pushes the settings group in this order: four per-port lists of per-UPS values, then single
 * global values, then the alarm list, then two more values. Each goes in its own -93 PDU to
 * Manager2.ViewBufferIP.
 */
void setremoteGroupDataSettings(){
	String tmpString="";
	int tmpInt=0;
	// entry selects this agent's row in the Manager2 per-agent arrays and in the mautil lookups
	// below.
	int entry=new mautil().magetNetEntryIndex(Manager2.ViewBuffer,Manager2.ViewBufferIP);
	int j;
	// ViewBuffer 1 takes the port count from Manager2.agentPortNo and ViewBuffer 2 from lookup
	// 1931. Any other value gives zero ports, so the per-port loop is skipped and only the global
	// values are sent.
	if (Manager2.ViewBuffer==1){
		j=Manager2.agentPortNo[entry];
	}
	else if (Manager2.ViewBuffer==2){
		j=new mautil().magetDataInt(Manager2.osName,1931,entry,0);
	}
	else{
		j=0;
	}
	SnmpPDU pdu;
	SnmpOID oid;
	StringBuffer tmpBuffer;
	//per-port values, one comma separated entry per UPS
	for (int i=0; i<j; i++){
		int portIndex;
		if (Manager2.ViewBuffer==1){
			portIndex=Manager2.lanPortIndex[entry][i];
		}
		else{
			portIndex=new mautil().magetDataIntExt(Manager2.osName,1946,entry,0,i);
		}
		int upsNo;
		if (Manager2.ViewBuffer==1){
			upsNo=Manager2.UPSNumber[entry][i];
		}
		else{
			upsNo=new mautil().magetDataIntExt(Manager2.osName,1933,entry,0,i);
		}

		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		// The suffix ends in upsNo, the number of UPS units on the port, not in an individual UPS
		// index; port 3 with 2 units gives OID_ARRAY[3].999.3.2.
		tmpString=SSNMPProt1Class.OID_ARRAY[3];
			tmpString+=".999.";
			tmpString+=portIndex;
			tmpString+=".";
			tmpString+=upsNo;
		oid = new SnmpOID(tmpString);
		tmpBuffer = new StringBuffer("");
		// One value per UPS, each followed by a comma: units returning 5 and 7 give "5,7,", and a
		// port with no units sends an empty string.
		for (int p=0; p<upsNo; p++){
			tmpInt=new mautil().magetUPSInfoInt(Manager2.osName,809,portIndex,p,-1,Manager2.ViewBuffer);
			tmpBuffer.append(String.valueOf(tmpInt).concat(","));
		}
		pdu=addvarbind(pdu,oid,"STRING",tmpBuffer.toString());
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);

		// The next three blocks repeat this pattern for OID entries 6, 14 and 43 with lookup codes
		// 810, 811 and 812.
		pdu=null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		tmpString=SSNMPProt1Class.OID_ARRAY[6];
			tmpString+=".999.";
			tmpString+=portIndex;
			tmpString+=".";
			tmpString+=upsNo;
		oid = new SnmpOID(tmpString);
		tmpBuffer = new StringBuffer("");
		for (int p=0; p<upsNo; p++){
			tmpInt=new mautil().magetUPSInfoInt(Manager2.osName,810,portIndex,p,-1,Manager2.ViewBuffer);
			tmpBuffer.append(String.valueOf(tmpInt).concat(","));
		}
		pdu=addvarbind(pdu,oid,"STRING",tmpBuffer.toString());
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);

		pdu=null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		tmpString=SSNMPProt1Class.OID_ARRAY[14];
			tmpString+=".999.";
			tmpString+=portIndex;
			tmpString+=".";
			tmpString+=upsNo;
		oid = new SnmpOID(tmpString);
		tmpBuffer = new StringBuffer("");
		for (int p=0; p<upsNo; p++){
			tmpInt=new mautil().magetUPSInfoInt(Manager2.osName,811,portIndex,p,-1,Manager2.ViewBuffer);
			tmpBuffer.append(String.valueOf(tmpInt).concat(","));
		}
		pdu=addvarbind(pdu,oid,"STRING",tmpBuffer.toString());
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);

		pdu=null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		tmpString=SSNMPProt1Class.OID_ARRAY[43];
			tmpString+=".999.";
			tmpString+=portIndex;
			tmpString+=".";
			tmpString+=upsNo;
		oid = new SnmpOID(tmpString);
		tmpBuffer = new StringBuffer("");
		for (int p=0; p<upsNo; p++){
			tmpInt=new mautil().magetUPSInfoInt(Manager2.osName,812,portIndex,p,-1,Manager2.ViewBuffer);
			tmpBuffer.append(String.valueOf(tmpInt).concat(","));
		}
		pdu=addvarbind(pdu,oid,"STRING",tmpBuffer.toString());
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	}
	//Alarm Low Load
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[7]);
	// Global values use plain OID_ARRAY entries with no port or UPS suffix, and lookup index -1.
	tmpInt=new mautil().magetDataInt(Manager2.osName,212,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	//Low Load Value
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[8]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,211,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	//Notify Program Name
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[10]);
	tmpString=new mautil().magetDataString(Manager2.osName,235,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	//Shutdown on Notify?
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[11]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,236,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	//Run Interval
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[114]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,262,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[115]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,263,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	//Machine Name
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[141]);
	tmpString=new mautil().magetDataString(Manager2.osName,299,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	//Program Path
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[116]);
	tmpString=new mautil().magetDataString(Manager2.osName,264,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	//Alarm List
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[12]);
	// The DELETE request for OID entry 12 is sent before the ADD requests to the same OID, one ADD
	// per stored alarm entry; a stored count of 0 sends only the DELETE.
	tmpString="DELETE";
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	int totalNo=new mautil().magetDataInt(Manager2.osName,219,-1,Manager2.ViewBuffer);
	for (int i=0; i<totalNo; i++){
		pdu=null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[12]);
		// Each ADD string is "ADD:" plus two integers and two strings, each followed by a comma,
		// for example "ADD:1,4,x,y,".
		tmpString="ADD:";
		tmpInt=new mautil().magetDataInt(Manager2.osName,220,i,Manager2.ViewBuffer);
		tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
		tmpInt=new mautil().magetDataInt(Manager2.osName,221,i,Manager2.ViewBuffer);
		tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
		// String.valueOf turns a null lookup result into the text "null" rather than throwing.
		tmpString=tmpString.concat(String.valueOf(new mautil().magetDataString(Manager2.osName,222,i,Manager2.ViewBuffer))).concat(",");
		tmpString=tmpString.concat(String.valueOf(new mautil().magetDataString(Manager2.osName,223,i,Manager2.ViewBuffer))).concat(",");
		pdu=addvarbind(pdu,oid,"STRING",tmpString);
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	}
	//Notify and Broadcast Group Handling
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[13]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,210,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	//Manual Battery Test
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[133]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,204,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
}
	
/**
 * Pushes three single integers, then a counted list of name/number rows, then a 32-value comma
 * list from lookup 315. The rows are written one per table index through setremoteGroupDataNext
 * with OID entry 130.
 */
void setremoteGroupDataBroadcast(){
	String tmpString="";
	int tmpInt=0;
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	SnmpOID oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[0]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,2101,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[1]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,2102,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[129]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,2103,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	// The count just sent from lookup 2103 also bounds the loop, so the agent gets the count
	// before the rows.
	int j=tmpInt;
	for (int i=0; i<j; i++){
		tmpString=new mautil().magetDataString(Manager2.osName,2104, i,Manager2.ViewBuffer);
		// Row i is the string from lookup 2104, a comma and the integer from 2105, for example
		// "a,7"; unlike the lists elsewhere, it has no trailing comma.
		tmpString=tmpString.concat(String.valueOf(",".concat(String.valueOf(new mautil().magetDataInt(Manager2.osName,2105, i,Manager2.ViewBuffer)))));
		setremoteGroupDataNext(130,i,tmpString);
	}
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[45]);
	StringBuffer tmpBuffer = new StringBuffer("");
	// Exactly 32 values are sent, whatever the row count above.
	for (int i=0; i<32; i++){
		tmpInt=new mautil().magetDataInt(Manager2.osName,315,i,Manager2.ViewBuffer);
		tmpBuffer.append(String.valueOf(tmpInt).concat(","));
	}
	pdu=addvarbind(pdu,oid,"STRING",tmpBuffer.toString());
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
}
	
/**
 * Same shape as setremoteGroupDataBroadcast for the mail settings. It sends single values, then a
 * count from lookup 2106 followed by that many "string,int" rows under OID entry 38, then a
 * 32-value list from lookup 316.
 */
void setremoteGroupDataEMail(){
	String tmpString="";
	int tmpInt=0;
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	SnmpOID oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[102]);
	tmpString=new mautil().magetDataString(Manager2.osName, 214, -1, Manager2.ViewBuffer);
	pdu = addvarbind(pdu, oid, "STRING", tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[35]);
	tmpString=new mautil().magetDataString(Manager2.osName, 216, -1, Manager2.ViewBuffer);
	pdu = addvarbind(pdu, oid, "STRING", tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[30]);
	tmpInt=new mautil().magetDataInt(Manager2.osName, 217,-1,Manager2.ViewBuffer);
	pdu = addvarbind(pdu, oid, "INTEGER", String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[31]);
	tmpString=new mautil().magetDataString(Manager2.osName, 218, -1, Manager2.ViewBuffer);
	pdu = addvarbind(pdu, oid, "STRING", tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[33]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,2106,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	// As in the broadcast push, the count sent to OID entry 33 is the same value that bounds the
	// row loop.
	int j=tmpInt;
	for (int i=0; i<j; i++){
		tmpString=new mautil().magetDataString(Manager2.osName,2107, i,Manager2.ViewBuffer);
		tmpString=tmpString.concat(String.valueOf(",".concat(String.valueOf(new mautil().magetDataInt(Manager2.osName,2108, i,Manager2.ViewBuffer)))));
		setremoteGroupDataNext(38,i,tmpString);
	}
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[46]);
	StringBuffer tmpBuffer = new StringBuffer("");
	for (int i=0; i<32; i++){
		tmpInt=new mautil().magetDataInt(Manager2.osName,316,i,Manager2.ViewBuffer);
		tmpBuffer.append(String.valueOf(tmpInt).concat(","));
	}
	pdu=addvarbind(pdu,oid,"STRING",tmpBuffer.toString());
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
}


	
/**
 * Sends seven single SMS values, to OID entries 60 through 66, and then one four-value list to OID
 * entry 68.
 */
void setremoteGroupDataSMS(){
	String tmpString="";
	int tmpInt=0;
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	SnmpOID oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[60]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,265,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[61]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,266,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[62]);
	tmpString=new mautil().magetDataString(Manager2.osName,267,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[63]);
	tmpString=new mautil().magetDataString(Manager2.osName,268,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[64]);
	tmpString=new mautil().magetDataString(Manager2.osName,269,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[65]);
	tmpString=new mautil().magetDataString(Manager2.osName,270,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[66]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,271,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	tmpString="";
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[68]);
	// Only positions 0, 2, 3 and 5 of lookup 319 are read, in that order, giving a string such as
	// "1,0,0,1,".
	tmpInt=new mautil().magetDataInt(Manager2.osName,319,0,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,319,2,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,319,3,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,319,5,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
}

/**
 * Same pattern as setremoteGroupDataSMS. It sends nine single pager values, then positions 0, 2, 3
 * and 5 of lookup 320 as a comma list to OID entry 27.
 */
void setremoteGroupDataPager(){
	String tmpString="";
	int tmpInt=0;
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	SnmpOID oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[70]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,281,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[71]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,282,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[73]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,283,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[74]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,284,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[75]);
	tmpString=new mautil().magetDataString(Manager2.osName,287,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[76]);
	tmpString=new mautil().magetDataString(Manager2.osName,289,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[77]);
	tmpString=new mautil().magetDataString(Manager2.osName,290,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[78]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,291,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[79]);
	tmpString=new mautil().magetDataString(Manager2.osName,296,-1,Manager2.ViewBuffer);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	
	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	tmpString="";
	oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[27]);
	tmpInt=new mautil().magetDataInt(Manager2.osName,320,0,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,320,2,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,320,3,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,320,5,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
}
	
/**
 * Rewrites the on/off schedule on the agent, all through OID entry 52. An optional DELETE for one
 * entry comes first, then one ADD for every locally stored entry.
 */
void setremoteGroupDataSchOnOff(int deleteIndex){
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	totalNo=new mautil().magetDataInt(Manager2.osName,1501,-1,Manager2.ViewBuffer);
	// Only a positive deleteIndex sends the delete; 0 or less goes straight to the ADDs.
	// deleteIndex 3 sends "DELETE:1, 3", ahead of any ADD.
	if (deleteIndex>0){
		SnmpPDU pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		SnmpOID oid4 = new SnmpOID(SSNMPProt1Class.OID_ARRAY[52]);
		tmpString="DELETE:1, ".concat(String.valueOf(deleteIndex));
		pdu=addvarbind(pdu,oid4,"STRING",tmpString);
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	}
	for (int i=0; i<totalNo; i++){
		SnmpPDU pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		SnmpOID oid4 = new SnmpOID(SSNMPProt1Class.OID_ARRAY[52]);
		// toSNMPSchTestString receives a leading 1, ten stored values for entry i, a 0 and the
		// name string. The lookup codes are not in numeric order (1509 comes second), so match the
		// method's parameter order, not the numbering.
		tmpString="ADD: ".concat(String.valueOf(new sutil().toSNMPSchTestString(1,new mautil().magetDataInt(Manager2.osName,1502,i,Manager2.ViewBuffer),
			new mautil().magetDataInt(Manager2.osName,1509,i,Manager2.ViewBuffer), new mautil().magetDataInt(Manager2.osName,1503,i,Manager2.ViewBuffer),
		new mautil().magetDataInt(Manager2.osName,1504,i,Manager2.ViewBuffer),
		new mautil().magetDataInt(Manager2.osName,1505,i,Manager2.ViewBuffer),
		new mautil().magetDataInt(Manager2.osName,1506,i,Manager2.ViewBuffer),
		new mautil().magetDataInt(Manager2.osName,1507,i,Manager2.ViewBuffer),
		new mautil().magetDataInt(Manager2.osName,1508,i,Manager2.ViewBuffer), new mautil().magetDataInt(Manager2.osName,1510,i,Manager2.ViewBuffer),
			new mautil().magetDataInt(Manager2.osName,1511,i,Manager2.ViewBuffer), 0, new mautil().magetDataString(Manager2.osName,1512,i,Manager2.ViewBuffer)))); 
		pdu=addvarbind(pdu,oid4,"STRING",tmpString);
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	}
}

/**
 * Same flow as setremoteGroupDataSchOnOff for the test schedule, using OID entry 48 and lookup
 * codes 1601 to 1613.
 */
void setremoteGroupDataSchTest(int deleteIndex){
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	totalNo=new mautil().magetDataInt(Manager2.osName,1601,-1,Manager2.ViewBuffer);
	if (deleteIndex>0){
		SnmpPDU pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		SnmpOID oid4 = new SnmpOID(SSNMPProt1Class.OID_ARRAY[48]);
		tmpString="DELETE:1, ".concat(String.valueOf(deleteIndex));
		pdu=addvarbind(pdu,oid4,"STRING",tmpString);
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	}
	for (int i=0; i<totalNo; i++){
		SnmpPDU pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		SnmpOID oid4 = new SnmpOID(SSNMPProt1Class.OID_ARRAY[48]);
		// Here lookup 1612 fills the slot that the on/off version sets to 0, and 1609 again comes
		// before 1603.
		tmpString="ADD: ".concat(String.valueOf(new sutil()
		.toSNMPSchTestString(1,new mautil().magetDataInt(Manager2.osName,1602,i,Manager2.ViewBuffer),
			new mautil().magetDataInt(Manager2.osName,1609,i,Manager2.ViewBuffer), new mautil().magetDataInt(Manager2.osName,1603,i,Manager2.ViewBuffer),
			new mautil().magetDataInt(Manager2.osName,1604,i,Manager2.ViewBuffer),
		new mautil().magetDataInt(Manager2.osName,1605,i,Manager2.ViewBuffer), new mautil().magetDataInt(Manager2.osName,1606,i,Manager2.ViewBuffer),
			new mautil().magetDataInt(Manager2.osName,1607,i,Manager2.ViewBuffer),
		new mautil().magetDataInt(Manager2.osName,1608,i,Manager2.ViewBuffer), new mautil().magetDataInt(Manager2.osName,1610,i,Manager2.ViewBuffer),
			new mautil().magetDataInt(Manager2.osName,1611,i,Manager2.ViewBuffer),
		new mautil().magetDataInt(Manager2.osName,1612,i,Manager2.ViewBuffer), new mautil().magetDataString(Manager2.osName,1613,i,Manager2.ViewBuffer)))); 
		pdu=addvarbind(pdu,oid4,"STRING",tmpString);
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	}
}

/**
 * Starts a test on one port and UPS. testType 2 sends the text sTestSpin to OID entry 99; any
 * other type sends testType as an integer to entry 98. Nothing is sent when Manager2.ViewBufferIP
 * is null.
 */
void masetRemoteTestNow(int testType, String sTestSpin, int portIndex, int upsIndex){
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	SnmpPDU pdu= new SnmpPDU();
	SnmpOID oid;
	pdu.setCommand((byte)-93);
	if (testType ==2 ){
		tmpString=SSNMPProt1Class.OID_ARRAY[99];
			tmpString+=".999.";
			tmpString+=portIndex;
			tmpString+=".";
			tmpString+=upsIndex;
		oid = new SnmpOID(tmpString);
		pdu=addvarbind(pdu,oid, "STRING", sTestSpin);
	}
	else{
		tmpString=SSNMPProt1Class.OID_ARRAY[98];
			tmpString+=".999.";
			tmpString+=portIndex;
			tmpString+=".";
			tmpString+=upsIndex;
		oid = new SnmpOID(tmpString);
		tmpString=String.valueOf(testType);
		pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	}
	if (Manager2.ViewBufferIP !=null){
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	}
}

/**
 * Sends integer 3 to the same suffixed OID as the integer branch of masetRemoteTestNow, so it
 * builds the same PDU as that method called with testType 3.
 */
void masetRemoteCancelTest(int portIndex, int upsIndex)
{
	SnmpPDU pdu= new SnmpPDU();
	SnmpOID oid;
    String tmpString="";
	pdu.setCommand((byte)-93);
	tmpString=SSNMPProt1Class.OID_ARRAY[98];
			tmpString+=".999.";
			tmpString+=portIndex;
			tmpString+=".";
			tmpString+=upsIndex;
		oid = new SnmpOID(tmpString);
		tmpString="3";
		pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	if (Manager2.ViewBufferIP !=null){
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	}	
}
	
/**
 * Sends toAddress as a single string to OID entry 29, and skips the send when no agent address is
 * set.
 */
void masetRemoteMailTest(String toAddress)
{
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	SnmpPDU pdu= new SnmpPDU();
	SnmpOID oid;
	pdu.setCommand((byte)-93);
	oid=new SnmpOID(SSNMPProt1Class.OID_ARRAY[29]);
	pdu=addvarbind(pdu,oid,"STRING",toAddress);
	if (Manager2.ViewBufferIP !=null){
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	}	
}
	
/**
 * Joins lookups 272 to 278 into one string, each value followed by a comma, for example
 * "1,2,a,b,c,d,3,", and sends it to OID entry 69. The lookups run even when the address is null.
 */
void masetRemoteSMSTest()
{
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	tmpInt=new mautil().magetDataInt(Manager2.osName,272,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,273,-1,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpString=tmpString.concat(String.valueOf(new mautil().magetDataString(Manager2.osName,274,-1,Manager2.ViewBuffer))).concat(",");
	tmpString=tmpString.concat(String.valueOf(new mautil().magetDataString(Manager2.osName,275,-1,Manager2.ViewBuffer))).concat(",");
	tmpString=tmpString.concat(String.valueOf(new mautil().magetDataString(Manager2.osName,276,-1,Manager2.ViewBuffer))).concat(",");
	tmpString=tmpString.concat(String.valueOf(new mautil().magetDataString(Manager2.osName,277,-1,Manager2.ViewBuffer))).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,278,-1,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	SnmpPDU pdu= new SnmpPDU();
	SnmpOID oid;
	pdu.setCommand((byte)-93);
	oid=new SnmpOID(SSNMPProt1Class.OID_ARRAY[69]);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	if (Manager2.ViewBufferIP !=null){
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	}	
}

/**
 * Sends lookups 297 and 298, each followed by a semicolon, for example "a;b;", to OID entry 28. It
 * is the only value built here with semicolons rather than commas.
 */
void masetRemotePagerTest()
{
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	tmpString=String.valueOf(new mautil().magetDataString(Manager2.osName,297,-1,Manager2.ViewBuffer)).concat(";");
	tmpString=tmpString.concat(String.valueOf(new mautil().magetDataString(Manager2.osName,298,-1,Manager2.ViewBuffer))).concat(";");
	SnmpPDU pdu= new SnmpPDU();
	SnmpOID oid;
	pdu.setCommand((byte)-93);
	oid=new SnmpOID(SSNMPProt1Class.OID_ARRAY[28]);
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	if (Manager2.ViewBufferIP !=null){
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	}	
}

/**
 * Passes commandString as it is, as a string, to OID entry 127 for the given port and UPS.
 */
void masetRemoteLongCommand(String commandString, int portIndex, int upsIndex)
{
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	SnmpPDU pdu= new SnmpPDU();
	SnmpOID oid;
    pdu.setCommand((byte)-93);
	tmpString=SSNMPProt1Class.OID_ARRAY[127];
		tmpString+=".999.";
		tmpString+=portIndex;
		tmpString+=".";
		tmpString+=upsIndex;
	oid=new SnmpOID(tmpString);
	pdu=addvarbind(pdu,oid,"STRING",commandString);
		
	if (Manager2.ViewBufferIP !=null){
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	}	
}

/**
 * Sends commandIndex as an integer to OID entry 103 for the given port and UPS, only when an agent
 * address is set.
 */
void masetRemoteCTLAlarm(int commandIndex, int portIndex, int upsIndex){
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	SnmpPDU pdu= new SnmpPDU();
	SnmpOID oid;
    pdu.setCommand((byte)-93);
	tmpString=SSNMPProt1Class.OID_ARRAY[103];
		tmpString+=".999.";
		tmpString+=portIndex;
		tmpString+=".";
		tmpString+=upsIndex;
	oid=new SnmpOID(tmpString);
	tmpString=String.valueOf(commandIndex);
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	if (Manager2.ViewBufferIP !=null){
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
	}	
}

/**
 * Sends three integers, from lookups 304, 302 and 303, to OID entries 36, 40 and 41, in that
 * order.
 */
void setremoteGroupDataHistory(){
	String tmpString="";
	int tmpInt=0;
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	SnmpOID oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[36]);
	tmpInt = new mautil().magetDataInt(Manager2.osName, 304, -1, Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu = addvarbind(pdu, oid, "INTEGER", tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);

	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[40]);
	tmpInt = new mautil().magetDataInt(Manager2.osName, 302, -1, Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu = addvarbind(pdu, oid, "INTEGER", tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);

	pdu=null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[41]);
	tmpInt = new mautil().magetDataInt(Manager2.osName, 303, -1, Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu = addvarbind(pdu, oid, "INTEGER", tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
}
/**
 * A generic single write: index picks the OID_ARRAY entry, used without a port or UPS suffix, and
 * value is sent as an INTEGER. An index outside OID_ARRAY throws ArrayIndexOutOfBoundsException
 * before anything is sent.
 */
void setremoteDataInt(int index, int value){
	String tmpString="";
	int tmpInt = index;
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	SnmpOID oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[tmpInt]);
	tmpInt = value;
	tmpString=String.valueOf(tmpInt);
	pdu = addvarbind(pdu, oid, "INTEGER", tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
}
/**
 * Sends the fixed integer 1 to OID entry 101, without the null-address check that the test methods
 * make.
 */
void masetRemoteAutoSearchComPort(){
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	SnmpPDU pdu= new SnmpPDU();
	SnmpOID oid;
   	
   	pdu.setCommand((byte)-93);
	oid=new SnmpOID(SSNMPProt1Class.OID_ARRAY[101]);
	tmpString="1";
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
}


/**
 * Sends 32 event-action rows, one PDU each, to the stem of OID entry 128 with indexes .0 through
 * .31.
 */
void setremoteGroupDataEPRC(){
	 for (int i=0;i<32;i++){
		// A new masnmputil is used, but the class has no fields, so this gives the same string as
		// calling getEventActionString on this instance.
		String dataString=new masnmputil().getEventActionString(i);
		SnmpPDU pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		String tmpString=SSNMPProt1Class.OID_ARRAY[128];
		tmpString=tmpString.substring(0,tmpString.length()-2);
		SnmpOID oid = new SnmpOID(tmpString + "." + i);
		pdu=addvarbind(pdu,oid,"STRING",dataString);
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
	}
}

/**
 * Joins five values for msgIndex, from lookups 312, 315, 316, 319 and 320, each followed by a
 * comma, for example "1,0,1,0,0,". Lookups 315, 316, 319 and 320 are also sent whole or in part by
 * the broadcast, mail, SMS and pager pushes.
 */
String getEventActionString(int msgIndex){
	String tmpString="";
	int tmpInt=new mautil().magetDataInt(Manager2.osName,312,msgIndex,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,315,msgIndex,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,316,msgIndex,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,319,msgIndex,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	tmpInt=new mautil().magetDataInt(Manager2.osName,320,msgIndex,Manager2.ViewBuffer);
	tmpString=tmpString.concat(String.valueOf(tmpInt)).concat(",");
	return tmpString;
}

/**
 * Writes one string to a table row: the last two characters of OID entry oidNum are dropped and
 * ".arrayIndex" is appended, so arrayIndex 4 on an entry B.x targets B.4.
 */
void setremoteGroupDataNext(int oidNum, int arrayIndex, String dataString){
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	String tmpString=SSNMPProt1Class.OID_ARRAY[oidNum];
	tmpString=tmpString.substring(0,tmpString.length()-2);
	SnmpOID oid = new SnmpOID(tmpString + "." + arrayIndex);
	pdu=addvarbind(pdu,oid,"STRING",dataString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
}

/**
 * Sends sModel as a string to OID entry 81 with the ".999.portIndex.upsIndex" suffix.
 */
void setremoteGroupDataModel(String sModel, int iCellNo, int portIndex, int upsIndex ){
	String tmpString=""; 
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);  
	tmpString=SSNMPProt1Class.OID_ARRAY[81];
			tmpString+=".999.";
			tmpString+=portIndex;
			tmpString+=".";
			tmpString+=upsIndex;
	SnmpOID oid = new SnmpOID(tmpString);
	pdu=addvarbind(pdu,oid,"STRING",sModel);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
}

/**
 * Unlike the methods that take portIndex and upsIndex, this one builds its suffix from the current
 * Manager2.selPortIndex and selUPSIndex; the value sent is lookup 261.
 */
void setAcceptRemoteCtl()
{
	String tmpString="";
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	tmpString=SSNMPProt1Class.OID_ARRAY[113];
			tmpString+=".999.";
			tmpString+=Manager2.selPortIndex;
			tmpString+=".";
			
			tmpString+=Manager2.selUPSIndex;
	SnmpOID oid = new SnmpOID(tmpString);
	int tmpInt=new mautil().magetDataInt(Manager2.osName,261,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt);
	pdu=addvarbind(pdu,oid,"INTEGER",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
}

	
/**
 * Reads four per-port values, OID entries 3, 6, 14 and 43, for every port of the current agent. It
 * then requests OID entry 82 and waits on GROUP_READ_END_FLAG as the other reads do. It always
 * returns 1.
 */
public int magetShutdownPara(){
	SNMPMgr.GROUP_READ_END_FLAG=0;
	int cclReturn=1;
	SnmpPDU pdu= null;
	pdu= new SnmpPDU();
	pdu.setCommand((byte)-96);
	int entry=new mautil().magetNetEntryIndex(Manager2.ViewBuffer,Manager2.ViewBufferIP);
	// For ViewBuffer 1 all bindings go into the single PDU created above and nothing is sent
	// inside the loop; 3 ports give a final send of 13 bindings.
	if (Manager2.ViewBuffer==1){
		int j=Manager2.agentPortNo[entry];
		String tmpString;

	for (int i=0; i<j;i++){
		tmpString=Manager2.sComPort[entry][i];
		int portIndex =Manager2.lanPortIndex[entry][i];
		int upsNo=Manager2.UPSNumber[entry][i];
									tmpString=SSNMPProt1Class.OID_ARRAY[3];
										tmpString+=".999.";
										tmpString+=portIndex;
										tmpString+=".";
										// As in setremoteGroupDataSettings, the suffix ends in the
										// UPS count upsNo.
										tmpString+=upsNo;
									SnmpOID oid = new SnmpOID(tmpString);
							        pdu.addNull(oid);
									
									tmpString=SSNMPProt1Class.OID_ARRAY[6];
										tmpString+=".999.";
										tmpString+=portIndex;
										tmpString+=".";
										tmpString+=upsNo;
									oid = new SnmpOID(tmpString);
							        pdu.addNull(oid);
									
									tmpString=SSNMPProt1Class.OID_ARRAY[14];
										tmpString+=".999.";
										tmpString+=portIndex;
										tmpString+=".";
										tmpString+=upsNo;
									oid = new SnmpOID(tmpString);
							        pdu.addNull(oid);

									tmpString=SSNMPProt1Class.OID_ARRAY[43];
										tmpString+=".999.";
										tmpString+=portIndex;
										tmpString+=".";
										tmpString+=upsNo;
									oid = new SnmpOID(tmpString);
							        pdu.addNull(oid);
									
									}
			}
			else if (Manager2.ViewBuffer ==2){
				// For ViewBuffer 2 the PDU is sent after each port but never replaced, so each
				// send repeats the bindings of earlier ports: two ports send 4, then 8, then 9
				// bindings with the final request.
				int j=new mautil().magetDataInt(Manager2.osName,1931,entry,0);
				String tmpString;

				for (int i=0; i<j; i++){
					tmpString=new mautil().magetDataStringExt(Manager2.osName,1932,entry,0,i);
					int portIndex =new mautil().magetDataIntExt(Manager2.osName,1946,entry,0,i);
					int upsNo=new mautil().magetDataIntExt(Manager2.osName,1933,entry,0,i);
									tmpString=SSNMPProt1Class.OID_ARRAY[3];
										tmpString+=".999.";
										tmpString+=portIndex;
										tmpString+=".";
										tmpString+=upsNo;
									SnmpOID oid = new SnmpOID(tmpString);
							        pdu.addNull(oid);
									
									tmpString=SSNMPProt1Class.OID_ARRAY[6];
										tmpString+=".999.";
										tmpString+=portIndex;
										tmpString+=".";
										tmpString+=upsNo;
									oid = new SnmpOID(tmpString);
							        pdu.addNull(oid);
									
									tmpString=SSNMPProt1Class.OID_ARRAY[14];
										tmpString+=".999.";
										tmpString+=portIndex;
										tmpString+=".";
										tmpString+=upsNo;
									oid = new SnmpOID(tmpString);
							        pdu.addNull(oid);

									tmpString=SSNMPProt1Class.OID_ARRAY[43];
										tmpString+=".999.";
										tmpString+=portIndex;
										tmpString+=".";
										tmpString+=upsNo;
									oid = new SnmpOID(tmpString);
									pdu.addNull(oid);
									new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
									// Pauses one second between ports.
									try{
										Thread.sleep(1000);
									}
									catch(InterruptedException e)
									{
									}
				}
		}
		// Any other ViewBuffer value skips both branches, so this single binding is the only one
		// sent.
		SnmpOID oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[82]);
        pdu.addNull(oid);
		new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);

		// The timer starts after all port sends, the one second pauses for ViewBuffer 2 included.
		long startTime=System.currentTimeMillis();
		while(true){
			if (((System.currentTimeMillis()-startTime)< 10000) &&(SNMPMgr.GROUP_READ_END_FLAG !=1)){
				try{
				Thread.sleep(500);
				}
				catch(InterruptedException e)
				{
				}
			}
			else{
				break;
			}
		}
	SNMPMgr.GROUP_READ_END_FLAG=0;

	return cclReturn;			
	}

/**
 * Sends the port list as one string to OID entry 140 under the selected port and UPS. The string
 * holds the count from lookup 2207, then each name from lookup 2208, all comma-terminated: two
 * names a and b give "2,a,b,", and a count of 0 gives "0,".
 */
void setremoteGroupDataCOMPort(){
	String tmpString="";
	int tmpInt=0;
	int totalNo=0;
	SnmpPDU pdu= new SnmpPDU();
	pdu.setCommand((byte)-93);
	tmpString=SSNMPProt1Class.OID_ARRAY[140];
			tmpString+=".999.";
			tmpString+=Manager2.selPortIndex;
			tmpString+=".";
			tmpString+=Manager2.selUPSIndex;
	SnmpOID oid = new SnmpOID(tmpString);
	tmpInt=new mautil().magetDataInt(Manager2.osName,2207,-1,Manager2.ViewBuffer);
	tmpString=String.valueOf(tmpInt).concat(",");
	for (int i=0; i<tmpInt; i++){
		tmpString=tmpString.concat(String.valueOf(new mautil().magetDataString(Manager2.osName,2208,i,Manager2.ViewBuffer)).concat(","));
	}
	pdu=addvarbind(pdu,oid,"STRING",tmpString);
	new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP,pdu);
}
}
