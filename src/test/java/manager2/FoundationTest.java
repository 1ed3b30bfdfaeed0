/*
 * Checks mautil's event-log and data-log line parsers, its broadcast-address calculation, sutil's
 * date and countdown formatting, and ErrorLog's size-bounded file, all through plain calls with
 * fixed inputs. The parsers return 1 or -1 and leave their results in mautil's static sch fields,
 * which the tests read right after each call. A rejected date or time leaves -1 in the field that
 * failed.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import upsshare.ErrorLog;
import upsshare.sutil;

/** The product's own parsing and formatting rules that the log screens, broadcast and error log rest on. */
public class FoundationTest
{
  @BeforeClass
  public static void agent() throws Exception {
    TestAgent.start();
  }

  @Test
  public void eventLogLineTakesDateAndTimeAndRejectsImpossibleOnes() {
    mautil m = new mautil();
    assertEquals(1, m.magetEventLogData("15  2026/12/17  08:05:09  [start] [ttyS0,SIM-1000,-1,]"));
    assertEquals(15, mautil.schWeek);
    assertEquals(2026, mautil.schYear);
    assertEquals(12, mautil.schMonth);
    assertEquals(17, mautil.schDay);
    assertEquals(8, mautil.schHour);
    assertEquals(5, mautil.schMin);
    assertEquals(9, mautil.schSec);
    // 30 February sets schDay to -1 and minute 60 sets schMin to -1; a date given day first fails
    // as well.
    assertEquals(-1, m.magetEventLogData("15  2026/02/30  08:05:09  [start] [ttyS0,SIM-1000,-1,]"));
    assertEquals(-1, mautil.schDay);
    assertEquals(-1, m.magetEventLogData("15  2026/12/17  08:60:00  [start] [ttyS0,SIM-1000,-1,]"));
    assertEquals(-1, mautil.schMin);
    assertEquals(-1, m.magetEventLogData("15  17/12/2026  08:05:09  [start] [ttyS0,SIM-1000,-1,]"));
  }

  @Test
  public void dataLogLineTakesDateAndTime() {
    mautil m = new mautil();
    // 2024 is a leap year, so 29 February passes while 2023's fails; hour 24 also fails. OUT_F
    // takes the 50.0 field.
    assertEquals(1, m.magetDataLogData("2024/02/29,23:59:59,ttyS0,SIM-1000,4,230,231,229,220,221,219,27.2,50.0,35,25"));
    assertEquals(29, mautil.schDay);
    assertEquals(23, mautil.schHour);
    assertEquals(50.0f, mautil.OUT_F, 0.001f);
    assertEquals(-1, m.magetDataLogData("2023/02/29,23:59:59,ttyS0,SIM-1000,4,230,231,229,220,221,219,27.2,50.0,35,25"));
    assertEquals(-1, m.magetDataLogData("2024/02/28,24:00:00,ttyS0,SIM-1000,4,230,231,229,220,221,219,27.2,50.0,35,25"));
  }

  @Test
  public void broadcastAddressNeedsValidIPv4() {
    mautil m = new mautil();
    // Each octet is the address OR the inverted mask: 10 under mask 0 gives 255. Malformed or
    // out-of-range input, a trailing space included, gives 255.255.255.255.
    assertEquals("192.168.1.255", m.getBcastIP("192.168.1.10", "255.255.255.0"));
    assertEquals("10.255.255.255", m.getBcastIP("10.1.2.3", "255.0.0.0"));
    assertEquals("255.255.255.255", m.getBcastIP("192.168.1.256", "255.255.255.0"));
    assertEquals("255.255.255.255", m.getBcastIP("192.168.1", "255.255.255.0"));
    assertEquals("255.255.255.255", m.getBcastIP("192.168.1.10 ", "255.255.255.0"));
    assertEquals("255.255.255.255", m.getBcastIP("192.168.1.x", "255.255.255.0"));
  }

  @Test
  public void lastEventTimeFollowsDateFormat() {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(2026, Calendar.DECEMBER, 7, 8, 5, 9);
    long t = c.getTimeInMillis();
    // Format 0 puts the year first, 1 the month and 2 the day. 3725 seconds is 3600 + 120 + 5,
    // shown as 01:02:05.
    assertEquals("2026/12/07 08:05:09", new sutil().dateLongToString(0, t, 4, 0));
    assertEquals("12/07/2026 08:05:09", new sutil().dateLongToString(1, t, 4, 0));
    assertEquals("07/12/2026 08:05:09", new sutil().dateLongToString(2, t, 4, 0));
    assertEquals("Shutdown in 01:02:05", new sutil().sutilTransferTIME("Shutdown in", 3725));
  }

  @Test
  public void errorLogDropsOldestLinesAtTheSizeGiven() throws Exception {
    File dir = Files.createTempDirectory("errlog").toFile();
    String err = new File(dir, "test.ERR").getPath();
    String tmp = new File(dir, "test.TMP").getPath();
    // Forty lines of about 30 bytes pass 400 bytes, so the oldest are dropped. The TMP file used
    // while trimming is gone afterwards, and the first remaining line is a full dated line.
    for (int i = 0; i < 40; i++)
      assertEquals(1, new ErrorLog().WriteErrorLog(err, tmp, 400, "error " + i));
    assertTrue(new File(err).length() <= 400);
    assertFalse(new File(tmp).exists());
    List<String> lines = Files.readAllLines(new File(err).toPath());
    assertTrue(lines.get(lines.size() - 1).endsWith(" error 39"));
    assertTrue(lines.get(0).matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2} error \\d+"));
    assertFalse(lines.get(0).endsWith(" error 0"));
  }
}
