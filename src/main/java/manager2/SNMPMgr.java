package manager2;

import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.net.InetAddress;
import java.util.Vector;

import sclass.SSNMPProt1Class;

/**
 * The SNMP side of the manager. Holds the reply session and the groups masnmputil reads (each a
 * list of OID_ARRAY indexes ending with 82, whose answer ends the wait), and runs one thread that
 * until replyStop is 1 finds the LAN agents (broadcasts 1927[i] from 1925[i], and the agents
 * listed) into the Manager2 LAN arrays, and while a remote UPS is shown fetches its readings into
 * its buffer and sets 723/724 so maTimer redraws.
 * Groups 12 and 13 bring the agent's event log and data log into keys 103 and 102 of the buffer
 * as one text, a line per record.
 */
public class SNMPMgr {
  static String replyBindIP = "";
  static int SNMPProvidePort = 2199;
  static int SNMPAlwaysUseProvide = 0;
  static int SNMPUsePort = 2199;
  static int replyStop = 0;
  static SnmpSession replySession = null;
  static replySNMPMgr replysnmp = null;
  static volatile int GROUP_READ_END_FLAG = 0;

  static int[] GROUP_IDENT_ARRAY = {81, 188, 157, 82};
  static int GROUP_IDENT_NO = GROUP_IDENT_ARRAY.length;
  static int[] GROUP_SETTINGS_ARRAY = {3, 6, 14, 43, 7, 8, 10, 11, 114, 115, 141, 116, 12, 13, 133, 82};
  static int GROUP_SETTINGS_NO = GROUP_SETTINGS_ARRAY.length;
  static int[] GROUP_SCHONOFF_ARRAY = {52, 82};
  static int GROUP_SCHONOFF_NO = GROUP_SCHONOFF_ARRAY.length;
  static int[] GROUP_SCHTEST_ARRAY = {48, 82};
  static int GROUP_SCHTEST_NO = GROUP_SCHTEST_ARRAY.length;
  static int[] GROUP_HISTORY_ARRAY = {36, 40, 41, 82};
  static int GROUP_HISTORY_NO = GROUP_HISTORY_ARRAY.length;
  static int[] GROUP_EMAIL_ARRAY = {102, 35, 30, 31, 33, 38, 46, 82};
  static int GROUP_EMAIL_NO = GROUP_EMAIL_ARRAY.length;
  static int[] GROUP_EVENTLOG_ARRAY = {195, 82};
  static int GROUP_EVENTLOG_NO = GROUP_EVENTLOG_ARRAY.length;
  static int[] GROUP_DATALOG_ARRAY = {196, 82};
  static int GROUP_DATALOG_NO = GROUP_DATALOG_ARRAY.length;
  static int[] GROUP_COMPORTS_ARRAY = {140, 82};
  static int GROUP_COMPORTS_NO = GROUP_COMPORTS_ARRAY.length;
  static int[] GROUP_PAGER_ARRAY = {70, 71, 73, 74, 75, 76, 77, 78, 79, 27, 82};
  static int GROUP_PAGER_NO = GROUP_PAGER_ARRAY.length;
  static int[] GROUP_SMS_ARRAY = {60, 61, 62, 63, 64, 65, 66, 68, 82};
  static int GROUP_SMS_NO = GROUP_SMS_ARRAY.length;
  static int[] GROUP_UPSCONTROL_ARRAY = {191, 142, 143, 149, 81, 82};
  static int GROUP_UPSCONTROL_NO = GROUP_UPSCONTROL_ARRAY.length;
  static int[] GROUP_SPECIAL_USER_ARRAY = {194, 113, 82};
  static int GROUP_SPECIAL_USER_NO = GROUP_SPECIAL_USER_ARRAY.length;

  /**
   * The panel's readings of one UPS (model, rating, 726, protocol, 812, state, battery, input,
   * output), and the agent's 261 and 107 that the menus are enabled by.
   */
  static final int[] LIVE = new int[53];

  static {
    int[] first = {81, 188, 189, 191, 43, 113, 197};
    for (int i = 0; i < first.length; i++)
      LIVE[i] = first[i];
    for (int i = 0; i < 46; i++)
      LIVE[first.length + i] = 142 + i;
  }

  /** One session per local address the broadcasts go out from. */
  static SnmpSession[] bcastSession = new SnmpSession[4];
  static String[] bcastLocal = new String[4];

  public SNMPMgr() {
    replyStop = 0;
    replysnmp = new replySNMPMgr();
    replySNMPMgr.start();
    Thread t = new Thread() {
      public void run() {
        for (int tick = 0; replyStop != 1; tick++) {
          try {
            if (tick % 3 == 0) discover();
            poll();
          } catch (RuntimeException e) {
          }
          try {
            Thread.sleep(2000);
          } catch (InterruptedException e) {
          }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  static SnmpPDU get(int[] index, String suffix) {
    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -96);
    for (int i = 0; i < index.length; i++)
      pdu.addNull(new SnmpOID(SSNMPProt1Class.OID_ARRAY[index[i]] + suffix));
    return pdu;
  }

  /** Asks each broadcast address and each listed LAN agent for its host name and topology. */
  static void discover() {
    mautil u = new mautil();
    int n = u.magetDataInt(Manager2.osName, 1926, -1, 0);
    int[] ask = {replySNMPMgr.OID_HOST, replySNMPMgr.OID_TOPOLOGY};
    for (int i = 0; i < n && i < bcastSession.length; i++) {
      String local = u.magetDataString(Manager2.osName, 1925, i, 0);
      if (bcastSession[i] == null || !local.equals(bcastLocal[i])) {
        if (bcastSession[i] != null) bcastSession[i].close();
        try {
          bcastSession[i] = new SnmpSession(local, true);
        } catch (Exception e) {
          continue;
        }
        bcastLocal[i] = local;
      }
      replySNMPMgr.Ctx c = new replySNMPMgr.Ctx(0, 1);
      c.local = local;
      c.bcast = true;
      replySNMPMgr.send(bcastSession[i], u.magetDataString(Manager2.osName, 1927, i, 0), get(ask, ""), c);
    }
    for (int e = 0; e < Manager2.iNetworkEntry; e++) {
      replySNMPMgr.Ctx c = new replySNMPMgr.Ctx(0, 1);
      c.local = Manager2.sLocalIpAddress[e] == null ? "" : Manager2.sLocalIpAddress[e];
      replySNMPMgr.send(replySession, Manager2.sIpAddress[e], get(ask, ""), c);
    }
  }

  /** While a remote UPS is shown, asks its agent for the panel's readings (ten per request). */
  static void poll() {
    int buf = Manager2.ViewBuffer;
    if (buf == 0 || Manager2.Old_TreeItemSelect != 4) return;
    int port = Manager2.selPortIndex, ups = Manager2.selUPSIndex;
    for (int i = 0; i < LIVE.length; i += 10) {
      int[] part = new int[Math.min(10, LIVE.length - i)];
      System.arraycopy(LIVE, i, part, 0, part.length);
      replySNMPMgr.Ctx c = new replySNMPMgr.Ctx(buf, i + 10 >= LIVE.length ? 3 : 0);
      c.port = port;
      c.ups = ups;
      replySNMPMgr.send(replySession, Manager2.ViewBufferIP, get(part, ".999." + port + "." + ups), c);
    }
  }

  static int entry(String ip) {
    for (int e = 0; e < Manager2.iNetworkEntry; e++)
      if (ip.equals(Manager2.sIpAddress[e])) return e;
    return -1;
  }

  /**
   * An agent's answer: its host name and topology ("n,port name,port index,UPS count,..." for
   * its n ports), or one UPS's address, protocol, status, model and load. A new agent found by a
   * broadcast is added; 135 is set when the list or a name changed, so maTimer rebuilds the tree.
   */
  static void discovered(SnmpPDU pdu, replySNMPMgr.Ctx ctx) {
    boolean changed = false;
    String ip = pdu.getAddress();
    Vector<SnmpVarBind> v = pdu.getVariableBindings();
    String[] value = new String[SSNMPProt1Class.OID_ARRAY.length];
    for (int i = 0; i < v.size(); i++) {
      int k = replySNMPMgr.index(replySNMPMgr.arcs(v.elementAt(i).getObjectID().toString()));
      if (k >= 0 && v.elementAt(i).getVariable().getType() != 5) value[k] = v.elementAt(i).getVariable().toString();
    }
    synchronized (SNMPMgr.class) {
      int e = entry(ip);
      if (ctx.kind == 1) {
        String host = value[replySNMPMgr.OID_HOST];
        String[] topo = value[replySNMPMgr.OID_TOPOLOGY] == null ? new String[] {"0"}
            : value[replySNMPMgr.OID_TOPOLOGY].split(",");
        if (host == null) return;
        if (e < 0) {
          if (!ctx.bcast || host.equals(localHostName())) return;
          new mautil().maAddOneNetworkItem();
          e = Manager2.iNetworkEntry;
          Manager2.sIpAddress[e] = ip;
          Manager2.sLocalIpAddress[e] = ctx.local;
          Manager2.iNetworkEntry++;
          changed = true;
        }
        changed |= !host.equals(Manager2.sHostName[e]);
        Manager2.sHostName[e] = host;
        int n = Math.min(replySNMPMgr.toInt(topo[0]), Math.min(5, (topo.length - 1) / 3));
        changed |= Manager2.agentPortNo[e] != n;
        Manager2.agentPortNo[e] = n;
        for (int j = 0; j < n; j++) {
          int index = replySNMPMgr.toInt(topo[2 + 3 * j]);
          int ups = Math.min(10, replySNMPMgr.toInt(topo[3 + 3 * j]));
          changed |= !topo[1 + 3 * j].equals(Manager2.sComPort[e][j]) || Manager2.lanPortIndex[e][j] != index
              || Manager2.UPSNumber[e][j] != ups;
          Manager2.sComPort[e][j] = topo[1 + 3 * j];
          Manager2.lanPortIndex[e][j] = index;
          Manager2.UPSNumber[e][j] = ups;
          for (int q = 0; q < ups && index >= 0 && index < 5; q++) {
            replySNMPMgr.Ctx c = new replySNMPMgr.Ctx(0, 2);
            c.port = index;
            c.ups = q;
            replySNMPMgr.send(replySession, ip, get(new int[] {replySNMPMgr.OID_UPS_ADDRESS, replySNMPMgr.OID_PROTOCOL,
                replySNMPMgr.OID_STATUS, replySNMPMgr.OID_MODEL, replySNMPMgr.OID_LOAD}, ".999." + index + "." + q), c);
          }
        }
      } else if (e >= 0 && ctx.port >= 0 && ctx.port < 5 && ctx.ups >= 0 && ctx.ups < 10) {
        int p = ctx.port, q = ctx.ups;
        int address = replySNMPMgr.toInt(value[replySNMPMgr.OID_UPS_ADDRESS] + "");
        int status = replySNMPMgr.toInt(value[replySNMPMgr.OID_STATUS] + "");
        String model = value[replySNMPMgr.OID_MODEL] == null ? "" : value[replySNMPMgr.OID_MODEL];
        changed = Manager2.UPSAddress[e][p][q] != address || Manager2.upsStatus[e][p][q] != status
            || !model.equals(Manager2.sUPSModel[e][p][q]);
        Manager2.UPSAddress[e][p][q] = address;
        Manager2.upsStatus[e][p][q] = status;
        Manager2.sUPSModel[e][p][q] = model;
        Manager2.upsProtocol[e][p][q] = replySNMPMgr.toInt(value[replySNMPMgr.OID_PROTOCOL] + "");
        Manager2.upsLoadPercent[e][p][q] = replySNMPMgr.toInt(value[replySNMPMgr.OID_LOAD] + "");
      }
    }
    if (changed) new mautil().masetData(Manager2.osName, 135, 1, "", -1, 0);
  }

  static String localHostName() {
    try {
      return InetAddress.getLocalHost().getHostName();
    } catch (Exception e) {
      return "localhost";
    }
  }
}
