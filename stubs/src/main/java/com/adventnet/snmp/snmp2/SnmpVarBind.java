// Stands in for com.adventnet.snmp.snmp2.SnmpVarBind (AdventNet SNMP API, not served):
// one OID with its value.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.VariableBinding;

public class SnmpVarBind {
  final VariableBinding vb;

  public SnmpVarBind(SnmpOID oid, SnmpVar var) {
    vb = new VariableBinding(oid.oid, var.var);
  }

  SnmpVarBind(VariableBinding vb) {
    this.vb = vb;
  }

  public SnmpOID getObjectID() {
    return new SnmpOID(vb.getOid().toDottedString());
  }

  public SnmpVar getVariable() {
    return new SnmpVar(vb.getVariable());
  }
}
