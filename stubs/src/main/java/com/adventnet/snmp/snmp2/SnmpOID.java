// Stands in for com.adventnet.snmp.snmp2.SnmpOID (AdventNet SNMP API, not served):
// a dotted object identifier, held as the SNMP4J OID it becomes on the wire.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OID;

public class SnmpOID {
  final OID oid;

  public SnmpOID(String s) {
    oid = new OID(s.startsWith(".") ? s.substring(1) : s);
  }

  public String toString() {
    return oid.toDottedString();
  }
}
