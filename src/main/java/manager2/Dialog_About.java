/*
 * Shows a modal box with the product title and an OK button; the window title and both texts come
 * from the resource bundle. The constructor builds the fixed layout in jbInit first and only then
 * sets the bundle texts, so they replace the placeholders jbInit puts in. OK and the close box
 * both end in cancel, which disposes the dialog.
 */
package manager2;

// Stands in for the product's missing About dialog (Help -> About): the product title from the
// bundle and an OK button.

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Dialog_About extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelTitle = new JLabel();
  JButton jButtonOK = new JButton();

  public Dialog_About(Frame parent) {
    // The true flag makes the dialog modal, so showing it blocks the caller until cancel disposes
    // it.
    super(parent, true);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(new mautil().magetResourceMsg("MenuHelpAbout"));
    jLabelTitle.setText(new mautil().magetResourceMsg("MainLayout_Manager_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    // pack sizes the window from the panel layout, 340 by 110 as set in jbInit; resizing is then
    // turned off so the fixed XY positions keep their places.
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(340);
    xYLayout1.setHeight(110);
    jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setText("OK");
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_About_jButtonOK_actionAdapter(this));
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelTitle, new XYConstraints(10, 20, 320, 24));
    jPanel1.add(jButtonOK, new XYConstraints(132, 70, 75, 24));
  }

  // Closing the window is handled like OK
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    dispose();
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    cancel();
  }
}

/**
 * Holds the dialog and forwards each OK click to jButtonOK_actionPerformed, which closes it
 * through cancel.
 */
class Dialog_About_jButtonOK_actionAdapter implements java.awt.event.ActionListener
{
   Dialog_About adaptee;
   Dialog_About_jButtonOK_actionAdapter(Dialog_About adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButtonOK_actionPerformed(e);
   }
}
