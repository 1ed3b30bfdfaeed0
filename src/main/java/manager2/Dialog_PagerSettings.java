/*
 * Edits the pager notification settings of the viewed agent. The constructor builds fixed-position
 * rows from the parallel key and isInt arrays and fetches the pager group when the view is remote.
 * It then fills the fields and event checkboxes through Dialog_Broadcast. OK validates the fields,
 * writes the keys and event column back, and then either pushes group 20 to the remote agent or
 * calls maWriteCFG. Test writes only the two test texts. A successful OK and Cancel close the
 * dialog with dispose, while Test leaves it open.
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
 * Setup -> Pager Setup: keys 281-284, 287, 289-291 and 296 and the pager column 320 at events 0,
 * 2, 3 and 5, the events the pager group carries (group 20). The two test texts 297 and 298 are
 * shown below them; Test writes them and, for a remote view, sends them with
 * masetRemotePagerTest.
 */
public class Dialog_PagerSettings extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonTest = new JButton();
  /**
   * keys, isInt, jLabels and jTextFields are parallel arrays: index i pairs a key with whether its
   * field must hold a number. For example, key 291 at index 7 is numeric and 296 at index 8 is
   * text.
   */
  int[] keys = {281, 282, 283, 284, 287, 289, 290, 291, 296};
  boolean[] isInt = {true, true, true, true, false, false, false, true, false};
  JLabel[] jLabels = new JLabel[9];
  JTextField[] jTextFields = new JTextField[9];
  int[] testKeys = {297, 298};
  boolean[] testIsInt = {false, false};
  JLabel[] jLabelsTest = {new JLabel(), new JLabel()};
  JTextField[] jTextFieldsTest = {new JTextField(), new JTextField()};
  JLabel jLabelEvents = new JLabel();
  int[] events = {0, 2, 3, 5};
  /**
   * Holds one checkbox per entry of events, in the same order. readEvents and writeEvents both
   * receive these two arrays together, so the arrays must stay the same length.
   */
  JCheckBox[] jCheckBoxEvents = {new JCheckBox(), new JCheckBox(), new JCheckBox(), new JCheckBox()};
  /**
   * Holds the column 320 states returned by readEvents when the dialog opened; OK hands them back
   * to writeEvents.
   */
  int[] eventStates;

  public Dialog_PagerSettings(Frame parent) {
    super(parent);
    // Needed so that processWindowEvent receives WINDOW_CLOSING and can route it to cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The label and field arrays start with null elements, so each element must be created before
    // jbInit places it on the panel.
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
    // A remote view fetches the pager group first, so the values read below are current.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(20, Manager2.selPortIndex, Manager2.selUPSIndex);
    setTitle(new mautil().magetResourceMsg("DialogPager_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jButtonTest.setText(new mautil().magetResourceMsg("DialogNotify_Test"));
    for (int i = 0; i < keys.length; i++)
      jLabels[i].setText(new mautil().magetResourceMsg("DialogPager_" + keys[i]));
    for (int i = 0; i < testKeys.length; i++)
      jLabelsTest[i].setText(new mautil().magetResourceMsg("DialogPager_" + testKeys[i]));
    jLabelEvents.setText(new mautil().magetResourceMsg("DialogNotify_Events"));

    // Runs after the remote fetch, so it reads the fetched group. testIsInt is all false, so both
    // test fields are read as texts.
    Dialog_Broadcast.readFields(keys, isInt, jTextFields);
    Dialog_Broadcast.readFields(testKeys, testIsInt, jTextFieldsTest);
    eventStates = Dialog_Broadcast.readEvents(320, events, jCheckBoxEvents);
    // Only administrators can apply changes or send a test. Others can view and cancel.
    jButtonOK.setEnabled(Manager2.administrator);
    jButtonTest.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(420);
    xYLayout1.setHeight(500);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_PagerSettings_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_PagerSettings_jButtonCancel_actionAdapter(this));
    jButtonTest.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonTest.setText("Test");
    jButtonTest.addActionListener(new Dialog_PagerSettings_jButtonTest_actionAdapter(this));
    getContentPane().add(jPanel1, null);
    for (int i = 0; i < keys.length; i++) {
      // Rows are 28 pixels apart. The ninth key (i = 8) sits at y = 234, which leaves room for the
      // events label at 262.
      jPanel1.add(jLabels[i], new XYConstraints(10, 10 + 28 * i, 160, 22));
      jPanel1.add(jTextFields[i], new XYConstraints(175, 10 + 28 * i, 230, 22));
    }
    jPanel1.add(jLabelEvents, new XYConstraints(10, 262, 395, 22));
    for (int i = 0; i < events.length; i++)
      jPanel1.add(jCheckBoxEvents[i], new XYConstraints(10 + 200 * (i % 2), 286 + 26 * (i / 2), 195, 22));
    for (int i = 0; i < testKeys.length; i++) {
      jPanel1.add(jLabelsTest[i], new XYConstraints(10, 350 + 28 * i, 160, 22));
      jPanel1.add(jTextFieldsTest[i], new XYConstraints(175, 350 + 28 * i, 230, 22));
    }
    jPanel1.add(jButtonTest, new XYConstraints(10, 410, 90, 24));
    jPanel1.add(jButtonOK, new XYConstraints(220, 466, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(320, 466, 75, 24));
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

  /** Writes the fields and column 320 to ViewBuffer, then persists them. */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // An invalid field stops here, with nothing written and the dialog left open.
    if (!Dialog_Broadcast.fieldsValid(this, jLabels, jTextFields, isInt))
      return;
    Dialog_Broadcast.writeFields(keys, isInt, jTextFields);
    if (Dialog_Broadcast.writeEvents(320, events, jCheckBoxEvents, eventStates))
      Dialog_EventSetting1.updatePager = 1;
    // A remote view sends group 20 back to the agent; a local view persists the change through
    // maWriteCFG instead.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().masetRemoteGroupData(20, 0);
    else
      new mautil().maWriteCFG(Manager2.osName);
    cancel();
  }

  /** Writes the test texts to 297 and 298; a remote view then sends the test. */
  void jButtonTest_actionPerformed(ActionEvent e) {
    // There is no fieldsValid check here, because testIsInt marks both test keys as text. The
    // texts are not pushed with masetRemoteGroupData or saved with maWriteCFG.
    Dialog_Broadcast.writeFields(testKeys, testIsInt, jTextFieldsTest);
    if (Manager2.ViewBuffer != 0)
      new masnmputil().masetRemotePagerTest();
    // The confirmation appears for local and remote views alike, though only a remote view calls
    // masetRemotePagerTest.
    JOptionPane.showMessageDialog(this, Dialog_Broadcast.msg("DialogNotify_TestSent"), new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.INFORMATION_MESSAGE);
  }
}

/**
 * Registered in jbInit; it only forwards the OK click, so all OK logic stays in
 * jButtonOK_actionPerformed.
 */
class Dialog_PagerSettings_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_PagerSettings adaptee;
  Dialog_PagerSettings_jButtonOK_actionAdapter(Dialog_PagerSettings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

/**
 * Forwards Cancel clicks to jButtonCancel_actionPerformed, which disposes without writing
 * anything.
 */
class Dialog_PagerSettings_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_PagerSettings adaptee;
  Dialog_PagerSettings_jButtonCancel_actionAdapter(Dialog_PagerSettings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

/**
 * Forwards Test clicks to jButtonTest_actionPerformed; the button is disabled for
 * non-administrators.
 */
class Dialog_PagerSettings_jButtonTest_actionAdapter implements java.awt.event.ActionListener {
  Dialog_PagerSettings adaptee;
  Dialog_PagerSettings_jButtonTest_actionAdapter(Dialog_PagerSettings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonTest_actionPerformed(e);
  }
}
