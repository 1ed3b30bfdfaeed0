// Stands in for com.adventnet.snmp.snmp2.SnmpPDU (AdventNet SNMP API, not served): a request
// whose command byte is the BER PDU tag (-96 GET, -95 GETNEXT, -93 SET), held as an SNMP4J PDU;
// a response also carries the address it came from.
package com.adventnet.snmp.snmp2;

import java.util.Vector;
import org.snmp4j.PDU;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.VariableBinding;

public class SnmpPDU {
  final PDU pdu;
  String address = "";

  public SnmpPDU() {
    pdu = new PDU();
  }

  SnmpPDU(PDU p) {
    pdu = p;
  }

  public void setCommand(byte command) {
    pdu.setType(command & 0xFF);
  }

  public byte getCommand() {
    return (byte) pdu.getType();
  }

  public void addNull(SnmpOID oid) {
    pdu.add(new VariableBinding(oid.oid, Null.instance));
  }

  public void addVariableBinding(SnmpVarBind varbind) {
    pdu.add(varbind.vb);
  }

  public Vector<SnmpVarBind> getVariableBindings() {
    Vector<SnmpVarBind> v = new Vector<SnmpVarBind>();
    for (VariableBinding vb : pdu.getVariableBindings())
      v.addElement(new SnmpVarBind(vb));
    return v;
  }

  /** The IP address a response came from. */
  public String getAddress() {
    return address;
  }

  PDU toPDU() {
    return (PDU) pdu.clone();
  }
}
