/*
 * Edits the viewed agent's e-mail notification settings: four single fields, a name-and-value
 * list, and a per-event e-mail column, and sends a test mail on request. jbInit builds the layout
 * first; then, for a remote view, the constructor fetches group 11 into ViewBuffer before the
 * Dialog_Broadcast helpers, rowList and eventModel read their values. OK validates the fields,
 * writes all three parts back, then either pushes group 11 to the agent or saves the local
 * configuration, and closes. Cancel and the window close only dispose, so nothing typed is kept.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Setup -> SMTP Setup: keys 214, 216, 217 and 218, the list of 2106 rows of 2107 (text) and 2108
 * (number), and the e-mail column 316 of the 32 event actions (group 11). The test button sends
 * masetRemoteMailTest to the address typed beside it; the agent has no such call, so it is only
 * enabled for a remote view.
 */
public class Dialog_EMail extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  /**
   * Keys of the single fields, index-aligned with isInt, jLabels and jTextFields; only 217 is
   * flagged numeric for the Dialog_Broadcast helpers.
   */
  int[] keys = {214, 216, 217, 218};
  boolean[] isInt = {false, false, true, false};
  JLabel[] jLabels = {new JLabel(), new JLabel(), new JLabel(), new JLabel()};
  JTextField[] jTextFields = {new JTextField(), new JTextField(), new JTextField(), new JTextField()};
  JLabel jLabelList = new JLabel();
  /**
   * Takes the dialog as its owner and the three list keys; its place call in jbInit lays it out,
   * and read and write move its rows to and from ViewBuffer.
   */
  Dialog_Broadcast_RowList rowList = new Dialog_Broadcast_RowList(this, 2106, 2107, 2108);
  JLabel jLabelEvents = new JLabel();
  Dialog_Broadcast_EventModel eventModel = new Dialog_Broadcast_EventModel(316);
  JTable jTableEvents = new JTable(eventModel);
  JLabel jLabelTestTo = new JLabel();
  JTextField jTextFieldTestTo = new JTextField();
  JButton jButtonTest = new JButton();

  public Dialog_EMail(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // A remote view fetches the e-mail group first, so the values read below are current.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(11, Manager2.selPortIndex, Manager2.selUPSIndex);
    setTitle(new mautil().magetResourceMsg("DialogEMail_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    for (int i = 0; i < keys.length; i++)
      jLabels[i].setText(new mautil().magetResourceMsg("DialogEMail_" + keys[i]));
    jLabelList.setText(new mautil().magetResourceMsg("DialogEMail_List"));
    jLabelEvents.setText(new mautil().magetResourceMsg("DialogNotify_Events"));
    jLabelTestTo.setText(new mautil().magetResourceMsg("DialogEMail_TestTo"));
    jButtonTest.setText(new mautil().magetResourceMsg("DialogNotify_Test"));
    rowList.setTexts("DialogEMail_ListName", "DialogEMail_ListValue");

    Dialog_Broadcast.readFields(keys, isInt, jTextFields);
    rowList.read();
    eventModel.read();
    // Prefills the test address with the first column of the list's first row; an empty list
    // leaves the field blank.
    if (rowList.model.getRowCount() > 0)
      jTextFieldTestTo.setText((String) rowList.model.getValueAt(0, 0));
    // Only administrators can apply changes or send a test. Others can view and cancel.
    jButtonOK.setEnabled(Manager2.administrator);
    jButtonTest.setEnabled(Manager2.administrator && Manager2.ViewBuffer != 0);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(580);
    xYLayout1.setHeight(430);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_EMail_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_EMail_jButtonCancel_actionAdapter(this));
    jButtonTest.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonTest.setText("Test");
    jButtonTest.addActionListener(new Dialog_EMail_jButtonTest_actionAdapter(this));
    // Column 0 is capped at 24 pixels and the header row is removed, so the label above serves as
    // the only caption.
    jTableEvents.getColumnModel().getColumn(0).setMaxWidth(24);
    jTableEvents.setTableHeader(null);
    getContentPane().add(jPanel1, null);
    for (int i = 0; i < keys.length; i++) {
      // Rows are 28 pixels apart starting at y 10, so the four field rows sit at 10, 38, 66 and
      // 94, above the list label at 122.
      jPanel1.add(jLabels[i], new XYConstraints(10, 10 + 28 * i, 120, 22));
      jPanel1.add(jTextFields[i], new XYConstraints(135, 10 + 28 * i, 150, 22));
    }
    jPanel1.add(jLabelList, new XYConstraints(10, 122, 275, 22));
    rowList.place(jPanel1, 10, 146, 275, 200);
    jPanel1.add(jLabelEvents, new XYConstraints(300, 10, 270, 22));
    jPanel1.add(new JScrollPane(jTableEvents), new XYConstraints(300, 34, 270, 312));
    jPanel1.add(jLabelTestTo, new XYConstraints(10, 358, 120, 22));
    jPanel1.add(jTextFieldTestTo, new XYConstraints(135, 358, 335, 22));
    jPanel1.add(jButtonTest, new XYConstraints(480, 357, 90, 24));
    jPanel1.add(jButtonOK, new XYConstraints(190, 396, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(310, 396, 75, 24));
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

  /** Writes the fields, the list and column 316 to ViewBuffer, then persists them. */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // A false result keeps the dialog open with nothing written.
    if (!Dialog_Broadcast.fieldsValid(this, jLabels, jTextFields, isInt))
      return;
    Dialog_Broadcast.writeFields(keys, isInt, jTextFields);
    rowList.write();
    // Only a true result from eventModel.write sets Dialog_EventSetting1.updateEMail; the fields
    // and the list are written either way.
    if (eventModel.write())
      Dialog_EventSetting1.updateEMail = 1;
    // The three writes above all go into ViewBuffer first; this step then sends group 11 to a
    // remote agent or, for a local view, saves the configuration for osName.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().masetRemoteGroupData(11, 0);
    else
      new mautil().maWriteCFG(Manager2.osName);
    cancel();
  }

  /** Asks the viewed agent to send a test mail to the typed address. */
  void jButtonTest_actionPerformed(ActionEvent e) {
    String to = jTextFieldTestTo.getText().trim();
    // The address is trimmed first, so spaces alone count as blank and bring the warning instead
    // of a send.
    if (to.length() == 0) {
      JOptionPane.showMessageDialog(this, jLabelTestTo.getText() + " " + Dialog_Broadcast.msg("DialogNotify_BeBlank"),
                                    new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.WARNING_MESSAGE);
      return;
    }
    // Its return value is not checked, so the confirmation below follows any call that returns.
    new masnmputil().masetRemoteMailTest(to);
    JOptionPane.showMessageDialog(this, Dialog_Broadcast.msg("DialogNotify_TestSent"), new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.INFORMATION_MESSAGE);
  }
}

/**
 * Forwards OK clicks to the dialog's handler; the Cancel and Test adapters below do the same for
 * their buttons.
 */
class Dialog_EMail_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_EMail adaptee;
  Dialog_EMail_jButtonOK_actionAdapter(Dialog_EMail adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_EMail_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_EMail adaptee;
  Dialog_EMail_jButtonCancel_actionAdapter(Dialog_EMail adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

class Dialog_EMail_jButtonTest_actionAdapter implements java.awt.event.ActionListener {
  Dialog_EMail adaptee;
  Dialog_EMail_jButtonTest_actionAdapter(Dialog_EMail adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonTest_actionPerformed(e);
  }
}
