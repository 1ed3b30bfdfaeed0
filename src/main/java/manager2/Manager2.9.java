package manager2;

import hello21.SimpleRMIInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import upsshare.sutil;

public class Manager2 implements Runnable {

	static SimpleRMIInterface myServerObject = null;

	public static int osName;

	static int ViewBuffer = 0;

	static String ViewBufferIP = "";

	static String ViewBufferIPSrc = "";

	static String ViewBufferName = "";

	public static JFrame f = new JFrame("Winpower -- Manager2");

	static int INITIAL_WIDTH = 792;

	static int INITIAL_HEIGHT = 460;

	static int TREEVIEW_WIDTH = 160;

	static DemoPanel dp = null;

	static int BottomImage = 0;

	static JScrollPane tableLocal = new JScrollPane();

	static JScrollPane tableRootList = new JScrollPane();

	static JScrollPane tablePortList = new JScrollPane();

	static JScrollPane tableUPSList = new JScrollPane();

	static JScrollPane treeView = new JScrollPane(Manager2.jTree1);

	static int Old_TreeItemSelect = 0;

	static int iMonitorRunning = 0;

	// *****************************************************************
	// ***************** Create ToolBar Vrb *****************
	// *****************************************************************

	static JButton DownParaB = new JButton();

	static JButton CalendarB = new JButton();

	static JButton EvtActB = new JButton();

	static JButton EvtLogB = new JButton();

	static JButton DataLogB = new JButton();

	static JButton HelpB = new JButton();

	static JButton PKHttpB = new JButton();

	static JLabel labelSearching = new JLabel();

	static JLabel labelInfosec = new JLabel();

	static int Language = 3;

	static JToolBar toolBar = new JToolBar();

	/**
	 * Update the data in Tool Bar Of Main Window
	 * 
	 * @param ToolStrip_Item
	 *            1 sets up the tool bar buttons; any other value clears the
	 *            tool bar first
	 */
	public void updateToolBar(int ToolStrip_Item) {
		// ****************************************
		// ** Load Icons **
		// ****************************************
		ImageIcon CloseParaIcon = new ImageIcon(Manager2.class
				.getResource("images/Image1.gif"));
		ImageIcon CalendarIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image2.gif"));
		ImageIcon EventActIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image3.gif"));
		ImageIcon EventLogIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image4.gif"));
		ImageIcon DataLogIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image5.gif"));
		new ImageIcon(Manager2.class.getResource("images/Image6.gif"));
		ImageIcon HelpIcon = new ImageIcon(Manager2.class.getResource(
				"images/Image7.gif"));

		ImageIcon SearchIcon = new ImageIcon(Manager2.class.getResource(
				"images/searchport.gif"));

		ImageIcon InfosecIcon = new ImageIcon(Manager2.class.getResource(
				"images/infosec.gif"));

		ImageIcon PKHttpIcon = new ImageIcon(Manager2.class.getResource(
				"images/POWERSOFT1.gif"));

		// ****************************************
		// ** Create Tool Bar **
		// ****************************************
		if (ToolStrip_Item != 1) {
			// Any value other than 1 empties the tool bar, and the buttons are added again below
			// without their icons being set anew.
			toolBar.removeAll();
		} else {
			// Create toll bar image

			DownParaB.setIcon(CloseParaIcon);
			DownParaB.setToolTipText(new mautil()
					.magetResourceMsg("ToolBarDownPara"));
			DownParaB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
				}
			});
			CalendarB.setIcon(CalendarIcon);
			CalendarB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
				}
			});
			EvtActB.setIcon(EventActIcon);
			EvtActB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
				}
			});
			EvtLogB.setIcon(EventLogIcon);
			EvtLogB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
				}
			});
			DataLogB.setIcon(DataLogIcon);
			DataLogB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
				}
			});
			
			HelpB.setIcon(HelpIcon);
			HelpB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
				}
			});
			PKHttpB.setIcon(PKHttpIcon);
			PKHttpB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				}
			});

			labelInfosec.setIcon(InfosecIcon);
		}

		toolBar.setBorder(null);
		toolBar.setDoubleBuffered(true);
		toolBar.setBorderPainted(false);

		toolBar.add(DownParaB);

		toolBar.add(CalendarB);

		toolBar.add(EvtActB);

		toolBar.add(EvtLogB);

		toolBar.add(DataLogB);

		toolBar.add(HelpB);

		labelSearching.setIcon(SearchIcon);

		// The red searching label is added only while value 114 is 1. Otherwise its text is
		// cleared and it is left off the bar.
		if (new mautil().magetDataInt(osName, 114, -1, 0) == 1) {
			labelSearching.setText(new mautil()
					.magetResourceMsg("MainLayout_SearchingUPS"));
			labelSearching.setForeground(Color.red);
			toolBar.add(labelSearching);
		} else {
			labelSearching.setText("");
		}
		toolBar.updateUI();
		toolBar.repaint();
	}

	public static void main(String[] argv) {
		JLabel progressLabel = null;
		JProgressBar progressBar = null;
		final int PROGRESS_INITIAL_WIDTH = 400;
		final int PROGRESS_INITIAL_HEIGHT = 200;
		int currentProgressValue = 0;
		// Maximum of the progress bar; each loading step advances the value by one.
		final int total_progress = 11;
		int startRMIServer = 0;

		// ----------------- Use the system look and feel ----------
		try {
			// If the system look and feel cannot be set, the default one stays in use.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
		// ----------------------------- End resetting L&F -----------------

		JFrame progressFrame = new JFrame("Winpower Manager");

		progressFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		progressFrame.getAccessibleContext().setAccessibleDescription(
				"A sample application to demonstrate the Swing UI components");
		JOptionPane.setRootFrame(progressFrame);

		// Background panel with a gradient fill.
		JPanel progressPanel = new JPanel() {
			// Fills the panel from a light colour at the bottom to white at the top, then restores
			// the previous colour for later painting.
			public void paintComponent(Graphics g) {
				Graphics2D g2d = (Graphics2D) g;

				Color orig = g2d.getColor();
				Paint paint = new GradientPaint(0, getHeight(), new Color(
						0xE0ffff), 0, 0, Color.white);
				g2d.setPaint(paint);
				g2d.fillRect(0, 0, getWidth(), getHeight());
				g2d.setColor(orig);
			}
		};

		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));

		progressFrame.getContentPane().add(progressPanel, BorderLayout.CENTER);
		Dimension progress_d = new Dimension(400, 20);

		progressLabel = new JLabel("Loading, please wait...");
		progressLabel.setMaximumSize(progress_d);
		progressLabel.setPreferredSize(progress_d);
		progressPanel.add(progressLabel);

		// spacer
		progressPanel.add(Box.createRigidArea(new Dimension(1, 20)));

		// Add progress bar
		progressBar = new JProgressBar(0, total_progress);
		progressBar.setStringPainted(true);

		progressLabel.setLabelFor(progressBar);
		// get the progress bar object's access context
		progressBar.getAccessibleContext().setAccessibleName(
				"SwingSet loading progress");

		progressPanel.add(progressBar);

		progressFrame.setSize(PROGRESS_INITIAL_WIDTH, PROGRESS_INITIAL_HEIGHT);
		Dimension progress_screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();

		// Centres the splash. On a 1920x1080 screen: 960 - 200 = 760, 540 - 100 = 440.
		progressFrame.setLocation(progress_screenSize.width / 2
				- PROGRESS_INITIAL_WIDTH / 2, progress_screenSize.height / 2
				- PROGRESS_INITIAL_HEIGHT / 2);

		progressFrame.show();

		progressFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// ******************************************************************
		// 1.
		progressLabel.setText("Loading:OS Data...");
		osName = new sutil().getosName();
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
		// An osName of 0 ends the program before any server is contacted.
		if (osName == 0) {
			System.exit(-1);
		}
		// ******************************************************************
		// 2.
		progressLabel.setText("Loading:Start RMI Server...");
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
		// Tries to attach to a running server first. Only if that leaves myServerObject null does
		// it start a server, with one-second pauses on each side, and retry the client. If it is
		// still null at 332 the program exits.
		if (myServerObject == null) {
			new mautil().startRMIClient();
		}
		if (myServerObject == null) {
			// Remembers that this process started the server, so that value 130 is set to 1 later
			// on.
			startRMIServer = 1;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			new mautil().startRMIServer(osName);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			new mautil().startRMIClient();
		}
		if (myServerObject == null) {
			System.exit(-1);
		}
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		// ******************************************************************
		// 3.
		if (new mautil().magetDataInt(osName, 131, -1, 0) == 1) {
			System.exit(-1);
		}
		new mautil().masetData(osName, 131, 1, "", -1, 0);
		// ******************************************************************
		// 4.
		progressLabel.setText("Loading:Get Install path...");
		String filePath = new sutil().getPath(osName);
		new mautil().masetData(osName, 102, -1, filePath + "UPSPILOT.DAT", -1,
				0);
		new mautil().masetData(osName, 103, -1, filePath + "UPSPILOT.LOG", -1,
				0);
		new mautil().masetData(osName, 104, -1, filePath + "UPSPILOT.CFG", -1,
				0);
		new mautil().masetData(osName, 105, -1, filePath + "UPSPILOT.TMP", -1,
				0);
		new mautil().masetData(osName, 106, -1, filePath + "UPSPILOT.ERR", -1,
				0);
		new mautil().masetData(osName, 108, -1, filePath + "UPSPILOT.TRA", -1,
				0);

		new mautil().masetData(osName, 107, osName, "", -1, 0);

		new mautil().masetData(osName, 124, -1, filePath, -1, 0);
		// ******************************************************************
		// 5.
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Get Monitor run status...");
		// Waits while value 114 stays 1, in up to three 5-second rounds (at most 15 s), then
		// carries on whatever 114 reads.
		if (new mautil().magetDataInt(osName, 114, -1, 0) == 1) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}
			if (new mautil().magetDataInt(osName, 114, -1, 0) == 1) {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
				}
				if (new mautil().magetDataInt(osName, 114, -1, 0) == 1) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}
			}
		}

		// When 101 is 1, clears 132, writes 11 to 116, then polls 132 every 500 ms for at most 5 s
		// until it turns 1.
		if (new mautil().magetDataInt(osName, 101, -1, 0) == 1) {
			new mautil().masetData(osName, 132, 0, "", -1, 0);
			new mautil().masetData(osName, 116, 11, "", -1, 0);
			long ddd = System.currentTimeMillis();
			while ((System.currentTimeMillis() - ddd) < 5000) {
				if (new mautil().magetDataInt(osName, 132, -1, 0) == 1) {
					break;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
		}

		// Polls every 500 ms, for at most 5 s, while value 120 still reads 1.
		long ddd = System.currentTimeMillis();
		while ((System.currentTimeMillis() - ddd) < 5000) {
			if (new mautil().magetDataInt(osName, 120, -1, 0) != 1) {
				break;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}

		// Memory is initialised only when 132 stayed 0 and neither 114 nor 121 is 1. Otherwise 101
		// is just set to 1.
		if (new mautil().magetDataInt(osName, 132, -1, 0) == 0
				&& new mautil().magetDataInt(osName, 114, -1, 0) != 1
				&& new mautil().magetDataInt(osName, 121, -1, 0) != 1) {
			new mautil().masetData(osName, 101, 0, "", -1, 0);
			// 120 stays 1 for the whole initialisation and drops to 0 at 448. 121 is then set to
			// 1, so a later start with 121 still 1 skips this block.
			new mautil().masetData(osName, 120, 1, "", -1, 0);
			// A readable configuration wins. Without one, memory and ports get defaults and slots
			// 249 to 251 are seeded per osName.
			if (new mautil().maReadCFG(osName) == 1) {
				new mautil().maInitMemoryWithCFG(osName);
			} else {
				new mautil().maInitMemoryWithoutCFG(osName);
				new mautil().InitComPort(osName);

				switch (osName) {
				case 8:
				case 13:
				case 17:

					new mautil().masetData(osName, 249, 0, "", -1, 0);
					new mautil().masetData(osName, 250, 1, "", -1, 0);
					new mautil().masetData(osName, 251, 1, "", -1, 0);
					break;
				case 10:

					new mautil().masetData(osName, 249, 1, "", -1, 0);
					new mautil().masetData(osName, 250, 1, "", -1, 0);
					new mautil().masetData(osName, 251, 1, "", -1, 0);
					break;

				default:
					new mautil().masetData(osName, 249, 0, "", -1, 0);
					new mautil().masetData(osName, 250, 0, "", -1, 0);
					new mautil().masetData(osName, 251, 0, "", -1, 0);
					break;
				}
			}
			new mautil().masetData(osName, 120, 0, "", -1, 0);
			new mautil().masetData(osName, 121, 1, "", -1, 0);
		} else {
			new mautil().masetData(osName, 101, 1, "", -1, 0);
		}
		// ******************************************************************
		// 7.
		if (osName == 13) {
			// Window height depends on osName: 474 for 13, 440 for 8, 17 and 6, 452 for every
			// other value.
			INITIAL_HEIGHT = 474;
		} else if (osName == 8 || osName == 17
				|| osName == 6) {
			INITIAL_HEIGHT = 440;
		} else {
			INITIAL_HEIGHT = 452;
		}
		if (osName == 8) {
			TREEVIEW_WIDTH = 150;
		}

		// Picks the broadcast address setter by osName. Values not listed set none.
		switch (osName) {
		case 1:
		case 2:
		case 10:
		case 11:
		case 12:
		case 23:
			new mautil().masetWinBCastIP();
			break;
		case 6:
		case 9:
		case 13:
		case 15:
		case 17:
		case 28:
			new mautil().masetAIXBCastIP();
			break;

		case 14:
			new mautil().masetHpUxBCastIP();
			break;
		case 8:
			new mautil().masetLinuxBCastIP();
			break;
		case 16:
			new mautil().masetTRU64BCastIP();
			break;

		default:
			break;
		}
		// ******************************************************************
		// 8.
		iMonitorRunning = new mautil().magetDataInt(osName, 101, -1, 0);
		// ******************************************************************
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		progressLabel.setText("Loading:Init remote buffer...");
		// ******************************************************************
		if (startRMIServer == 1) {
			new mautil().masetData(osName, 130, 1, "", -1, 0);
		}
		// ******************************************************************
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		progressLabel.setText("Loading:Init local datas...");
		// *************************************
		ViewBuffer = 0;
		// *************************************
		try {
			// On failure both addresses fall back to loopback, and replyBindIP keeps whatever
			// value it already had.
			ViewBufferIP = InetAddress.getLocalHost().getHostAddress();// 取得本地机的IP
			ViewBufferIPSrc = InetAddress.getLocalHost().getHostAddress();// 取得本地机的IP
			SNMPMgr.replyBindIP = ViewBufferIPSrc;
		} catch (Exception e) {
			ViewBufferIP = "127.0.0.1";
			ViewBufferIPSrc = "127.0.0.1";
		}

		try {
			// The host name becomes the window title at 537. On failure "localhost" is used.
			ViewBufferName = InetAddress.getLocalHost().getHostName();// 取得本地机的主机名
		} catch (Exception e) {
			ViewBufferName = "localhost";
		}
		// *************************************
		osName = new mautil().magetDataInt(1, 107, -1, ViewBuffer);
		BottomImage = new mautil().magetDataInt(osName, 404, -1, ViewBuffer);
		// language select
		Language = new mautil().magetDataInt(osName, 1101, -1, ViewBuffer);
		new mautil().masetLanguage(Language);

		new mautil().maSetTitle(ViewBufferName);

		// ******************************************************************
		// 9.
		// ************************************************
		SNMPMgr.SNMPProvidePort = new mautil().magetDataInt(osName, 254, -1,
				ViewBuffer);
		SNMPMgr.SNMPAlwaysUseProvide = new mautil().magetDataInt(osName, 255,
				-1, ViewBuffer);
		// The provided port is used only when 255 is exactly 1. Any other value falls back to port
		// 2199.
		if (SNMPMgr.SNMPAlwaysUseProvide == 1) {
			SNMPMgr.SNMPUsePort = SNMPMgr.SNMPProvidePort;
		} else {
			SNMPMgr.SNMPUsePort = 2199;
		}
		// ************************************************
		int rrr = new mautil().magetDataInt(osName, 439, -1, ViewBuffer);
		int ggg = new mautil().magetDataInt(osName, 440, -1, ViewBuffer);
		int bbb = new mautil().magetDataInt(osName, 441, -1, ViewBuffer);
		color_general = new Color(rrr, ggg, bbb);
		rrr = new mautil().magetDataInt(osName, 442, -1, ViewBuffer);
		ggg = new mautil().magetDataInt(osName, 443, -1, ViewBuffer);
		bbb = new mautil().magetDataInt(osName, 444, -1, ViewBuffer);
		color_data = new Color(rrr, ggg, bbb);
		rrr = new mautil().magetDataInt(osName, 445, -1, ViewBuffer);
		ggg = new mautil().magetDataInt(osName, 446, -1, ViewBuffer);
		bbb = new mautil().magetDataInt(osName, 447, -1, ViewBuffer);
		color_warn = new Color(rrr, ggg, bbb);

		cclFont = new mautil().cclSetFont(0, 0, 12);
		// ************************************************

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}

		progressLabel.setText("Loading:DemoPanel...");
		dp = new DemoPanel(new BezierAnim());

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		// Dialogs are re-parented from the progress frame to the main frame before the progress
		// frame is disposed at 656.
		JOptionPane.setRootFrame(f);

		progressLabel.setText("Loading:Create Menu Bar...");
		new Manager2().createMenuBar();

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create Tools Bar...");
		new Manager2().updateToolBar(1);

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create TreeView...");
		Old_TreeItemSelect = 1;
		new Manager2().updateTreeBar(1);

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		tableRootList = new Layout4().createRootTable();
		tableLocal = new Layout4().createTable();
		tablePortList = new Layout4().createTable1();
		tableUPSList = new Layout4().createTable2();

		// All four tables share one area that starts at the tree width. For example, with
		// TREEVIEW_WIDTH 160 the area spans x 160 to 824.
		tableLocal.setBounds(TREEVIEW_WIDTH, 24, 664, 387);
		tablePortList.setBounds(TREEVIEW_WIDTH, 24, 664, 387);
		tableRootList.setBounds(TREEVIEW_WIDTH, 24, 664, 387);
		tableUPSList.setBounds(TREEVIEW_WIDTH, 24, 664, 387);

		new Manager2().updateColumnNames();

		progressLabel.setText("Loading:start SNMP Manager...");
		new SNMPMgr();

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Read 131 before clearing it at 624. The server is stopped at 639 only when this
				// earlier value was not 1.
				int j = new mautil().magetDataInt(osName, 131, -1, 0);
				new mautil().masetData(osName, 131, 0, "", -1, 0);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
				}
				if (DemoPanel.sd != null) {
					DemoPanel.sd.dispose();
					DemoPanel.sd = null;
				}
				// The tree dialog is disposed and the SNMP reply is flagged to stop first; the
				// one-second pause gives both time before the server is stopped.
				SNMPMgr.replyStop = 1;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e3) {
				}
				if (j != 1) {
					new mautil().StopRMIServer(osName);
				}
			}
		});

		progressLabel.setText("Loading:get Content...");
		f.getContentPane().add("Center", tableLocal);
		f.getContentPane().add("North", toolBar);
		f.getContentPane().add("West", treeView);
		f.pack();

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressFrame
				.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		progressFrame.dispose();

		f.setSize(new Dimension(INITIAL_WIDTH, INITIAL_HEIGHT));

		f.setResizable(false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the main window. With 792x452 on 1920x1080: 960 - 396 = 564, 540 - 226 = 314.
		f.setLocation(screenSize.width / 2 - INITIAL_WIDTH / 2,
				screenSize.height / 2 - INITIAL_HEIGHT / 2);
		f.show();
		toolBar.setEnabled(false);
		// dp is sized and placed only after f is shown, then its surface is started.
		dp.setSize(666, 387);

		dp.surface.setSize(666, 387);
		dp.setBounds(TREEVIEW_WIDTH, 24, 666, 387);
		dp.getSize();
		dp.surface.start();
		maTimer maT = new maTimer(131);
		maT.start();
	}

	/**
	 * Close the session and stop the old replier before rebinding to ViewBufferIPSrc. The new
	 * instance is started only after it is created.
	 */
	void restartSNMP() {
		SNMPMgr.replySession.close();
		SNMPMgr.replySession = null;
		replySNMPMgr.stop();
		SNMPMgr.replysnmp = null;
		SNMPMgr.replyBindIP = ViewBufferIPSrc;
		SNMPMgr.replysnmp = new replySNMPMgr();
		replySNMPMgr.start();
	}

	/**
	 * Returns true as soon as any of the fourteen listed flag values checks as 1. The values 256
	 * and 512 are not among them.
	 */
	boolean checkWarnIcon(int iStatus) {
		if (new sutil().sCheckUPSStatus(iStatus, 16) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 32) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 2) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 1) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 64) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 4) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 2048) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 32768) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 4096) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 8) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 1024) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 16384) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 8192) == 1
				|| new sutil().sCheckUPSStatus(iStatus, 128) == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static Color color_general = Color.black;

	public static Color color_data = Color.blue;

	public static Color color_warn = Color.red;

	static Font cclFont;

	static String[] warnIconPath = {};

	/**
	 * Appends one path by copying into an array one longer, so insertion order is kept. If
	 * warnIconPath is null, reading its length throws, the exception is caught and len stays 0, so
	 * the result holds only sPath.
	 */
	void addWarnIcon(String sPath) {
		int len = 0;
		try {
			len = warnIconPath.length;
		} catch (Exception e) {
		}
		String[] tmpPath = new String[len + 1];
		for (int i = 0; i < len; i++) {
			tmpPath[i] = warnIconPath[i];
		}
		tmpPath[len] = sPath;
		warnIconPath = tmpPath;
	}
}
