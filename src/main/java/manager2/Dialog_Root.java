/*
 * Asks for the administrator password and compares it with key 237 read from ViewBuffer. On a
 * match it sets Manager2.administrator and refreshes the main title through maSetTitle. For a
 * remote view, the constructor fetches group 24 before anything reads the password. The OK button
 * is the root pane's default, so Enter submits. The settings dialogs read Manager2.administrator
 * in their constructors, so rights gained here reach dialogs opened afterwards.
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
import javax.swing.JPasswordField;

/**
 * Administrator login. The typed text is compared with the administrator password, key 237 of the
 * viewed agent; a match gives administrator rights until the view changes.
 */
public class Dialog_Root
    extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelPassword = new JLabel();
  JPasswordField jPasswordField1 = new JPasswordField();

  public Dialog_Root(Frame parent) {
    super(parent);
    // Lets processWindowEvent see WINDOW_CLOSING, so the close box acts like Cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // A remote agent's password arrives with the SPECIAL_USER group and is read from ViewBuffer.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(24, Manager2.selPortIndex, Manager2.selUPSIndex);
    setTitle(new mautil().magetResourceMsg("DialogRoot_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jLabelPassword.setText(new mautil().magetResourceMsg("DialogRoot_Password"));
    // Pressing Enter in the password field runs jButtonOK_actionPerformed.
    getRootPane().setDefaultButton(jButtonOK);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    // The constructor later replaces this title with the resource text.
    this.setTitle("Administrator");
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(100);
    xYLayout1.setWidth(320);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_Root_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_Root_jButtonCancel_actionAdapter(this));
    jLabelPassword.setText("Password");
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelPassword, new XYConstraints(10, 20, 110, 24));
    jPanel1.add(jPasswordField1, new XYConstraints(120, 20, 180, 24));
    // OK and Cancel sit 44 pixels below the password row, inside the panel height of 100.
    jPanel1.add(jButtonOK, new XYConstraints(70, 64, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(175, 64, 75, 24));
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
   * A match sets the rights and closes the dialog; a wrong password shows a warning and leaves
   * the dialog open with the field cleared.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // getPassword returns a char array, which becomes a String here for the equals comparison.
    String typed = new String(jPasswordField1.getPassword());
    // Reads key 237 with index -1, the form used for single-valued keys; the row keys 220-223 in
    // Dialog_Settings pass a row number instead.
    String password = new mautil().magetDataString(Manager2.osName, 237, -1, Manager2.ViewBuffer);
    // The comparison is exact and case-sensitive, with no trimming of either text.
    if (!typed.equals(password)) {
      // Clearing the field lets the user type again without deleting the rejected text first.
      jPasswordField1.setText("");
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg("DialogRoot_WrongPassword"),
                                    getTitle(), JOptionPane.WARNING_MESSAGE);
      return;
    }
    // The flag is static, so every dialog opened after this point sees administrator rights.
    Manager2.administrator = true;
    // Refreshes the main title for the current view now that the rights have changed.
    new mautil().maSetTitle(Manager2.ViewBufferName);
    cancel();
  }
}

/**
 * Forwards OK clicks (and Enter, through the default button) to jButtonOK_actionPerformed.
 */
class Dialog_Root_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Root adaptee;

  Dialog_Root_jButtonOK_actionAdapter(Dialog_Root adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

/**
 * Forwards Cancel clicks, which dispose the dialog without changing Manager2.administrator.
 */
class Dialog_Root_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Root adaptee;

  Dialog_Root_jButtonCancel_actionAdapter(Dialog_Root adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
