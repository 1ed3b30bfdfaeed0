/*
 * Shows a dialog where the user picks one of three UPS control commands and, on OK, sends it to
 * the UPS selected in Manager2 (port and UPS index). The three radio buttons share one group, so
 * exactly one is selected. Only the shutdown choice reads the two text fields, and it checks both
 * before anything is sent. The static sendCommand chooses the remote or local route from
 * Manager2.ViewBuffer, and Dialog_UPSCtlSetting2 calls it as well. Two small adapter classes pass
 * the button clicks back to the dialog.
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * UPS control commands for a protocol 1 UPS, sent like Dialog_TestNow's tests (command code 112 and
 * text 119 for the port, then 604 = 1; remotely 103 or 127). Codes go on after the tests' 8, 9 and
 * 10: 11 "Q" alarm (beeper) on/off, 12 "S<nn>R<mmmm>" shut down after nn minutes and restore after
 * mmmm minutes, 13 "C" cancel the shutdown.
 */
public class Dialog_UPSCtlSetting extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JRadioButton jRadioButtonAlarm = new JRadioButton();
  JRadioButton jRadioButtonShutdown = new JRadioButton();
  JRadioButton jRadioButtonCancelShutdown = new JRadioButton();
  JTextField jTextFieldDelay = new JTextField();
  JLabel jLabelDelay = new JLabel();
  JTextField jTextFieldRestore = new JTextField();
  JLabel jLabelRestore = new JLabel();

  public Dialog_UPSCtlSetting(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // A nonzero ViewBuffer means a remote UPS is shown, so a group read is started before the
    // controls are built; locally nothing is fetched here.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(23, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      // A jbInit failure is only printed, and the constructor still sets the texts and packs
      // whatever was built.
      e.printStackTrace();
    }
    setTitle(new mautil().magetResourceMsg("DialogUPSCtl_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jRadioButtonAlarm.setText(new mautil().magetResourceMsg("DialogUPSCtl_Alarm"));
    jRadioButtonShutdown.setText(new mautil().magetResourceMsg("DialogUPSCtl_Shutdown"));
    jRadioButtonCancelShutdown.setText(new mautil().magetResourceMsg("DialogUPSCtl_CancelShutdown"));
    jLabelDelay.setText(new mautil().magetResourceMsg("DialogUPSCtl_Delay"));
    jLabelRestore.setText(new mautil().magetResourceMsg("DialogUPSCtl_Restore"));
    // Non-administrators can open the dialog but cannot send; Cancel and the window close still
    // work.
    jButtonOK.setEnabled(Manager2.administrator);
    // Alarm is preselected in jbInit, so after grouping one button is always selected, and the
    // final else in jButtonOK_actionPerformed means Shutdown.
    ButtonGroup group = new ButtonGroup();
    group.add(jRadioButtonAlarm);
    group.add(jRadioButtonShutdown);
    group.add(jRadioButtonCancelShutdown);
    // pack runs after the localized texts and the group are set; the panel's preferred size comes
    // from the fixed 420 by 190 XYLayout set in jbInit.
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(190);
    xYLayout1.setWidth(420);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_UPSCtlSetting_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new Dialog_UPSCtlSetting_jButtonCancel_actionAdapter(this));
    jRadioButtonAlarm.setSelected(true);
    // Both fields default to 1, which lies inside the ranges readRange checks (1..10 and 1..9999).
    jTextFieldDelay.setText("1");
    jTextFieldRestore.setText("1");
    getContentPane().add(jPanel1, null);
    // Absolute positions: the delay and restore rows are indented under the Shutdown button they
    // belong to.
    jPanel1.add(jRadioButtonAlarm, new XYConstraints(10, 10, 400, 24));
    jPanel1.add(jRadioButtonShutdown, new XYConstraints(10, 38, 400, 24));
    jPanel1.add(jLabelDelay, new XYConstraints(40, 64, 250, 24));
    jPanel1.add(jTextFieldDelay, new XYConstraints(300, 64, 50, 24));
    jPanel1.add(jLabelRestore, new XYConstraints(40, 90, 250, 24));
    jPanel1.add(jTextFieldRestore, new XYConstraints(300, 90, 50, 24));
    jPanel1.add(jRadioButtonCancelShutdown, new XYConstraints(10, 118, 400, 24));
    jPanel1.add(jButtonOK, new XYConstraints(114, 156, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(232, 156, 75, 24));
  }

  protected void processWindowEvent(WindowEvent e) {
    // Closing the window goes through cancel, so it disposes the dialog just as the Cancel button
    // does.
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

  /** Reads a whole number in min..max; shows the range warning and returns -1 otherwise. */
  int readRange(JTextField field, JLabel label, int min, int max) {
    // Starting at -1 makes unparsable text fail the range test, e.g. "abc" stays -1, which is
    // below min 1, so the warning is shown; " 5 " is trimmed and gives 5.
    int v = -1;
    try {
      v = Integer.parseInt(field.getText().trim());
    }
    catch (NumberFormatException ne) {
    }
    if (v < min || v > max) {
      JOptionPane.showMessageDialog(this, label.getText() + new mautil().magetResourceMsg("Warn_OutRange1")
          + "(" + min + " ~ " + max + ").", new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.WARNING_MESSAGE);
      return -1;
    }
    return v;
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // Alarm and Cancel Shutdown are sent at once. For Shutdown, an invalid field returns before
    // cancel(), so the dialog stays open for the user to correct it.
    if (jRadioButtonAlarm.isSelected())
      sendCommand(11, "Q", false);
    else if (jRadioButtonCancelShutdown.isSelected())
      sendCommand(13, "C", false);
    else {
      int delay = readRange(jTextFieldDelay, jLabelDelay, 1, 10);
      if (delay < 0)
        return;
      int restore = readRange(jTextFieldRestore, jLabelRestore, 1, 9999);
      if (restore < 0)
        return;
      // Pads the restore time to four digits: 25 becomes "00025", and its last four characters are
      // "0025"; 9999 gives "9999".
      String r = "000" + restore;
      // The delay gets a leading zero below 10, so delay 5 and restore 25 give "S05R0025". The
      // true flag routes this remotely through the long-command call.
      sendCommand(12, "S" + (delay < 10 ? "0" : "") + delay + "R" + r.substring(r.length() - 4), true);
    }
    cancel();
  }

  /**
   * Sends one command to the selected UPS. Locally: code to 112 and the text, with ",<UPS address
   * as two hex digits>" when the address is 0..255, to 119 for the port, then 604 = 1. Remotely the
   * bare text goes through masetRemoteLongCommand when it has parameters, else the code through
   * masetRemoteCTLAlarm.
   */
  static void sendCommand(int code, String text, boolean longCommand) {
    // The remote branch returns before any local data is written.
    if (Manager2.ViewBuffer != 0) {
      if (longCommand)
        new masnmputil().masetRemoteLongCommand(text, Manager2.selPortIndex, Manager2.selUPSIndex);
      else
        new masnmputil().masetRemoteCTLAlarm(code, Manager2.selPortIndex, Manager2.selUPSIndex);
      return;
    }
    // The code, then the text for the port, then 604 = 1 are written in that order.
    new mautil().masetData(Manager2.osName, 112, code, "", Manager2.selPortIndex, 0);
    int address = new mautil().magetDataIntExt(Manager2.osName, 2204, Manager2.selPortIndex, 0, Manager2.selUPSIndex);
    // An address outside 0..255 leaves the text bare. Address 10 gives "Q,0A", and 200 gives
    // "Q,C8".
    if (address >= 0 && address < 0x100)
      text += "," + (address < 0x10 ? "0" : "") + Integer.toHexString(address).toUpperCase();
    new mautil().masetData(Manager2.osName, 119, -1, text, Manager2.selPortIndex, 0);
    new mautil().masetUPSInfoData(Manager2.osName, 604, 1, "", -1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, 0);
  }
}

/**
 * This adapter and the Cancel one below only call back into the dialog they were built with.
 */
class Dialog_UPSCtlSetting_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_UPSCtlSetting adaptee;

  Dialog_UPSCtlSetting_jButtonOK_actionAdapter(Dialog_UPSCtlSetting adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_UPSCtlSetting_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_UPSCtlSetting adaptee;

  Dialog_UPSCtlSetting_jButtonCancel_actionAdapter(Dialog_UPSCtlSetting adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
