/*
 * Shows the serial port names stored for the viewed agent in a single-selection list, lets the
 * user add and remove names, and writes the list back on OK. The constructor builds the layout,
 * calls magetRemoteGroupData for group 18 when ViewBuffer is nonzero, and then loads the count and
 * names into listModel, which is the only state that Add, Delete and OK share. OK is enabled only
 * for Manager2.administrator. Cancel and the window close box both go through cancel(), which just
 * disposes, so any edits made before them are dropped.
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
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The serial port names the agent searches: the count at key 2207 and the names at 2208[i] of the
 * viewed agent. Add and Delete change only the list; OK writes and saves it.
 */
public class Dialog_COMPortSetting
    extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JLabel jLabelPorts = new JLabel();
  JTextField jTextFieldPort = new JTextField();
  /**
   * Backs jListPorts and holds the names in the order OK writes them: list index i becomes entry
   * 2208[i].
   */
  DefaultListModel listModel = new DefaultListModel();
  JList jListPorts = new JList(listModel);
  JScrollPane jScrollPane1 = new JScrollPane();

  /**
   * jbInit runs first so that the components exist, and its English texts are then replaced by
   * resource texts. An exception from jbInit is only printed, and construction goes on.
   */
  public Dialog_COMPortSetting(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // For a remote view (nonzero ViewBuffer) the group-18 call comes before the reads below; a
    // ViewBuffer of 0 goes straight to the reads.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().magetRemoteGroupData(18, Manager2.selPortIndex, Manager2.selUPSIndex);
    setTitle(new mautil().magetResourceMsg("DialogCOMPort_Title"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jButtonAdd.setText(new mautil().magetResourceMsg("DialogCOMPort_Add"));
    jButtonDelete.setText(new mautil().magetResourceMsg("DialogCOMPort_Delete"));
    jLabelPorts.setText(new mautil().magetResourceMsg("DialogCOMPort_Ports"));

    // The count is read at index -1 and bounds the loop, so a count of 0 or less leaves the list
    // empty. Example: a count of 2 reads 2208[0] and 2208[1].
    int portNo = new mautil().magetDataInt(Manager2.osName, 2207, -1, Manager2.ViewBuffer);
    for (int i = 0; i < portNo; i++) {
      listModel.addElement(new mautil().magetDataString(Manager2.osName, 2208, i, Manager2.ViewBuffer));
    }

    // Non-administrators can still Add and Delete in the list, but with OK disabled nothing they
    // change is written.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  /**
   * Places every control at fixed pixel positions in a 330x250 XYLayout panel. The texts set here
   * are overwritten by the constructor afterwards.
   */
  private void jbInit() throws Exception {
    this.setTitle("COM Port Settings");
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(250);
    xYLayout1.setWidth(330);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_COMPortSetting_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_COMPortSetting_jButtonCancel_actionAdapter(this));
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
    jButtonAdd.setText("Add");
    jButtonAdd.addActionListener(new Dialog_COMPortSetting_jButtonAdd_actionAdapter(this));
    jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDelete.setMargin(new Insets(2, 2, 2, 2));
    jButtonDelete.setText("Delete");
    jButtonDelete.addActionListener(new Dialog_COMPortSetting_jButtonDelete_actionAdapter(this));
    jLabelPorts.setText("Serial ports");
    // Single selection keeps getSelectedIndex meaningful for Delete, which removes one entry at a
    // time.
    jListPorts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jScrollPane1.getViewport().add(jListPorts, null);
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelPorts, new XYConstraints(10, 8, 200, 24));
    jPanel1.add(jScrollPane1, new XYConstraints(10, 34, 200, 160));
    jPanel1.add(jTextFieldPort, new XYConstraints(220, 34, 100, 24));
    jPanel1.add(jButtonAdd, new XYConstraints(220, 64, 100, 24));
    jPanel1.add(jButtonDelete, new XYConstraints(220, 170, 100, 24));
    jPanel1.add(jButtonOK, new XYConstraints(75, 212, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(180, 212, 75, 24));
  }

  /**
   * Closing the window is routed through cancel() before the default handling, so closing behaves
   * like Cancel.
   */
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
   * A blank name or one already listed is refused with a warning.
   */
  void jButtonAdd_actionPerformed(ActionEvent e) {
    // Trimming first means " COM1 " is stored as "COM1" and a field holding only spaces counts as
    // blank. The duplicate check is exact string equality, so "com1" is accepted next to "COM1".
    String name = jTextFieldPort.getText().trim();
    if (name.equals("") || listModel.contains(name)) {
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg("DialogCOMPort_AddWarn"),
                                    getTitle(), JOptionPane.WARNING_MESSAGE);
      return;
    }
    listModel.addElement(name);
    // The field is cleared only after a successful add, so a refused name stays in it for
    // correction.
    jTextFieldPort.setText("");
  }

  /**
   * A port a UPS is on (mautil.portIsUsing) is refused with a warning and stays listed.
   */
  void jButtonDelete_actionPerformed(ActionEvent e) {
    // This is -1 when nothing is selected, in which case Delete does nothing.
    int index = jListPorts.getSelectedIndex();
    if (index < 0) {
      return;
    }
    if (new mautil().portIsUsing((String) listModel.get(index))) {
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg("DialogCOMPort_InUse"),
                                    getTitle(), JOptionPane.WARNING_MESSAGE);
      return;
    }
    listModel.remove(index);
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // Each name is written at its list position, then the count is written at index -1. With three
    // names, 2208[0..2] are set and 2207 becomes 3.
    int portNo = listModel.getSize();
    for (int i = 0; i < portNo; i++) {
      new mautil().masetData(Manager2.osName, 2208, -1, (String) listModel.get(i), i, Manager2.ViewBuffer);
    }
    new mautil().masetData(Manager2.osName, 2207, portNo, "", -1, Manager2.ViewBuffer);
    // A ViewBuffer of 0 saves locally with maWriteCFG; any other value sends group 18 with
    // masetRemoteGroupData(18, 0) instead.
    if (Manager2.ViewBuffer == 0)
      new mautil().maWriteCFG(Manager2.osName);
    else
      new masnmputil().masetRemoteGroupData(18, 0);
    cancel();
  }
}

/**
 * Forwards the OK button's action event to the dialog's handler. The three adapters below do the
 * same for Cancel, Add and Delete.
 */
class Dialog_COMPortSetting_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_COMPortSetting adaptee;

  Dialog_COMPortSetting_jButtonOK_actionAdapter(Dialog_COMPortSetting adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_COMPortSetting_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_COMPortSetting adaptee;

  Dialog_COMPortSetting_jButtonCancel_actionAdapter(Dialog_COMPortSetting adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

class Dialog_COMPortSetting_jButtonAdd_actionAdapter implements java.awt.event.ActionListener {
  Dialog_COMPortSetting adaptee;

  Dialog_COMPortSetting_jButtonAdd_actionAdapter(Dialog_COMPortSetting adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAdd_actionPerformed(e);
  }
}

class Dialog_COMPortSetting_jButtonDelete_actionAdapter implements java.awt.event.ActionListener {
  Dialog_COMPortSetting adaptee;

  Dialog_COMPortSetting_jButtonDelete_actionAdapter(Dialog_COMPortSetting adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonDelete_actionPerformed(e);
  }
}
