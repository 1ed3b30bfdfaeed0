/*
 * Shows and changes the viewed agent's administrator password and its accept-remote-control flag,
 * both kept in the buffer Manager2.ViewBuffer. For a remote view the constructor first fetches
 * group 24, then fills both password fields and the check box. OK checks that the two entries
 * match and stores both keys. It then either saves the local configuration or sends the password
 * through setRemotePassword and the flag through setAcceptRemoteCtl. Users without administrator
 * rights can open the dialog, but OK stays disabled.
 */
package manager2;

import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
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
import javax.swing.JPasswordField;

import sclass.SSNMPProt1Class;

/**
 * Agent permission: the administrator password (key 237) and the accept-remote-control flag
 * (key 261) of the viewed agent.
 */
public class Dialog_AgentSetting
    extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelPassword = new JLabel();
  JLabel jLabelConfirm = new JLabel();
  JPasswordField jPasswordField1 = new JPasswordField();
  JPasswordField jPasswordField2 = new JPasswordField();
  JCheckBox jCheckBoxRemoteCtl = new JCheckBox();

  public Dialog_AgentSetting(Frame parent) {
    // The one-argument JDialog constructor makes the dialog non-modal, so the caller is not
    // blocked.
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // The remote fetch comes before the reads below, so they see whatever it stores in the buffer.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(24, Manager2.selPortIndex, Manager2.selUPSIndex);
    setTitle(new mautil().magetResourceMsg("DialogAgentSetting_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jLabelPassword.setText(new mautil().magetResourceMsg("DialogAgentSetting_NewPassword"));
    jLabelConfirm.setText(new mautil().magetResourceMsg("DialogAgentSetting_ConfirmPassword"));
    jCheckBoxRemoteCtl.setText(new mautil().magetResourceMsg("DialogAgentSetting_AcceptRemoteCtl"));

    // Both fields start with the current password, so OK without typing keeps it.
    String password = new mautil().magetDataString(Manager2.osName, 237, -1, Manager2.ViewBuffer);
    jPasswordField1.setText(password);
    jPasswordField2.setText(password);
    // Only a stored 1 ticks the box; OK writes 1 or 0 back, so any other stored value becomes 0.
    jCheckBoxRemoteCtl.setSelected(
        new mautil().magetDataInt(Manager2.osName, 261, -1, Manager2.ViewBuffer) == 1);

    // Non-administrators can still view the values and leave with Cancel.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    this.setTitle("Agent Permission");
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(160);
    xYLayout1.setWidth(360);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_AgentSetting_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_AgentSetting_jButtonCancel_actionAdapter(this));
    jLabelPassword.setText("New password");
    jLabelConfirm.setText("Confirm password");
    jCheckBoxRemoteCtl.setText("Accept remote control");
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelPassword, new XYConstraints(10, 15, 150, 24));
    jPanel1.add(jPasswordField1, new XYConstraints(160, 15, 185, 24));
    jPanel1.add(jLabelConfirm, new XYConstraints(10, 45, 150, 24));
    jPanel1.add(jPasswordField2, new XYConstraints(160, 45, 185, 24));
    jPanel1.add(jCheckBoxRemoteCtl, new XYConstraints(10, 80, 335, 24));
    jPanel1.add(jButtonOK, new XYConstraints(90, 122, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(195, 122, 75, 24));
  }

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

  /**
   * Two different entries are refused with a warning and the dialog stays open. Otherwise both
   * values go to ViewBuffer and are saved: locally in the configuration file, remotely by SNMP.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // Both entries are compared as whole strings, so two empty fields match and an empty password
    // is stored.
    String password = new String(jPasswordField1.getPassword());
    if (!password.equals(new String(jPasswordField2.getPassword()))) {
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg("DialogAgentSetting_Mismatch"),
                                    getTitle(), JOptionPane.WARNING_MESSAGE);
      return;
    }
    int tmpInt = jCheckBoxRemoteCtl.isSelected() ? 1 : 0;
    // Both keys are stored before saving or sending; setRemotePassword reads key 237 back from the
    // buffer, so this write must come first.
    new mautil().masetData(Manager2.osName, 237, -1, password, -1, Manager2.ViewBuffer);
    new mautil().masetData(Manager2.osName, 261, tmpInt, "", -1, Manager2.ViewBuffer);
    if (Manager2.ViewBuffer == 0) {
      new mautil().maWriteCFG(Manager2.osName);
    }
    else {
      // The password is sent before the flag, and before the administrator right is cleared when
      // the box was unticked.
      setRemotePassword();
      // As the System menu's remote-control item: turning it off on a remote agent drops the rights.
      if (tmpInt == 0) {
        Manager2.administrator = false;
        new mautil().maSetTitle(Manager2.ViewBufferName);
      }
      new masnmputil().setAcceptRemoteCtl();
    }
    cancel();
  }

  /**
   * The SPECIAL_USER group (iButton 24) has no set in masnmputil: the password goes to the viewed
   * agent at OID_ARRAY[194], the OID the group reads it from, for the selected port and UPS as
   * setAcceptRemoteCtl sends 261.
   */
  void setRemotePassword() {
    // The OID is OID_ARRAY[194] with ".999.", the port index and the UPS index appended; port 1
    // and UPS 2 give OID_ARRAY[194] + ".999.1.2".
    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -93);
    SnmpOID oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[194] + ".999." + Manager2.selPortIndex + "."
                              + Manager2.selUPSIndex);
    // The password is taken from ViewBuffer rather than from the field, so it is whatever was
    // stored under key 237 before the call.
    String password = new mautil().magetDataString(Manager2.osName, 237, -1, Manager2.ViewBuffer);
    pdu = new masnmputil().addvarbind(pdu, oid, "STRING", password);
    new replySNMPMgr().SNMPSend(Manager2.ViewBufferIP, pdu);
  }
}

/**
 * Forwards OK clicks to jButtonOK_actionPerformed, which leaves the dialog open when the entries
 * differ.
 */
class Dialog_AgentSetting_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_AgentSetting adaptee;

  Dialog_AgentSetting_jButtonOK_actionAdapter(Dialog_AgentSetting adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

/**
 * Forwards Cancel clicks; Cancel writes nothing and only disposes.
 */
class Dialog_AgentSetting_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_AgentSetting adaptee;

  Dialog_AgentSetting_jButtonCancel_actionAdapter(Dialog_AgentSetting adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
