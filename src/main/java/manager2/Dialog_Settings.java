/*
 * Edits the shutdown settings of the viewed agent, together with the per-UPS values 809-812 of the
 * UPS selected when the dialog opened. The constructor fetches group 3 and the shutdown parameters
 * for a remote view. readSettings then copies the ViewBuffer values into the fields, the
 * checkboxes and the groups Vector, which the table model reads directly. Add and Edit open
 * Dialog_AddShutdownAgent modally and exchange data through the static sCondition and sAgentIP,
 * which groupRow turns into rows; Delete removes the selected row. OK parses every integer field
 * first, and only if all of them parse does it write everything back, including the whole group
 * list, before pushing group 3 or calling maWriteCFG.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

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

/**
 * Control->Shutdown settings: the settings group (group 3, setremoteGroupDataSettings) with the
 * per-UPS values 809-812 of the selected UPS and the remote shutdown groups (219 rows of 220-223).
 */
public class Dialog_Settings extends JDialog implements ActionListener {
  /**
   * Hand-over with Dialog_AddShutdownAgent: set before it opens (Edit) and read after it closes.
   * A non-empty sAgentIP after it closes means OK.
   */
  static String sCondition = "";
  static String sAgentIP = "";

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonAdd = new JButton();
  JButton jButtonEdit = new JButton();
  JButton jButtonDelete = new JButton();
  JLabel jLabelUPS = new JLabel();
  JLabel jLabelGroups = new JLabel();
  JCheckBox jCheckBox212 = new JCheckBox();
  JCheckBox jCheckBox236 = new JCheckBox();
  JTable tableView = new JTable();
  JScrollPane scrollpane;

  /** Integer keys with a text field, in layout order: per-UPS 809-812 first, then the agent's. */
  static final int[] intKeys = {809, 810, 811, 812, 211, 262, 263, 210, 204};
  /**
   * Text keys, laid out together after checkbox 236; OK writes them with 0 as the number argument.
   */
  static final int[] stringKeys = {235, 264, 299};
  JTextField[] intFields = new JTextField[intKeys.length];
  JLabel[] intLabels = new JLabel[intKeys.length];
  JTextField[] stringFields = new JTextField[stringKeys.length];
  JLabel[] stringLabels = new JLabel[stringKeys.length];

  /** The remote shutdown groups being edited: one {Integer 220, Integer 221, String 222, String 223} each. */
  Vector groups = new Vector();
  /**
   * Captured at construction, so changing the selected UPS while the dialog is open does not
   * redirect reads or writes to another UPS.
   */
  int portIndex = Manager2.selPortIndex;
  int upsIndex = Manager2.selUPSIndex;

  public Dialog_Settings(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    for (int i = 0; i < intKeys.length; i++) {
      intFields[i] = new JTextField();
      intLabels[i] = new JLabel();
    }
    for (int i = 0; i < stringKeys.length; i++) {
      stringFields[i] = new JTextField();
      stringLabels[i] = new JLabel();
    }
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // A remote view first brings the settings group and the per-UPS values into ViewBuffer.
    if (Manager2.ViewBuffer != 0) {
      new masnmputil().magetRemoteGroupData(3, portIndex, upsIndex);
      new masnmputil().magetShutdownPara();
    }
    setTitle(new mautil().magetResourceMsg("MenuSetupShutdownArgument"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jButtonAdd.setText(new mautil().magetResourceMsg("DialogSpecialUser_Add"));
    jButtonEdit.setText(new mautil().magetResourceMsg("DialogSettings_Edit"));
    jButtonDelete.setText(new mautil().magetResourceMsg("DialogSpecialUser_Delete"));
    // Appends the per-UPS text 502 for the captured port and UPS.
    jLabelUPS.setText(new mautil().magetResourceMsg("DialogSettings_SelectedUPS") + " "
        + new mautil().magetUPSInfoString(Manager2.osName, 502, portIndex, upsIndex, -1, Manager2.ViewBuffer));
    jLabelGroups.setText(new mautil().magetResourceMsg("Dialog_Settings_RemoteDownGroup"));
    jCheckBox212.setText(new mautil().magetResourceMsg("DialogSettings_212"));
    jCheckBox236.setText(new mautil().magetResourceMsg("DialogSettings_236"));
    for (int i = 0; i < intKeys.length; i++)
      intLabels[i].setText(new mautil().magetResourceMsg("DialogSettings_" + intKeys[i]));
    for (int i = 0; i < stringKeys.length; i++)
      stringLabels[i].setText(new mautil().magetResourceMsg("DialogSettings_" + stringKeys[i]));
    // Runs after the remote fetch so the fetched values are shown. It appends to groups, so it
    // must run only once per dialog.
    readSettings();
    // Only administrators can apply changes.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(560);
    xYLayout1.setWidth(560);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_Settings_jButtonOK_actionAdapter(this));
    // Cancel goes through this dialog's own actionPerformed, while the other buttons use adapter
    // classes.
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonAdd.setMnemonic('A');
    jButtonAdd.addActionListener(new Dialog_Settings_jButtonAdd_actionAdapter(this));
    jButtonEdit.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonEdit.setMnemonic('E');
    jButtonEdit.addActionListener(new Dialog_Settings_jButtonEdit_actionAdapter(this));
    jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDelete.setMnemonic('D');
    jButtonDelete.addActionListener(new Dialog_Settings_jButtonDelete_actionAdapter(this));
    // Must run before the layout loop below, which places scrollpane on the panel.
    scrollpane = createTable();
    getContentPane().add(jPanel1, null);
    int y = 8;
    jPanel1.add(jLabelUPS, new XYConstraints(10, y, 540, 22));
    y += 24;
    for (int i = 0; i < intKeys.length; i++) {
      // Checkbox 212 is placed just before the fifth integer field, key 211.
      if (i == 4) {
        jPanel1.add(jCheckBox212, new XYConstraints(10, y, 540, 22));
        y += 24;
      }
      // Before key 262 come checkbox 236 and the three text rows.
      if (i == 5) {
        jPanel1.add(jCheckBox236, new XYConstraints(10, y, 540, 22));
        y += 24;
        for (int j = 0; j < stringKeys.length; j++) {
          jPanel1.add(stringLabels[j], new XYConstraints(10, y, 250, 22));
          jPanel1.add(stringFields[j], new XYConstraints(270, y, 280, 22));
          y += 24;
        }
      }
      jPanel1.add(intLabels[i], new XYConstraints(10, y, 350, 22));
      jPanel1.add(intFields[i], new XYConstraints(370, y, 80, 22));
      // Trace: y is 32 after the UPS label. The four per-UPS rows reach 128, then 212 and key 211
      // reach 176. Next, 236, the three texts and key 262 reach 296, and the last three keys end
      // at 368.
      y += 24;
    }
    jPanel1.add(jLabelGroups, new XYConstraints(10, y + 4, 400, 22));
    y += 28;
    // With y = 396 at this point, the table sits at 396 and the OK and Cancel buttons at 526.
    jPanel1.add(scrollpane, new XYConstraints(10, y, 440, 120));
    jPanel1.add(jButtonAdd, new XYConstraints(460, y, 90, 24));
    jPanel1.add(jButtonEdit, new XYConstraints(460, y + 30, 90, 24));
    jPanel1.add(jButtonDelete, new XYConstraints(460, y + 60, 90, 24));
    jPanel1.add(jButtonOK, new XYConstraints(170, y + 130, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(310, y + 130, 80, 24));
    // Recomputed from y, so adding keys grows the panel; the current arrays give 396 + 164 = 560.
    xYLayout1.setHeight(y + 164);
  }

  JScrollPane createTable() {
    AbstractTableModel dataModel = new AbstractTableModel() {
      public int getColumnCount() { return 2; }
      public int getRowCount() { return groups.size(); }
      // Each row starts with the numbers 220 and 221, so adding 2 to col makes column 0 show text
      // 222 (the condition) and column 1 show text 223 (the agents).
      public Object getValueAt(int row, int col) { return ((Object[]) groups.elementAt(row))[col + 2]; }
      public String getColumnName(int col) {
        return new mautil().magetResourceMsg(col == 0 ? "RemoteDownTable_ColumnName1" : "RemoteDownTable_ColumnName2");
      }
      // Rows change only through Add, Edit and Delete.
      public boolean isCellEditable(int row, int col) { return false; }
    };
    tableView = new JTable(dataModel);
    tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableView.getColumnModel().getColumn(0).setPreferredWidth(290);
    tableView.getColumnModel().getColumn(1).setPreferredWidth(150);
    return new JScrollPane(tableView);
  }

  void readSettings() {
    int vb = Manager2.ViewBuffer;
    for (int i = 0; i < intKeys.length; i++) {
      int v;
      // Keys 809-812 are read per UPS with the captured indexes; the other keys are read as
      // agent-wide values.
      if (intKeys[i] >= 809 && intKeys[i] <= 812)
        v = new mautil().magetUPSInfoInt(Manager2.osName, intKeys[i], portIndex, upsIndex, -1, vb);
      else
        v = new mautil().magetDataInt(Manager2.osName, intKeys[i], -1, vb);
      intFields[i].setText(String.valueOf(v));
    }
    for (int i = 0; i < stringKeys.length; i++)
      stringFields[i].setText(new mautil().magetDataString(Manager2.osName, stringKeys[i], -1, vb));
    // A checkbox is selected only when its value is exactly 1.
    jCheckBox212.setSelected(new mautil().magetDataInt(Manager2.osName, 212, -1, vb) == 1);
    jCheckBox236.setSelected(new mautil().magetDataInt(Manager2.osName, 236, -1, vb) == 1);
    // Key 219 holds the row count, and each row i reads keys 220-223 with i as the index; a count
    // of 0 or less leaves groups empty.
    int n = new mautil().magetDataInt(Manager2.osName, 219, -1, vb);
    for (int i = 0; i < n; i++) {
      groups.addElement(new Object[] {
          Integer.valueOf(new mautil().magetDataInt(Manager2.osName, 220, i, vb)),
          Integer.valueOf(new mautil().magetDataInt(Manager2.osName, 221, i, vb)),
          new mautil().magetDataString(Manager2.osName, 222, i, vb),
          new mautil().magetDataString(Manager2.osName, 223, i, vb)});
    }
  }

  /**
   * A group row from the texts Dialog_AddShutdownAgent left: 220 is 1 for an on-battery condition
   * and 0 for "be shut down", 221 the on-battery delay in seconds (0 for the other condition).
   */
  static Object[] groupRow(String condition, String agents) {
    String sOnBattery = new mautil().magetResourceMsg("DialogSettingsOnbattery");
    String sMin = new mautil().magetResourceMsg("DialogSettingsMinute");
    int type = 0, delay = 0;
    // A condition without the on-battery text keeps type 0 and delay 0, giving {0, 0, condition,
    // agents}.
    int i1 = condition.indexOf(sOnBattery);
    if (i1 != -1) {
      type = 1;
      // Searches for the minute text only after the on-battery text. If it is missing, i2 is -1,
      // substring throws, and the catch leaves delay at 0.
      int i2 = condition.indexOf(sMin, i1 + sOnBattery.length());
      try {
        // Example: the condition on-battery text, then " 5 ", then the minute text yields "5"
        // after trim, so delay = 5 * 60 = 300 seconds. Text that is not a number ends with 0.
        delay = Integer.parseInt(condition.substring(i1 + sOnBattery.length(), i2).trim()) * 60;
      }
      catch (Exception e) {
        delay = 0;
      }
    }
    return new Object[] {Integer.valueOf(type), Integer.valueOf(delay), condition, agents};
  }

  /** Opens the group dialog; true when it closed with OK (sCondition/sAgentIP then hold the group). */
  boolean editGroup(boolean edit) {
    // The edit flag tells the agent dialog whether it is opening on a preloaded group.
    Dialog_AddShutdownAgent dlg = new Dialog_AddShutdownAgent(Manager2.f, edit);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    // Centres the dialog over this one. For example, a 560 by 560 dialog at (100, 100) and a 300
    // by 200 child give (230, 280).
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    // show on a modal dialog blocks until it closes, so the statics are read only after the user
    // finishes.
    dlg.show();
    // Success is judged on sAgentIP alone; sCondition is not checked.
    return !sAgentIP.equals("");
  }

  void jButtonAdd_actionPerformed(ActionEvent e) {
    // Both statics are cleared first, so a child closed without setting sAgentIP counts as
    // cancelled.
    sCondition = "";
    sAgentIP = "";
    if (editGroup(false)) {
      groups.addElement(groupRow(sCondition, sAgentIP));
      // revalidate lets the table pick up the new row count from getRowCount.
      tableView.revalidate();
      tableView.repaint();
    }
  }

  void jButtonEdit_actionPerformed(ActionEvent e) {
    int row = tableView.getSelectedRow();
    // With no selection (-1) or an out-of-range row, the method does nothing.
    if (row < 0 || row >= groups.size()) return;
    Object[] g = (Object[]) groups.elementAt(row);
    // Preloads the selected row's texts for Dialog_AddShutdownAgent to show.
    sCondition = (String) g[2];
    sAgentIP = (String) g[3];
    if (editGroup(true)) {
      // The row is replaced in place, so it keeps its position and index when written on OK.
      groups.setElementAt(groupRow(sCondition, sAgentIP), row);
      tableView.repaint();
    }
  }

  void jButtonDelete_actionPerformed(ActionEvent e) {
    int row = tableView.getSelectedRow();
    if (row < 0 || row >= groups.size()) return;
    groups.removeElementAt(row);
    // Clearing the selection stops a later Edit or Delete from acting on the row that shifted into
    // the deleted index.
    tableView.clearSelection();
    tableView.revalidate();
    tableView.repaint();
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
    // In jbInit, only the Cancel button is registered with this listener.
    if (e.getSource() == jButtonCancel) {
      cancel();
    }
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    int[] values = new int[intKeys.length];
    for (int i = 0; i < intKeys.length; i++) {
      try {
        // trim tolerates surrounding spaces; an empty or non-numeric field throws and is reported
        // below.
        values[i] = Integer.parseInt(intFields[i].getText().trim());
      }
      catch (NumberFormatException nfe) {
        // The first bad field aborts before any write, so nothing is saved and the dialog stays
        // open.
        JOptionPane.showMessageDialog(this, intLabels[i].getText() + new mautil().magetResourceMsg("Warn_OutRange1"),
                                      new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.WARNING_MESSAGE);
        return;
      }
    }
    int vb = Manager2.ViewBuffer;
    for (int i = 0; i < intKeys.length; i++) {
      // Per-UPS keys go through masetUPSInfoData with the captured indexes; the others go through
      // masetData with index -1.
      if (intKeys[i] >= 809 && intKeys[i] <= 812)
        new mautil().masetUPSInfoData(Manager2.osName, intKeys[i], values[i], "", -1L, portIndex, upsIndex, -1, vb);
      else
        new mautil().masetData(Manager2.osName, intKeys[i], values[i], "", -1, vb);
    }
    for (int i = 0; i < stringKeys.length; i++)
      new mautil().masetData(Manager2.osName, stringKeys[i], 0, stringFields[i].getText(), -1, vb);
    new mautil().masetData(Manager2.osName, 212, jCheckBox212.isSelected() ? 1 : 0, "", -1, vb);
    new mautil().masetData(Manager2.osName, 236, jCheckBox236.isSelected() ? 1 : 0, "", -1, vb);
    // The count is written before the rows, and the rows are written at indexes 0 to size - 1, so
    // after a delete the count covers only the remaining rows.
    new mautil().masetData(Manager2.osName, 219, groups.size(), "", -1, vb);
    for (int i = 0; i < groups.size(); i++) {
      Object[] g = (Object[]) groups.elementAt(i);
      new mautil().masetData(Manager2.osName, 220, ((Integer) g[0]).intValue(), "", i, vb);
      new mautil().masetData(Manager2.osName, 221, ((Integer) g[1]).intValue(), "", i, vb);
      new mautil().masetData(Manager2.osName, 222, 0, (String) g[2], i, vb);
      new mautil().masetData(Manager2.osName, 223, 0, (String) g[3], i, vb);
    }
    // A remote view sends group 3 to the agent; a local view persists through maWriteCFG.
    if (vb != 0)
      new masnmputil().masetRemoteGroupData(3, 0);
    else
      new mautil().maWriteCFG(Manager2.osName);
    cancel();
  }
}

/**
 * Forwards OK clicks, registered in jbInit, to jButtonOK_actionPerformed.
 */
class Dialog_Settings_jButtonOK_actionAdapter implements ActionListener {
  Dialog_Settings adaptee;

  Dialog_Settings_jButtonOK_actionAdapter(Dialog_Settings adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

/**
 * Forwards Add clicks to jButtonAdd_actionPerformed, which opens Dialog_AddShutdownAgent for a new
 * row.
 */
class Dialog_Settings_jButtonAdd_actionAdapter implements ActionListener {
  Dialog_Settings adaptee;

  Dialog_Settings_jButtonAdd_actionAdapter(Dialog_Settings adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAdd_actionPerformed(e);
  }
}

/**
 * Forwards Edit clicks; the handler ignores them when no row is selected.
 */
class Dialog_Settings_jButtonEdit_actionAdapter implements ActionListener {
  Dialog_Settings adaptee;

  Dialog_Settings_jButtonEdit_actionAdapter(Dialog_Settings adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonEdit_actionPerformed(e);
  }
}

/**
 * Forwards Delete clicks; the removal reaches the agent only when OK is pressed later.
 */
class Dialog_Settings_jButtonDelete_actionAdapter implements ActionListener {
  Dialog_Settings adaptee;

  Dialog_Settings_jButtonDelete_actionAdapter(Dialog_Settings adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonDelete_actionPerformed(e);
  }
}
