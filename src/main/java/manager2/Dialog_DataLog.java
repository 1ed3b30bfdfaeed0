/*
 * Shows the viewed agent's data log as a read-only table of fifteen columns. The constructor
 * fetches the log group for a remote view, resolves the column headers from columnKeys, fills
 * rowData through readDataLog, and only then builds the table, so the model starts out over the
 * full list. readDataLog takes its lines from Dialog_EventLog.readLogLines at key 102 and reuses
 * that class's row model and date formatting. OK and closing the window both run cancel.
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Logs->Data: one row per data record of the viewed agent, with the values
 * mautil.magetDataLogData yields. Records it rejects are skipped.
 */
public class Dialog_DataLog extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JTable tableView = new JTable();
  JScrollPane scrollpane;
  /** Bundle keys of the columns, in the order of the row cells. */
  static final String[] columnKeys = {"DialogLog_Date", "DialogLog_Time", "DialogDataLog_Port",
      "DialogDataLog_UPS", "DialogDataLog_InR", "DialogDataLog_InS", "DialogDataLog_InT",
      "DialogDataLog_OutR", "DialogDataLog_OutS", "DialogDataLog_OutT", "DialogDataLog_BattV",
      "DialogDataLog_InF", "DialogDataLog_OutF", "DialogDataLog_Load", "DialogDataLog_Temp"};
  /**
   * Filled in the constructor with one resolved header per key, so its length always matches the
   * cell count of a row.
   */
  String[] columnNames = new String[columnKeys.length];
  Vector rowData = new Vector();

  public Dialog_DataLog(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // A remote view first brings the data log group into ViewBuffer.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(13, Manager2.selPortIndex, Manager2.selUPSIndex);
    for (int i = 0; i < columnKeys.length; i++)
      columnNames[i] = new mautil().magetResourceMsg(columnKeys[i]);
    readDataLog();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(new mautil().magetResourceMsg("DialogDataLog_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(380);
    xYLayout1.setWidth(890);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(this);
    scrollpane = createTable();
    getContentPane().add(jPanel1, null);
    jPanel1.add(scrollpane, new XYConstraints(10, 10, 870, 320));
    jPanel1.add(jButtonOK, new XYConstraints(405, 343, 80, 24));
  }

  JScrollPane createTable() {
    // The model keeps the rowData reference and fires no change events, so the rows are loaded
    // first; the constructor calls readDataLog before jbInit.
    tableView = new JTable(Dialog_EventLog.rowModel(columnNames, rowData));
    tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // With auto-resize off, the widths set below are kept, and the scroll pane scrolls sideways if
    // they exceed it.
    tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    for (int i = 0; i < columnNames.length; i++)
      tableView.getColumnModel().getColumn(i).setPreferredWidth(i == 0 ? 80 : i == 1 ? 62 : i < 4 ? 70 : i < 10 ? 50 : 56);
    return new JScrollPane(tableView);
  }

  void readDataLog() {
    String[] lines = Dialog_EventLog.readLogLines(102);
    for (int i = 0; i < lines.length; i++) {
      // A result other than 1 drops the line; on 1 the row below reads mautil's static fields at
      // once, before the next line is parsed.
      if (new mautil().magetDataLogData(lines[i]) != 1) continue;
      // Cells follow the order of columnKeys; both frequencies pass through frequency so that the
      // not-logged marker shows as text.
      String[] row = {Dialog_EventLog.logDate(mautil.schYear, mautil.schMonth, mautil.schDay),
          mautil.timeString, mautil.PORTNAME, mautil.UPSNAME,
          String.valueOf(mautil.IN_VR), String.valueOf(mautil.IN_VS), String.valueOf(mautil.IN_VT),
          String.valueOf(mautil.OUT_VR), String.valueOf(mautil.OUT_VS), String.valueOf(mautil.OUT_VT),
          String.valueOf(mautil.BATT_V), frequency(mautil.IN_F), frequency(mautil.OUT_F),
          String.valueOf(mautil.schWeek), String.valueOf(mautil.schFreq)};
      rowData.addElement(row);
    }
  }

  /** 999 marks the frequency the record did not log. */
  String frequency(float f) {
    // The float comparison is exact, so only a stored 999 takes the message; any other value, such
    // as 50.0, prints as its number.
    if (f == 999f) return new mautil().magetResourceMsg("DialogDataLog_NotLogged");
    return String.valueOf(f);
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    // Both OK and the window close come here, which requests a collection before disposing.
    System.gc();
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonOK) {
      cancel();
    }
  }
}
