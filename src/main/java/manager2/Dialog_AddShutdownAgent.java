/*
 * Builds one remote-shutdown rule. The rule pairs a condition (a port and a UPS, then either the
 * plain shutdown wording or the on-battery wording with a delay in minutes) with a list of agent
 * IP addresses. The constructor fills the port combo from one of three sources chosen by
 * Manager2.ViewBuffer, and each port selection refills the UPS combo from the same source, using
 * entryIndex and portIndexArray. In edit mode, updateTable parses Dialog_Settings.sCondition and
 * sAgentIP back into the controls. Results travel only through static fields: OK writes both
 * Dialog_Settings fields, and Add reads agentIP after a modal Dialog_AddAgentIP closes.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

public class Dialog_AddShutdownAgent extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JRadioButton jRadioButtonOnBattery = new JRadioButton();
  JLabel jLabelAgentOffDelay2 = new JLabel();
    JLabel jLabelConditionGroup = new JLabel();
  JLabel jLabelDownAgentGroup = new JLabel();
  JRadioButton jRadioButtonUPSDown = new JRadioButton();
  JTextField jTextFieldAgentOffDelay = new JTextField();
  JPanel jPanel2 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  TitledBorder titledBorder1;
  JComboBox jComboBoxPort = new JComboBox();
  JComboBox jComboBoxUPS = new JComboBox();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JList jListAgents = new JList();
  JScrollPane jListBoxAgents = new JScrollPane();

  /**
   * Position of the agent entry whose IP equals Manager2.ViewBufferIP. It stays 0 when ViewBuffer
   * is 0 or no entry matches, and jComboBoxPort_actionPerformed uses it to read UPS data for the
   * same entry.
   */
  int entryIndex = 0;

  /**
   * Agent IPs shown in the list. Add and delete swap in a new array rather than editing this one,
   * and the list model rereads this field on every call, so the field must never be null.
   */
  String[] sAgentList={};

  /**
   * Read by jButtonAdd_actionPerformed after the modal add dialog returns, where an empty string
   * means nothing to add. This class never resets it, so it keeps whatever value it last held.
   */
  static String agentIP="";

  /**
   * Maps each port combo position to the port index used for data lookups. Only five slots exist,
   * and the port handler ignores selections at position 5 or higher.
   */
  int[] portIndexArray = new int[5];

  /**
   * When addOEdit is true, the controls are restored from Dialog_Settings.sCondition and sAgentIP.
   * The port listener is registered before any port is added, so each port selection, here or by
   * the user, refills the UPS combo.
   */
  public Dialog_AddShutdownAgent(Frame parent, boolean addOEdit)
  {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.setTitle(new mautil().magetResourceMsg("Dialog_Settings_RemoteDownGroup"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jRadioButtonOnBattery.setText(new mautil().magetResourceMsg("MainOnBattery"));
    jLabelAgentOffDelay2.setText(new mautil().magetResourceMsg("DialogMin"));

    jComboBoxPort.addActionListener
        (
            new java.awt.event.ActionListener() {

              public void actionPerformed(ActionEvent e) {
                jComboBoxPort_actionPerformed(e);

              }
            }
        );

    String strUPSName;
    int i;

    // Local data: the first mautil call gives the loop bound, and each pass adds a port name and
    // records its lookup index in the matching slot of portIndexArray.
    if(Manager2.ViewBuffer==0)
    {
      int portNo = new mautil().magetDataInt(Manager2.osName, 2201, -1, 0);

      for (i = 0; i < portNo; i++)
      {
        strUPSName = new mautil().magetDataString(Manager2.osName, 2202, i, 0);
        jComboBoxPort.addItem(strUPSName);
        portIndexArray[i]= new mautil().magetDataInt(Manager2.osName, 2209,i, 0);
      }

    }
    else
    {
      //entrykey解析.
      entryIndex = 0;

      // ViewBuffer 1 reads the Manager2 arrays. The loop stops at the first entry whose IP
      // matches; with no match, entry 0 is used.
      if(Manager2.ViewBuffer == 1)
      {
        int totalAgent=Manager2.iNetworkEntry;
        String getipaddress;
        for(i=0;i<totalAgent;++i)
        {
         getipaddress=Manager2.sIpAddress[i];
         if(getipaddress.equals(Manager2.ViewBufferIP))
         {
           entryIndex=i;
           break;
         }
        }
        int portNo = Manager2.agentPortNo[entryIndex];
        for (i = 0; i < portNo; i++)
        {
          strUPSName = Manager2.sComPort[entryIndex][i];
          jComboBoxPort.addItem(strUPSName);
          portIndexArray[i]=Manager2.lanPortIndex[entryIndex][i];
        }

      }
      else
      {

        int totalAgent = new mautil().magetDataInt(Manager2.osName, 1928, -1, 0);
        String ipAddress;
        for(i=0;i<totalAgent;++i)
        {
          ipAddress=new mautil().magetDataString(Manager2.osName,1930,i,0);
          if(ipAddress.equals(Manager2.ViewBufferIP))
          {
            // There is no break here, so when several entries share the IP the last match wins,
            // unlike the first-match rule in the branch above.
            entryIndex=i;
          }
        }

        int portNo = new mautil().magetDataInt(Manager2.osName,1931, entryIndex, 0);

        for (i = 0; i < portNo; i++)
        {
          strUPSName = new mautil().magetDataStringExt(Manager2.osName, 1932,entryIndex, 0,i);
          jComboBoxPort.addItem(strUPSName);
          portIndexArray[i]=new mautil().magetDataIntExt(Manager2.osName,1946,entryIndex, 0,i);
        }
      }
    }

    // Selecting the first port fills the UPS combo through the listener, so the UPS combo is
    // checked for items before its own selection is set.
    if(jComboBoxPort.getItemCount()>0)
    {
      jComboBoxPort.setSelectedIndex(0);
      if(jComboBoxUPS.getItemCount()!=0) jComboBoxUPS.setSelectedIndex(0);
    }

    ButtonGroup bottomType = new ButtonGroup();
    bottomType.add(jRadioButtonUPSDown);
    bottomType.add(jRadioButtonOnBattery);

    jRadioButtonUPSDown.setSelected(true);

    // Parsing must come after the port combo is filled, so that names from the saved condition can
    // be matched against real items.
    if (addOEdit)
    {
      this.updateTable(Dialog_Settings.sCondition,Dialog_Settings.sAgentIP);
      jListAgents.updateUI();
    }
    // Cleared even in edit mode, so closing or cancelling returns no agents; only a successful OK
    // writes it again.
    Dialog_Settings.sAgentIP = "";

    this.pack();
    this.setResizable(false);
  }

  /**
   * Lays out every control at fixed XYLayout coordinates inside a 310 by 310 panel. Some captions
   * set here are replaced by localized text in the constructor.
   */
  private void jbInit() throws Exception
  {
    titledBorder1 = new TitledBorder(new mautil().magetResourceMsg("DialogShutdownParameter"));
    this.setTitle(new mautil().magetResourceMsg("Dialog_Settings_RemoteDownGroup"));
    jRadioButtonUPSDown.setText(new mautil().magetResourceMsg("DialogSettingsBeShutdown"));
    jRadioButtonOnBattery.setText(new mautil().magetResourceMsg("MainOnBattery"));
    jLabelDownAgentGroup.setText(new mautil().magetResourceMsg("RemoteDownTable_ColumnName2"));
    jLabelAgentOffDelay2.setText("min");
    jTextFieldAgentOffDelay.setText("10");
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(310);
    xYLayout1.setWidth(310);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_AddShutdownAgent_jButtonOK_actionAdapter(this));
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_AddShutdownAgent_jButtonCancel_actionAdapter(this));
    jButtonAdd.setText(new mautil().magetResourceMsg("DialogSpecialUser_Add"));
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
    jButtonAdd.setMnemonic('A');
    jButtonAdd.addActionListener(new Dialog_AddShutdownAgent_jButtonAdd_actionAdapter(this));
    jButtonDelete.setText(new mautil().magetResourceMsg("DialogSpecialUser_Delete"));
    jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDelete.setMargin(new Insets(2, 2, 2, 2));
    jButtonDelete.setMnemonic('R');
    jButtonDelete.addActionListener(new Dialog_AddShutdownAgent_jButtonDelete_actionAdapter(this));

    ButtonGroup bottomType = new ButtonGroup();

    jPanel2.setLayout(xYLayout2);
    jPanel2.setBorder(titledBorder1);
    // createList replaces the jListAgents field with a JList backed by sAgentList, so it must run
    // before the scroll pane is added to the panel.
    jListBoxAgents = createList();

    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jButtonCancel, new XYConstraints(180, 275, 80, 24));
    jPanel1.add(jButtonOK, new XYConstraints(70, 275, 80, 24));
    jPanel1.add(jPanel2, new XYConstraints(6, 6, 300, 105));
    jPanel2.add(jComboBoxPort, new XYConstraints(10, 2, 100, 23));
    jPanel2.add(jComboBoxUPS, new XYConstraints(120, 2, 100, 23));
    jPanel2.add(jRadioButtonUPSDown, new XYConstraints(20, 25, 160, 23));
    jPanel2.add(jRadioButtonOnBattery, new XYConstraints(20, 48, 160, 23));
    jPanel2.add(jTextFieldAgentOffDelay, new XYConstraints(180, 48, 40, 23));
    jPanel2.add(jLabelAgentOffDelay2, new XYConstraints(220, 48, 60, 23));
    jPanel1.add(jLabelDownAgentGroup, new XYConstraints(10, 120, 160, 23));
    jPanel1.add(jListBoxAgents, new XYConstraints(10, 143, 160, 120));
    jPanel1.add(jButtonAdd, new XYConstraints(180, 210, 80, 23));
    jPanel1.add(jButtonDelete, new XYConstraints(180, 240, 80, 23));
  }

  /**
   * The close box follows the same path as cancel(). The constructor has already cleared sAgentIP,
   * so closing returns no agents.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel()
  {
    System.gc();
    dispose();
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == jButtonOK)
    {
      cancel();
    }
  }

  /**
   * Clears the result again before closing, so callers see no agents after Cancel.
   */
  void jButtonCancel_actionPerformed(ActionEvent e)
  {
    Dialog_Settings.sAgentIP = "";
    cancel();
  }

  /**
   * Checks run in order: a UPS is chosen, the delay is valid when on-battery is chosen, and at
   * least one agent exists. Each failure shows a warning and returns with the dialog still open.
   * Only when all checks pass are the two Dialog_Settings fields written.
   */
  void jButtonOK_actionPerformed(ActionEvent e)
  {
    String sCondition,sIP="";

    // A port without UPS leaves no UPS to name in the condition, so OK is refused with a warning.
    if(jComboBoxUPS.getSelectedItem()==null)
    {
       String message=String.valueOf(new mautil().magetResourceMsg("UPS_NAME"))+String.valueOf(new mautil().magetResourceMsg("DialogSettingsBeBlankWarn"));
       JOptionPane.showMessageDialog(this,message,"Winpower",JOptionPane.WARNING_MESSAGE);
       return;
    }

    if (jRadioButtonUPSDown.isSelected())
    {
      // The condition is built as port, one space, UPS label, then the shutdown wording.
      // updateTable relies on this exact layout to split it back.
      sCondition=jComboBoxPort.getSelectedItem().toString()+" " + jComboBoxUPS.getSelectedItem().toString() + new mautil().magetResourceMsg("DialogSettingsBeShutdown1");
    }
    else
    {
        String sDelay = jTextFieldAgentOffDelay.getText();
        int tmpInt ;
        try
     {
       tmpInt = Integer.parseInt(sDelay);
     }
     catch(NumberFormatException nfe)
     {
       tmpInt = 0;
       String message=String.valueOf(jRadioButtonOnBattery.getText())+String.valueOf(new mautil().magetResourceMsg("Warn_OutRange1"));
       message=String.valueOf(message)+"(0 ~ "+String.valueOf(24*60)+jLabelAgentOffDelay2.getText()+").";
       JOptionPane.showMessageDialog(this,message,"Winpower",JOptionPane.WARNING_MESSAGE);
       return;
     }
        // Converts minutes to seconds, so the allowed range is 0 to 86400 seconds, or 0 to 1440
        // minutes. For example, 1441 becomes 86460 and is refused. The raw text, not the number,
        // goes into the condition, so "010" is stored as typed.
        tmpInt = tmpInt * 60;
          if (tmpInt > (24*60*60) || tmpInt < 0)
          {
            String message=String.valueOf(jRadioButtonOnBattery.getText())+String.valueOf(new mautil().magetResourceMsg("Warn_OutRange1"));
            message=String.valueOf(message)+"(0 ~ "+String.valueOf(24*60)+jLabelAgentOffDelay2.getText()+").";
            JOptionPane.showMessageDialog(this,message,"Winpower",JOptionPane.WARNING_MESSAGE);
            return;
          }
          else
        {
        sCondition=jComboBoxPort.getSelectedItem().toString()+" " + jComboBoxUPS.getSelectedItem().toString()
                   +new mautil().magetResourceMsg("DialogSettingsOnbattery")+ sDelay
                   + new mautil().magetResourceMsg("DialogSettingsMinute");
      }
     }

     // Joins the agents with a trailing space after each one, so {A, B} becomes "A B ".
     // updateTable's parser needs that final space to read the last address.
     for (int i = 0; i < sAgentList.length; i++)
    {
      sIP += sAgentList[i] + " ";
    }
    if(sIP.equals(""))
    {
       String message=String.valueOf(new mautil().magetResourceMsg("RemoteDownTable_ColumnName2"))+String.valueOf(new mautil().magetResourceMsg("DialogSettingsBeBlankWarn"));
       JOptionPane.showMessageDialog(this,message,"Winpower",JOptionPane.WARNING_MESSAGE);
       return;
    }

    Dialog_Settings.sAgentIP = sIP;

    Dialog_Settings.sCondition=sCondition;

    cancel();
  }

  void jComboBoxPort_actionPerformed(ActionEvent e)
{
  String strUPSName;
  int i,tmpInt;
  int cfgIndex;

  tmpInt = jComboBoxPort.getSelectedIndex();

  // The selected index is -1 when the combo is empty or has no selection, and indexes 5 and above
  // have no slot in portIndexArray.
  if(tmpInt < 0 || tmpInt >= 5) return;
  else
    cfgIndex=tmpInt;

  jComboBoxUPS.removeAllItems();

  int portIndex = 0;
  int upsNo = 0;

  // Port data is read by the stored port index, not by the combo position, except for the UPS
  // counts, which use cfgIndex.
  portIndex=portIndexArray[jComboBoxPort.getSelectedIndex()];

  String hexstr;

  if(Manager2.ViewBuffer == 0)
  {
    upsNo = new mautil().magetDataInt(Manager2.osName, 2203, portIndex, 0);
    for (i = 0; i < upsNo; i++)
    {
      strUPSName = new mautil().magetUPSInfoString(Manager2.osName, 502, portIndex, i, -1, 0);
      tmpInt = new mautil().magetDataIntExt(Manager2.osName, 2204, portIndex, 0, i);
      // Each UPS label gets its address appended in two-digit uppercase hex: 5 becomes "(05)" and
      // 42 becomes "(2A)". Negative values and values of 256 or more get no suffix.
      try{hexstr=Integer.toHexString(tmpInt).toUpperCase();}catch(Exception ee){hexstr="";}
      if(tmpInt>=0 && tmpInt<0x10)
        strUPSName+="(0"+hexstr+")";
      else if(tmpInt>=0x10 && tmpInt<0x100)
        strUPSName+="("+hexstr+")";
      jComboBoxUPS.addItem(strUPSName);
    }
  }
  else
  {
    //entry 解析.
    if(Manager2.ViewBuffer == 1)
    {
      // The count is indexed by combo position (cfgIndex), while model names and addresses are
      // indexed by portIndex.
      upsNo=Manager2.UPSNumber[entryIndex][cfgIndex];
      for (i = 0; i < upsNo; i++)
      {
        strUPSName = Manager2.sUPSModel[entryIndex][portIndex][i];
        tmpInt = Manager2.UPSAddress[entryIndex][portIndex][i];
        try{hexstr=Integer.toHexString(tmpInt).toUpperCase();}catch(Exception ee){hexstr="";}
        if(tmpInt>=0 && tmpInt<0x10)
        strUPSName += "(0" + hexstr + ")";
        else if(tmpInt>=0x10 && tmpInt<0x100)
        strUPSName += "(" + hexstr + ")";
        jComboBoxUPS.addItem(strUPSName);
      }
    }
    else
    {
      // As in the branch above, the count uses cfgIndex and the per-UPS lookups use portIndex
      // together with entryIndex.
      upsNo = new mautil().magetDataIntExt(Manager2.osName, 1933, entryIndex, 0, cfgIndex);
      for (i = 0; i < upsNo; i++)
      {
        strUPSName = new mautil().magetUPSInfoString(Manager2.osName, 1937, portIndex, i, entryIndex, 0);
        tmpInt = new mautil().magetUPSInfoInt(Manager2.osName, 1934, portIndex, i, entryIndex, 0);
        try{hexstr=Integer.toHexString(tmpInt).toUpperCase();}catch(Exception ee){hexstr="";}
        if(tmpInt>=0 && tmpInt<0x10)
        strUPSName +="(0" + hexstr + ")";
        else if(tmpInt>=0x10 && tmpInt<0x100)
        strUPSName += "(" + hexstr + ")";
        jComboBoxUPS.addItem(strUPSName);
      }
    }
  }
  // Picks the first UPS so OK has a selection. When the port has no UPS, the selection stays null
  // and OK refuses.
  if(jComboBoxUPS.getItemCount()!=0)
    jComboBoxUPS.setSelectedIndex(0);

}

  /**
   * Centers the add dialog over this one. The dialog is modal, so show() blocks until it closes,
   * and only then is agentIP read.
   */
  void jButtonAdd_actionPerformed(ActionEvent e)
  {
    Dialog_AddAgentIP dlg1 = new Dialog_AddAgentIP(Manager2.f, 0);
    Dimension dlgSize = dlg1.getPreferredSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlg1.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg1.setModal(true);
    dlg1.show();

    // A duplicate address is refused with a warning. A new address is appended as a copy one
    // element longer, and updateUI repaints because the list model fires no change events.
    if (!agentIP.equals(""))
    {
      int sameFlag = 0;
      for (int i = 0; i < sAgentList.length; i++)
      {
        if (agentIP.equals(sAgentList[i]))
        {
          sameFlag = 1;
          break;
        }
      }
      if (sameFlag == 1)
      {
          String message=new mautil().magetResourceMsg("DialogSettingsAgentExistWarn");
          JOptionPane.showMessageDialog(this,message,"Winpower",JOptionPane.WARNING_MESSAGE);
          return;
        }
      String[] sTempList = new String[sAgentList.length + 1];
      int i = 0;
      for (i = 0; i < sAgentList.length; i++)
      {
        sTempList[i] = sAgentList[i];
      }
      sTempList[i] = agentIP;
      sAgentList = sTempList;
      jListAgents.updateUI();
    }
  }

  /**
   * Removes the selected agent by copying around it: deleting index 1 from [A, B, C] gives [A, C].
   * With no selection, the list is left unchanged.
   */
  void jButtonDelete_actionPerformed(ActionEvent e)
  {
    String[] sTempList = {""};
    int tmpInt = jListAgents.getSelectedIndex();

    if( tmpInt < 0 || tmpInt >= sAgentList.length ) {}
    else
    {
      sTempList = new String[sAgentList.length - 1];
      int i = 0;

      for (i = 0; i < tmpInt; i++)
      {
        sTempList[i] = sAgentList[i];
      }
      for (i = tmpInt + 1; i < sAgentList.length; i++)
      {
        sTempList[i - 1] = sAgentList[i];
      }

      sAgentList = sTempList;
      jListAgents.updateUI();
    }
  }

  /**
   * The model has no listeners wired to the array, so every change to sAgentList must be followed
   * by updateUI() to show it.
   */
  public JScrollPane createList(){
    // The list model reads sAgentList directly, so updateUI() shows changes to the array.
    ListModel dataModel = new AbstractListModel(){
      public int getSize()
      { return sAgentList.length;}
      public Object getElementAt(int index){ return sAgentList[index];}
    };
    jListAgents = new JList(dataModel);
    jListAgents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jListAgents.setAutoscrolls(true);
    return new JScrollPane(jListAgents);
  }

  /**
   * Reverses the format built by OK. The port is the text before the first space, and the UPS is
   * the text between that space and the wording. For example, "P U<shutdown wording>" yields port
   * "P" and UPS "U". Names missing from a combo are added so they can be selected. The port is
   * chosen first because that refills the UPS combo before the UPS name is looked up.
   */
  void updateTable(String sCondition, String sAgents)
  {
    int count=0,tmpInt1,tmpInt2;

        String sBeShutdown=new mautil().magetResourceMsg("DialogSettingsBeShutdown1");
    String sOnBattery=new mautil().magetResourceMsg("DialogSettingsOnbattery");
    String sMin=new mautil().magetResourceMsg("DialogSettingsMinute");

    if(sCondition.indexOf(sBeShutdown,0)!=-1)
    {
          jRadioButtonUPSDown.setSelected(true);
      tmpInt1=sCondition.indexOf(sBeShutdown,0);
      tmpInt2=sCondition.indexOf(" ",0);
      String name;
      if(tmpInt1!=-1 && tmpInt2!=-1)
      {
        name=sCondition.substring(0,tmpInt2);
        int i=0;
        for(i=0; i<jComboBoxPort.getItemCount() && !jComboBoxPort.getItemAt(i).toString().equals(name); ++i);
        if(i==jComboBoxPort.getItemCount())
          jComboBoxPort.addItem(name);
        try{jComboBoxPort.setSelectedItem(name);}catch(Exception ee){}
        name=sCondition.substring(tmpInt2+1,tmpInt1);
        for(i=0; i<jComboBoxUPS.getItemCount() && !jComboBoxUPS.getItemAt(i).toString().equals(name); ++i);
        if(i==jComboBoxUPS.getItemCount())
          jComboBoxUPS.addItem(name);
        try{jComboBoxUPS.setSelectedItem (name);}catch(Exception ee){}
      }
    }
    else if(sCondition.indexOf(sOnBattery,0)!=-1)
    {
        jRadioButtonOnBattery.setSelected(true);
      tmpInt1=sCondition.indexOf(sOnBattery,0);
      // The minute wording is searched only after the on-battery wording, and the delay is the
      // text between the two.
      tmpInt2=sCondition.indexOf(sMin,tmpInt1+1);
      int tmpInt3=sCondition.indexOf(" ",0);
      if(tmpInt1!=-1 && tmpInt2!=-1 && tmpInt3!=-1)
      {
        String name=sCondition.substring(0,tmpInt3);
        int i;
        for(i=0; i<jComboBoxPort.getItemCount() && !jComboBoxPort.getItemAt(i).toString().equals(name); ++i);
        if(i==jComboBoxPort.getItemCount())
          jComboBoxPort.addItem(name);
        try{jComboBoxPort.setSelectedItem(name);}catch(Exception ee){}
        name=sCondition.substring(tmpInt3+1,tmpInt1);
        for(i=0; i<jComboBoxUPS.getItemCount() && !jComboBoxUPS.getItemAt(i).toString().equals(name); ++i);
        if(i==jComboBoxUPS.getItemCount())
          jComboBoxUPS.addItem(name);
        try{jComboBoxUPS.setSelectedItem (name);}catch(Exception ee){}
        name=sCondition.substring(tmpInt1+sOnBattery.length(),tmpInt2);
        jTextFieldAgentOffDelay.setText( name );
      }
      else
      {
        // If the on-battery condition cannot be split, the method returns before any agents are
        // loaded. A condition matching neither wording still goes on to load agents.
        return;
      }
    }

    // Splits on single spaces, and each address needs a space after it, so a last address without
    // a trailing space is dropped. An empty string yields no agents.
    int tmpIndex1=0,tmpIndex2=0;
    tmpIndex2=sAgents.indexOf(' ', tmpIndex1);
    String ipAddress;
    while(tmpIndex2!=-1)
    {
      ipAddress=sAgents.substring(tmpIndex1,tmpIndex2);
      addAgent(ipAddress);
      tmpIndex1=tmpIndex2+1;
      tmpIndex2=sAgents.indexOf(' ', tmpIndex1);
    }
  }

  /**
   * Appends without a duplicate check or repaint; the constructor calls updateUI after updateTable
   * finishes.
   */
  void addAgent(String sIP)
  {
    String[] sTempList = new String[sAgentList.length + 1];
    int i = 0;
    for (i = 0; i < sAgentList.length; i++) {
      sTempList[i] = sAgentList[i];
    }
    sTempList[i] = sIP;
    sAgentList = sTempList;
  }

}

/**
 * Forwards OK clicks to jButtonOK_actionPerformed on the dialog it was built with. The Cancel, Add
 * and Delete adapters below follow the same pattern for their own handlers.
 */
class Dialog_AddShutdownAgent_jButtonOK_actionAdapter implements ActionListener
{
  Dialog_AddShutdownAgent adaptee;

  Dialog_AddShutdownAgent_jButtonOK_actionAdapter(Dialog_AddShutdownAgent adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_AddShutdownAgent_jButtonCancel_actionAdapter implements ActionListener
{
  Dialog_AddShutdownAgent adaptee;

  Dialog_AddShutdownAgent_jButtonCancel_actionAdapter(Dialog_AddShutdownAgent adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

class Dialog_AddShutdownAgent_jButtonAdd_actionAdapter implements ActionListener
{
  Dialog_AddShutdownAgent adaptee;

  Dialog_AddShutdownAgent_jButtonAdd_actionAdapter(Dialog_AddShutdownAgent adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonAdd_actionPerformed(e);
  }
}

class Dialog_AddShutdownAgent_jButtonDelete_actionAdapter implements ActionListener
{
  Dialog_AddShutdownAgent adaptee;

  Dialog_AddShutdownAgent_jButtonDelete_actionAdapter(Dialog_AddShutdownAgent adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonDelete_actionPerformed(e);
  }
}
