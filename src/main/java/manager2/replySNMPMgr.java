package manager2;

import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.util.Vector;

import sclass.SSNMPProt1Class;

/**
 * Sends the requests masnmputil and SNMPMgr build to a remote agent and writes each value of the
 * response back to the key its OID stands for, in the buffer that was current when it was sent.
 * A value is read in the format the matching masnmputil set function writes it.
 */
public class replySNMPMgr implements SnmpClient {
  /** OID_ARRAY[k] is PREFIX + k + ".0". */
  static final String PREFIX = SSNMPProt1Class.OID_ARRAY[0].substring(0, SSNMPProt1Class.OID_ARRAY[0].length() - 3);

  // How the value of OID index k is written: KIND[k] with key KEY[k] (FIELDS[k] for rows).
  static final int DI = 1, DS = 2, UI = 3, US = 4, UL = 5, UD = 6, UE = 7, PL = 8, A32 = 9, A4 = 10,
      ROWS = 11, COM = 12, END = 13, AUTO = 14;
  static final int[] KIND = new int[SSNMPProt1Class.OID_ARRAY.length];
  static final int[] KEY = new int[SSNMPProt1Class.OID_ARRAY.length];
  /** Row fields: a key > 0 is an int, < 0 a String, 0 is skipped. */
  static final int[][] FIELDS = new int[SSNMPProt1Class.OID_ARRAY.length][];
  /** The row separator inside one row. */
  static final String[] SEP = new String[SSNMPProt1Class.OID_ARRAY.length];

  // OID indexes beyond those masnmputil names: per-UPS readings (142-191), host name and topology
  // (192, 193), password 237 (194), event and data log (195, 196), os code 107 (197).
  static final int OID_HOST = 192, OID_TOPOLOGY = 193, OID_UPS_ADDRESS = 190, OID_PROTOCOL = 191,
      OID_STATUS = 143, OID_LOAD = 171, OID_MODEL = 81;

  static {
    int[] di = {0, 2101, 1, 2102, 7, 212, 8, 211, 11, 236, 13, 210, 30, 217, 33, 2106, 36, 304, 40, 302, 41, 303,
        60, 265, 61, 266, 66, 271, 70, 281, 71, 282, 73, 283, 74, 284, 78, 291, 113, 261, 114, 262, 115, 263,
        129, 2103, 133, 204, 197, 107};
    int[] ds = {10, 235, 31, 218, 35, 216, 62, 267, 63, 268, 64, 269, 65, 270, 75, 287, 76, 289, 77, 290, 79, 296,
        102, 214, 116, 264, 141, 299, 194, 237, 195, 103, 196, 102};
    int[] other = {81, US, 502, 150, US, 725, 147, UL, 709, 148, UL, 710, 188, UI, 507, 189, UD, 726,
        190, UE, 2204, 191, UE, 2205, 3, PL, 809, 6, PL, 810, 14, PL, 811, 43, PL, 812, 45, A32, 315, 46, A32, 316,
        27, A4, 320, 68, A4, 319, 140, COM, 2207, 82, END, 0, 101, AUTO, 113,
        38, ROWS, 2106, 130, ROWS, 2103, 128, ROWS, 0, 12, ROWS, 219, 48, ROWS, 1601, 52, ROWS, 1501};
    for (int i = 0; i < di.length; i += 2)
      def(di[i], DI, di[i + 1]);
    for (int i = 0; i < ds.length; i += 2)
      def(ds[i], DS, ds[i + 1]);
    for (int i = 0; i < other.length; i += 3)
      def(other[i], other[i + 1], other[i + 2]);
    int[] ui = {142, 601, 143, 701, 144, 702, 145, 705, 146, 706, 149, 712};
    for (int i = 0; i < ui.length; i += 2)
      def(ui[i], UI, ui[i + 1]);
    for (int i = 0; i < 7; i++)
      def(151 + i, UI, 802 + i);
    for (int i = 0; i < 11; i++)
      def(158 + i, UI, 901 + i);
    for (int i = 0; i < 19; i++)
      def(169 + i, UI, 1002 + i);
    rows(38, ",", new int[] {-2107, 2108});
    rows(130, ",", new int[] {-2104, 2105});
    rows(128, ",", new int[] {312, 315, 316, 319, 320});
    rows(12, ",", new int[] {220, 221, -222, -223});
    rows(48, ", ", new int[] {0, 1602, 1609, 1603, 1604, 1605, 1606, 1607, 1608, 1610, 1611, 1612, -1613});
    rows(52, ", ", new int[] {0, 1502, 1509, 1503, 1504, 1505, 1506, 1507, 1508, 1510, 1511, 0, -1512});
  }

  static void def(int index, int kind, int key) {
    KIND[index] = kind;
    KEY[index] = key;
  }

  static void rows(int index, String sep, int[] fields) {
    FIELDS[index] = fields;
    SEP[index] = sep;
  }

  /** What a request was sent for: kind 0 data, 1 discovery, 2 a listed agent's UPS values, 3 the last poll. */
  static final class Ctx {
    final int buf;
    final int kind;
    /** A SET's answer only echoes what was sent; of those only the auto search's is read. */
    boolean set;
    /** Sent to a broadcast address: an agent not listed yet is added. */
    boolean bcast;
    String local = "";
    int port, ups;

    Ctx(int buf, int kind) {
      this.buf = buf;
      this.kind = kind;
    }
  }

  /** Opens SNMPMgr.replySession bound to SNMPMgr.replyBindIP. */
  static void start() {
    try {
      SNMPMgr.replySession = new SnmpSession(SNMPMgr.replyBindIP, false);
    } catch (Exception e) {
      SNMPMgr.replySession = null;
    }
  }

  static void stop() {
    if (SNMPMgr.replySession != null) SNMPMgr.replySession.close();
    SNMPMgr.replySession = null;
  }

  /** Sends a copy of pdu to ip:SNMPUsePort without blocking; the reply goes to ViewBuffer as it is now. */
  void SNMPSend(String ip, SnmpPDU pdu) {
    Ctx ctx = new Ctx(Manager2.ViewBuffer, 0);
    ctx.set = pdu != null && pdu.getCommand() == (byte) -93;
    send(SNMPMgr.replySession, ip, pdu, ctx);
  }

  static void send(SnmpSession session, String ip, SnmpPDU pdu, Ctx ctx) {
    if (session == null || pdu == null || ip == null || ip.equals("")) return;
    try {
      session.send(pdu, ip, SNMPMgr.SNMPUsePort, ctx, new replySNMPMgr());
    } catch (Exception e) {
    }
  }

  public void callback(SnmpSession session, SnmpPDU pdu, Object handle) {
    if (pdu == null || !(handle instanceof Ctx)) return;
    Ctx ctx = (Ctx) handle;
    try {
      if (ctx.kind == 1 || ctx.kind == 2) {
        SNMPMgr.discovered(pdu, ctx);
        return;
      }
      Vector<SnmpVarBind> v = pdu.getVariableBindings();
      for (int i = 0; i < v.size(); i++) {
        SnmpVarBind vb = v.elementAt(i);
        String oid = vb.getObjectID().toString();
        int k = index(arcs(oid));
        if (ctx.set && KIND[Math.max(k, 0)] != AUTO) continue;
        if (vb.getVariable().getType() != 5) write(oid, vb.getVariable().toString(), ctx.buf);
        else if (k == 82) SNMPMgr.GROUP_READ_END_FLAG = 1;
      }
      if (ctx.kind == 3) {
        new mautil().masetUPSInfoData(Manager2.osName, 723, 1, "", -1L, ctx.port, ctx.ups, -1, ctx.buf);
        new mautil().masetUPSInfoData(Manager2.osName, 724, 1, "", -1L, ctx.port, ctx.ups, -1, ctx.buf);
      }
    } catch (RuntimeException e) {
    }
  }

  /** The arcs after PREFIX, or null for an OID of another tree. */
  static int[] arcs(String oid) {
    if (!oid.startsWith(PREFIX)) return null;
    String[] s = oid.substring(PREFIX.length()).split("\\.");
    int[] a = new int[s.length];
    for (int i = 0; i < s.length; i++)
      a[i] = Integer.parseInt(s[i]);
    return a;
  }

  static int index(int[] a) {
    return a == null || a.length < 2 || a[0] < 0 || a[0] >= KIND.length ? -1 : a[0];
  }

  /**
   * Writes one value. OIDs: k.0 (scalar), k.0.999.port.ups (per UPS), and for a table k.row.0 (one
   * row, as a GetNext answers) where k.0 alone carries all rows, one per line.
   */
  static void write(String oid, String value, int buf) {
    int[] a = arcs(oid);
    int k = index(a);
    if (k < 0) return;
    mautil u = new mautil();
    int os = Manager2.osName;
    boolean perUPS = a.length == 5 && a[2] == 999;
    int port = perUPS ? a[3] : -1, ups = perUPS ? a[4] : -1;
    if (FIELDS[k] != null && a.length == 3) {
      row(k, a[1], value, buf);
      return;
    }
    if (a[1] != 0 || !(a.length == 2 || perUPS)) return;
    switch (KIND[k]) {
    case DI:
      u.masetData(os, KEY[k], toInt(value), "", -1, buf);
      break;
    case DS:
      u.masetData(os, KEY[k], 0, value, -1, buf);
      break;
    case UI:
    case US:
    case UL:
      if (perUPS)
        u.masetUPSInfoData(os, KEY[k], KIND[k] == UI ? toInt(value) : 0, KIND[k] == US ? value : "",
            KIND[k] == UL ? toLong(value) : -1L, port, ups, -1, buf);
      break;
    case UD:
      if (perUPS) u.masetData(os, KEY[k], toInt(value), "", port, buf);
      break;
    case UE:
      if (perUPS) u.masetDataIntExt(os, KEY[k], toInt(value), ups, port, buf);
      break;
    case PL: {
      // "v0,v1,...," one value per UPS of the port
      String[] s = value.split(",");
      for (int p = 0; perUPS && p < s.length; p++)
        if (s[p].trim().length() > 0) u.masetUPSInfoData(os, KEY[k], toInt(s[p]), "", -1L, port, p, -1, buf);
      break;
    }
    case A32:
    case A4: {
      String[] s = value.split(",");
      int[] at = KIND[k] == A4 ? new int[] {0, 2, 3, 5} : null;
      for (int i = 0; i < s.length && i < (at == null ? 32 : 4); i++)
        u.masetData(os, KEY[k], toInt(s[i]), "", at == null ? i : at[i], buf);
      break;
    }
    case COM: {
      // "n,name0,...,name(n-1),"
      String[] s = value.split(",");
      int n = toInt(s[0]);
      u.masetData(os, 2207, n, "", -1, buf);
      for (int i = 0; i < n && i + 1 < s.length; i++)
        u.masetData(os, 2208, 0, s[i + 1], i, buf);
      break;
    }
    case END:
      SNMPMgr.GROUP_READ_END_FLAG = 1;
      break;
    case AUTO:
      // the agent has taken the search: the wait in menuAutoSearchUPS_actionPerformed may end
      u.masetData(os, KEY[k], 0, "", -1, buf);
      break;
    case ROWS: {
      // all rows of a table or list, one per line
      String[] s = value.length() == 0 ? new String[0] : value.split("\n");
      for (int i = 0; i < s.length; i++)
        row(k, i, s[i], buf);
      if (KEY[k] != 0) u.masetData(os, KEY[k], s.length, "", -1, buf);
      break;
    }
    default:
      break;
    }
  }

  /** One table row into its keys at array index r. */
  static void row(int k, int r, String value, int buf) {
    int[] f = FIELDS[k];
    if (SEP[k].equals(",") && value.endsWith(",")) value = value.substring(0, value.length() - 1);
    String[] s = value.split(SEP[k], f.length);
    for (int i = 0; i < f.length && i < s.length; i++) {
      if (f[i] > 0) new mautil().masetData(Manager2.osName, f[i], toInt(s[i]), "", r, buf);
      else if (f[i] < 0) new mautil().masetData(Manager2.osName, -f[i], 0, s[i], r, buf);
    }
  }

  static int toInt(String s) {
    return (int) toLong(s);
  }

  static long toLong(String s) {
    try {
      return Long.parseLong(s.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
