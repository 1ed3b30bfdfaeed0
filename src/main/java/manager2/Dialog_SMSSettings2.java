/*
 * Edits the SMS notification settings of the viewed agent. Parallel key and isInt arrays drive the
 * labels, fields and validation, and the event checkboxes map onto column 319. The constructor
 * fetches group 21 for a remote view before Dialog_Broadcast reads the values, and it disables OK
 * and Test for non-administrators. OK validates, writes the keys and events, then pushes group 21
 * or calls maWriteCFG. Test validates the same fields and copies them into the test keys, leaving
 * the main keys unchanged.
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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Setup -> SMS Setup: keys 265-271 and the SMS column 319 at events 0, 2, 3 and 5, the events the
 * SMS group carries (group 21). The test keys 272-278 have the same kinds as 265-271 (two numbers,
 * four texts, a number), so Test writes the values shown here into them and, for a remote view,
 * sends them with masetRemoteSMSTest.
 */
public class Dialog_SMSSettings2 extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonTest = new JButton();
  int[] keys = {265, 266, 267, 268, 269, 270, 271};
  /**
   * On Test, testKeys[i] receives the value shown for keys[i], so both arrays share isInt and must
   * keep the same order and length. For example, 265 maps to 272 and 271 maps to 278.
   */
  int[] testKeys = {272, 273, 274, 275, 276, 277, 278};
  /**
   * Index i is true where the field must parse as a number; fieldsValid, readFields and
   * writeFields all take this array.
   */
  boolean[] isInt = {true, true, false, false, false, false, true};
  JLabel[] jLabels = new JLabel[7];
  JTextField[] jTextFields = new JTextField[7];
  JLabel jLabelEvents = new JLabel();
  int[] events = {0, 2, 3, 5};
  JCheckBox[] jCheckBoxEvents = {new JCheckBox(), new JCheckBox(), new JCheckBox(), new JCheckBox()};
  /**
   * Holds the column 319 states captured at open; OK passes them back to writeEvents.
   */
  int[] eventStates;

  public Dialog_SMSSettings2(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The array elements start as null and must exist before jbInit adds them to the panel.
    for (int i = 0; i < keys.length; i++) {
      jLabels[i] = new JLabel();
      jTextFields[i] = new JTextField();
    }
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // A remote view fetches the SMS group first, so the values read below are current.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(21, Manager2.selPortIndex, Manager2.selUPSIndex);
    setTitle(new mautil().magetResourceMsg("DialogSMS_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jButtonTest.setText(new mautil().magetResourceMsg("DialogNotify_Test"));
    for (int i = 0; i < keys.length; i++)
      jLabels[i].setText(new mautil().magetResourceMsg("DialogSMS_" + keys[i]));
    jLabelEvents.setText(new mautil().magetResourceMsg("DialogNotify_Events"));

    Dialog_Broadcast.readFields(keys, isInt, jTextFields);
    // Column 319 is read only at events 0, 2, 3 and 5; this dialog reads or writes no other event
    // of that column.
    eventStates = Dialog_Broadcast.readEvents(319, events, jCheckBoxEvents);
    // Only administrators can apply changes or send a test. Others can view and cancel.
    jButtonOK.setEnabled(Manager2.administrator);
    jButtonTest.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(420);
    xYLayout1.setHeight(360);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_SMSSettings2_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_SMSSettings2_jButtonCancel_actionAdapter(this));
    jButtonTest.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonTest.setText("Test");
    jButtonTest.addActionListener(new Dialog_SMSSettings2_jButtonTest_actionAdapter(this));
    getContentPane().add(jPanel1, null);
    for (int i = 0; i < keys.length; i++) {
      // Seven rows, 28 pixels apart, end at y = 178, so the events label goes at 206 and the
      // checkbox grid at 230 and 256.
      jPanel1.add(jLabels[i], new XYConstraints(10, 10 + 28 * i, 160, 22));
      jPanel1.add(jTextFields[i], new XYConstraints(175, 10 + 28 * i, 230, 22));
    }
    jPanel1.add(jLabelEvents, new XYConstraints(10, 206, 395, 22));
    for (int i = 0; i < events.length; i++)
      jPanel1.add(jCheckBoxEvents[i], new XYConstraints(10 + 200 * (i % 2), 230 + 26 * (i / 2), 195, 22));
    jPanel1.add(jButtonTest, new XYConstraints(10, 326, 90, 24));
    jPanel1.add(jButtonOK, new XYConstraints(220, 326, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(320, 326, 75, 24));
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

  /** Writes the fields and column 319 to ViewBuffer, then persists them. */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // Invalid input returns here before any write, leaving the dialog open.
    if (!Dialog_Broadcast.fieldsValid(this, jLabels, jTextFields, isInt))
      return;
    Dialog_Broadcast.writeFields(keys, isInt, jTextFields);
    // When writeEvents returns true, Dialog_EventSetting1.updateSMS is set.
    if (Dialog_Broadcast.writeEvents(319, events, jCheckBoxEvents, eventStates))
      Dialog_EventSetting1.updateSMS = 1;
    // A remote view sends group 21 to the agent; a local view persists through maWriteCFG.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().masetRemoteGroupData(21, 0);
    else
      new mautil().maWriteCFG(Manager2.osName);
    cancel();
  }

  /** Puts the values shown into the test keys 272-278; a remote view then sends the test. */
  void jButtonTest_actionPerformed(ActionEvent e) {
    // Validating first keeps non-numeric text out of the numeric test keys 272, 273 and 278.
    if (!Dialog_Broadcast.fieldsValid(this, jLabels, jTextFields, isInt))
      return;
    // Only the test keys are written here; keys 265-271 keep their old values until OK. A local
    // view makes no further call after this write.
    Dialog_Broadcast.writeFields(testKeys, isInt, jTextFields);
    if (Manager2.ViewBuffer != 0)
      new masnmputil().masetRemoteSMSTest();
    // Shown for local and remote views alike; only the remote path calls masetRemoteSMSTest.
    JOptionPane.showMessageDialog(this, Dialog_Broadcast.msg("DialogNotify_TestSent"), new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.INFORMATION_MESSAGE);
  }
}

/**
 * Forwards OK clicks from the listener registered in jbInit.
 */
class Dialog_SMSSettings2_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_SMSSettings2 adaptee;
  Dialog_SMSSettings2_jButtonOK_actionAdapter(Dialog_SMSSettings2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_SMSSettings2_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_SMSSettings2 adaptee;
  Dialog_SMSSettings2_jButtonCancel_actionAdapter(Dialog_SMSSettings2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

/**
 * Forwards Test clicks; the button is enabled only for administrators.
 */
class Dialog_SMSSettings2_jButtonTest_actionAdapter implements java.awt.event.ActionListener {
  Dialog_SMSSettings2 adaptee;
  Dialog_SMSSettings2_jButtonTest_actionAdapter(Dialog_SMSSettings2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonTest_actionPerformed(e);
  }
}
