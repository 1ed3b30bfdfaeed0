package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

/**
 * Setup -> Broadcast Message: keys 2101 and 2102, the list of 2103 rows of 2104 (text) and 2105
 * (number), and the broadcast column 315 of the 32 event actions. There is no group code for it,
 * so a remote view shows the buffer as it is and OK sends it with setremoteGroupDataBroadcast.
 * The static helpers at the end are shared with Dialog_EMail, Dialog_SMSSettings2 and
 * Dialog_PagerSettings.
 */
public class Dialog_Broadcast extends JDialog {
  /** Event texts in event index order, the same order as the rows of Dialog_EventSetting1. */
  static final String[] EVENT_KEYS = {"EP_BatteryLow", "EP_BatteryExhaust", "EP_UPSFail",
      "EP_OutputOverload", "EP_CommLost", "EP_ACFail", "EP_OnBypass", "EP_RC_BYPASS_NO_OUTPUT",
      "EP_SelfTestFail", "EP_PhaseWrong", "EP_BatNotEngaged", "EP_LoadUnbalance", "EP_LoadTooHigh",
      "EP_InternalWarn", "EP_RC_COVER_OPEN", "EP_ACRestore", "EP_CommCreate", "EP_AgentStart",
      "EP_AgentStop", "EP_SystemBeShutdown", "EP_SystemBeShutdownByOtherAgent", "EP_DayClose",
      "EP_WeekClose", "EP_SelfTestStart", "EP_SelfTestCancel", "EP_SelfTestEnd", "EP_DayTestStart",
      "EP_DayTestCancel", "EP_DayTestEnd", "EP_MonthTestStart", "EP_MonthTestCancel",
      "EP_MonthTestEnd"};

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  int[] keys = {2101, 2102};
  boolean[] isInt = {true, true};
  JLabel[] jLabels = {new JLabel(), new JLabel()};
  JTextField[] jTextFields = {new JTextField(), new JTextField()};
  JLabel jLabelList = new JLabel();
  Dialog_Broadcast_RowList rowList = new Dialog_Broadcast_RowList(this, 2103, 2104, 2105);
  JLabel jLabelEvents = new JLabel();
  Dialog_Broadcast_EventModel eventModel = new Dialog_Broadcast_EventModel(315);
  JTable jTableEvents = new JTable(eventModel);

  public Dialog_Broadcast(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(new mautil().magetResourceMsg("DialogBroadcast_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jLabels[0].setText(new mautil().magetResourceMsg("DialogBroadcast_2101"));
    jLabels[1].setText(new mautil().magetResourceMsg("DialogBroadcast_2102"));
    jLabelList.setText(new mautil().magetResourceMsg("DialogBroadcast_List"));
    jLabelEvents.setText(new mautil().magetResourceMsg("DialogNotify_Events"));
    rowList.setTexts("DialogBroadcast_ListName", "DialogBroadcast_ListValue");

    readFields(keys, isInt, jTextFields);
    rowList.read();
    eventModel.read();
    // Only administrators can apply changes. Others can view and cancel.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(580);
    xYLayout1.setHeight(400);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_Broadcast_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_Broadcast_jButtonCancel_actionAdapter(this));
    jTableEvents.getColumnModel().getColumn(0).setMaxWidth(24);
    jTableEvents.setTableHeader(null);
    getContentPane().add(jPanel1, null);
    for (int i = 0; i < keys.length; i++) {
      jPanel1.add(jLabels[i], new XYConstraints(10, 10 + 28 * i, 170, 22));
      jPanel1.add(jTextFields[i], new XYConstraints(185, 10 + 28 * i, 100, 22));
    }
    jPanel1.add(jLabelList, new XYConstraints(10, 66, 275, 22));
    rowList.place(jPanel1, 10, 90, 275, 220);
    jPanel1.add(jLabelEvents, new XYConstraints(300, 10, 270, 22));
    jPanel1.add(new JScrollPane(jTableEvents), new XYConstraints(300, 34, 270, 320));
    jPanel1.add(jButtonOK, new XYConstraints(190, 366, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(310, 366, 75, 24));
  }

  // Closing the window is handled like Cancel.
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    dispose();
  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  /** Writes the fields, the list and column 315 to ViewBuffer, then persists them. */
  void jButtonOK_actionPerformed(ActionEvent e) {
    if (!fieldsValid(this, jLabels, jTextFields, isInt))
      return;
    writeFields(keys, isInt, jTextFields);
    rowList.write();
    if (eventModel.write())
      Dialog_EventSetting1.updateBroadcast = 1;
    if (Manager2.ViewBuffer != 0)
      new masnmputil().setremoteGroupDataBroadcast();
    else
      new mautil().maWriteCFG(Manager2.osName);
    cancel();
  }

  // ---- helpers shared by the four notification dialogs ----

  static String msg(String key) {
    return new mautil().magetResourceMsg(key);
  }

  /** Shows each key of ViewBuffer in its field, as a number or as text. */
  static void readFields(int[] keys, boolean[] isInt, JTextField[] fields) {
    for (int i = 0; i < keys.length; i++) {
      if (isInt[i])
        fields[i].setText(String.valueOf(new mautil().magetDataInt(Manager2.osName, keys[i], -1, Manager2.ViewBuffer)));
      else
        fields[i].setText(new mautil().magetDataString(Manager2.osName, keys[i], -1, Manager2.ViewBuffer));
    }
  }

  /** A number field that does not hold a whole number is named in a warning and gives false. */
  static boolean fieldsValid(Component parent, JLabel[] labels, JTextField[] fields, boolean[] isInt) {
    for (int i = 0; i < fields.length; i++) {
      if (isInt[i] && !isNumber(fields[i].getText())) {
        JOptionPane.showMessageDialog(parent, labels[i].getText() + " " + msg("DialogNotify_NotNumber"),
                                      new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.WARNING_MESSAGE);
        return false;
      }
    }
    return true;
  }

  static boolean isNumber(String text) {
    try {
      Integer.parseInt(text.trim());
      return true;
    }
    catch (NumberFormatException ne) {
      return false;
    }
  }

  /** Writes each field to its key of ViewBuffer; call fieldsValid first. */
  static void writeFields(int[] keys, boolean[] isInt, JTextField[] fields) {
    for (int i = 0; i < keys.length; i++) {
      if (isInt[i])
        new mautil().masetData(Manager2.osName, keys[i], Integer.parseInt(fields[i].getText().trim()), "", -1, Manager2.ViewBuffer);
      else
        new mautil().masetData(Manager2.osName, keys[i], -1, fields[i].getText(), -1, Manager2.ViewBuffer);
    }
  }

  /**
   * Shows the states of one event column at the given events in check boxes: 1 ticked, 0 not,
   * 2 not ticked and disabled (the event has no such action). Returns the states read.
   */
  static int[] readEvents(int column, int[] events, JCheckBox[] boxes) {
    int[] states = new int[events.length];
    for (int i = 0; i < events.length; i++) {
      states[i] = new mautil().magetDataInt(Manager2.osName, column, events[i], Manager2.ViewBuffer);
      boxes[i].setText(msg(EVENT_KEYS[events[i]]));
      boxes[i].setSelected(states[i] == 1);
      boxes[i].setEnabled(states[i] != 2);
    }
    return states;
  }

  /**
   * Writes the check boxes back to the column; a state-2 event keeps 2. Returns true when a
   * state changed, so the caller can set the Dialog_EventSetting1 update flag.
   */
  static boolean writeEvents(int column, int[] events, JCheckBox[] boxes, int[] states) {
    boolean changed = false;
    for (int i = 0; i < events.length; i++) {
      int state = states[i] == 2 ? 2 : (boxes[i].isSelected() ? 1 : 0);
      changed |= state != states[i];
      new mautil().masetData(Manager2.osName, column, state, "", events[i], Manager2.ViewBuffer);
    }
    return changed;
  }
}

/**
 * One event column (315 or 316) for all 32 events: a check box and the event text per row. A
 * state-2 event cannot be ticked and keeps 2.
 */
class Dialog_Broadcast_EventModel extends AbstractTableModel {
  int column;
  int[] states = new int[32];
  int[] loaded = new int[32];

  Dialog_Broadcast_EventModel(int column) {
    this.column = column;
  }

  void read() {
    for (int k = 0; k < 32; k++)
      states[k] = loaded[k] = new mautil().magetDataInt(Manager2.osName, column, k, Manager2.ViewBuffer);
    fireTableDataChanged();
  }

  /** Writes all 32 states to ViewBuffer; true when one differs from what was read. */
  boolean write() {
    boolean changed = false;
    for (int k = 0; k < 32; k++) {
      changed |= states[k] != loaded[k];
      new mautil().masetData(Manager2.osName, column, states[k], "", k, Manager2.ViewBuffer);
    }
    return changed;
  }

  public int getRowCount() { return 32; }
  public int getColumnCount() { return 2; }
  public Class getColumnClass(int c) { return c == 0 ? Boolean.class : String.class; }
  public Object getValueAt(int row, int col) {
    if (col == 0)
      return Boolean.valueOf(states[row] == 1);
    return Dialog_Broadcast.msg(Dialog_Broadcast.EVENT_KEYS[row]);
  }
  public boolean isCellEditable(int row, int col) { return col == 0 && states[row] != 2; }
  public void setValueAt(Object value, int row, int col) {
    if (col == 0 && states[row] != 2) {
      states[row] = Boolean.TRUE.equals(value) ? 1 : 0;
      fireTableCellUpdated(row, col);
    }
  }
}

/**
 * A list kept as a row count key and two per-row keys (text, number), e.g. 2103/2104/2105: a
 * table of the rows, two fields for a new row and Add/Remove buttons. Changes stay in the dialog
 * until write().
 */
class Dialog_Broadcast_RowList {
  JDialog owner;
  int countKey, textKey, intKey;
  DefaultTableModel model = new DefaultTableModel(0, 2) {
    public boolean isCellEditable(int row, int col) { return false; }
  };
  JTable jTable = new JTable(model);
  JTextField jTextFieldText = new JTextField();
  JTextField jTextFieldInt = new JTextField("0");
  JButton jButtonAdd = new JButton();
  JButton jButtonRemove = new JButton();

  Dialog_Broadcast_RowList(JDialog owner, int countKey, int textKey, int intKey) {
    this.owner = owner;
    this.countKey = countKey;
    this.textKey = textKey;
    this.intKey = intKey;
    jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonRemove.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonAdd_actionPerformed(e);
      }
    });
    jButtonRemove.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonRemove_actionPerformed(e);
      }
    });
  }

  void setTexts(String textColumnKey, String intColumnKey) {
    model.setColumnIdentifiers(new Object[] {Dialog_Broadcast.msg(textColumnKey), Dialog_Broadcast.msg(intColumnKey)});
    jButtonAdd.setText(Dialog_Broadcast.msg("DialogNotify_Add"));
    jButtonRemove.setText(Dialog_Broadcast.msg("DialogNotify_Remove"));
  }

  /** The table over the given box, the new-row fields and the buttons below it (60 high). */
  void place(JPanel panel, int x, int y, int width, int height) {
    panel.add(new JScrollPane(jTable), new XYConstraints(x, y, width, height - 60));
    panel.add(jTextFieldText, new XYConstraints(x, y + height - 56, width - 70, 22));
    panel.add(jTextFieldInt, new XYConstraints(x + width - 65, y + height - 56, 65, 22));
    panel.add(jButtonAdd, new XYConstraints(x, y + height - 28, 90, 24));
    panel.add(jButtonRemove, new XYConstraints(x + 100, y + height - 28, 90, 24));
  }

  void read() {
    model.setRowCount(0);
    int n = new mautil().magetDataInt(Manager2.osName, countKey, -1, Manager2.ViewBuffer);
    for (int i = 0; i < n; i++)
      model.addRow(new Object[] {new mautil().magetDataString(Manager2.osName, textKey, i, Manager2.ViewBuffer),
                                 Integer.valueOf(new mautil().magetDataInt(Manager2.osName, intKey, i, Manager2.ViewBuffer))});
  }

  void write() {
    int n = model.getRowCount();
    for (int i = 0; i < n; i++) {
      new mautil().masetData(Manager2.osName, textKey, -1, (String) model.getValueAt(i, 0), i, Manager2.ViewBuffer);
      new mautil().masetData(Manager2.osName, intKey, ((Integer) model.getValueAt(i, 1)).intValue(), "", i, Manager2.ViewBuffer);
    }
    new mautil().masetData(Manager2.osName, countKey, n, "", -1, Manager2.ViewBuffer);
  }

  /** Adds the row typed below the table; a blank text or a number that is not whole is refused. */
  void jButtonAdd_actionPerformed(ActionEvent e) {
    String text = jTextFieldText.getText().trim();
    if (text.length() == 0) {
      JOptionPane.showMessageDialog(owner, Dialog_Broadcast.msg("DialogNotify_BeBlank"), new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (!Dialog_Broadcast.isNumber(jTextFieldInt.getText())) {
      JOptionPane.showMessageDialog(owner, Dialog_Broadcast.msg("DialogNotify_NotNumber"), new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.WARNING_MESSAGE);
      return;
    }
    model.addRow(new Object[] {text, Integer.valueOf(jTextFieldInt.getText().trim())});
    jTextFieldText.setText("");
  }

  void jButtonRemove_actionPerformed(ActionEvent e) {
    int row = jTable.getSelectedRow();
    if (row >= 0)
      model.removeRow(row);
  }
}

class Dialog_Broadcast_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Broadcast adaptee;
  Dialog_Broadcast_jButtonOK_actionAdapter(Dialog_Broadcast adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_Broadcast_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Broadcast adaptee;
  Dialog_Broadcast_jButtonCancel_actionAdapter(Dialog_Broadcast adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
