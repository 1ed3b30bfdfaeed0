package manager2;
import java.awt.Point;
import java.net.InetAddress;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class Manager2 implements Runnable {
    public static int osName;
    /**
     * View mode set on agent selection: 0 for this machine, 1 for a LAN host from sHostName, 2 for
     * a WAN entry. It decides where Protocol is read from and is passed to masetUPSInfoData.
     */
    static int ViewBuffer = 0;
    static String ViewBufferIP = "";
    static String ViewBufferIPSrc = "";
    static String ViewBufferName = "";
    public static JFrame f = new JFrame("Winpower -- Manager2");
    static DemoPanel dp = null;
    static JScrollPane tableLocal = new JScrollPane();
    static JScrollPane tableRootList = new JScrollPane();
    static JScrollPane tablePortList = new JScrollPane();
    static JScrollPane tableUPSList = new JScrollPane();
    static DefaultMutableTreeNode top =
	new DefaultMutableTreeNode("Root");
    static JTree jTree1 = new JTree(Manager2.treeModel);
    static TreePath selectionPath = null;
    /**
     * Code of the panel now in the frame's "Center": 0 root list, 1 tableLocal, 2 tablePortList, 3
     * tableUPSList, 4 dp. Every switch below removes that panel before adding the next, so this
     * must be set after each add or the old panel stays behind.
     */
    static int Old_TreeItemSelect = 0;
    static int Protocol = 0;
    static int selPortIndex = 0;
    static int selUPSIndex = 0;
    static String sPortName = "";
    static boolean administrator = false;
    static int iNetworkEntry = 0;
    /**
     * Per network host, all indexed by the same entry i below iNetworkEntry. lanPortIndex is
     * [entry][port slot 0..4], and upsProtocol is [entry][port][UPS 0..9].
     */
    static String[] sHostName = new String[1];
    static String[] sIpAddress = new String[1];
    static int[][] lanPortIndex = new int[1][5];
    static int[][][] upsProtocol = new int[1][5][10];
    static String[] sLocalIpAddress = new String[1];

    void updateInternetPortList(TreeNode node) {
		int portNo = 0;
		int iEntry = 0;
		int upsNo = 0;
		try {
		    int num = new mautil().magetDataInt(osName, 1928, -1, 0);//Entry Count
		    portNo = 0;
		    int k = 0;
		    for (int i = 0; i < num; i++) {
				String sParentCfg =
				    new mautil().magetDataString(osName, 1929, i, 0);
				// Only the first entry whose name equals the parent host node is used. Its child
				// port count bounds the next loop.
				if (node.getParent().toString().equals(sParentCfg)) {
				    iEntry = i;
					//Get Child Port
				    portNo = new mautil().magetDataInt(osName, 1931, i, 0);
					break;
				}
			}    
		
		    if (k < 0 || k >= 5)
				k = 0;
				
		    upsNo = 0;
		    for (int i = 0; i < portNo; i++) {
				String szCfg =
					new mautil().magetDataStringExt(osName, 1932, iEntry, 0, i);
				if (node.toString().equals(szCfg)) {
					//Get UPS from the selected Port
					upsNo = new mautil().magetDataIntExt(osName, 1933, iEntry, 0, i);
					k = new mautil().magetDataIntExt(osName, 1946, iEntry, 0, i);
					break;
				}
			}
		    
		    // Rows are sized before they are filled. If no entry or port name matches, upsNo stays
		    // 0 and an empty UPS table is shown.
		    new Layout4().PortArrayResize(upsNo);
		    for (int i = 0; i < upsNo; i++) {
				String tmpStr4 =
					new mautil().magetUPSInfoString(osName, 1937, k, i, iEntry,
					                                0);
				Layout4.itemData2[i][0] = tmpStr4;
				
				int tmpInt4 =
					new mautil().magetUPSInfoInt(osName, 1934, k, i, iEntry, 0);
				String tmpStr3;
				try {
				    tmpStr3 = Integer.toHexString(tmpInt4).toUpperCase();
				} catch (Exception _ee) {
				    tmpStr3 = "";
				}
				// Two-digit hex value, otherwise "none"
				if (tmpInt4 >= 0 && tmpInt4 < 16)
				    tmpStr4 = "0".concat(String.valueOf(String.valueOf(tmpStr3)));
				else if (tmpInt4 >= 16 && tmpInt4 < 256)
				    tmpStr4 = tmpStr3;
				else
				    tmpStr4 = new mautil().magetResourceMsg("MainStatusNONE");
				Layout4.itemData2[i][1] = tmpStr4;
				
				//Status & Color
				tmpInt4 =
					new mautil().magetUPSInfoInt(osName, 1936, k, i, iEntry, 0);
				tmpStr4 = new mautil().magetStatusString(tmpInt4);
				Layout4.itemData2[i][2] = tmpStr4;
				int tmpInt5 = new mautil().magetColorIndex(tmpInt4);
				Layout4.color[i] = tmpInt5;
				
				//Load
				tmpInt4 =
					new mautil().magetUPSInfoInt(osName, 1941, k, i, iEntry, 0);
				tmpStr4 =
				    String.valueOf(String.valueOf(String.valueOf(tmpInt4))).concat("%");
				Layout4.itemData2[i][3] = tmpStr4;
			}
	
		    switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList);
				    break;
		
				case 1:
					f.getContentPane().remove(tableLocal);
				    break;
		
				case 2:
					f.getContentPane().remove(tablePortList);
				    break;
		
				case 3:
					f.getContentPane().remove(tableUPSList);
				    break;
		
				case 4:
					f.getContentPane().remove(dp);
				    break;

				default:
				    break;
		    }
		    // The frame position is saved and put back after the panel swap and repaint, so the
		    // window stays where it was.
		    Point position = f.getLocation();
		    f.getContentPane().add("Center", tableUPSList);
		    tableUPSList.updateUI();
	
		    Old_TreeItemSelect = 3;
		    f.getContentPane().repaint();
		    f.setLocation(position);
		    return;    
		} catch (Exception _ex) {
		    // Any exception ends the update silently. Old_TreeItemSelect changes only after the
		    // new panel has been added.
		    return;
		}
    }
    
    /**
     * Handles tree selection by depth: 0 root, 1 "LAN"/"WAN" or the local leaf, 2 agent, 3 port, 4
     * UPS leaf. Null or hidden selections are ignored, but selectionPath is still updated for a
     * hidden path.
     */
    void jTree1_valueChanged(TreeSelectionEvent e) {
		int iEntry = 0;
		int j = 0;
		try {
		
		    DefaultMutableTreeNode node =
		        (DefaultMutableTreeNode) jTree1.getLastSelectedPathComponent();
		    if (node == null)
				return;
		    TreePath pathnode = jTree1.getSelectionPath();
		    if (pathnode == null)
				return;
		    selectionPath = pathnode;
		    if (!jTree1.isVisible(pathnode))
				return;
				if (node.isRoot()) {
				    j = node.getChildCount();
				    new Layout4().rootArrayResize(j);
				    for (int i = 0; i < j; i++) {
						// Each root row holds a child's label and the number of nodes under it.
						Layout4.rootitemData[i][0] =
							node.getChildAt(i).toString();
						Layout4.rootitemData[i][1] =
						    String.valueOf(node.getChildAt(i).getChildCount());
				    }
		
				    switch (Old_TreeItemSelect) {
						case 0:
						    try {
								f.getContentPane().remove(tableRootList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 1:
						    try {
								f.getContentPane().remove(tableLocal);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 2:
						    try {
								f.getContentPane().remove(tablePortList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 3:
						    try {
								f.getContentPane().remove(tableUPSList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 4:
						    try {
								f.getContentPane().remove(dp);
						    } catch (Exception _ee) {
						    }
						    break;
				    }
				    Point position = f.getLocation();
				    f.getContentPane().add("Center", tableRootList);
				    tableRootList.updateUI();
		
				    Old_TreeItemSelect = 0;
				    f.getContentPane().repaint();
				    f.setLocation(position);
				    return;
				}
				
			// Root Not Selected
		    if (!node.isLeaf()) {
				// Not Leaf Node
				if (node.isNodeAncestor(top)) {
					// On the Sub Level under Root
				    if (node.getLevel() == 1) {
						// Branches are told apart by their exact labels "LAN" and "WAN". Renaming
						// those tree nodes breaks this dispatch.
						if (node.toString().equals("LAN"))
						updateLANList();
						else if (node.toString().equals("WAN"))
						updateInternetList();
				    } else if (node.getLevel() == 2) {
						if (node.getParent().toString().equals("LAN")) {
						    updateLANAgentList(node);
						} else if (node.getParent().toString().equals("WAN")) {
						    updateInternetAgentList(node);
						}		
				    } else if (node.getLevel() == 3) {
						if (node.getParent().getParent().toString().equals("LAN")) {
						    updateLANPortList(node);
						} else if (node.getParent().getParent().toString().equals("WAN")) {
						    updateInternetPortList(node);
						}
				    }
				}
				return;
			} else {// If node is Leaf
				// A leaf above level 4 has no children to list, so the matching table is shown
				// empty.
				if (node.getLevel() != 4) {
					switch (Old_TreeItemSelect) {
		
						case 0:
						    try {
								f.getContentPane().remove(tableRootList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 1:
						    try {
								f.getContentPane().remove(tableLocal);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 2:
						    try {
								f.getContentPane().remove(tablePortList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 3:
						    try {
								f.getContentPane().remove(tableUPSList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 4:
						    f.getContentPane().remove(dp);
						    break;
		
						default:
						    break;
					}
					if (node.getLevel() == 2) {
				//select A Agent
						String tmpStr5 = node.toString();
						if (node.getParent().toString().equals("LAN")) {
						String sLocalHost;
						try {
						    // The agent counts as this machine when its label equals the local
						    // host name. If the lookup fails, "localhost" is compared instead.
						    sLocalHost = InetAddress.getLocalHost().getHostName();
						} catch (Exception _ee) {
						    sLocalHost = "localhost";
						}
						if (tmpStr5.equals(sLocalHost)) {// same host
						    // Reset only when leaving another view, so reselecting the local agent
						    // keeps its port and UPS choice.
						    if(ViewBuffer != 0){
						    	ViewBuffer = 0;
							    ViewBufferName = sLocalHost;
							    try {
							    	ViewBufferIP =
									InetAddress.getLocalHost().getHostAddress();
							    } catch (Exception _ee) {
							    	
							    	// If the local address cannot be resolved, the loopback
							    	// address is used.
							    	ViewBufferIP =
									"127.0.0.1";  
						    	}
							    administrator = false;
							    new mautil().maSetTitle(ViewBufferName);
							    
							// Reset selection
							    selPortIndex = 0; // Port 1
							    selUPSIndex = 0; // UPS 1 
							}
							
						} else if (!ViewBufferName.equals(tmpStr5)) {
						
						    int iNwEntry = iNetworkEntry;
						    // Only the first host entry whose name matches is taken. If none
						    // matches, the view state is left unchanged.
						    for (int i = 0; i < iNwEntry; i++) {
						        String tmpStr4 = sHostName[i];
						        if (!tmpStr5.equals(tmpStr4))
				                continue;
								
								ViewBuffer = 1;
						        administrator = false;
						        ViewBufferName = tmpStr5;
						        ViewBufferIP = sIpAddress[i];
						        ViewBufferIPSrc = sLocalIpAddress[i];
						        iEntry = i;
						        selPortIndex = 0;
						        selUPSIndex = 0;
						        if (!ViewBufferIPSrc.equals(SNMPMgr.replyBindIP)
						            && !ViewBufferIPSrc.equals(""))
				                    restartSNMP();
								break;
						    }
						    new mautil().maSetTitle(ViewBufferName);
						}
						} else if (!ViewBufferName.equals(tmpStr5)) {
						    // The entry count and names come from the same 1928/1929 data used for
						    // the WAN port list.
						    int iMutiUPS = new mautil().magetDataInt(osName, 1928, -1, 0);
						    for (int i = 0; i < iMutiUPS; i++) {
						        String tmpStr4 = new mautil().magetDataString(osName, 1929, i, 0);
						        if (!tmpStr5.equals(tmpStr4))
				                continue;

								ViewBuffer = 2;
						        administrator = false;
						        ViewBufferName = tmpStr5;
						        ViewBufferIP = new mautil().magetDataString(osName, 1930, i, 0);
						        ViewBufferIPSrc = new mautil().magetDataString(osName, 1938, i, 0);
						        iEntry = i;
						        selPortIndex = 0;
						        selUPSIndex = 0;
						        if (!ViewBufferIPSrc.equals(SNMPMgr.replyBindIP)
						            && !ViewBufferIPSrc.equals(""))
				                    restartSNMP();
								break;
						    }
						    new mautil().maSetTitle(ViewBufferName);
						}
						// Clear Contents
						new Layout4().ComputerArrayResize(0);
						
						Point position = f.getLocation();
						f.getContentPane().add("Center", tablePortList);
						tablePortList.updateUI();
		
						Old_TreeItemSelect = 2;
						f.getContentPane().repaint();
						f.setLocation(position);
					} else if (node.getLevel() == 3) {
						new Layout4().PortArrayResize(0);
		
						Point position = f.getLocation();
		
						f.getContentPane().add("Center", tableUPSList);
						tableUPSList.updateUI();
		
						Old_TreeItemSelect = 3;
						f.getContentPane().repaint();
						f.setLocation(position);
					} else {// Leaf node level = 1 => Local
						new Layout4().localArrayResize(0);
		
						Point position = f.getLocation();
		
						f.getContentPane().add("Center", tableLocal);
						tableLocal.updateUI();
		
						Old_TreeItemSelect = 1;
						f.getContentPane().repaint();
						f.setLocation(position);
					}
					return;
				}
				// Index of the port node among its host's children. It selects the port column in
				// lanPortIndex and the port for the 2209 and 1946 lookups.
				int iTree = node.getParent().getParent().getIndex(node.getParent());
				
				if (node.getParent().getParent().getParent().toString().equals("LAN")) {
					sPortName = node.getParent().toString();
					String tmpLabel2 =
					node.getParent().getParent().toString();
					String sLocalHost;
					try {
					    sLocalHost = InetAddress.getLocalHost().getHostName();
					} catch (Exception _ee) {
					    sLocalHost = "localhost";
					}
					if (tmpLabel2.equals(sLocalHost)) {
					// Local host
					    selPortIndex = new mautil().magetDataInt(osName, 2209, iTree, 0);
						if(ViewBuffer != 0){
					    	ViewBuffer = 0;
						    ViewBufferName = sLocalHost;
							try {
						    	ViewBufferIP =
							InetAddress.getLocalHost().getHostAddress();
						    } catch (Exception _ee) {
						    	
						    	ViewBufferIP =
							"127.0.0.1";  
					    	}
						    administrator = false;
						    new mautil().maSetTitle(ViewBufferName);
						}
					} else {
					    int iNwEntry = iNetworkEntry;
					    for (int i = 0; i < iNwEntry; i++) {
					        String tmpStr = sHostName[i];
					        if (!tmpLabel2.equals(tmpStr))
			                    continue;
							
					        iEntry = i;
							
					        selPortIndex = lanPortIndex[iEntry][iTree];
				      	// State and SNMP are reset only when the host or the view mode changes, so
				      	// selecting another UPS on the same host keeps the current session.
				      	if (!ViewBufferName.equals(tmpLabel2) || ViewBuffer != 1) {
					            ViewBuffer = 1;
				      		administrator = false;
					            ViewBufferName = tmpLabel2;
					            ViewBufferIP = sIpAddress[i];
					            ViewBufferIPSrc = sLocalIpAddress[i];
					            // SNMP is restarted only when this host needs a non-empty source
					            // address other than the one now bound.
					            if (!ViewBufferIPSrc.equals(SNMPMgr.replyBindIP)
					                && !ViewBufferIPSrc.equals(""))
			                        restartSNMP();
							}
					        break;
					    }
					    new mautil().maSetTitle(ViewBufferName);
					}
					
					String tmpStr2 = node.getParent().toString();
					// lanPortIndex and upsProtocol have 5 port slots, so a looked-up index outside
					// 0..4 falls back to port 0.
					if (selPortIndex < 0 || selPortIndex >= 5)
						selPortIndex = 0;
					// The UPS index is the leaf's position under its port node.
					selUPSIndex =
					    node.getParent().getIndex(node);
					switch (Old_TreeItemSelect) {
		
						case 0:
						    try {
								f.getContentPane().remove(tableRootList);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 1:
						    try {
								f.getContentPane().remove(tableLocal);
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 2:
						    try {
								f.getContentPane().remove(tablePortList);
							
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 3:
						    try {
								f.getContentPane().remove(tableUPSList);
							
						    } catch (Exception _ee) {
						    }
						    break;
		
						case 4:
						    try {
								f.getContentPane().remove(dp);
						
						    } catch (Exception _ee) {
						    }
						    break;
		
						default:
						    break;
					}
					// LAN hosts read the protocol from the cached upsProtocol table. The local
					// host and the other views ask mautil instead.
					if(ViewBuffer == 1)
						Protocol = upsProtocol[iEntry][selPortIndex][selUPSIndex];
					else
					    Protocol =
					    new mautil().magetDataIntExt(osName, 2205, selPortIndex, 0, selUPSIndex);
				  	Point position = f.getLocation();
				    
					f.getContentPane().add("Center", dp);
					Old_TreeItemSelect = 4;
					// Sent only after dp is placed and Old_TreeItemSelect is 4, with the newly
					// chosen port, UPS and view mode.
					new mautil().masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
					new mautil().masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
				
                    
					f.getContentPane().repaint();
					f.setLocation(position);

				} else  if (node.getParent().getParent().getParent().toString().equals("WAN")) {
					sPortName = node.getParent().toString();
					String tmpLabel2 =
						node.getParent().getParent().toString();
					int iMutiUPS = new mautil().magetDataInt(osName, 1928, -1, 0);
					for (int i = 0; i < iMutiUPS; i++) {
						String tmpStr = new mautil().magetDataString(osName, 1929, i, 0);
						if (tmpLabel2.equals(tmpStr)) {
							iEntry = i;
							
							selPortIndex = new mautil().magetDataIntExt(osName, 1946, i, 0, iTree);
							if (!ViewBufferName.equals(tmpLabel2)
							    || ViewBuffer != 2) {
							    ViewBuffer = 2;
							    administrator = false;
							    ViewBufferName = tmpLabel2;
							    ViewBufferIP = new mautil().magetDataString(osName, 1930, i, 0);
							    ViewBufferIPSrc = new mautil().magetDataString(osName, 1938, i, 0);
								if (!ViewBufferIPSrc.equals(SNMPMgr.replyBindIP)
								    && !ViewBufferIPSrc.equals(""))
							        restartSNMP();
							    new mautil().maSetTitle(ViewBufferName);
							}
							break;
						}
					}
					String tmpStr2 = node.getParent().toString();
					if (selPortIndex < 0 || selPortIndex >= 5)
					    selPortIndex = 0;
					selUPSIndex = node.getParent().getIndex(node);
					switch (Old_TreeItemSelect) {
					    case 0:
							try {
							    f.getContentPane().remove(tableRootList);
							} catch (Exception _ee) {
							}
							break;
					
					    case 1:
							try {
							    f.getContentPane().remove(tableLocal);
							} catch (Exception _ee) {
							}
							break;
					
					    case 2:
							try {
							    f.getContentPane().remove(tablePortList);
							} catch (Exception _ee) {
							}
							break;
					
					    case 3:
							try {
							    f.getContentPane().remove(tableUPSList);
							} catch (Exception _ee) {
							}
							break;
					
					    case 4:
							try {
							    f.getContentPane().remove(dp);
							} catch (Exception _ee) {
							}
							break;
					}
									
					Protocol =
						new mautil().magetUPSInfoInt(osName, 1935, selPortIndex, selUPSIndex,
					                                 iEntry, 0);
					Point position = f.getLocation();
					f.getContentPane().add("Center", dp);
					Old_TreeItemSelect = 4;
					new mautil().masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
					new mautil().masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
					f.getContentPane().repaint();
					f.setLocation(position);
					 
				}
		    }
		} // try end
		catch (Exception _ee) {
		    return;
		}
    }

    /**
     * Fills the table headers from resource messages. Each loop indexes columns by its name
     * array's length, so each table needs at least that many columns.
     */
    void updateColumnNames() {
		Layout4.rootcolumnNames[0] =
		new mautil().magetResourceMsg("RootTable_ColumnName1");
		Layout4.rootcolumnNames[1] =
		new mautil().magetResourceMsg("RootTable_ColumnName2");

		Layout4.columnNames[0] = new mautil().magetResourceMsg("LANTable_ColumnName1");
		Layout4.columnNames[1] = new mautil().magetResourceMsg("LANTable_ColumnName2");
		Layout4.columnNames[2] = new mautil().magetResourceMsg("PortTable_ColumnName3");

		Layout4.column1Names[0] =
		new mautil().magetResourceMsg("AgentTable_ColumnName1");
		Layout4.column1Names[1] =
		new mautil().magetResourceMsg("PortTable_ColumnName1");
		Layout4.column1Names[2] =
		new mautil().magetResourceMsg("PortTable_ColumnName2");
		Layout4.column1Names[3] =
		new mautil().magetResourceMsg("PortTable_ColumnName3");
		Layout4.column1Names[4] =
		new mautil().magetResourceMsg("MainLayout5Load");

		Layout4.column2Names[0] =
		new mautil().magetResourceMsg("PortTable_ColumnName1");
		Layout4.column2Names[1] =
		new mautil().magetResourceMsg("PortTable_ColumnName2");
		Layout4.column2Names[2] =
		new mautil().magetResourceMsg("PortTable_ColumnName3");
		Layout4.column2Names[3] =
		new mautil().magetResourceMsg("MainLayout5Load");
		
		for (int i = 0; i < Layout4.rootcolumnNames.length; i++)
		    Layout4.rootTableList.getColumnModel().getColumn(i).setHeaderValue(Layout4.rootcolumnNames[i]);
		
		for (int i = 0; i < Layout4.column1Names.length; i++)
		    Layout4.tableList1.getColumnModel().getColumn(i).setHeaderValue(Layout4.column1Names[i]);
		
		for (int i = 0; i < Layout4.columnNames.length; i++)
		    Layout4.tableList.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNames[i]);
		
		for (int i = 0; i < Layout4.column2Names.length; i++)
		    Layout4.tableList2.getColumnModel().getColumn(i).setHeaderValue(Layout4.column2Names[i]);
    }
}
