/*
 * Prompts for one agent address, checks it with sutilCheckIPAddress and, for type 0, publishes it
 * through the static Dialog_AddShutdownAgent.agentIP. The text is trimmed before the check. A
 * refused address leaves the dialog open behind a warning, and every other way out ends in cancel,
 * which disposes the window. OK is wired through a separate adapter class, while Cancel is routed
 * to this dialog's own actionPerformed.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import upsshare.sutil;

/**
 * Asks for one agent address. Type 0 hands it to Dialog_AddShutdownAgent.agentIP: OK with a valid
 * address sets it, opening and Cancel leave it empty.
 */
public class Dialog_AddAgentIP extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelIP = new JLabel();
  JTextField jTextFieldIP = new JTextField();
  /**
   * Only 0 is acted on: for any other value OK and Cancel just close the dialog and agentIP is
   * left as it was.
   */
  int type = 0;

  public Dialog_AddAgentIP(Frame parent, int type) {
    // The one-argument JDialog constructor makes a non-modal dialog, so showing it does not wait
    // for OK or Cancel.
    super(parent);
    this.type = type;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    if (type == 0)
      Dialog_AddShutdownAgent.agentIP = "";
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(new mautil().magetResourceMsg("DialogAddAgentIP_Title"));
    jLabelIP.setText(new mautil().magetResourceMsg("DialogAddAgentIP_IP"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(90);
    xYLayout1.setWidth(330);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_AddAgentIP_jButtonOK_actionAdapter(this));
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelIP, new XYConstraints(10, 12, 140, 24));
    jPanel1.add(jTextFieldIP, new XYConstraints(150, 12, 170, 24));
    jPanel1.add(jButtonOK, new XYConstraints(65, 55, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(185, 55, 80, 24));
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

  /**
   * Only Cancel is registered with this listener, so an event from any other source is ignored.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonCancel) {
      cancel();
    }
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    String sIP = jTextFieldIP.getText().trim();
    // A bad address is refused and the dialog stays open.
    if (new sutil().sutilCheckIPAddress(sIP) != 1) {
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg("DialogAddAgentIP_BadIP"),
                                    new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.WARNING_MESSAGE);
      return;
    }
    // The trimmed text is stored only after the check passed, so agentIP ends up either empty or
    // holding a checked address.
    if (type == 0)
      Dialog_AddShutdownAgent.agentIP = sIP;
    cancel();
  }
}

/**
 * Holds the dialog and passes each OK click to jButtonOK_actionPerformed.
 */
class Dialog_AddAgentIP_jButtonOK_actionAdapter implements ActionListener {
  Dialog_AddAgentIP adaptee;

  Dialog_AddAgentIP_jButtonOK_actionAdapter(Dialog_AddAgentIP adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
