// Stands in for com.adventnet.snmp.snmp2.SnmpClient (AdventNet SNMP API, not served): what a
// session hands each response to (pdu null when the request timed out).
package com.adventnet.snmp.snmp2;

public interface SnmpClient {
  void callback(SnmpSession session, SnmpPDU pdu, Object handle);
}
