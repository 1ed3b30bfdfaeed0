package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The English bundle: every key the code reads, and the texts the code parses back. */
public class BundleTest {
  private final ResourceBundle rb = ResourceBundle.getBundle("upsdata.ExMessage", Locale.ROOT);

  @Test
  public void everyKeyTheCodeReadsIsPresent() throws Exception {
    Pattern p = Pattern.compile("(?:getString|magetResourceMsg)\\(\"([^\"]*)\"\\)");
    Set<String> missing = new TreeSet<String>();
    for (File f : new File("src/main/java/manager2").listFiles()) {
      Matcher m = p.matcher(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
      while (m.find())
        if (!rb.containsKey(m.group(1)))
          missing.add(m.group(1));
    }
    assertEquals("missing keys", "[]", missing.toString());
  }

  @Test
  public void parsedTextsStayApart() {
    // mautil replaces the first UPS_NAME in an event text by the UPS and port, taking it as 3 long.
    assertEquals(3, rb.getString("UPS_NAME").length());
    Manager2.resManager = rb;
    assertEquals("UPS1" + rb.getString("EVENT_UPSINPORT") + "COM1"
        + rb.getString("EVENT_POWER_FAILURE").substring(3),
        new mautil().getEventLogText(0, "COM1", "UPS1", "", 0));
    // Dialog_EventSetting1 maps a row back to its event by its text.
    Set<String> ep = new HashSet<String>();
    int n = 0;
    for (String k : rb.keySet())
      if (k.startsWith("EP_")) {
        n++;
        ep.add(rb.getString(k));
      }
    assertEquals(32, n);
    assertEquals(32, ep.size());
    // Dialog_AddShutdownAgent tells its two condition texts apart by these markers.
    String down = "COM1 UPS1" + rb.getString("DialogSettingsBeShutdown1");
    String onBattery = "COM1 UPS1" + rb.getString("DialogSettingsOnbattery") + "5"
        + rb.getString("DialogSettingsMinute");
    assertTrue(down.indexOf(rb.getString("DialogSettingsOnbattery")) == -1);
    assertFalse(onBattery.contains(rb.getString("DialogSettingsBeShutdown1")));
  }
}
