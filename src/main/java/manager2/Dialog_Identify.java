/*
 * Shows and edits identity data of the selected UPS: the model text can be changed, while rated
 * power and battery voltage are only displayed. For a remote view the constructor fetches group 2
 * first, then reads all three values by port and UPS index. OK writes only when the trimmed model
 * differs from the one read at open, then saves it remotely or locally and sets key 723 on the
 * UPS. Non-administrators get a read-only field and a disabled OK.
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
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The selected UPS's model (502), rated power (507, tenths of kVA) and battery nominal voltage (808,
 * tenths of V). The administrator may change the model.
 */
public class Dialog_Identify extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelModel = new JLabel();
  JTextField jTextFieldModel = new JTextField();
  JLabel jLabelPower = new JLabel();
  JLabel jLabelPowerData = new JLabel();
  JLabel jLabelBattery = new JLabel();
  JLabel jLabelBatteryData = new JLabel();
  /**
   * The model as shown at open, with an empty string in place of null; OK compares the typed text
   * against it to detect a change.
   */
  String oldModel;

  public Dialog_Identify(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(2, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(new mautil().magetResourceMsg("DialogIdentify_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jLabelModel.setText(new mautil().magetResourceMsg("DialogIdentify_Model"));
    jLabelPower.setText(new mautil().magetResourceMsg("DialogIdentify_Power"));
    jLabelBattery.setText(new mautil().magetResourceMsg("DialogIdentify_Battery"));

    oldModel = new mautil().magetUPSInfoString(Manager2.osName, 502, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
    // A null read becomes an empty string; any other value goes through cutRN before display and
    // comparison.
    oldModel = oldModel == null ? "" : new mautil().cutRN(oldModel);
    jTextFieldModel.setText(oldModel);
    int power = new mautil().magetUPSInfoInt(Manager2.osName, 507, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
    // Integer math splits off the tenths, so 15 shows as 1.5 kVA and 120 as 12.0 kVA.
    jLabelPowerData.setText(power / 10 + "." + power % 10 + " kVA");
    int volt = new mautil().magetUPSInfoInt(Manager2.osName, 808, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
    // Casting to double before dividing keeps the tenth, so 240 shows as 24.0 V and 245 as 24.5 V.
    jLabelBatteryData.setText((double) volt / 10 + " V");

    jButtonOK.setEnabled(Manager2.administrator);
    // Both controls follow the administrator flag, so a non-administrator can look but has only
    // Cancel.
    jTextFieldModel.setEditable(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(136);
    xYLayout1.setWidth(400);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_Identify_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new Dialog_Identify_jButtonCancel_actionAdapter(this));
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelModel, new XYConstraints(10, 10, 180, 24));
    jPanel1.add(jTextFieldModel, new XYConstraints(190, 10, 200, 24));
    jPanel1.add(jLabelPower, new XYConstraints(10, 38, 180, 24));
    jPanel1.add(jLabelPowerData, new XYConstraints(190, 38, 200, 24));
    jPanel1.add(jLabelBattery, new XYConstraints(10, 66, 180, 24));
    jPanel1.add(jLabelBatteryData, new XYConstraints(190, 66, 200, 24));
    jPanel1.add(jButtonOK, new XYConstraints(104, 102, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(222, 102, 75, 24));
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

  /** Writes a changed model to ViewBuffer, persists it, and has the tree and panel redrawn. */
  void jButtonOK_actionPerformed(ActionEvent e) {
    String model = jTextFieldModel.getText().trim();
    // An unchanged model skips every write below and just closes.
    if (!model.equals(oldModel)) {
      // The new model goes into ViewBuffer first, ready for the remote or local step below.
      new mautil().masetUPSInfoData(Manager2.osName, 502, 0, model, -1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
      if (Manager2.ViewBuffer != 0)
        new masnmputil().setremoteGroupDataModel(model, 0, Manager2.selPortIndex, Manager2.selUPSIndex);
      else {
        // For a local view the configuration is saved and key 135 is set, the same flag the
        // manual-agent dialog sets after changing the agent list.
        new mautil().maWriteCFG(Manager2.osName);
        new mautil().masetData(Manager2.osName, 135, 1, "", -1, 0);
      }
      // Set on the UPS in both branches, after the model write.
      new mautil().masetUPSInfoData(Manager2.osName, 723, 1, "", -1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
    }
    cancel();
  }
}

class Dialog_Identify_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Identify adaptee;

  Dialog_Identify_jButtonOK_actionAdapter(Dialog_Identify adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_Identify_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Identify adaptee;

  Dialog_Identify_jButtonCancel_actionAdapter(Dialog_Identify adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
