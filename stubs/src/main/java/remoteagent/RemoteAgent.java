// Stand-in for a remote monitoring agent (another machine's agent), which cannot be had: a plain
// SNMP v1 agent on 127.0.0.1 holding OID -> value pairs from stubs/remote-agent-seed.properties.
// It answers GET (a ".999.<port>.<ups>" OID it lacks falls back to a value held for that port,
// then to the bare OID; the bare OID of a list or table gives all its rows, one per line), GETNEXT
// and SET (stored; "DELETE..." / "ADD:..." on a list OID clear / append its rows; a table row
// "<column>.<row>" is held as "<column>.<row>.0"), and prints each SET. It simulates nothing.
package remoteagent;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class RemoteAgent implements CommandResponder {
  static final String SEED = "stubs/remote-agent-seed.properties";
  /** The manager's OID_ARRAY[k] is PREFIX + k + ".0". */
  static final String PREFIX = "1.3.6.1.4.1.32473.1.";
  /** Lists written by DELETE/ADD (shutdown groups, test and on/off schedules). */
  static final int[] LISTS = {12, 48, 52};
  /** Tables written row by row, with the OID holding each one's row count (0: none). */
  static final int[] TABLES = {38, 128, 130}, COUNTS = {33, 0, 129};

  private static RemoteAgent instance;
  public final TreeMap<OID, Variable> store = new TreeMap<OID, Variable>();
  Snmp snmp;

  public static void main(String[] args) throws Exception {
    start(args.length > 0 ? Integer.parseInt(args[0]) : 2199);
    while (true)
      Thread.sleep(60000);
  }

  /** Starts the agent on 127.0.0.1:port from the seed file; a second call returns the first agent. */
  public static synchronized RemoteAgent start(int port) throws IOException {
    if (instance != null) return instance;
    RemoteAgent a = new RemoteAgent();
    Properties p = new Properties();
    InputStream in = new FileInputStream(SEED);
    try {
      p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
    } finally {
      in.close();
    }
    for (String name : p.stringPropertyNames()) {
      String v = p.getProperty(name);
      a.store.put(new OID(PREFIX + name), v.startsWith("i:") ? new Integer32(Integer.parseInt(v.substring(2).trim()))
          : new OctetString(v.substring(2).getBytes(StandardCharsets.UTF_8)));
    }
    MessageDispatcherImpl md = new MessageDispatcherImpl();
    md.addMessageProcessingModel(new MPv1());
    a.snmp = new Snmp(md, new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port)));
    a.snmp.addCommandResponder(a);
    a.snmp.listen();
    System.out.println("RemoteAgent listening on 127.0.0.1/" + port + " (host name " + a.get(new OID(PREFIX + "192.0")) + ")");
    instance = a;
    return a;
  }

  static int pos(int[] list, int k) {
    for (int i = 0; i < list.length; i++)
      if (list[i] == k) return i;
    return -1;
  }

  /** The arcs after PREFIX, or an empty array for another tree. */
  static int[] arcs(OID oid) {
    String s = oid.toDottedString();
    if (!s.startsWith(PREFIX)) return new int[0];
    String[] p = s.substring(PREFIX.length()).split("\\.");
    int[] a = new int[p.length];
    for (int i = 0; i < p.length; i++)
      a[i] = Integer.parseInt(p[i]);
    return a;
  }

  static OID row(int k, int r) {
    return new OID(PREFIX + k + "." + r + ".0");
  }

  public synchronized void processPdu(CommandResponderEvent e) {
    PDU req = e.getPDU();
    if (req == null) return;
    PDU resp = new PDU();
    resp.setType(PDU.RESPONSE);
    resp.setRequestID(req.getRequestID());
    for (VariableBinding vb : req.getVariableBindings()) {
      if (req.getType() == PDU.SET) {
        System.out.println("SET " + vb.getOid() + " (index " + (arcs(vb.getOid()).length > 0 ? arcs(vb.getOid())[0] : -1) + ") = " + text(vb.getVariable()));
        set(vb.getOid(), vb.getVariable());
        resp.add(vb);
      } else if (req.getType() == PDU.GETNEXT) {
        OID next = store.higherKey(vb.getOid());
        resp.add(next == null ? new VariableBinding(vb.getOid(), Null.instance) : new VariableBinding(next, store.get(next)));
      } else {
        resp.add(new VariableBinding(vb.getOid(), get(vb.getOid())));
      }
    }
    try {
      e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
          e.getSecurityName(), e.getSecurityLevel(), resp, e.getMaxSizeResponsePDU(), e.getStateReference(),
          new StatusInformation());
    } catch (Exception ex) {
      System.out.println("RemoteAgent: no response sent: " + ex);
    }
    e.setProcessed(true);
  }

  static String text(Variable v) {
    return v instanceof OctetString ? new String(((OctetString) v).getValue(), StandardCharsets.UTF_8) : v.toString();
  }

  Variable get(OID oid) {
    Variable v = store.get(oid);
    if (v != null) return v;
    int[] a = arcs(oid);
    if (a.length == 5 && a[2] == 999) {
      String port = PREFIX + a[0] + "." + a[1] + ".999." + a[3] + ".";
      OID near = store.higherKey(new OID(port.substring(0, port.length() - 1)));
      if (near != null && near.toDottedString().startsWith(port)) return store.get(near);
      v = store.get(new OID(PREFIX + a[0] + "." + a[1]));
      if (v != null) return v;
    }
    if (a.length >= 2 && a[1] == 0 && (pos(LISTS, a[0]) >= 0 || pos(TABLES, a[0]) >= 0)) {
      StringBuffer rows = new StringBuffer();
      for (int r = 0; store.containsKey(row(a[0], r)); r++)
        rows.append(text(store.get(row(a[0], r)))).append("\n");
      return new OctetString(rows.toString().getBytes(StandardCharsets.UTF_8));
    }
    return Null.instance;
  }

  void set(OID oid, Variable value) {
    int[] a = arcs(oid);
    int k = a.length > 0 ? a[0] : -1;
    if (a.length == 2 && a[1] == 0 && pos(LISTS, k) >= 0) {
      String s = text(value);
      int n = 0;
      while (store.containsKey(row(k, n)))
        n++;
      if (s.startsWith("DELETE")) {
        for (int r = 0; r < n; r++)
          store.remove(row(k, r));
      } else if (s.startsWith("ADD:")) {
        store.put(row(k, n), new OctetString(s.substring(4).trim().getBytes(StandardCharsets.UTF_8)));
      }
    } else if (a.length == 2 && pos(TABLES, k) >= 0) {
      store.put(row(k, a[1]), value);
    } else {
      store.put(oid, value);
      int t = a.length == 2 && k > 0 ? pos(COUNTS, k) : -1;
      if (t >= 0)
        for (int r = Math.max(0, value.toInt()); store.remove(row(TABLES[t], r)) != null; r++)
          ;
    }
  }
}
