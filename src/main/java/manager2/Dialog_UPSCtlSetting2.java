/*
 * Shows a two-choice version of the UPS control dialog, offering only alarm on/off and cancel
 * shutdown. It builds its buttons the same way as Dialog_UPSCtlSetting and hands the chosen
 * command to that class's static sendCommand. It has no fields, so nothing needs checking before
 * sending.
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * UPS control commands for a protocol 4 UPS: only the commands without parameters (11 "Q" alarm
 * on/off, 13 "C" cancel shutdown), sent through Dialog_UPSCtlSetting.sendCommand.
 */
public class Dialog_UPSCtlSetting2 extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JRadioButton jRadioButtonAlarm = new JRadioButton();
  JRadioButton jRadioButtonCancelShutdown = new JRadioButton();

  public Dialog_UPSCtlSetting2(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // When a remote UPS is being viewed (ViewBuffer nonzero), the same group read is started
    // first.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(23, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(new mautil().magetResourceMsg("DialogUPSCtl_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jRadioButtonAlarm.setText(new mautil().magetResourceMsg("DialogUPSCtl_Alarm"));
    jRadioButtonCancelShutdown.setText(new mautil().magetResourceMsg("DialogUPSCtl_CancelShutdown"));
    // Only administrators get a working OK; anyone can close the dialog.
    jButtonOK.setEnabled(Manager2.administrator);
    // Alarm is preselected in jbInit, so one of the two is always selected, and the else branch in
    // jButtonOK_actionPerformed means Cancel Shutdown.
    ButtonGroup group = new ButtonGroup();
    group.add(jRadioButtonAlarm);
    group.add(jRadioButtonCancelShutdown);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    // The fixed 400 by 110 layout size is what pack sizes the dialog to.
    xYLayout1.setHeight(110);
    xYLayout1.setWidth(400);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_UPSCtlSetting2_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new Dialog_UPSCtlSetting2_jButtonCancel_actionAdapter(this));
    jRadioButtonAlarm.setSelected(true);
    getContentPane().add(jPanel1, null);
    jPanel1.add(jRadioButtonAlarm, new XYConstraints(10, 10, 380, 24));
    jPanel1.add(jRadioButtonCancelShutdown, new XYConstraints(10, 38, 380, 24));
    jPanel1.add(jButtonOK, new XYConstraints(104, 76, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(222, 76, 75, 24));
  }

  protected void processWindowEvent(WindowEvent e) {
    // Closing the window disposes the dialog through cancel, the same way the Cancel button does.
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

  void jButtonOK_actionPerformed(ActionEvent e) {
    // Neither command has parameters, so longCommand is false. Remotely only the code is sent;
    // locally the text may gain the ",<address>" suffix.
    if (jRadioButtonAlarm.isSelected())
      Dialog_UPSCtlSetting.sendCommand(11, "Q", false);
    else
      Dialog_UPSCtlSetting.sendCommand(13, "C", false);
    // The dialog closes right after the command is handed off, with no confirmation.
    cancel();
  }
}

/**
 * Each adapter only forwards its button's click to the dialog it was built with.
 */
class Dialog_UPSCtlSetting2_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_UPSCtlSetting2 adaptee;

  Dialog_UPSCtlSetting2_jButtonOK_actionAdapter(Dialog_UPSCtlSetting2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_UPSCtlSetting2_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_UPSCtlSetting2 adaptee;

  Dialog_UPSCtlSetting2_jButtonCancel_actionAdapter(Dialog_UPSCtlSetting2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
