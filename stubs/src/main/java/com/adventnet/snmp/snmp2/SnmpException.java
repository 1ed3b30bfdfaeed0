// Stands in for com.adventnet.snmp.snmp2.SnmpException (AdventNet SNMP API, not served):
// thrown by SnmpVar.createVariable when a value does not fit its type.
package com.adventnet.snmp.snmp2;

public class SnmpException extends Exception {
  public SnmpException(String s) {
    super(s);
  }
}
