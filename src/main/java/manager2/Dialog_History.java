/*
 * Edits three whole-number record settings of the viewed agent or the local one, keys 302, 303 and
 * 304. jbInit lays out the dialog first; for a remote view the constructor then fetches group 7
 * into ViewBuffer and fills each field from its key. OK parses the fields in order through
 * readField and stops at the first bad one; otherwise it writes all three, pushes group 7 back or
 * saves the local configuration, and closes. Cancel and the window close only dispose.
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

/**
 * Setup->Records: the record settings 302, 303 and 304 (group 7, setremoteGroupDataHistory).
 */
public class Dialog_History extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabel302 = new JLabel();
  JLabel jLabel303 = new JLabel();
  JLabel jLabel304 = new JLabel();
  JTextField jTextField302 = new JTextField();
  JTextField jTextField303 = new JTextField();
  JTextField jTextField304 = new JTextField();

  public Dialog_History(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // The fetch runs before the fields are filled below, so they show the agent's current values.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(7, Manager2.selPortIndex, Manager2.selUPSIndex);
    setTitle(new mautil().magetResourceMsg("DialogHistory_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jLabel302.setText(new mautil().magetResourceMsg("DialogHistory_302"));
    jLabel303.setText(new mautil().magetResourceMsg("DialogHistory_303"));
    jLabel304.setText(new mautil().magetResourceMsg("DialogHistory_304"));
    // The same calls serve both views, since ViewBuffer is passed as the source.
    jTextField302.setText(String.valueOf(new mautil().magetDataInt(Manager2.osName, 302, -1, Manager2.ViewBuffer)));
    jTextField303.setText(String.valueOf(new mautil().magetDataInt(Manager2.osName, 303, -1, Manager2.ViewBuffer)));
    jTextField304.setText(String.valueOf(new mautil().magetDataInt(Manager2.osName, 304, -1, Manager2.ViewBuffer)));
    // Only administrators can apply changes.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(150);
    xYLayout1.setWidth(380);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_History_jButtonOK_actionAdapter(this));
    // Cancel goes to this dialog's own actionPerformed while OK uses the adapter below, so
    // actionPerformed checks only for Cancel.
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabel302, new XYConstraints(10, 10, 280, 24));
    jPanel1.add(jTextField302, new XYConstraints(300, 10, 70, 24));
    jPanel1.add(jLabel303, new XYConstraints(10, 40, 280, 24));
    jPanel1.add(jTextField303, new XYConstraints(300, 40, 70, 24));
    jPanel1.add(jLabel304, new XYConstraints(10, 70, 280, 24));
    jPanel1.add(jTextField304, new XYConstraints(300, 70, 70, 24));
    jPanel1.add(jButtonOK, new XYConstraints(90, 115, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(210, 115, 80, 24));
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    // Both Cancel and the window close come here, which requests a collection before disposing.
    System.gc();
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonCancel) {
      cancel();
    }
  }

  /** The field as a number of 0 or more; otherwise a warning naming it and -1. */
  int readField(JTextField field, JLabel label) {
    // Starts at -1 so that a parse failure and a negative number take the same path: "abc" and
    // "-3" both warn and return -1, while " 12 " is trimmed and returns 12.
    int v = -1;
    try {
      v = Integer.parseInt(field.getText().trim());
    }
    catch (NumberFormatException nfe) {
      v = -1;
    }
    if (v < 0) {
      // The message joins the label text, the range warning and the literal (>= 0).
      String message = label.getText() + new mautil().magetResourceMsg("Warn_OutRange1") + "(>= 0).";
      JOptionPane.showMessageDialog(this, message, new mautil().magetResourceMsg("MainLayout_Manager_Title"), JOptionPane.WARNING_MESSAGE);
    }
    return v;
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // Each field is checked before any write, so a bad third field leaves all three keys
    // unchanged, and only the first bad field gets a warning.
    int v302 = readField(jTextField302, jLabel302);
    if (v302 < 0) return;
    int v303 = readField(jTextField303, jLabel303);
    if (v303 < 0) return;
    int v304 = readField(jTextField304, jLabel304);
    if (v304 < 0) return;
    // Values go into ViewBuffer first; the branch below then sends group 7 to a remote agent or
    // writes the local configuration.
    new mautil().masetData(Manager2.osName, 302, v302, "", -1, Manager2.ViewBuffer);
    new mautil().masetData(Manager2.osName, 303, v303, "", -1, Manager2.ViewBuffer);
    new mautil().masetData(Manager2.osName, 304, v304, "", -1, Manager2.ViewBuffer);
    if (Manager2.ViewBuffer != 0)
      new masnmputil().masetRemoteGroupData(7, 0);
    else
      new mautil().maWriteCFG(Manager2.osName);
    cancel();
  }
}

class Dialog_History_jButtonOK_actionAdapter implements ActionListener {
  Dialog_History adaptee;

  Dialog_History_jButtonOK_actionAdapter(Dialog_History adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
