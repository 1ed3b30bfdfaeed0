package manager2;
import java.awt.Point;
import java.net.InetAddress;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Holds one network agent entry of up to 5 ports with up to 10 UPS each, as the array sizes show.
 * UPSNumber and sComPort are indexed by port position, while per-UPS arrays are indexed by the
 * value in lanPortIndex.
 */
public class Manager2 implements Runnable {
	public static int osName;

	public static JFrame f = new JFrame("Winpower -- Manager2");

	static 	DemoPanel dp = null;
	static JScrollPane tableLocal = new JScrollPane();
	static JScrollPane tableRootList = new JScrollPane();
	static JScrollPane tablePortList = new JScrollPane();
	static JScrollPane tableUPSList = new JScrollPane();

	static DefaultMutableTreeNode top =
		new DefaultMutableTreeNode("Root");

	/**
	 * Records which panel sits in the frame centre: 0 root list, 1 tableLocal, 2 tablePortList, 3
	 * tableUPSList, 4 dp. Each update method removes that panel before adding its own.
	 */
	static int Old_TreeItemSelect = 0;

	static int iNetworkEntry = 0;

	static String[] sHostName = new String[1];
	static int[] agentPortNo = new int[1];
	static String[][] sComPort = new String[1][5];
	static int[][] lanPortIndex = new int[1][5];
	static int[][] UPSNumber = new int[1][5];
	static int[][][] UPSAddress = new int[1][5][10];
	static int[][][] upsStatus = new int[1][5][10];
	static String[][][] sUPSModel = new String[1][5][10];
	static int[][][] upsLoadPercent = new int[1][5][10];

	/**
	 * Fills one Layout4 row per child of the first tree branch with host name, UPS count and
	 * status, then shows tableLocal. Any exception is swallowed and leaves the frame as it was.
	 */
	void updateLANList() {

		int i, j, k;
		int iEntry = 0, portNo = 0;
		int tmpInt, tmpInt2;
		int upsIndex;

		String tmpStr, tmpStr2;
		TreeNode node;

		try {
			node  = top.getChildAt(0);
			k = node.getChildCount();
			new Layout4().localArrayResize(k);
			try {
				// If the lookup fails, the name falls back to "localhost", so a child with that
				// label takes the local branch.
				tmpStr = InetAddress.getLocalHost().getHostName();
			} catch (Exception ee) {
				tmpStr = "localhost";
			}
			for (i=0 ; i<k ; i++) {
				Layout4.itemData[i][0] = node.getChildAt(i).toString();
				int upsTotalNo = 0;
				int iStatus = 0;
				if (!(node.getChildAt(i).toString().equals(tmpStr))) {
					/*
					** check LAN has corresponding client
					*/
					tmpInt2 = iNetworkEntry;
					// A host missing from sHostName keeps count and status at 0, so its row shows
					// NO_UPS_FOUND.
					for (j=0 ; j< tmpInt2 ; j++) {
						tmpStr2 = (String)sHostName[j];
						if (node.getChildAt(i).toString().equals(tmpStr2)) {
							iEntry = j;
							portNo = ((int)agentPortNo[j]);
							break;
						}
					}
					// j equals the entry count only when the search found no match.
					if (j != tmpInt2) {
						for (j=0 ; j < portNo ; j++) {
							upsTotalNo += ((int)UPSNumber[iEntry][j]);
							tmpInt = ((int)lanPortIndex[iEntry][j]);
							for (upsIndex=0 ; upsIndex<(int)UPSNumber[iEntry][j] ; upsIndex++) {
								// Status bits of every UPS on the host are ORed, so one row shows
								// the combined state of all its UPS.
								iStatus |= upsStatus[iEntry][tmpInt][upsIndex];
							}
						}
					}
				} else {	// Local LAN
					// The total sums all five port slots, while the status loop below covers only
					// the ports mapped through 2209.
					for (j=0 ; j< 5 ; j++) 
						upsTotalNo += new mautil().magetDataInt(osName,2203,j,0);
					iStatus = 0;
					portNo = new mautil().magetDataInt(osName,2201,-1,0);
					for (j=0 ; j<(int)portNo ; j++) {
						tmpInt = new mautil().magetDataInt(osName,2209,j,0);
						tmpInt2 = new mautil().magetDataInt(osName,2203,tmpInt,0);
						for (upsIndex=0 ; upsIndex<tmpInt2 ; upsIndex++) {
							iStatus |= new mautil().magetUPSInfoInt(osName,701,tmpInt,upsIndex,-1,0);
						}
					}
				}

				Layout4.itemData[i][1] = String.valueOf(upsTotalNo);

				if (upsTotalNo == 0)
					Layout4.itemData[i][2] = new mautil().magetResourceMsg("NO_UPS_FOUND");
				else
					Layout4.itemData[i][2] = new mautil().magetStatusString(iStatus);
				tmpInt = new mautil().magetColorIndex(iStatus);
				Layout4.color[i] = tmpInt;
			}	// End of all networks

			// Removes whichever panel the previous selection left in the centre, so only one stays
			// added.
			switch (Old_TreeItemSelect) {
				case 0:
					try {
						f.getContentPane().remove(tableRootList);
					} catch (Exception e) {
					}
					break;
				case 1:
					try {
						f.getContentPane().remove(tableLocal);
					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						f.getContentPane().remove(tablePortList);
					} catch (Exception e) {
					}
					break;
				case 3:
					try {
						f.getContentPane().remove(tableUPSList);
					} catch (Exception e) {
					}
					break;
				case 4:
					try {
						f.getContentPane().remove(dp);
					} catch (Exception e) {
					}
					break;
				default: 
					break;
			}

			// The frame position is saved before the swap and restored after it, so the frame does
			// not move.
			Point position = f.getLocation();
			f.getContentPane().add("Center", tableLocal);
			tableLocal.updateUI();
			Old_TreeItemSelect = 1;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception ee) {
		}
	} // End of updateLANList

	/**
	 * Same as updateLANList, but for the second tree branch, with every value read from mautil by
	 * entry and port. The result is also shown in tableLocal.
	 */
	void updateInternetList() {
		int i, j, k;
		int iEntry = 0, portNo = 0;
		int upsNo;
		int tmpInt, tmpInt2;
		int upsTotalNo = 0;
		int upsIndex;
		int upsStatus = 0;
		String tmpStr2;
		TreeNode node;

		try {
			node  = top.getChildAt(1);
			k = node.getChildCount();
			new Layout4().localArrayResize(k);

			for (i=0 ; i<k ; i++) {
				upsTotalNo = 0;
				upsStatus = 0;
				Layout4.itemData[i][0] = node.getChildAt(i).toString();
				/*
				** check LAN has corresponding client
				*/
				tmpInt2 = new mautil().magetDataInt(osName,1928,-1,0);
				for (j=0 ; j<tmpInt2 ; j++) {
					tmpStr2 = new mautil().magetDataString(osName,1929,j,0);
					if (node.getChildAt(i).toString().equals(tmpStr2)) {
						iEntry = j;
						portNo = new mautil().magetDataInt(osName,1931,j,0);
						break;
					}
				}
				if (j != tmpInt2) {
					for (j=0 ; j < portNo ; j++) {
						// 1933 gives the UPS count of port j; 1946 gives the port index used for
						// the per-UPS status lookup.
						upsNo = new mautil().magetDataIntExt(osName,1933,iEntry,0,j);
						upsTotalNo += upsNo;
						tmpInt2 = new mautil().magetDataIntExt(osName,1946,iEntry,0,j);
						for (upsIndex=0 ; upsIndex<upsNo ; upsIndex++) {
							upsStatus |= new mautil().magetUPSInfoInt(osName,1936,tmpInt2,upsIndex,iEntry,0);
						}
					}
				}
				Layout4.itemData[i][1] = String.valueOf(upsTotalNo);

				if (upsTotalNo == 0)
					Layout4.itemData[i][2] = new mautil().magetResourceMsg("NO_UPS_FOUND");
				else
					Layout4.itemData[i][2] = new mautil().magetStatusString(upsStatus);
				tmpInt= new mautil().magetColorIndex(upsStatus);
				Layout4.color[i] = tmpInt;
			}
			switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList); break;
				case 1:
					try {
						f.getContentPane().remove(tableLocal);
					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						f.getContentPane().remove(tablePortList);
					} catch (Exception e) {
					}
					break;
				case 3:
					try {
						f.getContentPane().remove(tableUPSList);
					} catch (Exception e) {
					}
					break;
				case 4:
					try {
						f.getContentPane().remove(dp);
					} catch (Exception e) {
					}
					break;
				default: break;
			}

			Point position = f.getLocation();
			f.getContentPane().add("Center", tableLocal);
			tableLocal.updateUI();
			Old_TreeItemSelect = 1;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception ee) {
		}
	} // End of updateInternetList


	/**
	 * Builds one row per UPS across all ports of the selected host and shows tablePortList. Here
	 * the local host name falls back to an empty string on lookup failure.
	 */
	void updateLANAgentList(TreeNode node) {
		int i, j, k;
		int tmpInt, tmpInt2;
		int value;
		int upsTotalNo = 0;
		int iEntry=0, portNo=0;

		String tmpStr2 ;
		String tmpStr;

		try {
			tmpStr = InetAddress.getLocalHost().getHostName();
		} catch (Exception ee) {
			tmpStr = "";
		}
		try {
			if (!(node.toString().equals(tmpStr))) {
				/*
				** check LAN has corresponding client
				*/
				tmpInt2 = iNetworkEntry;
				for (j=0 ; j< tmpInt2 ; j++) {
					tmpStr2 = (String)sHostName[j];
					if (node.toString().equals(tmpStr2)) {
						iEntry = j;
						portNo = ((int)agentPortNo[j]);
						break;
					}
				}
				if (j != tmpInt2) {

					// First pass only counts UPS to size the arrays. The counter is then reset and
					// reused as the flat row index across ports.
					upsTotalNo = 0;
					for (i=0 ; i<portNo ; i++) {
						upsTotalNo += ((int)UPSNumber[iEntry][i]);
					}
					new Layout4().ComputerArrayResize(upsTotalNo);
					upsTotalNo = 0;
					for (i=0 ; i<portNo ; i++) {
						tmpStr2 = (String)sComPort[iEntry][i];
						tmpInt = ((int)lanPortIndex[iEntry][i]);
						k = ((int)UPSNumber[iEntry][i]);
						for (j=0 ; j<k ; j++) {
							Layout4.itemData1[upsTotalNo][0] = tmpStr2;
							tmpInt2 = ((int)UPSAddress[iEntry][tmpInt][j]);

							// Addresses 0 to 255 are shown as two-digit uppercase hex, e.g. 10
							// gives "0A" and 171 gives "AB". Other values show the MainStatusNONE
							// text.
							if (tmpInt2 >= 0 && tmpInt2 < 256) {
								try {
									tmpStr = Integer.toHexString(tmpInt2).toUpperCase();
								} catch (Exception ee) {
									tmpStr = "None";
								}

								if (tmpStr.length() < 2)
								tmpStr = "0".concat(String.valueOf(String.valueOf(tmpStr)));
								Layout4.itemData1[upsTotalNo][2] = tmpStr;
							} else {
								Layout4.itemData1[upsTotalNo][2] = new mautil().magetResourceMsg("MainStatusNONE");
								tmpInt2 = 0;
							}

							Layout4.itemData1[upsTotalNo][1] = sUPSModel[iEntry][tmpInt][j];

							tmpInt2 = ((int)upsStatus[iEntry][tmpInt][j]);
							Layout4.itemData1[upsTotalNo][3] = new mautil().magetStatusString(tmpInt2);

							Layout4.color[upsTotalNo] = new mautil().magetColorIndex(tmpInt2);

							tmpInt2 = ((int)upsLoadPercent[iEntry][tmpInt][j]);
							// Load is shown as the number with a percent sign, e.g. 45 gives
							// "45%".
							Layout4.itemData1[upsTotalNo][4] = String.valueOf(String.valueOf(String.valueOf(tmpInt2))).concat("%");

							upsTotalNo++;
						}	// end of for j all UPS on a COM port
					}	// end of for i all com port on an agent
				}	// end of if j != iNetworkEntry
				
			} else {	// Local LAN
				// For the local host, 2201 gives the port count and 2209 maps each position to the
				// port index used for the UPS lookups.
				upsTotalNo = 0;
				k = new mautil().magetDataInt(osName,2201,-1,0);
				for (i=0; i<k ; i++) {
					tmpInt = new mautil().magetDataInt(osName,2209,i,0);
					upsTotalNo += new mautil().magetDataInt(osName,2203,tmpInt,0);
				} 
				new Layout4().ComputerArrayResize(upsTotalNo);

				upsTotalNo = 0;
				for (i=0 ; i<k ; i++) {
					tmpStr2 = new mautil().magetDataString(osName,2202,i,0);
					Layout4.itemData1[i][0] = tmpStr2;

					tmpInt = new mautil().magetDataInt(osName,2209,i,0);
					tmpInt2 = new mautil().magetDataInt(osName,2203,tmpInt,0);
					for (j=0 ; j<tmpInt2 ; j++) {
						Layout4.itemData1[upsTotalNo][0] = tmpStr2;
						value = new mautil().magetDataIntExt(osName,2204,tmpInt,0,j);

						if (value >= 0 && value < 256) {

							try {
								tmpStr = Integer.toHexString(value).toUpperCase();
							} catch (Exception ee) {
								tmpStr = "None";
							}

							if (tmpStr.length() < 2)
							tmpStr = "0".concat(String.valueOf(String.valueOf(tmpStr)));
							Layout4.itemData1[upsTotalNo][2] = tmpStr;
						} else {
							Layout4.itemData1[upsTotalNo][2] = new mautil().magetResourceMsg("MainStatusNONE");
							value = 0;
						}
						Layout4.itemData1[upsTotalNo][1] = new mautil().magetUPSInfoString(osName,502,tmpInt,j,-1,0);

						value = new mautil().magetUPSInfoInt(osName,701,tmpInt,j,-1,0);
						Layout4.itemData1[upsTotalNo][3] = new mautil().magetStatusString(value);

						Layout4.color[upsTotalNo] = new mautil().magetColorIndex(value);

						value = new mautil().magetUPSInfoInt(osName,1004,tmpInt,j,-1,0);
						Layout4.itemData1[upsTotalNo][4] = String.valueOf(String.valueOf(String.valueOf(value))).concat("%");
						upsTotalNo++;
					}	// end of for j all UPS on an com port
				}	// end of for i all com port
			}

			switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList); break;
				case 1:
					f.getContentPane().remove(tableLocal); break;
				case 2:
					f.getContentPane().remove(tablePortList); break;
				case 3:
					f.getContentPane().remove(tableUPSList); break;
				case 4:
					f.getContentPane().remove(dp); break;
				default: break;
			}

			Point position = f.getLocation();
			f.getContentPane().add("Center", tablePortList);
			tablePortList.updateUI();
			Old_TreeItemSelect = 2;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception e) {
		}
	}

	/**
	 * Same layout as updateLANAgentList, read from mautil for the matching host entry. An
	 * unmatched node still swaps in tablePortList without resizing the arrays.
	 */
	void updateInternetAgentList(TreeNode node) {
		int i, j;
		int tmpInt, tmpInt2;
		int upsNo;
		int upsTotalNo = 0;
		int iEntry=0, portNo=0;

		String tmpStr2 ;
		String tmpStr;
		try {
			tmpInt2 = new mautil().magetDataInt(osName,1928,-1,0);
			for (j=0 ; j<tmpInt2 ; j++) {
				tmpStr2 = new mautil().magetDataString(osName,1929,j,0);
				if (node.toString().equals(tmpStr2)) {
					iEntry = j;
					portNo = new mautil().magetDataInt(osName,1931,j,0);
					break;
				}
			}

			if (j != tmpInt2) {

				upsTotalNo = 0;
				for (i=0 ; i<portNo ; i++) {
					upsTotalNo += new mautil().magetDataIntExt(osName,1933,iEntry,0,i);
				}
				new Layout4().ComputerArrayResize(upsTotalNo);
				upsTotalNo = 0;
				for (i=0 ; i<portNo ; i++) {
					tmpStr2 = new mautil().magetDataStringExt(osName,1932,iEntry,0,i);
					tmpInt = new mautil().magetDataIntExt(osName,1946,iEntry,0,i);
					upsNo = new mautil().magetDataIntExt(osName,1933,iEntry,0,i);
					for (j=0 ; j<upsNo ; j++) {
						Layout4.itemData1[upsTotalNo][0] = tmpStr2;
						tmpInt2 = new mautil().magetUPSInfoInt(osName,1934,tmpInt,j,iEntry,0);
						if (tmpInt2 >= 0 && tmpInt2 < 256) {
							try {
								tmpStr = Integer.toHexString(tmpInt2).toUpperCase();
							} catch (Exception ee) {
								tmpStr = "None";
							}
							if (tmpStr.length() < 2)
							tmpStr = "0".concat(String.valueOf(String.valueOf(tmpStr)));
							Layout4.itemData1[upsTotalNo][2] = tmpStr;
						} else {
							Layout4.itemData1[upsTotalNo][2] = new mautil().magetResourceMsg("MainStatusNONE");
							tmpInt2 = 0;
						}
						Layout4.itemData1[upsTotalNo][1] = new mautil().magetUPSInfoString(osName,1937,tmpInt,j,iEntry,0);
						tmpInt2 = new mautil().magetUPSInfoInt(osName,1936,tmpInt,j,iEntry,0);
						Layout4.itemData1[upsTotalNo][3] = new mautil().magetStatusString(tmpInt2);
						Layout4.color[upsTotalNo] = new mautil().magetColorIndex(tmpInt2);
						tmpInt2 = new mautil().magetUPSInfoInt(osName,1941,tmpInt,j,iEntry,0);
						Layout4.itemData1[upsTotalNo][4] = String.valueOf(String.valueOf(String.valueOf(tmpInt2))).concat("%");
						upsTotalNo++;
					}	// end of for j all UPS on a COM port
				}	// end of for i all com port on an agent
			}	// end of if j != tmpInt2

			switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList); break;
				case 1:
					f.getContentPane().remove(tableLocal); break;
				case 2:
					f.getContentPane().remove(tablePortList); break;
				case 3:
					f.getContentPane().remove(tableUPSList); break;
				case 4:
					f.getContentPane().remove(dp); break;
				default: break;
			}

			Point position = f.getLocation();
			f.getContentPane().add("Center", tablePortList);
			tablePortList.updateUI();
			Old_TreeItemSelect = 2;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception e) {
		}
	}

	/**
	 * node is a port under a host node, so the parent's label selects the host. The result fills
	 * one row per UPS on that port and shows tableUPSList.
	 */
	void updateLANPortList(TreeNode node) {

		int i, j;
		int tmpInt2;
		int upsNo = 0;
		int iEntry = 0, portNo = 0;
		String tmpStr;
		String tmpStr2;


		try {
			tmpStr = InetAddress.getLocalHost().getHostName();
		} catch (Exception ee) {
			tmpStr = "";
		}
		try {
			if (!(node.getParent().toString().equals(tmpStr))) {
				tmpInt2 = iNetworkEntry;
				for (j=0 ; j< tmpInt2 ; j++) {
					tmpStr2 = (String)sHostName[j];
					if (node.getParent().toString().equals(tmpStr2)) {
						iEntry = j;
						portNo = ((int)agentPortNo[j]);
						break;
					}
				}
				// If no port name matches, upsNo stays 0 and the table gets no rows.
				for (j=0 ; j < portNo ; j++) {
					tmpStr2 = (String)sComPort[iEntry][j];
					if (node.toString().equals(tmpStr2)) {
						upsNo = UPSNumber[iEntry][j];
						break;
					}
				}
				tmpStr = node.toString();
				int k = (int)lanPortIndex[iEntry][j];
				// k indexes the second array dimension of size 5, so out-of-range values fall back
				// to port 0.
				if (k < 0 || k >= 5)
					k = 0;

				new Layout4().PortArrayResize(upsNo);
				for (j=0 ; j< upsNo ; j++) {
					tmpStr2 = (String)sUPSModel[iEntry][k][j];
					Layout4.itemData2[j][0] = tmpStr2;

					tmpInt2 = new Integer(((int)new Integer(UPSAddress[iEntry][k][j]))).intValue();

					try {
						tmpStr = Integer.toHexString(tmpInt2).toUpperCase();
					} catch (Exception ee) {
						tmpStr = "";
					}

					// Values below 16 get a leading zero, e.g. 7 gives "07"; 16 to 255 need none.
					if (tmpInt2 >= 0 && tmpInt2 < 16)
						tmpStr2 = "0".concat(String.valueOf(String.valueOf(tmpStr)));
					else if (tmpInt2 >= 16 && tmpInt2 < 256)
						tmpStr2 = tmpStr;
					else
						tmpStr2 = new mautil().magetResourceMsg("MainStatusNONE");

					Layout4.itemData2[j][1] = tmpStr2;

					tmpInt2 = new Integer(((int)new Integer(upsStatus[iEntry][k][j]))).intValue();

					tmpStr2 = new mautil().magetStatusString(tmpInt2);
					Layout4.itemData2[j][2] = tmpStr2;

					int rVal = new mautil().magetColorIndex(tmpInt2);
					Layout4.color[j] = rVal;

					tmpInt2 = new Integer(((int)new Integer(upsLoadPercent[iEntry][k][j]))).intValue();
					tmpStr2 = String.valueOf(String.valueOf(String.valueOf(tmpInt2))).concat("%");
					Layout4.itemData2[j][3] = tmpStr2;
				}
			} else {
				int rVal;
				tmpStr = node.toString();
				// The local port index comes from the node's position among its siblings, mapped
				// through 2209.
				int k = new mautil().magetDataInt(osName,2209,node.getParent().getIndex(node),0);
				if (k < 0 || k >= 5)
					k = 0;

				j = node.getChildCount();
				new Layout4().PortArrayResize(j);
				for (int i2=0 ; i2<j ; i2++) {
					tmpStr = node.getChildAt(i2).toString();
					// Child labels take the form "model(address)": text before "(" fills column 0
					// and text up to the next ")" fills column 1. A label without "(" shows in
					// full with no address. A "(" with no closing ")" leaves both columns unset.
					if (tmpStr.indexOf("(",0) == -1) {
						Layout4.itemData2[i2][0] = tmpStr;
						Layout4.itemData2[i2][1] = new mautil().magetResourceMsg("MainStatusNONE");
					} else {
						tmpInt2 = tmpStr.indexOf("(",0);
						rVal = tmpStr.indexOf(")",tmpInt2);
						if (tmpInt2 != -1 && rVal != -1) {
							Layout4.itemData2[i2][0] = tmpStr.substring(0,tmpInt2);
							Layout4.itemData2[i2][1] = tmpStr.substring(tmpInt2+1,rVal);
						}
					}

					// The child position i2 is used directly as the UPS index on port k.
					tmpInt2 = new mautil().magetUPSInfoInt(osName,701,k,i2,-1,0);
					tmpStr = new mautil().magetStatusString(tmpInt2);
					Layout4.itemData2[i2][2] = tmpStr;
					rVal = new mautil().magetColorIndex(tmpInt2);
					Layout4.color[i2] = rVal;

					tmpInt2 = new mautil().magetUPSInfoInt(osName,1004,k,i2,-1,0);
					tmpStr = String.valueOf(String.valueOf(String.valueOf(tmpInt2))).concat("%");
					Layout4.itemData2[i2][3] = tmpStr;
				}
			}

			switch (Old_TreeItemSelect) {
				case 0:
					f.getContentPane().remove(tableRootList); break;
				case 1:
					f.getContentPane().remove(tableLocal); break;
				case 2:
					f.getContentPane().remove(tablePortList); break;
				case 3:
					f.getContentPane().remove(tableUPSList); break;
				case 4:
					f.getContentPane().remove(dp); break;
				default: break;
			}

			Point position = f.getLocation();
			f.getContentPane().add("Center", tableUPSList);
			tableUPSList.updateUI();
			Old_TreeItemSelect = 3;
			f.getContentPane().repaint();
			f.setLocation(position);
		} catch (Exception e) {
		}
	}

} // End of Manager2 Class
