/*
 * Edits the agent's on/off and test schedules as tables, with one ScheduleModel per list. When
 * ViewBuffer is nonzero, the constructor first fetches the remote groups the mode needs (5 for
 * on/off, 6 for test). It then reads both models from the data keys and records their sizes before
 * building the layout. In modes 0 and 1, the controls below the table check a new row, pack it
 * into an int[11] in ScheduleModel's key order and append it with the current UPS name; Delete
 * removes the selected row. OK writes the edited model and then either saves locally or sends the
 * group, while in mode 2 OK only closes the dialog.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Schedules. Mode 1 edits the on/off rows (count 1501), mode 0 the test rows (count 1601), mode 2
 * shows both. Per row i (base 1500 or 1600, fields in the order setremoteGroupDataSchOnOff and
 * setremoteGroupDataSchTest pass them to sutil.toSNMPSchTestString):
 *   +02 cycle (0 once, 1 daily, 2 weekly, 3 monthly)  +09 weekday 0..6 (Sunday..Saturday)
 *   +03 year  +04 month  +05 day                        +06 hour  +07 minute (shutdown / test start)
 *   on/off: +08 1 = power on again at +10 hour, +11 minute
 *   test:   +08, +10 unused (0), +11 minutes of a timed test, 1612 test kind (0 10 s, 1 to battery
 *           low, 2 timed, as Dialog_TestNow offers)
 *   string (1512 / 1613): the name of the UPS selected when the row was added.
 */
public class Dialog_Calendar2 extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JLabel jLabelCycle = new JLabel();
  JComboBox jComboBoxCycle = new JComboBox();
  JLabel jLabelWeekday = new JLabel();
  JComboBox jComboBoxWeekday = new JComboBox();
  JLabel jLabelDate = new JLabel();
  JTextField jTextFieldDate = new JTextField();
  JLabel jLabelTime = new JLabel();
  JTextField jTextFieldTime = new JTextField();
  JCheckBox jCheckBoxPowerOn = new JCheckBox();
  JTextField jTextFieldPowerOn = new JTextField();
  JComboBox jComboBoxTest = new JComboBox();
  JTextField jTextFieldMins = new JTextField();
  JLabel jLabelMins = new JLabel();
  JLabel jLabelOnOff = new JLabel();
  JLabel jLabelTest = new JLabel();

  /**
   * Selects the list to edit: 1 for on/off, 0 for test, 2 to show both without editing. It is
   * fixed at construction.
   */
  int mode;
  /**
   * Both models are built and read in every mode, even when only one of them is shown.
   */
  ScheduleModel modelOnOff = new ScheduleModel(1500);
  ScheduleModel modelTest = new ScheduleModel(1600);
  JTable tableOnOff = new JTable(modelOnOff);
  JTable tableTest = new JTable(modelTest);
  /** Rows the agent held when the dialog opened; a remote set deletes them before adding. */
  int oldCountOnOff, oldCountTest;

  public Dialog_Calendar2(Frame parent, int mode) {
    super(parent);
    this.mode = mode;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // Mode 0 skips group 5 and mode 1 skips group 6; mode 2 fetches both.
    if (Manager2.ViewBuffer != 0) {
      if (mode != 0)
        new masnmputil().magetRemoteGroupData(5, Manager2.selPortIndex, Manager2.selUPSIndex);
      if (mode != 1)
        new masnmputil().magetRemoteGroupData(6, Manager2.selPortIndex, Manager2.selUPSIndex);
    }
    modelOnOff.read();
    modelTest.read();
    // Taken right after read and before any Add or Delete, so these counts reflect the agent's
    // rows rather than the edited list.
    oldCountOnOff = modelOnOff.rows.size();
    oldCountTest = modelTest.rows.size();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // In mode 2, OK is enabled for anyone because it writes nothing.
    jButtonOK.setEnabled(Manager2.administrator || mode == 2);
    pack();
    setResizable(false);
  }

  /**
   * Static so that the static nested ScheduleModel can also use it for headers and cell texts.
   */
  static String msg(String key) {
    return new mautil().magetResourceMsg(key);
  }

  /**
   * Mode 2 gets two stacked tables with only OK and Cancel, and it returns before any input
   * control is filled or placed. The other modes build the editor for a single table.
   */
  private void jbInit() throws Exception {
    setTitle(msg(mode == 1 ? "DialogCalendar2_TitleOnOff" : mode == 0 ? "DialogCalendar2_TitleTest" : "DialogCalendar2_Title"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(620);
    jButtonOK.setText(msg("DialogOK"));
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_Calendar2_jButtonOK_actionAdapter(this));
    jButtonCancel.setText(msg("DialogCancel"));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new Dialog_Calendar2_jButtonCancel_actionAdapter(this));
    tableOnOff.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableTest.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getContentPane().add(jPanel1, null);

    if (mode == 2) {
      jLabelOnOff.setText(msg("DialogCalendar2_TitleOnOff"));
      jLabelTest.setText(msg("DialogCalendar2_TitleTest"));
      jPanel1.add(jLabelOnOff, new XYConstraints(10, 6, 400, 20));
      jPanel1.add(new JScrollPane(tableOnOff), new XYConstraints(10, 28, 600, 130));
      jPanel1.add(jLabelTest, new XYConstraints(10, 166, 400, 20));
      jPanel1.add(new JScrollPane(tableTest), new XYConstraints(10, 188, 600, 130));
      jPanel1.add(jButtonOK, new XYConstraints(225, 330, 75, 24));
      jPanel1.add(jButtonCancel, new XYConstraints(320, 330, 75, 24));
      xYLayout1.setHeight(364);
      return;
    }
    String[] cycles = {msg("DialogCalendar2_Once"), msg("DialogCalendar2_Daily"),
        msg("DialogCalendar2_Weekly"), msg("DialogCalendar2_Monthly")};
    for (int i = 0; i < cycles.length; i++)
      jComboBoxCycle.addItem(cycles[i]);
    for (int i = 0; i < 7; i++)
      jComboBoxWeekday.addItem(msg("DialogCalendar2_Week" + i));
    // Enables the weekday box only for weekly (2) and the date field only for once (0) or monthly
    // (3), matching the inputs jButtonAdd reads for each cycle.
    jComboBoxCycle.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int cycle = jComboBoxCycle.getSelectedIndex();
        jComboBoxWeekday.setEnabled(cycle == 2);
        jTextFieldDate.setEnabled(cycle == 0 || cycle == 3);
      }
    });
    // The listener is registered before this call, so selecting daily here runs it once and both
    // the weekday box and the date field start disabled.
    jComboBoxCycle.setSelectedIndex(1);
    jLabelCycle.setText(msg("DialogCalendar2_Cycle"));
    jLabelWeekday.setText(msg("DialogCalendar2_Weekday"));
    jLabelDate.setText(msg("DialogCalendar2_Date"));
    jLabelTime.setText(msg(mode == 1 ? "DialogCalendar2_ShutdownTime" : "DialogCalendar2_TestTime"));
    Date now = new Date();
    // Date and time default to now, in the yyyy/MM/dd and HH:mm shapes that Add parses.
    jTextFieldDate.setText(new SimpleDateFormat("yyyy/MM/dd").format(now));
    jTextFieldTime.setText(new SimpleDateFormat("HH:mm").format(now));
    jTextFieldPowerOn.setText("08:00");
    jCheckBoxPowerOn.setText(msg("DialogCalendar2_PowerOn"));
    jComboBoxTest.addItem(msg("DialogTestAdd_Test10"));
    jComboBoxTest.addItem(msg("DialogTestAdd_TestBatteryLow"));
    jComboBoxTest.addItem(msg("DialogTestAdd_Test"));
    jTextFieldMins.setText("10");
    // Starts disabled because the test kind defaults to index 0 (10 s); only the timed kind (index
    // 2) enables it.
    jTextFieldMins.setEnabled(false);
    jComboBoxTest.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldMins.setEnabled(jComboBoxTest.getSelectedIndex() == 2);
      }
    });
    jLabelMins.setText(msg("DialogTestAdd_Mins"));
    jButtonAdd.setText(msg("DialogCalendar2_Add"));
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonAdd_actionPerformed(e);
      }
    });
    jButtonDelete.setText(msg("DialogCalendar2_Delete"));
    jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonDelete_actionPerformed(e);
      }
    });

    // Only the table of the edited list is shown, and Add and Delete act on that same list.
    jPanel1.add(new JScrollPane(mode == 1 ? tableOnOff : tableTest), new XYConstraints(10, 10, 600, 150));
    jPanel1.add(jLabelCycle, new XYConstraints(10, 172, 150, 24));
    jPanel1.add(jComboBoxCycle, new XYConstraints(160, 172, 120, 24));
    jPanel1.add(jLabelWeekday, new XYConstraints(290, 172, 140, 24));
    jPanel1.add(jComboBoxWeekday, new XYConstraints(430, 172, 110, 24));
    jPanel1.add(jLabelDate, new XYConstraints(10, 202, 150, 24));
    jPanel1.add(jTextFieldDate, new XYConstraints(160, 202, 120, 24));
    jPanel1.add(jLabelTime, new XYConstraints(290, 202, 140, 24));
    jPanel1.add(jTextFieldTime, new XYConstraints(430, 202, 60, 24));
    // Mode 1 asks for an optional power-on time; the test mode asks instead for the test kind and
    // its minutes.
    if (mode == 1) {
      jPanel1.add(jCheckBoxPowerOn, new XYConstraints(6, 232, 420, 24));
      jPanel1.add(jTextFieldPowerOn, new XYConstraints(430, 232, 60, 24));
    }
    else {
      jPanel1.add(jComboBoxTest, new XYConstraints(10, 232, 270, 24));
      jPanel1.add(jTextFieldMins, new XYConstraints(290, 232, 40, 24));
      jPanel1.add(jLabelMins, new XYConstraints(335, 232, 90, 24));
    }
    jPanel1.add(jButtonAdd, new XYConstraints(550, 172, 60, 24));
    jPanel1.add(jButtonDelete, new XYConstraints(550, 202, 60, 24));
    jPanel1.add(jButtonOK, new XYConstraints(225, 272, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(320, 272, 75, 24));
    xYLayout1.setHeight(306);
  }

  /**
   * Closing the window goes through cancel() first, so it drops edits just as Cancel does.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    dispose();
  }

  /**
   * These warnings carry the main window's title, not the dialog's own title.
   */
  void warn(String text) {
    JOptionPane.showMessageDialog(this, text, new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.WARNING_MESSAGE);
  }

  /** Parses "a<sep>b[<sep>c]" into ints; null when it is not that shape. */
  static int[] parse(String text, String sep, int parts) {
    // The limit -1 keeps trailing empty parts, so "7:" yields two parts and then fails parseInt,
    // which returns null. The separator is a regular expression, and "/" and ":" match literally.
    // Example: " 7:05 " gives {7, 5}.
    String[] s = text.trim().split(sep, -1);
    if (s.length != parts)
      return null;
    int[] v = new int[parts];
    try {
      for (int i = 0; i < parts; i++)
        v[i] = Integer.parseInt(s[i].trim());
    }
    catch (NumberFormatException e) {
      return null;
    }
    return v;
  }

  static boolean validTime(int[] t) {
    // Accepts hours 0..23 and minutes 0..59 and treats null as invalid, so "24:00" and "7:60" are
    // refused.
    return t != null && t[0] >= 0 && t[0] < 24 && t[1] >= 0 && t[1] < 60;
  }

  void jButtonAdd_actionPerformed(ActionEvent e) {
    // Index k of v maps to key base+2+k and v[10] to the test kind; any field that does not apply
    // to the chosen options stays 0.
    int[] v = new int[11];
    int cycle = jComboBoxCycle.getSelectedIndex();
    v[0] = cycle;
    v[7] = cycle == 2 ? jComboBoxWeekday.getSelectedIndex() : 0;
    // Only once and monthly need a date. The split supplies the numbers, and the non-lenient
    // SimpleDateFormat parse rejects a day that does not exist in its month. If either check
    // fails, a warning is shown and no row is added.
    if (cycle == 0 || cycle == 3) {
      int[] d = parse(jTextFieldDate.getText(), "/", 3);
      SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
      f.setLenient(false);
      try {
        f.parse(jTextFieldDate.getText().trim());
      }
      catch (Exception pe) {
        d = null;
      }
      if (d == null) {
        warn(msg("DialogCalendar2_BadDate"));
        return;
      }
      // Monthly rows keep only the day and store 0 for year and month.
      v[1] = cycle == 0 ? d[0] : 0;
      v[2] = cycle == 0 ? d[1] : 0;
      v[3] = d[2];
    }
    // Example: "7:05" stores hour 7 in v[4] and minute 5 in v[5].
    int[] t = parse(jTextFieldTime.getText(), ":", 2);
    if (!validTime(t)) {
      warn(msg("DialogCalendar2_BadTime"));
      return;
    }
    v[4] = t[0];
    v[5] = t[1];
    // An unchecked power-on box leaves the flag v[6] and the time in v[8] and v[9] at 0.
    if (mode == 1) {
      if (jCheckBoxPowerOn.isSelected()) {
        int[] p = parse(jTextFieldPowerOn.getText(), ":", 2);
        if (!validTime(p)) {
          warn(msg("DialogCalendar2_BadTime"));
          return;
        }
        v[6] = 1;
        v[8] = p[0];
        v[9] = p[1];
      }
    }
    else {
      // The kind index follows the combo order. Only the timed kind reads the minutes; a
      // non-number leaves m at -1, so it is refused like any value outside 1..99. Accepted minutes
      // go into v[9], which is key +11.
      v[10] = jComboBoxTest.getSelectedIndex();
      if (v[10] == 2) {
        int m = -1;
        try {
          m = Integer.parseInt(jTextFieldMins.getText().trim());
        }
        catch (NumberFormatException ne) {
        }
        if (m < 1 || m > 99) {
          warn(jLabelMins.getText() + msg("Warn_OutRange1") + "(1 ~ 99" + jLabelMins.getText() + ").");
          return;
        }
        v[9] = m;
      }
    }
    // Names the UPS currently selected in the main window, not one chosen in this dialog; a null
    // result is stored as an empty string.
    String ups = new mautil().magetUPSInfoString(Manager2.osName, 502, Manager2.selPortIndex,
        Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
    ScheduleModel m = mode == 1 ? modelOnOff : modelTest;
    // rows and names are parallel lists and must grow and shrink together, because getValueAt
    // reads names by row number.
    m.rows.add(v);
    m.names.add(ups == null ? "" : new mautil().cutRN(ups));
    m.fireTableDataChanged();
  }

  void jButtonDelete_actionPerformed(ActionEvent e) {
    JTable t = mode == 1 ? tableOnOff : tableTest;
    int row = t.getSelectedRow();
    if (row < 0)
      return;
    // Removes the same index from both parallel lists of the table's own model.
    ScheduleModel m = (ScheduleModel) t.getModel();
    m.rows.remove(row);
    m.names.remove(row);
    m.fireTableDataChanged();
  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // Mode 2 skips all writing. Otherwise write() stores the list; a nonzero ViewBuffer then sends
    // group 5 or 6 with the count read at opening, and a ViewBuffer of 0 saves with maWriteCFG.
    if (mode != 2) {
      ScheduleModel m = mode == 1 ? modelOnOff : modelTest;
      m.write();
      if (Manager2.ViewBuffer != 0)
        new masnmputil().masetRemoteGroupData(mode == 1 ? 5 : 6, mode == 1 ? oldCountOnOff : oldCountTest);
      else
        new mautil().maWriteCFG(Manager2.osName);
    }
    cancel();
  }

  /** The rows of one schedule list; base 1500 (on/off) or 1600 (test). */
  static class ScheduleModel extends AbstractTableModel {
    int base;
    ArrayList<int[]> rows = new ArrayList<int[]>();
    ArrayList<String> names = new ArrayList<String>();

    ScheduleModel(int base) {
      this.base = base;
    }

    /** v[k] is key base+2+k for k 0..9; v[10] is 1612 (test) */
    int key(int k) {
      // For base 1600, k 0..9 map to keys 1602..1611. For base 1500, read and write stop before k
      // = 10, so key 1612 is used only by the test list.
      return k == 10 ? 1612 : base + 2 + k;
    }

    int stringKey() {
      // Key 1512 holds the on/off names and 1613 the test names; any base other than 1500 uses
      // 1613.
      return base == 1500 ? 1512 : 1613;
    }

    /**
     * Appends to rows and names without clearing them, so it must run only once per model, as the
     * constructor does. It reads the count at base+1, then for each row 10 ints (on/off) or 11
     * (test) and the name, turning a null name into an empty one.
     */
    void read() {
      mautil u = new mautil();
      int n = u.magetDataInt(Manager2.osName, base + 1, -1, Manager2.ViewBuffer);
      for (int i = 0; i < n; i++) {
        int[] v = new int[11];
        for (int k = 0; k < (base == 1500 ? 10 : 11); k++)
          v[k] = u.magetDataInt(Manager2.osName, key(k), i, Manager2.ViewBuffer);
        rows.add(v);
        String s = u.magetDataString(Manager2.osName, stringKey(), i, Manager2.ViewBuffer);
        names.add(s == null ? "" : s);
      }
    }

    /**
     * Writes each row's ints and name at that row's index, then writes the count at base+1 last.
     * An empty list writes only a count of 0.
     */
    void write() {
      mautil u = new mautil();
      for (int i = 0; i < rows.size(); i++) {
        int[] v = rows.get(i);
        for (int k = 0; k < (base == 1500 ? 10 : 11); k++)
          u.masetData(Manager2.osName, key(k), v[k], "", i, Manager2.ViewBuffer);
        u.masetData(Manager2.osName, stringKey(), 0, names.get(i), i, Manager2.ViewBuffer);
      }
      u.masetData(Manager2.osName, base + 1, rows.size(), "", -1, Manager2.ViewBuffer);
    }

    public int getRowCount() {
      return rows.size();
    }

    public int getColumnCount() {
      // Five columns: cycle, day, time, power-on or test kind, and UPS name, matching
      // getColumnName's keys and getValueAt's cases.
      return 5;
    }

    public String getColumnName(int c) {
      String[] keys = {"DialogCalendar2_Cycle", "DialogCalendar2_Day",
          base == 1500 ? "DialogCalendar2_ShutdownTime" : "DialogCalendar2_TestTime",
          base == 1500 ? "DialogCalendar2_PowerOn" : "DialogCalendar2_TestKind", "DialogCalendar2_UPS"};
      return msg(keys[c]);
    }

    static String two(int n) {
      // Pads to two digits for times and dates: 5 gives "05" and 12 stays "12".
      return n < 10 ? "0" + n : String.valueOf(n);
    }

    public Object getValueAt(int r, int c) {
      int[] v = rows.get(r);
      switch (c) {
        case 0:
          // v[0] & 3 keeps the index within the four labels, so a stored value of 5 shows as
          // daily.
          return msg(new String[] {"DialogCalendar2_Once", "DialogCalendar2_Daily",
              "DialogCalendar2_Weekly", "DialogCalendar2_Monthly"}[v[0] & 3]);
        case 1:
          // Once shows year/month/day with month and day padded, weekly shows the weekday name
          // (v[7] mod 7), monthly shows only the day number, and daily shows nothing.
          if (v[0] == 0)
            return v[1] + "/" + two(v[2]) + "/" + two(v[3]);
          if (v[0] == 2)
            return msg("DialogCalendar2_Week" + (v[7] % 7));
          if (v[0] == 3)
            return String.valueOf(v[3]);
          return "";
        case 2:
          return two(v[4]) + ":" + two(v[5]);
        case 3:
          // On/off rows show the power-on time only when the flag v[6] is 1. Test rows show the
          // kind, and any kind other than 0 or 1 is shown as the minutes from v[9].
          if (base == 1500)
            return v[6] == 1 ? two(v[8]) + ":" + two(v[9]) : "";
          if (v[10] == 0)
            return msg("DialogTestAdd_Test10");
          if (v[10] == 1)
            return msg("DialogTestAdd_TestBatteryLow");
          return v[9] + " " + msg("DialogTestAdd_Mins");
        default:
          // Column 4 shows the UPS name stored with the row.
          return names.get(r);
      }
    }
  }
}

/**
 * Forwards OK to the dialog, and the Cancel adapter below does the same for Cancel. Add and Delete
 * use anonymous listeners registered in jbInit instead.
 */
class Dialog_Calendar2_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Calendar2 adaptee;

  Dialog_Calendar2_jButtonOK_actionAdapter(Dialog_Calendar2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_Calendar2_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Calendar2 adaptee;

  Dialog_Calendar2_jButtonCancel_actionAdapter(Dialog_Calendar2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
