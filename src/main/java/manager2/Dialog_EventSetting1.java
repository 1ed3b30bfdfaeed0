/*
 * Edits which notification channels fire for each event. Each of 32 events has a 0/1/2 state for
 * Record, Broadcast, EMail, SMS and Pager, held in five parallel arrays that are loaded once at
 * construction through mautil. Selecting a table row maps the row text back to an event number,
 * stores the check boxes into the arrays for the previous number, and then shows the new number's
 * states. OK, enabled only for administrators, stores the current boxes, writes all 160 values
 * back and pushes them remotely or locally depending on Manager2.ViewBuffer. The four Setting
 * buttons open modal sub-dialogs and, when a static update flag comes back as 1, reload that one
 * channel's array.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The dialog holds the working copy of every event's channel states, and nothing is written out
 * until applyOne runs, so Cancel or closing the window drops all edits.
 */
public class Dialog_EventSetting1 extends JDialog implements ActionListener
{
   XYLayout xYLayout1 = new XYLayout();
   JPanel jPanel1 = new JPanel();
   JButton jButtonOK = new JButton();
   JButton jButtonCancel = new JButton();
   JLabel jLabelEventList = new JLabel();
   JCheckBox jCheckBoxRecord = new JCheckBox();
   JCheckBox jCheckBoxPager = new JCheckBox();
   JCheckBox jCheckBoxSMS = new JCheckBox();
   JCheckBox jCheckBoxEmail = new JCheckBox();
   JCheckBox jCheckBoxBroadcast = new JCheckBox();
   JButton jButtonPagerSetting = new JButton();
   JButton jButtonSMSSetting = new JButton();
   JButton jButtonEMAILSetting = new JButton();
   JButton jButtonBroadcastSetting = new JButton();
   TitledBorder titledBorder2;
   XYLayout xYLayout2 = new XYLayout();
   /**
    * Event number (0..31) whose states the check boxes currently show and into which
    * save_EP_RC_status writes; it starts at 0 to match the first row that the constructor selects.
    */
   int Now_EP_RC = 0;
   /**
    * createTable replaces this instance during jbInit, so the constructor's column and selection
    * calls act on the sorter-backed table instead.
    */
   JTable tableView = new JTable();
   JScrollPane tableAggregate;
   JScrollPane scrollpane;
   TableSorter sorter;
   /**
    * These flags are static, so all instances share them: after a modal Setting dialog returns, a
    * value of 1 makes the matching handler reload that channel and reset the flag to 0.
    */
   static int updateBroadcast=0;
   static int updateEMail=0;
   static int updateSMS=0;
   static int updatePager=0;
   /**
    * Per-event states are indexed by the number from Select_EP_RC: 1 means ticked, 0 unticked, 2
    * box disabled; the 32 slots match the 32 table rows.
    */
   int[] iEP_RC_Record = new int[32];
   int[] iEP_RC_Broadcast = new int[32];
   int[] iEP_RC_EMail = new int[32];
   int[] iEP_RC_SMS = new int[32];
   int[] iEP_RC_Pager = new int[32];


public Dialog_EventSetting1(Frame parent)
{
   super(parent);
   // Needed so processWindowEvent receives WINDOW_CLOSING without a registered WindowListener.
   enableEvents(AWTEvent.WINDOW_EVENT_MASK);
   try
   {
      // Builds the table and the layout first; the texts set there are overwritten by the resource
      // lookups below.
      jbInit();
   }
   catch(Exception e)
   {
      e.printStackTrace();
   }
   // This call comes before readEPRCSetting, which reads through the same ViewBuffer.
   if(Manager2.ViewBuffer!=0)
      new masnmputil().magetRemoteGroupDataNext(128,32);
   setTitle(new mautil().magetResourceMsg("DialogEventSetting1"));  
   jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
   jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
   jLabelEventList.setText(new mautil().magetResourceMsg("DialogEventSetting1_Event_List"));
   jCheckBoxRecord.setText(new mautil().magetResourceMsg("DialogEventSetting1_Record"));
   jCheckBoxSMS.setText(new mautil().magetResourceMsg("Dialog_cd2_SendSMS"));
   jCheckBoxPager.setText(new mautil().magetResourceMsg("Dialog_cd2_SendPager"));
   jCheckBoxBroadcast.setText(new mautil().magetResourceMsg("DialogEventSetting1_Broadcast"));
   jCheckBoxEmail.setText(new mautil().magetResourceMsg("DialogEventSetting1_Mail"));
   jButtonSMSSetting.setText(new mautil().magetResourceMsg("Dialog_Setting"));
   jButtonPagerSetting.setText(new mautil().magetResourceMsg("Dialog_Setting"));
   jButtonBroadcastSetting.setText(new mautil().magetResourceMsg("Dialog_Setting"));
   jButtonEMAILSetting.setText(new mautil().magetResourceMsg("Dialog_Setting"));
   titledBorder2 = new TitledBorder(null,new mautil().magetResourceMsg("DialogEventSetting1_NotifyCustomer"));
   
   // Without administrator rights the boxes can still be ticked, but the only exits are Cancel and
   // closing, and both discard the edits.
   jButtonOK.setEnabled(Manager2.administrator);

	// Column widths of 20 + 230 = 250 fit inside the 270-pixel-wide scroll pane placed in jbInit;
	// with auto resize off they stay fixed.
	tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	// getColumn matches the names returned by the model's getColumnName, "~" and "Event", and
	// throws IllegalArgumentException if a name changes in only one place.
	TableColumn iconColumn = tableView.getColumn("~");
	iconColumn.setPreferredWidth(20);
	TableColumn eventColumn = tableView.getColumn("Event");
	eventColumn.setPreferredWidth(230);
	
    // Overrides the row height of 34 set in createTable.
    tableView.setRowHeight(20);
    // hide the grid lines
    tableView.setShowHorizontalLines(false);
    tableView.setShowVerticalLines(false);
    
    //set table selection 1 line
    tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // No sort can have happened yet, so row 0 is BatteryLow, event 0, which matches the initial
    // Now_EP_RC.
    tableView.setRowSelectionInterval(0, 0);
    
    tableView.repaint();
    // The arrays must be filled before update_EP_RC_statue reads slot 0 for the first display.
    readEPRCSetting();
    update_EP_RC_statue(0);
    
    // broadcast is only available for some device types
    int osname = new mautil().magetDataInt(Manager2.osName, 107, -1, Manager2.ViewBuffer);
    // Runs after the first update_EP_RC_statue, so for other device types it disables the
    // Broadcast box that call had enabled; after that, update_EP_RC_statue follows the disabled
    // Setting button.
    switch(osname)
  	{      	    	
	case 1:
	case 2:
	case 10:
	case 11:
	case 12:
	case 23:
	 {   
		 
	 }break;	
	 default:
				jCheckBoxBroadcast.setEnabled(false);
				jCheckBoxBroadcast.setForeground(Color.gray);
				jButtonBroadcastSetting.setEnabled(false);
                jButtonBroadcastSetting.setForeground(Color.gray);
		 break;
				
  	}
   pack();
   setResizable(false);
}
/**
 * Creates the table, places every component at fixed coordinates in a 551 by 401 XYLayout and
 * wires the listeners; Cancel, EMail Setting and Broadcast Setting each receive two listeners.
 */
private void jbInit() throws Exception
{
   setTitle("Confirmation");
   titledBorder2 = new TitledBorder(null,"通知用户");
   // createTable reassigns tableView and sorter, so it must run before the mouse and key listeners
   // below are attached to tableView.
   tableAggregate = createTable(); 
   jPanel1.setLayout(xYLayout1);
   xYLayout1.setHeight(401);
   xYLayout1.setWidth(551);
   jButtonOK.setText("OK");
   jButtonOK.setNextFocusableComponent(jButtonCancel);
   jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
   jButtonOK.setMargin(new Insets(2,2,2,2));
   jButtonOK.setMnemonic('O');
   // An OK click runs jButtonOK_actionPerformed, which saves through applyOne and then closes.
   jButtonOK.addActionListener(new Dialog_EventSetting1_jButtonOK_actionAdapter(this));
   // actionPerformed acts only when the source is jButtonOK, so this listener changes nothing on
   // Cancel; the adapter added below closes the dialog.
   jButtonCancel.addActionListener(this);   
 
   jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
   jButtonCancel.setMargin(new Insets(2,2,2,2));
   jButtonCancel.setMnemonic('C');
   jButtonCancel.setText("Cancel");
   jButtonCancel.addActionListener(new Dialog_EventSetting1_jButtonCancel_actionAdapter(this));
   jButtonEMAILSetting.setBorder(BorderFactory.createRaisedBevelBorder());
   jButtonEMAILSetting.setMargin(new Insets(2,2,2,2));
   jButtonEMAILSetting.setMnemonic('M');
   jButtonEMAILSetting.setText("EMail");
   jButtonEMAILSetting.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	jButtonEMail_actionPerformed(e);
	            }
	        });
   jButtonBroadcastSetting.setBorder(BorderFactory.createRaisedBevelBorder());
   jButtonBroadcastSetting.setMargin(new Insets(2,2,2,2));
   jButtonBroadcastSetting.setMnemonic('M');
   jButtonBroadcastSetting.setText("EMail");
   jButtonBroadcastSetting.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	jButtonBroadcast_actionPerformed(e);
	            }
	        });
   jLabelEventList.setText("事件列表");
   jCheckBoxRecord.setMnemonic('E');
   jCheckBoxRecord.setText("纪录");
   jCheckBoxSMS.setMnemonic('S');
   jCheckBoxSMS.setText("Send SMS");
   jCheckBoxPager.setMnemonic('P');
   jCheckBoxPager.setText("Send Pager");
   jButtonSMSSetting.setBorder(BorderFactory.createRaisedBevelBorder());
   jButtonSMSSetting.setMargin(new Insets(2,2,2,2));
   jButtonSMSSetting.setText("Setting");
   jButtonSMSSetting.addActionListener(new Dialog_EventSetting1_jButtonSMSSetting_actionAdapter(this));
   jButtonPagerSetting.setBorder(BorderFactory.createRaisedBevelBorder());
   jButtonPagerSetting.setMargin(new Insets(2,2,2,2));
   jButtonPagerSetting.setText("Setting");
   jButtonPagerSetting.addActionListener(new Dialog_EventSetting1_jButtonPagerSetting_actionAdapter(this));
   jCheckBoxBroadcast.setMnemonic('B');
   jCheckBoxBroadcast.setText("Broadcast");
   jCheckBoxEmail.setMnemonic('M');
   jCheckBoxEmail.setText("Send EMail");
   jButtonBroadcastSetting.setBorder(BorderFactory.createRaisedBevelBorder());
   jButtonBroadcastSetting.setMargin(new Insets(2,2,2,2));
   jButtonBroadcastSetting.setText("Setting");
   jButtonBroadcastSetting.addActionListener(new Dialog_EventSetting1_jButtonBroadcastSetting_actionAdapter(this));
   jButtonEMAILSetting.setBorder(BorderFactory.createRaisedBevelBorder());
   jButtonEMAILSetting.setMargin(new Insets(2,2,2,2));
   jButtonEMAILSetting.setText("Setting");
   jButtonEMAILSetting.addActionListener(new Dialog_EventSetting1_jButtonEMAILSetting_actionAdapter(this));
   // Reading on release, after the JTable has moved its selection, lets table_select see the new
   // row; the key listener does the same for arrow keys.
   tableView.addMouseListener(new java.awt.event.MouseAdapter() {
	            public void mouseReleased(MouseEvent e) {
	            	tableView_mouseReleased(e);
	            }
	        });
	        
   tableView.addKeyListener(new java.awt.event.KeyAdapter() {
	            public void keyReleased(KeyEvent e) {
	  			 tableView_keyReleased(e);
	            }
	        });     
   getContentPane().add(jPanel1, null);
   // Check boxes sit at x 286 in 24-pixel steps from y 24, and each Setting button sits at x 442
   // on its box's row; Record has no Setting button.
   jPanel1.add(jButtonCancel, new XYConstraints(426, 368, 75, 24));
   jPanel1.add(jLabelEventList, new XYConstraints(10, 2, 160, 24));
   jPanel1.add(tableAggregate, new XYConstraints(6, 24, 270, 364));
   jPanel1.add(jCheckBoxRecord, new XYConstraints(286, 24, 150, 22));
   jPanel1.add(jCheckBoxBroadcast, new XYConstraints(286, 48, 150, 22));
   jPanel1.add(jCheckBoxEmail, new XYConstraints(286, 72, 150, 22));
   jPanel1.add(jCheckBoxSMS, new XYConstraints(286, 96, 150, 22));
   jPanel1.add(jCheckBoxPager, new XYConstraints(286, 120, 150, 22));
   jPanel1.add(jButtonBroadcastSetting, new XYConstraints(442, 48, 98, 22));
   jPanel1.add(jButtonEMAILSetting, new XYConstraints(442, 72, 98, 22));
   jPanel1.add(jButtonSMSSetting, new XYConstraints(442, 96, 98, 22));
   jPanel1.add(jButtonPagerSetting, new XYConstraints(442, 120, 98, 22));
   jPanel1.add(jButtonOK, new XYConstraints(330, 368, 75, 24));
   
}
/**
 * A relative name resolves against the package of the Manager2 class, so the images must lie under
 * that package's directory.
 */
private ImageIcon loadIcon(String name, String description)
{
	ImageIcon img = new ImageIcon(Manager2.class.getResource(name));
	return img;
}
public JScrollPane createTable()
{

	//  This method builds a JTable and returns a scrollpane that
    //  contains it as its viewport's view.

    //  Create column names and column data.

    String[] columnNames = {"~",
        				 	"Event"};

    ImageIcon icon1, icon2, icon3; //create an icon
    icon1 = loadIcon("images/icon1.gif", "icon1");
    icon2 = loadIcon("images/icon2.gif", "icon2");
    icon3 = loadIcon("images/icon3.gif", "icon3");

    // Row order defines the event numbers, because Select_EP_RC tests the same resource keys in
    // the same order: icon1 marks events 0-3, icon2 events 4-14 and icon3 events 15-31. The text
    // stays a StringBuffer because table_select casts column 1 to that type.
    Object[][] rowData = {{icon1, new StringBuffer(new mautil().magetResourceMsg("EP_BatteryLow"))},
    {icon1, new StringBuffer(new mautil().magetResourceMsg("EP_BatteryExhaust"))},
    {icon1, new StringBuffer(new mautil().magetResourceMsg("EP_UPSFail"))},
    {icon1, new StringBuffer(new mautil().magetResourceMsg("EP_OutputOverload"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_CommLost"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_ACFail"))},        
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_OnBypass"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestFail"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_PhaseWrong"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_BatNotEngaged"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_LoadUnbalance"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_LoadTooHigh"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_InternalWarn"))},
    {icon2, new StringBuffer(new mautil().magetResourceMsg("EP_RC_COVER_OPEN"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_ACRestore"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_CommCreate"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_AgentStart"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_AgentStop"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_SystemBeShutdown"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_SystemBeShutdownByOtherAgent"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_DayClose"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_WeekClose"))},
       {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestStart"))},   
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestCancel"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestEnd"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_DayTestStart"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_DayTestCancel"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_DayTestEnd"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_MonthTestStart"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_MonthTestCancel"))},
    {icon3, new StringBuffer(new mautil().magetResourceMsg("EP_MonthTestEnd"))}};
    
  //1.Create the table    
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() { return columnNames.length; }
            public int getRowCount() { return rowData.length;}
            public Object getValueAt(int row, int col) {return rowData[row][col];}
            public String getColumnName(int col) {return columnNames[col];}
            // Takes the class from row 0, so column 0 reports ImageIcon and JTable draws the icon,
            // while column 1 reports StringBuffer and is shown through toString.
            public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
            // Cells are read-only, and setValueAt ignores any value passed in.
            public boolean isCellEditable(int row, int col) { return false;}
            public void setValueAt(Object aValue, int row, int column) { }
        };
        
        // sortable table
		sorter = new TableSorter(dataModel);
        tableView = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(tableView);

        tableView.setRowHeight(34);    
        // zero-height header
        JTableHeader emptyHeader=new JTableHeader();
        emptyHeader.setSize(tableView.getWidth(), 0);
        tableView.setTableHeader(emptyHeader);

        //Create the scroll pane and add the table to it.
        scrollpane = new JScrollPane(tableView);
     
        return scrollpane;

}//End Create scroll Table
       
//Closing the window cancels the dialog
protected void processWindowEvent(WindowEvent e)
{
   // cancel disposes the dialog before the default closing handling runs.
   if(e.getID() == WindowEvent.WINDOW_CLOSING)
   {
      cancel();
   }
   super.processWindowEvent(e);
}

/**
 * Closes without writing anything, so the edits held in the arrays are lost with the dialog.
 */
void cancel()
{
		
   System.gc();
   dispose();
}

/**
 * Registered only on jButtonCancel, whose clicks fail the source test here.
 */
public void actionPerformed(ActionEvent e)
{
  if (e.getSource() == jButtonOK)
  {
    cancel();
  }
  
}

void jButtonCancel_actionPerformed(ActionEvent e)
{
   cancel();
   return;
}

/**
 * applyOne must run before cancel disposes the dialog, because it reads the check boxes.
 */
void jButtonOK_actionPerformed(ActionEvent e)
{
  applyOne();
  cancel();

}
/**
 * Pushes the values written by writeEPRCSetting: to the remote group data when ViewBuffer is
 * non-zero, otherwise through maWriteCFG for Manager2.osName.
 */
void setEventDescr()
{
	if(Manager2.ViewBuffer!=0)
     	new masnmputil().setremoteGroupDataEPRC();
     else
		new mautil().maWriteCFG(Manager2.osName);
}

/**
 * Refreshes the boxes only when the selection moved to another event; by then table_select has
 * already stored the previous event's boxes.
 */
void tableView_mouseReleased(MouseEvent e)
{	
	if(table_select())
		update_EP_RC_statue(Now_EP_RC);
}

void tableView_keyReleased(KeyEvent e)
{   
 
		if(table_select())
	 	update_EP_RC_statue(Now_EP_RC);
	 
}


/**
 * Returns true, and stores the boxes into the old slot, only when the selected row maps to a
 * different event number; with no selection getSelectedRow gives -1 and the event counts as 0.
 * Example: Now_EP_RC is 0 and the user clicks the ACFail row, so Select_EP_RC returns 5, slot 0 is
 * saved, Now_EP_RC becomes 5 and the caller shows slot 5.
 */
boolean table_select()
{
	TableModel tableModel = tableView.getModel();
	int rowIndex = tableView.getSelectedRow();
    //get the selected row
    StringBuffer device_name=null;
    int rc=0;
       
    if (rowIndex >= 0) {
       	// Reads through the sorter, which is tableView's model, with a view row index; column 1
       	// holds the StringBuffer built in createTable.
       	device_name = (StringBuffer) tableModel.getValueAt(rowIndex,1);
    }
    
    if(device_name == null)
    {   	
    	String name= "";
    	rc=0;
    }
	else
	{
		String name = device_name.toString();
		rc=Select_EP_RC(name);
	}
	if(rc != Now_EP_RC)
	{
		// Must come before Now_EP_RC changes, since save_EP_RC_status writes into the slot that
		// Now_EP_RC names.
		save_EP_RC_status();
		Now_EP_RC=rc;
		return true;
	}
	else
		return false;
}



/**
 * rc must be 0..31. Each box is enabled first so that a state-2 event does not leave it disabled
 * for the next event; Broadcast only while the device type check left its Setting button enabled.
 * Values other than 0, 1 and 2 leave the box enabled with its selection unchanged.
 */
void update_EP_RC_statue(int rc)
{
	// Example: with iEP_RC_SMS[5] = 2 the SMS box appears unticked and disabled; with 1 it is
	// enabled and ticked.
	int state=-1;

	state=iEP_RC_Record[rc];
	jCheckBoxRecord.setEnabled(true);
	switch(state)
	{
		case 0:	jCheckBoxRecord.setSelected(false); break;
		case 1:	jCheckBoxRecord.setSelected(true); break;
		case 2: jCheckBoxRecord.setSelected(false);
				jCheckBoxRecord.setEnabled(false);break;
	}
	
	state=iEP_RC_SMS[rc];
	jCheckBoxSMS.setEnabled(true);
	switch(state)
	{
		case 0:	jCheckBoxSMS.setSelected(false); break;
		case 1: jCheckBoxSMS.setSelected(true); break;
		case 2:	jCheckBoxSMS.setSelected(false);
		jCheckBoxSMS.setEnabled(false);break;
	}
	state=iEP_RC_Pager[rc];
	jCheckBoxPager.setEnabled(true);
	switch(state)
	{
		case 0: jCheckBoxPager.setSelected(false); break;
		case 1: jCheckBoxPager.setSelected(true); break;
	case 2:	jCheckBoxPager.setSelected(false);
		jCheckBoxPager.setEnabled(false);break;
	}
	
	state=iEP_RC_EMail[rc];
	jCheckBoxEmail.setEnabled(true);
	switch(state)
	{
		case 0: jCheckBoxEmail.setSelected(false); break;
		case 1: jCheckBoxEmail.setSelected(true); break;
		case 2:	jCheckBoxEmail.setSelected(false);
			    jCheckBoxEmail.setEnabled(false);break;
	}
	
	state=iEP_RC_Broadcast[rc];
	// Where the constructor disabled the Broadcast Setting button, this box stays disabled
	// whatever the stored state, even when state 1 ticks it.
	jCheckBoxBroadcast.setEnabled(jButtonBroadcastSetting.isEnabled());
	switch(state)
	{
	case 0: jCheckBoxBroadcast.setSelected(false); break;
		case 1: jCheckBoxBroadcast.setSelected(true); break;
		case 2:	 jCheckBoxBroadcast.setSelected(false);
			 jCheckBoxBroadcast.setEnabled(false);break;
	}

}

/**
 * Maps an event's display text to its number by comparing it with the same resource messages that
 * createTable uses, in the same order. Text that matches no message yields 0, the BatteryLow slot,
 * and if two messages were equal the earlier number would win. Each call may make up to 32
 * resource lookups.
 */
int Select_EP_RC(String rc)
{
	int select=0;
	if(rc == null)
	{	
		 rc="";
		 return -1;
	}
	
	if(rc.equals(new mautil().magetResourceMsg("EP_BatteryLow")))
		{select=0;;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_BatteryExhaust")))
		{select=1;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_UPSFail")))
	{select=2;
	}
	else if(rc.equals(new mautil().magetResourceMsg("EP_OutputOverload")))
	{select=3;
	}
	else if(rc.equals(new mautil().magetResourceMsg("EP_CommLost")))
	{select=4;
	}
	else if(rc.equals(new mautil().magetResourceMsg("EP_ACFail")))
		{select=5;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_OnBypass")))
		{select=6;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT")))
		{select=7;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_SelfTestFail")))
		{select=8;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_PhaseWrong")))
		{select=9;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_BatNotEngaged")))
	{
		select=10;
	}		
	else if(rc.equals(new mautil().magetResourceMsg("EP_LoadUnbalance")))
		{select=11;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_LoadTooHigh")))
		{select=12;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_InternalWarn")))
		{select=13;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_RC_COVER_OPEN")))
		{select=14;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_ACRestore")))
		{select=15;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_CommCreate")))
		{select=16;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_AgentStart")))
		{select=17;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_AgentStop")))
		{select=18;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_SystemBeShutdown")))
		{select=19;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_SystemBeShutdownByOtherAgent")))
		{select=20;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_DayClose")))
		{select=21;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_WeekClose")))
		{select=22;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_SelfTestStart")))
		{select=23;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_SelfTestCancel")))
		{select=24;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_SelfTestEnd")))
		{select=25;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_DayTestStart")))
		{select=26;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_DayTestCancel")))
		{select=27;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_DayTestEnd")))
		{select=28;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_MonthTestStart")))
		{select=29;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_MonthTestCancel")))
		{select=30;}
	else if(rc.equals(new mautil().magetResourceMsg("EP_MonthTestEnd")))
		{select=31;}
	return select;
}

// state: 1 selected, 0 not selected, 2 disabled. A disabled Broadcast box keeps its stored state,
// as it is also disabled for device types without Broadcast.
void save_EP_RC_status()
{
	// Selection is tested first and the enabled state second, so a disabled box stores 2 even when
	// ticked. Example: Record unticked and enabled stores 0, while SMS loaded as 2 is disabled and
	// stores 2 again, so state 2 survives moving between events.
	int state=0;
	if(jCheckBoxRecord.isSelected())
		state=1;
	else 
		state=0;
	if(!jCheckBoxRecord.isEnabled())
		state=2;
	iEP_RC_Record[Now_EP_RC]=state;
	if(jCheckBoxSMS.isSelected())
		state=1;
	else 
		state=0;
	if(!jCheckBoxSMS.isEnabled())
		state=2;
	iEP_RC_SMS[Now_EP_RC]=state;
	if(jCheckBoxPager.isSelected())
		state=1;
	else 
		state=0;
	if(!jCheckBoxPager.isEnabled())
		state=2;
	iEP_RC_Pager[Now_EP_RC]=state;
	if(jCheckBoxEmail.isSelected())
		state=1;
	else 
		state=0;
	if(!jCheckBoxEmail.isEnabled())
		state=2;
	iEP_RC_EMail[Now_EP_RC]=state;
	if(jCheckBoxBroadcast.isSelected())
		state=1;
	else 
		state=0;
	if(!jCheckBoxBroadcast.isEnabled())
		state=iEP_RC_Broadcast[Now_EP_RC];
	iEP_RC_Broadcast[Now_EP_RC]=state;
}


/**
 * Loads all 32 slots of the five channels; item codes 312, 315, 316, 319 and 320 pair with Record,
 * Broadcast, EMail, SMS and Pager, and writeEPRCSetting and the Setting handlers use the same
 * pairs.
 */
void readEPRCSetting()
{
     for(int k=0;k<32;k++)
     {
     	iEP_RC_Record[k]=new mautil().magetDataInt(Manager2.osName,312,k, Manager2.ViewBuffer); 	
     	iEP_RC_Broadcast[k]=new mautil().magetDataInt(Manager2.osName,315,k, Manager2.ViewBuffer); 
     	iEP_RC_EMail[k]=new mautil().magetDataInt(Manager2.osName,316,k, Manager2.ViewBuffer); 
	    iEP_RC_SMS[k]=new mautil().magetDataInt(Manager2.osName,319,k, Manager2.ViewBuffer);
		iEP_RC_Pager[k]=new mautil().magetDataInt(Manager2.osName,320,k, Manager2.ViewBuffer);
     }
}

/**
 * Writes every slot of all five channels, changed or not, with the same item codes as
 * readEPRCSetting; applyOne calls setEventDescr right after this.
 */
void writeEPRCSetting()
{
	 for(int k=0;k<32;k++)
     {	    
	    new mautil().masetData(Manager2.osName,312,iEP_RC_Record[k],"",k, Manager2.ViewBuffer);	
	    new mautil().masetData(Manager2.osName,315,iEP_RC_Broadcast[k],"",k, Manager2.ViewBuffer);	   
	    new mautil().masetData(Manager2.osName,316,iEP_RC_EMail[k],"",k, Manager2.ViewBuffer);
		new mautil().masetData(Manager2.osName,319,iEP_RC_SMS[k],"",k, Manager2.ViewBuffer);
		new mautil().masetData(Manager2.osName,320,iEP_RC_Pager[k],"",k, Manager2.ViewBuffer);
     }


}


void jButtonEMail_actionPerformed(ActionEvent e)
{




}
void jButtonBroadcast_actionPerformed(ActionEvent e)
{
	
	
}

/**
 * Order matters: the current boxes go into the arrays before writeEPRCSetting copies the arrays
 * out, and setEventDescr runs last on the written values.
 */
void applyOne()
{
	table_select();
	save_EP_RC_status();
	writeEPRCSetting();
	setEventDescr();
}
/**
 * Centers the sub-dialog over this one: with this dialog 560 wide at x 100 and the sub-dialog 400
 * wide, x = (560 - 400) / 2 + 100 = 180. The modal show blocks until the sub-dialog closes; only
 * then is updateSMS checked, and if it is 1 only the SMS slots are reloaded (code 319) before the
 * current event's boxes are redrawn from the arrays.
 */
void jButtonSMSSetting_actionPerformed(ActionEvent e)
{  
	Dialog_SMSSettings2 dlg = new Dialog_SMSSettings2(Manager2.f );
	Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);
	dlg.setModal(true);
    dlg.show();
    if(updateSMS==1)
    {
    	 updateSMS=0;
    	  for(int k=0;k<32;k++)
		 {
		   iEP_RC_SMS[k]=new mautil().magetDataInt(Manager2.osName,319,k, Manager2.ViewBuffer);
		 }
		 update_EP_RC_statue(Now_EP_RC);
    }	
}

/**
 * Same pattern as the SMS handler, with updatePager and code 320 for the Pager slots.
 */
void jButtonPagerSetting_actionPerformed(ActionEvent e)
{ 
	Dialog_PagerSettings dlg = new Dialog_PagerSettings(Manager2.f);
	Dimension dlgSize = dlg.getPreferredSize();
      Dimension frmSize = getSize();
      Point loc = getLocation();
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);   

	dlg.setModal(true);
    dlg.show();
    if(updatePager==1)
    {
    	 updatePager=0;
    	  for(int k=0;k<32;k++)
		 {
		   iEP_RC_Pager[k]=new mautil().magetDataInt(Manager2.osName,320,k, Manager2.ViewBuffer);
		 }
		 update_EP_RC_statue(Now_EP_RC);
    }	
	
}

/**
 * Same pattern with updateBroadcast and code 315; this button is reachable only on the device
 * types left enabled by the constructor.
 */
void jButtonBroadcastSetting_actionPerformed(ActionEvent e)
{
    Dialog_Broadcast dlg = new Dialog_Broadcast(Manager2.f);
  Dimension dlgSize = dlg.getPreferredSize();
      Dimension frmSize = getSize();
      Point loc = getLocation();
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);   
	dlg.setModal(true);
    dlg.show();
    if(updateBroadcast==1)
    {
    	 updateBroadcast=0;
    	  for(int k=0;k<32;k++)
		 {
		   iEP_RC_Broadcast[k]=new mautil().magetDataInt(Manager2.osName,315,k, Manager2.ViewBuffer);// read data
		 }
		 update_EP_RC_statue(Now_EP_RC);
    }	
}

/**
 * Same pattern with updateEMail and code 316 for the EMail slots.
 */
void jButtonEMAILSetting_actionPerformed(ActionEvent e)
{
            
	Dialog_EMail dlg = new Dialog_EMail(Manager2.f);
	Dimension dlgSize = dlg.getPreferredSize();
      Dimension frmSize = getSize();
      Point loc = getLocation();
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);   
	dlg.setModal(true);
    dlg.show();
    if(updateEMail==1)
    {
    	 updateEMail=0;
    	  for(int k=0;k<32;k++)
		 {
		   iEP_RC_EMail[k]=new mautil().magetDataInt(Manager2.osName,316,k, Manager2.ViewBuffer);// read data
		 }
		 update_EP_RC_statue(Now_EP_RC);
    }	
    
}

}

/**
 * Forwards Cancel clicks to jButtonCancel_actionPerformed, which disposes the dialog without
 * saving.
 */
class Dialog_EventSetting1_jButtonCancel_actionAdapter implements java.awt.event.ActionListener
{
   Dialog_EventSetting1 adaptee;
   Dialog_EventSetting1_jButtonCancel_actionAdapter(Dialog_EventSetting1 adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButtonCancel_actionPerformed(e);
   }
}

/**
 * Forwards OK clicks to jButtonOK_actionPerformed, the only path in this dialog that calls
 * applyOne.
 */
class Dialog_EventSetting1_jButtonOK_actionAdapter implements java.awt.event.ActionListener
{
   Dialog_EventSetting1 adaptee;
   Dialog_EventSetting1_jButtonOK_actionAdapter(Dialog_EventSetting1 adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButtonOK_actionPerformed(e);
   }
}

/**
 * Forwards clicks on the Pager Setting button to its handler.
 */
class Dialog_EventSetting1_jButtonPagerSetting_actionAdapter implements java.awt.event.ActionListener
{
   Dialog_EventSetting1 adaptee;
   Dialog_EventSetting1_jButtonPagerSetting_actionAdapter(Dialog_EventSetting1 adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButtonPagerSetting_actionPerformed(e);
   }
}
/**
 * Forwards clicks on the SMS Setting button to its handler.
 */
class Dialog_EventSetting1_jButtonSMSSetting_actionAdapter implements java.awt.event.ActionListener
{
   Dialog_EventSetting1 adaptee;
   Dialog_EventSetting1_jButtonSMSSetting_actionAdapter(Dialog_EventSetting1 adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButtonSMSSetting_actionPerformed(e);
   }
}

/**
 * Forwards clicks on the EMail Setting button to its handler.
 */
class Dialog_EventSetting1_jButtonEMAILSetting_actionAdapter implements java.awt.event.ActionListener
{
   Dialog_EventSetting1 adaptee;
   Dialog_EventSetting1_jButtonEMAILSetting_actionAdapter(Dialog_EventSetting1 adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButtonEMAILSetting_actionPerformed(e);
   }
}

/**
 * Forwards clicks on the Broadcast Setting button to its handler.
 */
class Dialog_EventSetting1_jButtonBroadcastSetting_actionAdapter implements java.awt.event.ActionListener
{
   Dialog_EventSetting1 adaptee;
   Dialog_EventSetting1_jButtonBroadcastSetting_actionAdapter(Dialog_EventSetting1 adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButtonBroadcastSetting_actionPerformed(e);
   }
}
