/*
 * Shows the viewed agent's event log as a read-only three-column table, and holds the helpers the
 * data log dialog shares: rowModel, logDate and readLogLines. The constructor fetches the log
 * group for a remote view, resolves the headers, reads the rows, and only then builds the table
 * over them. readLogLines chooses the source: the text that ViewBuffer holds at the key for a
 * remote view, or the local file whose path is stored at that key. OK and closing the window both
 * end in cancel.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import upsshare.sutil;

/**
 * Logs->Events: one row per event line of the viewed agent (date, time, text). Lines that
 * mautil.magetEventLogData rejects are skipped.
 */
public class Dialog_EventLog extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JTable tableView = new JTable();
  JScrollPane scrollpane;
  /**
   * These defaults are replaced in the constructor by the resolved headers before the table is
   * built.
   */
  String[] columnNames = {"Date", "Time", "Event"};
  /** One String[3] per good line, in file order. */
  Vector rowData = new Vector();

  public Dialog_EventLog(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // A remote view first brings the event log group into ViewBuffer.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(12, Manager2.selPortIndex, Manager2.selUPSIndex);
    columnNames[0] = new mautil().magetResourceMsg("DialogLog_Date");
    columnNames[1] = new mautil().magetResourceMsg("DialogLog_Time");
    columnNames[2] = new mautil().magetResourceMsg("DialogEventLog_Event");
    readEventLog();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(new mautil().magetResourceMsg("DialogEventLog_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(380);
    xYLayout1.setWidth(620);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(this);
    scrollpane = createTable();
    getContentPane().add(jPanel1, null);
    jPanel1.add(scrollpane, new XYConstraints(10, 10, 600, 320));
    jPanel1.add(jButtonOK, new XYConstraints(270, 343, 80, 24));
  }

  /** A read-only model of rows, a String[] each, under the given column names. */
  static AbstractTableModel rowModel(final String[] names, final Vector rows) {
    // Cells come straight from each row array by column index, so every row must hold at least
    // names.length entries; no change events fire, so rows added after a table exists are not
    // announced to it.
    return new AbstractTableModel() {
      public int getColumnCount() { return names.length; }
      public int getRowCount() { return rows.size(); }
      public Object getValueAt(int row, int col) { return ((String[]) rows.elementAt(row))[col]; }
      public String getColumnName(int col) { return names[col]; }
      public boolean isCellEditable(int row, int col) { return false; }
    };
  }

  JScrollPane createTable() {
    tableView = new JTable(rowModel(columnNames, rowData));
    tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableView.getColumnModel().getColumn(0).setPreferredWidth(90);
    tableView.getColumnModel().getColumn(1).setPreferredWidth(70);
    tableView.getColumnModel().getColumn(2).setPreferredWidth(440);
    return new JScrollPane(tableView);
  }

  void readEventLog() {
    String[] lines = readLogLines(103);
    for (int i = 0; i < lines.length; i++) {
      // A result other than 1 drops the line; on 1 the date, time and event text are copied out of
      // mautil's static fields before the next line is parsed.
      if (new mautil().magetEventLogData(lines[i]) != 1) continue;
      String[] row = new String[3];
      row[0] = logDate(mautil.schYear, mautil.schMonth, mautil.schDay);
      row[1] = mautil.timeString;
      row[2] = mautil.schType;
      rowData.addElement(row);
    }
  }

  /** The date in the order of Preference->Date format. */
  static String logDate(int year, int month, int day) {
    Calendar c = Calendar.getInstance();
    // clear zeroes the time fields, so the millis value is midnight of that day rather than the
    // current time; Calendar months start at 0, hence month - 1, so month 3 becomes index 2.
    c.clear();
    c.set(year, month - 1, day);
    return new sutil().dateLongToString(Manager2.DateFormat, c.getTimeInMillis(), 0, Manager2.Language);
  }

  /**
   * The lines of the log named by key (103 events, 102 data). Locally the agent's file at that key;
   * for a remote view the text the group read left at that key in ViewBuffer, one line per row.
   */
  static String[] readLogLines(int key) {
    Vector lines = new Vector();
    // A nonzero ViewBuffer marks a remote view, and the same value selects the buffer that is
    // read.
    if (Manager2.ViewBuffer != 0) {
      String text = new mautil().magetDataString(Manager2.osName, key, -1, Manager2.ViewBuffer);
      if (text != null) {
        // Splits on LF with an optional CR, so both line endings work; split drops trailing empty
        // pieces, so a final newline adds no blank row.
        String[] s = text.split("\r?\n");
        for (int i = 0; i < s.length; i++) lines.addElement(s[i]);
      }
    }
    else {
      // With buffer 0, the value at the key is taken as a file path.
      String path = new mautil().magetDataString(Manager2.osName, key, -1, 0);
      try {
        // Any failure, including a missing file or a null path, lands in the catch below; lines
        // read before a mid-file error stay in the list.
        BufferedReader in = new BufferedReader(new FileReader(path));
        try {
          String s;
          while ((s = in.readLine()) != null) lines.addElement(s);
        }
        finally {
          in.close();
        }
      }
      catch (Exception e) {
        // No log yet: nothing to list.
      }
    }
    // Copied into a plain array so callers can index lines without casts.
    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    System.gc();
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonOK) {
      cancel();
    }
  }
}
