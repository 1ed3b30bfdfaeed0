package manager2;

import java.net.DatagramSocket;
import java.net.InetAddress;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

import remoteagent.RemoteAgent;

/**
 * Shared test helper: the remote agent stand-in (remoteagent.RemoteAgent, seeded from
 * stubs/remote-agent-seed.properties: host "remote-agent", port 0 "COM1", one UPS 0) in the test
 * JVM, and the manager's SNMP side talking to it.
 */
public class TestRemote {
  private static RemoteAgent agent;

  /**
   * Once: TestAgent.start(), the remote agent on a free loopback port, SNMPMgr.SNMPUsePort set to
   * it, SNMPMgr started (reply session and its thread). Later calls return the same agent.
   */
  public static synchronized RemoteAgent start() throws Exception {
    if (agent != null) return agent;
    TestAgent.start();
    int port;
    DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress());
    port = s.getLocalPort();
    s.close();
    agent = RemoteAgent.start(port);
    SNMPMgr.SNMPUsePort = port;
    SNMPMgr.replyBindIP = "127.0.0.1";
    new SNMPMgr();
    return agent;
  }

  /** Views the remote agent's UPS as the tree does: buffer 1 (LAN) or 2 (WAN), 127.0.0.1, port 0, UPS 0. */
  public static void view(int buffer) {
    Manager2.ViewBuffer = buffer;
    Manager2.ViewBufferIP = "127.0.0.1";
    Manager2.selPortIndex = 0;
    Manager2.selUPSIndex = 0;
  }

  /** What the agent holds at OID_ARRAY[index] + suffix (e.g. ".999.0.0", or "" ), as text; null if nothing. */
  public static String value(int index, String suffix) {
    String oid = sclass.SSNMPProt1Class.OID_ARRAY[index] + suffix;
    synchronized (agent) {
      Variable v = agent.store.get(new OID(oid));
      if (v == null) return null;
      return v instanceof OctetString ? new String(((OctetString) v).getValue()) : v.toString();
    }
  }
}
