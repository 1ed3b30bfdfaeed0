// Stands in for com.adventnet.snmp.snmp2.SnmpVar (AdventNet SNMP API, not served):
// createVariable(value, BER tag) builds the SNMP4J variable of that type.
package com.adventnet.snmp.snmp2;

import java.nio.charset.StandardCharsets;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public class SnmpVar {
  final Variable var;

  SnmpVar(Variable v) {
    var = v;
  }

  public static SnmpVar createVariable(String value, byte type) throws SnmpException {
    try {
      switch (type) {
        case 2:
          return new SnmpVar(new Integer32(Integer.parseInt(value.trim())));
        case 4:
          return new SnmpVar(new OctetString(value.getBytes(StandardCharsets.UTF_8)));
        case 6:
          return new SnmpVar(new OID(value));
        case 64:
          return new SnmpVar(new IpAddress(value));
        case 65:
          return new SnmpVar(new Counter32(Long.parseLong(value.trim())));
        case 66:
          return new SnmpVar(new Gauge32(Long.parseLong(value.trim())));
        case 67:
          return new SnmpVar(new TimeTicks(Long.parseLong(value.trim())));
        case 68:
          return new SnmpVar(new Opaque(value.getBytes()));
      }
    } catch (RuntimeException e) {
      throw new SnmpException(e.toString());
    }
    throw new SnmpException("type " + type);
  }

  /** The BER tag of the value (5 for NULL, as an agent answers what it lacks). */
  public byte getType() {
    return (byte) var.getSyntax();
  }

  public String toString() {
    if (var instanceof OctetString) return new String(((OctetString) var).getValue(), StandardCharsets.UTF_8);
    return var.toString();
  }
}
