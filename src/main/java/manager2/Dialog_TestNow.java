/*
 * Shows a modal-style dialog for starting a UPS self-test in one of three modes: a 10 second test,
 * a test until the battery is low, or a timed test of 1 to 99 minutes. The constructor builds the
 * controls, applies resource texts, and enables or disables them from Manager2's static flags.
 * Pressing OK runs jButtonOK_actionPerformed, which sends the request and closes the dialog. When
 * Manager2.ViewBuffer is nonzero the request goes through masnmputil. Otherwise it goes through a
 * fixed sequence of mautil calls.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class Dialog_TestNow
    extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JRadioButton jRadioButtonType1 = new JRadioButton();
  JRadioButton jRadioButtonType2 = new JRadioButton();
  JRadioButton jRadioButtonType3 = new JRadioButton();
  JTextField jTextFieldTime2 = new JTextField();
  JScrollBar jScrollBarTime2 = new JScrollBar();
  JLabel jLabelMin = new JLabel();
  int scrollBarValueTime = 0;
  /**
   * The scroll bar value last seen by the adjustment handler; comparing against it tells whether
   * the bar moved up or down.
   */
  int scrollBarValueTime2 = 0;
  int scrollBarValueMin = 0;
  JScrollBar jScrollBarDays = new JScrollBar();

  /**
   * Runs jbInit first so every component exists before texts, enablement and the button group are
   * applied, then packs and fixes the size.
   */
  public Dialog_TestNow(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // These resource texts replace the placeholder title and labels set in jbInit, so this block
    // must stay after the jbInit call.
    setTitle(new mautil().magetResourceMsg("DialogTestNow_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));

    jRadioButtonType1.setText(new mautil().magetResourceMsg("DialogTestAdd_Test10"));
    jRadioButtonType2.setText(new mautil().magetResourceMsg("DialogTestAdd_TestBatteryLow"));
    jRadioButtonType3.setText(new mautil().magetResourceMsg("DialogTestAdd_Test"));
    jLabelMin.setText(new mautil().magetResourceMsg("DialogTestAdd_Mins"));

    // Only administrators can start a test; others can only cancel.
    jButtonOK.setEnabled(Manager2.administrator);
    // Protocol 4 only supports the 10 second test
    int tmpProtocol = Manager2.Protocol;
    if (tmpProtocol == 4) {
      jRadioButtonType2.setEnabled(false);
      jRadioButtonType3.setEnabled(false);
      jTextFieldTime2.setEditable(false);
      jScrollBarTime2.setEnabled(false);
      jLabelMin.setEnabled(false);
    }

    // Grouping makes the three modes mutually exclusive; since jbInit preselects type 1, exactly
    // one is selected when OK is pressed.
    ButtonGroup typeList = new ButtonGroup();
    typeList.add(jRadioButtonType1);
    typeList.add(jRadioButtonType2);
    typeList.add(jRadioButtonType3);

    pack();
    setResizable(false);
  }

  /**
   * Lays out the panel with absolute XYConstraints at x, y, width, height inside a 400 by 147
   * area, and wires the button and scroll bar listeners.
   */
  private void jbInit() throws Exception {
    this.setTitle("Confirmation");
    jPanel1.setLayout(xYLayout1);

    xYLayout1.setHeight(147);
    xYLayout1.setWidth(400);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setText("OK");
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_TestNow_jButtonOK_actionAdapter(this));
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_TestNow_jButtonCancel_actionAdapter(this));
    jRadioButtonType1.setSelected(true);
    jRadioButtonType1.setText("自我测试10秒");
    jRadioButtonType2.setText("自我测试至电池低电位");
    jRadioButtonType3.setText("自我测试");
    jLabelMin.setText("分钟");
    // The range of -1000 to 1000 around the starting value of 0 leaves room for many clicks in
    // either direction; only the direction of change matters to the handler.
    jScrollBarTime2.setUnitIncrement( -1);
    jScrollBarTime2.setMaximum(1000);
    jScrollBarTime2.setMinimum( -1000);
    jScrollBarTime2.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarTime2_adjustmentValueChanged(e);
      }
    });

    // Default test length is 10, matching the fallback used when the field cannot be parsed.
    jTextFieldTime2.setText("10");
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelMin, new XYConstraints(178, 78, 60, 24));
    jPanel1.add(jButtonOK, new XYConstraints(104, 116, 75, 24));
    jPanel1.add(jRadioButtonType1, new XYConstraints(10, 26, 290, 24));
    jPanel1.add(jRadioButtonType2, new XYConstraints(10, 52, 390, 24));
    jPanel1.add(jRadioButtonType3, new XYConstraints(10, 78, 120, 24));
    jPanel1.add(jTextFieldTime2, new XYConstraints(130, 78, 30, 24));
    jPanel1.add(jScrollBarTime2, new XYConstraints(160, 78, 12, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(222, 116, 75, 24));
  }

  // Overridden so the dialog is closed when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Disposes on the close box before passing the event on, so closing the window behaves like
    // Cancel.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  // Close the dialog
  void cancel() {
    // Every exit path, OK, Cancel and the close box, ends here.
    System.gc();
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonOK) {
      cancel();
    }
  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  /**
   * Sends the test for the selected mode, then closes. In the local path the steps run in order:
   * write the mode number with code 112, read tmpUPSIndex with code 2204, write the command string
   * with code 119, then make the masetUPSInfoData call.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    String msg = "";
    if (jRadioButtonType1.isSelected()) { //自我测试十秒
      // A nonzero ViewBuffer sends mode 0 through masnmputil with no command text; the local
      // mautil sequence is skipped.
      if (Manager2.ViewBuffer != 0)
        new masnmputil().masetRemoteTestNow(0, "", Manager2.selPortIndex, Manager2.selUPSIndex);
      else {
        new mautil().masetData(Manager2.osName, 112, 8, "",
                               Manager2.selPortIndex, Manager2.ViewBuffer);

        // tmpUPSIndex is appended as two uppercase hex digits after a comma. For example, 5 gives
        // "05" and "T,05", and 26 gives "1A" and "T,1A". Values below 0 or of 256 and above add no
        // suffix, leaving just "T".
        int tmpUPSIndex = new mautil().magetDataIntExt(Manager2.osName, 2204, Manager2.selPortIndex, 0, Manager2.selUPSIndex);
        String msgstr = "";
        String tmpMsgStr = "T";
        try {
          msgstr = Integer.toHexString(tmpUPSIndex).toUpperCase();
        }
        catch (Exception ee) {
          msgstr = "";
        }
        if (tmpUPSIndex >= 0x00 && tmpUPSIndex < 0x10) {
          msgstr = "0" + msgstr;
          tmpMsgStr += "," + msgstr;
        }
        else if (tmpUPSIndex >= 0x10 && tmpUPSIndex < 0x100) {
          tmpMsgStr += "," + msgstr;
        }

        // The command string is written with the last argument fixed at 0 rather than ViewBuffer;
        // on this branch ViewBuffer is already 0.
        new mautil().masetData(Manager2.osName, 119, -1, tmpMsgStr, Manager2.selPortIndex, 0);

        //real do send testnow
        new mautil().masetUPSInfoData(Manager2.osName, 604, 1, "", -1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
      }

    }
    else if (jRadioButtonType2.isSelected()) { //自我测试至电池低电位
      // Same flow as the 10 second test, but with remote mode 1, local mode number 9 and command
      // prefix "TL"; the hex suffix rule is identical.
      if (Manager2.ViewBuffer != 0)
        new masnmputil().masetRemoteTestNow(1, "", Manager2.selPortIndex, Manager2.selUPSIndex);

      else {
        new mautil().masetData(Manager2.osName, 112, 9, "",
                               Manager2.selPortIndex, Manager2.ViewBuffer);

        int tmpUPSIndex = new mautil().magetDataIntExt(Manager2.osName, 2204, Manager2.selPortIndex, 0, Manager2.selUPSIndex);
        String msgstr = "";
        String tmpMsgStr = "TL";
        try {
          msgstr = Integer.toHexString(tmpUPSIndex).toUpperCase();
        }
        catch (Exception ee) {
          msgstr = "";
        }
        if (tmpUPSIndex >= 0x00 && tmpUPSIndex < 0x10) {
          msgstr = "0" + msgstr;
          tmpMsgStr += "," + msgstr;
        }
        else if (tmpUPSIndex >= 0x10 && tmpUPSIndex < 0x100) {
          tmpMsgStr += "," + msgstr;
        }

        new mautil().masetData(Manager2.osName, 119, -1, tmpMsgStr, Manager2.selPortIndex, 0);

        //real do send testnow
        new mautil().masetUPSInfoData(Manager2.osName, 604, 1, "", -1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
      }
    }
    else if (jRadioButtonType3.isSelected()) { //自我测试
      // The minute count is checked before anything is sent.
      int tmp = 0;
      String timestr = jTextFieldTime2.getText();
      try {
        tmp = Integer.parseInt(timestr);
      }
      catch (NumberFormatException ne) {
        // Both the parse failure and the range check build the same warning from the minutes label
        // and the resource text, then return without closing, so the user can correct the value.
        msg = jLabelMin.getText() +
            new mautil().magetResourceMsg("Warn_OutRange1");
        msg = msg + "(" + "1" + " ~ " + "99" + jLabelMin.getText() + ").";

        JOptionPane.showMessageDialog(this, msg, "Winpower", JOptionPane.WARNING_MESSAGE);
        return;
      }

      if (tmp > 99 || tmp < 1) {
        msg = jLabelMin.getText() +
            new mautil().magetResourceMsg("Warn_OutRange1");
        msg = msg + "(" + "1" + " ~ " + "99" + jLabelMin.getText() + ").";
        JOptionPane.showMessageDialog(this, msg, "Winpower", JOptionPane.WARNING_MESSAGE);
        return;
      }

      // The parsed count is sent, padded to two digits, so 7 and "+07" give "T07" and 42 gives
      // "T42". The UPS index suffix may be added after this.
      timestr = String.valueOf(tmp);
      if (timestr.length() == 1) { //判断是否为一位数
        timestr = "T" + "0" + timestr;
      }
      else {
        timestr = "T" + timestr;
      }

      // Remotely the padded "Tnn" text goes to masnmputil as mode 2 without the hex suffix.
      // Locally the suffix is appended, so 7 minutes with tmpUPSIndex 26 sends "T07,1A".
      if (Manager2.ViewBuffer != 0)
        new masnmputil().masetRemoteTestNow(2, timestr, Manager2.selPortIndex, Manager2.selUPSIndex);
      else {
        new mautil().masetData(Manager2.osName, 112, 10, "",
                               Manager2.selPortIndex, Manager2.ViewBuffer);

        int tmpUPSIndex = new mautil().magetDataIntExt(Manager2.osName, 2204, Manager2.selPortIndex, 0, Manager2.selUPSIndex);
        String msgstr = "";
        try {
          msgstr = Integer.toHexString(tmpUPSIndex).toUpperCase();
        }
        catch (Exception ee) {
          msgstr = "";
        }
        if (tmpUPSIndex >= 0x00 && tmpUPSIndex < 0x10) {
          msgstr = "0" + msgstr;
          timestr += "," + msgstr;
        }
        else if (tmpUPSIndex >= 0x10 && tmpUPSIndex < 0x100) {
          timestr += "," + msgstr;
        }

        new mautil().masetData(Manager2.osName, 119, -1, timestr, Manager2.selPortIndex, 0);

        //real do send testnow
        new mautil().masetUPSInfoData(Manager2.osName, 604, 1, "", -1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);

      }
    }

    // Reached only after a request is sent; invalid minute input returned earlier.
    cancel();
  }

  /**
   * Steps the minute field by one per scroll bar move, clamped to 1..99. For example, with text
   * "10" and the bar going from 0 to 1, the field becomes 11. Moving from 1 back to 0 makes it 10
   * again.
   */
  void jScrollBarTime2_adjustmentValueChanged(AdjustmentEvent e) {
    String str = jTextFieldTime2.getText();
    int tmp = 0;
    int text = 0;
    try {
      text = Integer.parseInt(str);
    }
    catch (NumberFormatException ne) {
      // Unparseable text is treated as 10 before stepping, so one upward move turns "abc" into
      // "11".
      str = "10";
      text = 10;
    }

    tmp = jScrollBarTime2.getValue();
    // An unchanged value leaves the count as is, though the field is still rewritten in normalized
    // form, so "07" becomes "7".
    if (tmp > scrollBarValueTime2) { //++
      text++;
      if (text > 99)
        text = 99;
    }
    else if (tmp < scrollBarValueTime2) { //--
      text--;
      if (text < 1)
        text = 1;
    }
    str = "";
    str = str + text;
    jTextFieldTime2.setText(str);

    // Storing the new value makes the next event compare against this position rather than the
    // initial 0.
    scrollBarValueTime2 = tmp;

  }

}

/**
 * Forwards OK clicks to jButtonOK_actionPerformed on the owning dialog.
 */
class Dialog_TestNow_jButtonOK_actionAdapter implements java.awt.event.ActionListener
{
   Dialog_TestNow adaptee;
   Dialog_TestNow_jButtonOK_actionAdapter(Dialog_TestNow adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButtonOK_actionPerformed(e);
   }
}

/**
 * Forwards Cancel clicks to jButtonCancel_actionPerformed, which disposes the dialog.
 */
class Dialog_TestNow_jButtonCancel_actionAdapter implements java.awt.event.ActionListener
{
   Dialog_TestNow adaptee;
   Dialog_TestNow_jButtonCancel_actionAdapter(Dialog_TestNow adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButtonCancel_actionPerformed(e);
   }
}
