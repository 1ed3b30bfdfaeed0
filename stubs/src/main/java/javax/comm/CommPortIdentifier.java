// Stand-in for javax.comm.CommPortIdentifier (Java Communications API, not served by any registry):
// the serial port list, handed on to jSerialComm; getName() is the system port path (e.g. /dev/ttyS0).
package javax.comm;

import com.fazecast.jSerialComm.SerialPort;
import java.util.Enumeration;
import java.util.Vector;

public class CommPortIdentifier {
  private final String name;

  private CommPortIdentifier(String name) {
    this.name = name;
  }

  public static Enumeration getPortIdentifiers() {
    Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
    for (SerialPort port : SerialPort.getCommPorts())
      ports.add(new CommPortIdentifier(port.getSystemPortPath()));
    return ports.elements();
  }

  public String getName() {
    return name;
  }
}
