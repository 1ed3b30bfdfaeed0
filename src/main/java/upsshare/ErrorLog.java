package upsshare;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The error log: one line per error, "yyyy/MM/dd HH:mm:ss text".
 */
public class ErrorLog
{
  /**
   * Appends one line to errFile. When the line would take the file past maxSize bytes, the oldest
   * lines are dropped first: the newest lines that fill at most half of maxSize are written to
   * tmpFile, which then replaces errFile. Returns 1, or -1 when the file cannot be written.
   */
  public int WriteErrorLog(String errFile, String tmpFile, int maxSize, String text) {
    String line = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()) + " " + text
        + System.lineSeparator();
    File err = new File(errFile);
    try {
      if (err.exists() && err.length() + line.length() > maxSize) {
        List<String> lines = Files.readAllLines(err.toPath(), StandardCharsets.ISO_8859_1);
        long kept = 0;
        int from = lines.size();
        while (from > 0 && kept + lines.get(from - 1).length() + 1 <= maxSize / 2) {
          from--;
          kept += lines.get(from).length() + 1;
        }
        File tmp = new File(tmpFile);
        Files.write(tmp.toPath(), lines.subList(from, lines.size()), StandardCharsets.ISO_8859_1);
        Files.move(tmp.toPath(), err.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      FileWriter out = new FileWriter(err, StandardCharsets.ISO_8859_1, true);
      try {
        out.write(line);
      } finally {
        out.close();
      }
    } catch (IOException e) {
      return -1;
    }
    return 1;
  }
}
