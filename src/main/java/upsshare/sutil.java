package upsshare;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shared utilities: status bit test, log date/time parsing, IPv4 check, platform code and install
 * path, date and countdown formatting, schedule rows for SNMP.
 */
public class sutil
{
  /** Results of the last successful getDateData / getTimeData call. */
  public static int sutilYear, sutilMonth, sutilDay, sutilHour, sutilMin, sutilSec;

  /** 1 when bit is set in status, else 0. */
  public int sCheckUPSStatus(int status, int bit) {
    return (status & bit) != 0 ? 1 : 0;
  }

  /**
   * Parses a log date. Mode 1 is "yyyy/MM/dd" (the format the log files use). On success fills
   * sutilYear, sutilMonth, sutilDay and returns 1; otherwise returns -1 and leaves them as they were.
   */
  public int getDateData(int mode, String date) {
    if (mode != 1 || date == null) return -1;
    int[] v = parseFields(date, '/', new int[] {4, 2, 2});
    if (v == null || v[1] < 1 || v[1] > 12 || v[2] < 1) return -1;
    int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    boolean leap = (v[0] % 4 == 0 && v[0] % 100 != 0) || v[0] % 400 == 0;
    if (v[2] > days[v[1] - 1] + (leap && v[1] == 2 ? 1 : 0)) return -1;
    sutilYear = v[0];
    sutilMonth = v[1];
    sutilDay = v[2];
    return 1;
  }

  /**
   * Parses a log time "HH:mm:ss". On success fills sutilHour, sutilMin, sutilSec and returns 1;
   * otherwise returns -1 and leaves them as they were.
   */
  public int getTimeData(String time) {
    if (time == null) return -1;
    int[] v = parseFields(time, ':', new int[] {2, 2, 2});
    if (v == null || v[0] > 23 || v[1] > 59 || v[2] > 59) return -1;
    sutilHour = v[0];
    sutilMin = v[1];
    sutilSec = v[2];
    return 1;
  }

  /** Splits text at sep into exactly widths.length fields of digits, each at most its width long. */
  private int[] parseFields(String text, char sep, int[] widths) {
    String[] parts = text.split(java.util.regex.Pattern.quote(String.valueOf(sep)), -1);
    if (parts.length != widths.length) return null;
    int[] v = new int[parts.length];
    for (int i = 0; i < parts.length; i++) {
      if (parts[i].length() == 0 || parts[i].length() > widths[i]) return null;
      for (int j = 0; j < parts[i].length(); j++)
        if (parts[i].charAt(j) < '0' || parts[i].charAt(j) > '9') return null;
      v[i] = Integer.parseInt(parts[i]);
    }
    return v;
  }

  /** 1 when ip is a dotted IPv4 address: four decimal numbers 0-255, nothing else; else -1. */
  public int sutilCheckIPAddress(String ip) {
    if (ip == null) return -1;
    int[] v = parseFields(ip, '.', new int[] {3, 3, 3, 3});
    if (v == null) return -1;
    for (int i = 0; i < 4; i++)
      if (v[i] > 255) return -1;
    return 1;
  }

  /**
   * The platform code the manager branches on: Windows 2 (all Windows codes take the same
   * branches at start), Mac OS 6, Linux 8, HP-UX 14, Tru64 16; 0 for a platform it does not know.
   */
  public int getosName() {
    String os = System.getProperty("os.name", "");
    if (os.startsWith("Windows")) return 2;
    if (os.startsWith("Mac")) return 6;
    if (os.equals("Linux")) return 8;
    if (os.equals("HP-UX")) return 14;
    if (os.equals("OSF1")) return 16;
    return 0;
  }

  /** The install path: the working directory with a trailing separator. */
  public String getPath(int osName) {
    return System.getProperty("user.dir") + File.separator;
  }

  /**
   * Formats a time in milliseconds. dateFormat 0 is yyyy/MM/dd, 1 MM/dd/yyyy, 2 dd/MM/yyyy;
   * mode 4 adds the time of day (HH:mm:ss) after the date, any other mode gives the date alone.
   * The language does not change the format.
   */
  public String dateLongToString(int dateFormat, long time, int mode, int language) {
    String pattern;
    switch (dateFormat) {
    case 1:
      pattern = "MM/dd/yyyy";
      break;
    case 2:
      pattern = "dd/MM/yyyy";
      break;
    default:
      pattern = "yyyy/MM/dd";
      break;
    }
    if (mode == 4) pattern = pattern + " HH:mm:ss";
    return new SimpleDateFormat(pattern).format(new Date(time));
  }

  /** The message followed by the countdown of seconds as HH:MM:SS (hours at most 99). */
  public String sutilTransferTIME(String message, int seconds) {
    if (seconds < 0) seconds = 0;
    int h = Math.min(seconds / 3600, 99);
    return message + " " + String.format("%02d:%02d:%02d", h, (seconds % 3600) / 60, seconds % 60);
  }

  /**
   * One schedule row as an SNMP table string: the mode and the eleven values, then the text,
   * separated by ", " (the separator of the "DELETE:1, n" rows).
   */
  public String toSNMPSchTestString(int mode, int v1, int v2, int v3, int v4, int v5, int v6,
      int v7, int v8, int v9, int v10, int v11, String text) {
    StringBuffer s = new StringBuffer(String.valueOf(mode));
    int[] v = {v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11};
    for (int i = 0; i < v.length; i++)
      s.append(", ").append(v[i]);
    s.append(", ").append(text == null ? "" : text);
    return s.toString();
  }
}
