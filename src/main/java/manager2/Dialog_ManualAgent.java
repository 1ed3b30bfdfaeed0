/*
 * Maintains Manager2's list of LAN agent addresses, kept in the parallel arrays sIpAddress and
 * sHostName with the count iNetworkEntry. Add checks the typed address, refuses one that
 * SNMPMgr.entry already finds, and appends it; Delete removes the selected row. Both change the
 * arrays while holding the SNMPMgr class lock, then set key 135 and rebuild the visible list from
 * the arrays. OK and the window close only dispose, since every change is applied as it is made.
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

import upsshare.sutil;

/**
 * Monitor -> Search Agent Manually: the LAN agents SNMPMgr asks, one added by its IP address or
 * one deleted. SNMPMgr fills in an added agent's host name, ports and UPS on its next round.
 */
public class Dialog_ManualAgent extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelIP = new JLabel();
  JTextField jTextFieldIP = new JTextField();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JButton jButtonOK = new JButton();
  /**
   * List rows are index-aligned with the Manager2 arrays, so a selected index is also the array
   * slot to delete.
   */
  DefaultListModel listModel = new DefaultListModel();
  JList jListAgent = new JList(listModel);
  JScrollPane jScrollPane1 = new JScrollPane(jListAgent);

  public Dialog_ManualAgent(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(new mautil().magetResourceMsg("DialogManualAgent_Title"));
    jLabelIP.setText(new mautil().magetResourceMsg("DialogManualAgent_IP"));
    jButtonAdd.setText(new mautil().magetResourceMsg("DialogManualAgent_Add"));
    jButtonDelete.setText(new mautil().magetResourceMsg("DialogManualAgent_Delete"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    updateList();
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(230);
    xYLayout1.setWidth(400);
    jListAgent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
    jButtonAdd.setText("Add");
    jButtonAdd.addActionListener(new Dialog_ManualAgent_jButtonAdd_actionAdapter(this));
    jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDelete.setMargin(new Insets(2, 2, 2, 2));
    jButtonDelete.setText("Delete");
    jButtonDelete.addActionListener(new Dialog_ManualAgent_jButtonDelete_actionAdapter(this));
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_ManualAgent_jButtonOK_actionAdapter(this));
    getContentPane().add(jPanel1, null);
    jPanel1.add(jScrollPane1, new XYConstraints(10, 10, 270, 170));
    jPanel1.add(jButtonDelete, new XYConstraints(295, 10, 90, 24));
    jPanel1.add(jLabelIP, new XYConstraints(10, 192, 130, 24));
    jPanel1.add(jTextFieldIP, new XYConstraints(140, 192, 140, 24));
    jPanel1.add(jButtonAdd, new XYConstraints(295, 192, 90, 24));
    jPanel1.add(jButtonOK, new XYConstraints(295, 100, 90, 24));
  }

  /** One row per LAN agent: its host name and address, or the address alone until it answers. */
  void updateList() {
    listModel.clear();
    // Only the first iNetworkEntry slots are read; entries beyond the count are not shown.
    for (int i = 0; i < Manager2.iNetworkEntry; i++) {
      String name = Manager2.sHostName[i];
      // A null name and an empty name both fall back to the bare address.
      if (name == null || name.equals(""))
        listModel.addElement(Manager2.sIpAddress[i]);
      else
        listModel.addElement(name + " (" + Manager2.sIpAddress[i] + ")");
    }
  }

  void jButtonAdd_actionPerformed(ActionEvent e) {
    String ip = jTextFieldIP.getText().trim();
    String msg = null;
    // sutilCheckIPAddress must return 1 for the text to count as an address; any other result
    // gives the bad-address message.
    if (new sutil().sutilCheckIPAddress(ip) != 1)
      msg = "DialogManualAgent_BadIP";
    else {
      // The duplicate check and the append run under one lock, so no other block that locks
      // SNMPMgr.class sees the list between the check and the new count.
      synchronized (SNMPMgr.class) {
        if (SNMPMgr.entry(ip) >= 0)
          msg = "DialogManualAgent_Exists";
        else {
          // maAddOneNetworkItem runs before the slot at the current count is written, and the
          // count rises only after the address is in place, so a reader using the count never sees
          // the slot without its address.
          new mautil().maAddOneNetworkItem();
          Manager2.sIpAddress[Manager2.iNetworkEntry] = ip;
          Manager2.iNetworkEntry++;
        }
      }
    }
    // A warning leaves the typed text in place and skips both the 135 flag and the list refresh.
    if (msg != null) {
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg(msg), getTitle(),
                                    JOptionPane.WARNING_MESSAGE);
      return;
    }
    // 135 makes maTimer rebuild the tree with the new agent.
    new mautil().masetData(Manager2.osName, 135, 1, "", -1, 0);
    jTextFieldIP.setText("");
    updateList();
  }

  void jButtonDelete_actionPerformed(ActionEvent e) {
    int i = jListAgent.getSelectedIndex();
    // With no selection the index is -1 and nothing is removed.
    if (i < 0) return;
    synchronized (SNMPMgr.class) {
      // The count drops first, so nothing reads past the shorter arrays.
      Manager2.iNetworkEntry--;
      // The list index is passed as the array index, which holds because updateList builds one row
      // per slot, in order.
      new mautil().maDeleteOneNetworkItem(i);
    }
    new mautil().masetData(Manager2.osName, 135, 1, "", -1, 0);
    updateList();
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    cancel();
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
}

class Dialog_ManualAgent_jButtonAdd_actionAdapter implements java.awt.event.ActionListener {
  Dialog_ManualAgent adaptee;

  Dialog_ManualAgent_jButtonAdd_actionAdapter(Dialog_ManualAgent adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAdd_actionPerformed(e);
  }
}

class Dialog_ManualAgent_jButtonDelete_actionAdapter implements java.awt.event.ActionListener {
  Dialog_ManualAgent adaptee;

  Dialog_ManualAgent_jButtonDelete_actionAdapter(Dialog_ManualAgent adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonDelete_actionPerformed(e);
  }
}

class Dialog_ManualAgent_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_ManualAgent adaptee;

  Dialog_ManualAgent_jButtonOK_actionAdapter(Dialog_ManualAgent adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
