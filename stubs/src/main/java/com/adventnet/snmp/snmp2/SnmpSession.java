// Stands in for com.adventnet.snmp.snmp2.SnmpSession (AdventNet SNMP API, not served): the UDP
// session SNMPMgr.replySession holds, an SNMP4J Snmp bound to a local address; v1, community
// "public". send() does not block: the client gets the response (or null on timeout) later.
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.net.InetAddress;
import org.snmp4j.CommunityTarget;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpSession {
  final Snmp snmp;
  /** A session for broadcasts keeps taking responses to a request until it times out. */
  final boolean broadcast;

  /** Opens the session on bindIP (any local address when it is empty or cannot be bound). */
  public SnmpSession(String bindIP, boolean broadcast) throws IOException {
    DefaultUdpTransportMapping t;
    try {
      if (bindIP == null || bindIP.equals("")) throw new IOException("any address");
      t = new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getByName(bindIP), 0));
    } catch (IOException e) {
      t = new DefaultUdpTransportMapping();
    }
    snmp = new Snmp(t);
    snmp.listen();
    this.broadcast = broadcast;
  }

  public void send(SnmpPDU pdu, String host, int port, Object handle, final SnmpClient client)
      throws IOException {
    CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(
        new UdpAddress(InetAddress.getByName(host), port), new OctetString("public"));
    target.setVersion(SnmpConstants.version1);
    target.setTimeout(1500);
    target.setRetries(1);
    snmp.send(pdu.toPDU(), target, handle, new ResponseListener() {
      public <A extends org.snmp4j.smi.Address> void onResponse(ResponseEvent<A> e) {
        if (!broadcast || e.getResponse() == null) snmp.cancel(e.getRequest(), this);
        SnmpPDU r = null;
        if (e.getResponse() != null) {
          r = new SnmpPDU(e.getResponse());
          r.address = e.getPeerAddress() instanceof UdpAddress
              ? ((UdpAddress) e.getPeerAddress()).getInetAddress().getHostAddress() : "";
        }
        client.callback(SnmpSession.this, r, e.getUserObject());
      }
    });
  }

  public void close() {
    try {
      snmp.close();
    } catch (Exception e) {
    }
  }
}
