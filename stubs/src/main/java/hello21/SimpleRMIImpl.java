// Stand-in for the monitoring agent (hello21), which owns the UPS devices and all data and cannot be
// had: a plain key store per buffer, started from stubs/agent-seed.properties, with only the
// rules the manager's polling loops need. It does not simulate a UPS; commands are stored and printed.
//
// Seed and configuration file keys: <type>.<index>, <type>.<index>[<array>],
// <type>.<index>[<array>][<ext>] (Ext store), <type>.<index>@<port>.<ups> or
// <type>.<index>@<port>.<ups>[<array>] (UPSInfo store); type i = int, s = String, l = long.
package hello21;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SimpleRMIImpl extends UnicastRemoteObject implements SimpleRMIInterface {
  static final String SEED = "stubs/agent-seed.properties";
  static final int[] KEPT = {102, 103, 104, 105, 106, 107, 108, 124, 131};
  private static SimpleRMIImpl instance;
  private static Registry registry;

  /** One stored value: every slot holds an int, a String and a long. */
  static final class Value {
    int i;
    String s = "";
    long l;
  }

  /** Key -> value, one map per buffer (0 this PC, 1 LAN view, 2 WAN view). */
  private final List<Map<String, Value>> buffers = new ArrayList<Map<String, Value>>();

  SimpleRMIImpl() throws RemoteException {
    super();
    for (int b = 0; b < 3; b++)
      buffers.add(new HashMap<String, Value>());
    load(SEED, buffers.get(0));
    // Like the agent, it starts from its saved configuration when there is one.
    if (new File(file(104)).isFile()) reload(file(104));
  }

  public static void main(String[] args) throws Exception {
    synchronized (SimpleRMIImpl.class) {
      if (instance != null) return;
      instance = new SimpleRMIImpl();
      String where = "in a new RMI registry on port 1099";
      try {
        registry = LocateRegistry.createRegistry(1099);
      } catch (RemoteException e) {
        registry = LocateRegistry.getRegistry(1099);
        where = "in the RMI registry another process runs on port 1099";
      }
      registry.rebind("SimpleRMIImpl", instance);
      System.out.println("SimpleRMIImpl bound " + where);
      // RMI's own threads live in the system thread group, and `mvn exec:java` waits only for the
      // threads of its own group before it ends the JVM: this idle thread keeps the agent serving.
      Thread keeper = new Thread("SimpleRMIImpl keeper") {
        public void run() {
          synchronized (this) {
            while (true) {
              try {
                wait();
              } catch (InterruptedException e) {
              }
            }
          }
        }
      };
      keeper.start();
    }
  }

  private static String plain(int index, int array) {
    return "P " + index + " " + array;
  }

  private static String ext(int index, int array, int ext) {
    return "E " + index + " " + array + " " + ext;
  }

  private static String ups(int index, int port, int ups, int array) {
    return "U " + index + " " + port + " " + ups + " " + array;
  }

  private Map<String, Value> buffer(int b) {
    return buffers.get(b >= 0 && b < buffers.size() ? b : 0);
  }

  private Value get(int b, String key) {
    Value v = buffer(b).get(key);
    return v != null ? v : new Value();
  }

  private Value put(int b, String key) {
    Value v = buffer(b).get(key);
    if (v == null) {
      v = new Value();
      buffer(b).put(key, v);
    }
    return v;
  }

  private void setInt(int b, int index, int value) {
    put(b, plain(index, -1)).i = value;
  }

  // ---------------------------------------------------------------- set calls

  public synchronized int setData(int platform, int index, int dataInt, String dataString, long dataLong,
      int bufferIndex) {
    System.out.println("setData " + index + "[" + dataLong + "] buf " + bufferIndex + " = " + dataInt + " \""
        + dataString + "\"");
    Value v = put(bufferIndex, plain(index, (int) dataLong));
    v.i = dataInt;
    v.s = dataString == null ? "" : dataString;
    if (index == 116 && dataInt == 11) setInt(bufferIndex, 132, 1);
    if (index == 113 && dataInt == 1) {
      setInt(bufferIndex, 113, 0);
      setInt(bufferIndex, 114, 0);
      setInt(bufferIndex, 135, 1);
    }
    return 1;
  }

  public synchronized int setDataIntExt(int platform, int index, int dataInt, int dataExt, long dataLong,
      int bufferIndex) {
    System.out.println("setDataIntExt " + index + "[" + dataLong + "][" + dataExt + "] buf " + bufferIndex + " = "
        + dataInt);
    put(bufferIndex, ext(index, (int) dataLong, dataExt)).i = dataInt;
    return 1;
  }

  public synchronized int setUPSInfoData(int platform, int index, int dataInt, String dataString, long dataLong,
      int portIndex, int upsIndex, int subIndex, int bufferIndex) {
    System.out.println("setUPSInfoData " + index + "@" + portIndex + "." + upsIndex + "[" + subIndex + "] buf "
        + bufferIndex + " = " + dataInt + " \"" + dataString + "\" " + dataLong);
    Value v = put(bufferIndex, ups(index, portIndex, upsIndex, subIndex));
    v.i = dataInt;
    v.s = dataString == null ? "" : dataString;
    v.l = dataLong;
    return 1;
  }

  // ---------------------------------------------------------------- get calls

  public synchronized long getDataLong(int platform, int index, int bufferIndex) {
    return get(bufferIndex, plain(index, -1)).l;
  }

  public synchronized int getDataInt(int platform, int index, int arrayIndex, int bufferIndex) {
    return get(bufferIndex, plain(index, arrayIndex)).i;
  }

  public synchronized String getDataString(int platform, int index, int arrayIndex, int bufferIndex) {
    return get(bufferIndex, plain(index, arrayIndex)).s;
  }

  public synchronized String getDataStringExt(int platform, int index, int arrayIndex, int bufferIndex, int ext) {
    return get(bufferIndex, ext(index, arrayIndex, ext)).s;
  }

  public synchronized int getDataIntExt(int platform, int index, int arrayIndex, int bufferIndex, int ext) {
    return get(bufferIndex, ext(index, arrayIndex, ext)).i;
  }

  public synchronized int getUPSInfoInt(int platform, int index, int portIndex, int upsIndex, int arrayIndex,
      int bufferIndex) {
    return get(bufferIndex, ups(index, portIndex, upsIndex, arrayIndex)).i;
  }

  public synchronized long getUPSInfoLong(int platform, int index, int portIndex, int upsIndex, int bufferIndex) {
    return get(bufferIndex, ups(index, portIndex, upsIndex, -1)).l;
  }

  public synchronized String getUPSInfoString(int platform, int index, int portIndex, int upsIndex,
      int arrayIndex, int bufferIndex) {
    return get(bufferIndex, ups(index, portIndex, upsIndex, arrayIndex)).s;
  }

  // ---------------------------------------------------------------- configuration and logs

  private String file(int index) {
    return get(0, plain(index, -1)).s;
  }

  public synchronized int ReadCFG(int platform) {
    int r = new File(file(104)).isFile() ? 1 : 0;
    System.out.println("ReadCFG " + file(104) + " -> " + r);
    return r;
  }

  public synchronized int InitMemoryWithCFG(int platform) {
    System.out.println("InitMemoryWithCFG " + file(104));
    return reload(file(104));
  }

  public synchronized int InitMemoryWithoutCFG(int platform) {
    System.out.println("InitMemoryWithoutCFG " + SEED);
    return reload(SEED);
  }

  /** Replaces buffer 0 with the file's keys, keeping the file names, install path and 131. */
  private int reload(String path) {
    Map<String, Value> kept = new HashMap<String, Value>();
    for (int k : KEPT)
      kept.put(plain(k, -1), get(0, plain(k, -1)));
    Map<String, Value> fresh = new HashMap<String, Value>();
    int r = load(path, fresh);
    fresh.putAll(kept);
    buffers.set(0, fresh);
    return r;
  }

  public synchronized int WriteCFG(int platform) {
    String path = file(104);
    System.out.println("WriteCFG " + path);
    Properties p = new Properties();
    for (Map.Entry<String, Value> e : buffers.get(0).entrySet()) {
      String name = name(e.getKey());
      Value v = e.getValue();
      p.setProperty("i." + name, String.valueOf(v.i));
      p.setProperty("s." + name, v.s);
      if (v.l != 0) p.setProperty("l." + name, String.valueOf(v.l));
    }
    File f = new File(path);
    if (f.getAbsoluteFile().getParentFile() != null) f.getAbsoluteFile().getParentFile().mkdirs();
    try {
      OutputStream out = new FileOutputStream(f);
      try {
        p.store(out, "agent stand-in configuration");
      } finally {
        out.close();
      }
    } catch (IOException e) {
      System.out.println("WriteCFG failed: " + e);
      return 0;
    }
    return 1;
  }

  /** Appends "<id>  <yyyy/MM/dd>  <HH:mm:ss>  [<text>] [<port>,<ups>,<module>,<fault>]" to the file at 103. */
  public synchronized int EventLogRecord(int platform, int eventId, String text, String port, String ups,
      String faultCode, int module) {
    Date now = new Date();
    String line = eventId + "  " + new SimpleDateFormat("yyyy/MM/dd").format(now) + "  "
        + new SimpleDateFormat("HH:mm:ss").format(now) + "  [" + text + "] [" + port + "," + ups + "," + module
        + "," + faultCode + "]";
    System.out.println("EventLogRecord " + line);
    File f = new File(file(103));
    if (f.getAbsoluteFile().getParentFile() != null) f.getAbsoluteFile().getParentFile().mkdirs();
    try {
      FileWriter w = new FileWriter(f, true);
      try {
        w.write(line + "\r\n");
      } finally {
        w.close();
      }
    } catch (IOException e) {
      System.out.println("EventLogRecord failed: " + e);
      return 0;
    }
    return 1;
  }

  public synchronized int RMIServerExit(int platform) {
    System.out.println("RMIServerExit " + platform + " (ignored)");
    return 1;
  }

  // ---------------------------------------------------------------- seed format

  /** The seed-file name of a store key (without the type prefix). */
  private static String name(String key) {
    String[] k = key.split(" ");
    if (k[0].equals("P")) return k[1] + (k[2].equals("-1") ? "" : "[" + k[2] + "]");
    if (k[0].equals("E")) return k[1] + "[" + k[2] + "][" + k[3] + "]";
    return k[1] + "@" + k[2] + "." + k[3] + (k[4].equals("-1") ? "" : "[" + k[4] + "]");
  }

  /** Reads a seed/configuration file into store; returns 1, or 0 when it cannot be read. */
  private static int load(String path, Map<String, Value> store) {
    Properties p = new Properties();
    try {
      InputStream in = new FileInputStream(path);
      try {
        p.load(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
      System.out.println("cannot read " + path + ": " + e);
      return 0;
    }
    for (String name : p.stringPropertyNames()) {
      String value = p.getProperty(name);
      char type = name.charAt(0);
      String k = name.substring(2);
      String key;
      int at = k.indexOf('@');
      int br = k.indexOf('[');
      if (at != -1) {
        int end = br != -1 ? br : k.length();
        String[] pu = k.substring(at + 1, end).split("\\.");
        key = ups(Integer.parseInt(k.substring(0, at)), Integer.parseInt(pu[0]), Integer.parseInt(pu[1]),
            br != -1 ? Integer.parseInt(k.substring(br + 1, k.length() - 1)) : -1);
      } else if (br == -1) {
        key = plain(Integer.parseInt(k), -1);
      } else {
        int index = Integer.parseInt(k.substring(0, br));
        String[] a = k.substring(br + 1, k.length() - 1).split("\\]\\[");
        key = a.length == 1 ? plain(index, Integer.parseInt(a[0]))
            : ext(index, Integer.parseInt(a[0]), Integer.parseInt(a[1]));
      }
      Value v = store.get(key);
      if (v == null) {
        v = new Value();
        store.put(key, v);
      }
      if (type == 'i') v.i = Integer.parseInt(value.trim());
      else if (type == 's') v.s = value;
      else v.l = Long.parseLong(value.trim());
    }
    return 1;
  }
}
