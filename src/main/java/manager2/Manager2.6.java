package manager2;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.net.InetAddress;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class Manager2 implements Runnable
{
	public static JFrame f = new JFrame ("Winpower -- Manager2");
	
	static DefaultMutableTreeNode top = new DefaultMutableTreeNode("Root");
	static DefaultTreeModel treeModel = new DefaultTreeModel(top);
	static JTree jTree1 = new JTree(treeModel);	
	static JScrollPane treeView = new JScrollPane(jTree1);
	static TreePath selectionPath = null;
	static int selUPSIndex = 0;
	
	static int iNetworkEntry = 0;
	static String[] sHostName = new String[1];
	static String[] sIpAddress = new String[1];
	static int[] agentPortNo = new int[1];
	static String[][] sComPort = new String[1][5];
	static int[][] lanPortIndex = new int[1][5];
	static int[][] UPSNumber = new int[1][5];
	static int[][][] UPSAddress = new int[1][5][10];
	static int[][][] upsStatus = new int[1][5][10];
	static String[][][] sUPSModel = new String[1][5][10];
	
	static String[] warnIconPath = new String[0];
	
	public static int osName;
	
    public void menuPreferenceAdvance_actionPerformed(ActionEvent e){
        Dialog_Advance dlg = new Dialog_Advance(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        // Centres the dialog on the frame: a 300-wide dialog over an 800-wide frame at x=100 is
        // placed at x=350.
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Modal, so show() returns only after the dialog closes.
        dlg.setModal(true);
        dlg.show();
    }
	
	/**
	 * Index 0 clears the tree before rebuilding. Any other index appends a second set of LAN and
	 * WAN nodes to what is already there. Only index 1 sets up the renderer and adds a selection
	 * listener, one more listener on every such call.
	 */
	public void updateTreeBar(int index){
		if(index==0) {
			try {
				top.removeAllChildren();
			}
			catch(Exception e) {
			}
		}
		createNodes();
		try {
			if(index==1){
				jTree1.setCellRenderer(new MyRenderer());
				jTree1.setEditable(false);
				jTree1.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
				jTree1.setExpandsSelectedPaths(true);
				jTree1.setShowsRootHandles(true);
				jTree1.addTreeSelectionListener(new Manager2$56(this));
				treeView.setViewportBorder(BorderFactory.createEtchedBorder());
				// osName 8 gets a tree view 10 pixels narrower.
				if(osName==8)
					treeView.setPreferredSize(new Dimension(150, 460));
				else
					treeView.setPreferredSize(new Dimension(160, 460));
			}
			// The previous selection is restored by its string form, because reload() replaces the
			// nodes and old TreePath objects no longer match.
			treeModel.reload();
			if(selectionPath!=null)
				updateTreeList(selectionPath.toString());
			else
				jTree1.setSelectionPath(jTree1.getPathForRow(1));
			try {
			// This blocks the calling thread for half a second before row 1, the LAN node when the
			// root row is shown, is expanded.
			Thread.sleep(500);
			}
			catch(Exception e) {
			}
			jTree1.expandPath(jTree1.getPathForRow(1));
		}	
		catch(Exception e){
		
		}
	}

	/**
	 * Appends LAN and WAN under the root and fills them from the agent data. The arrays hold at
	 * most 5 ports and 10 UPSs per agent, and any exception ends the build with the nodes added so
	 * far kept.
	 */
	public void createNodes(){
		int localPCNo = 0;
		int netPCNo = 0;
		try {
			// The warning list is cleared so that only warnings from this build are collected.
			warnIconPath = null;
			DefaultMutableTreeNode nodeLocal = null;
			DefaultMutableTreeNode nodeInternet = null;
			int agentIndex = 0;
			nodeLocal = new DefaultMutableTreeNode("LAN");
			top.add(nodeLocal);
			nodeInternet = new DefaultMutableTreeNode("WAN");
			top.add(nodeInternet);

			localPCNo = iNetworkEntry;
			netPCNo = new mautil().magetDataInt(osName,1928, -1, 0);

			// one extra LAN agent slot for the local PC
			int localNodeNo;
			if(new mautil().magetDataInt(osName, 101, -1, 0) == 1){
				localNodeNo = localPCNo + 1;
			}
			else
				localNodeNo = localPCNo;

			DefaultMutableTreeNode nodePC[] = new DefaultMutableTreeNode[localNodeNo];
			DefaultMutableTreeNode nodePort[][] = new DefaultMutableTreeNode[localNodeNo][5];
			DefaultMutableTreeNode nodeUPS[][][] = new DefaultMutableTreeNode[localNodeNo][5][10];

			DefaultMutableTreeNode nodeInternetPC[] = new DefaultMutableTreeNode[netPCNo];
			DefaultMutableTreeNode nodeInternetPort[][] = new DefaultMutableTreeNode[netPCNo][5];
			DefaultMutableTreeNode nodeInternetUPS[][][] = new DefaultMutableTreeNode[netPCNo][5][10];
			
			if(new mautil().magetDataInt(osName, 101, -1, 0) == 1){
				String tmpString;
				try {
					tmpString = InetAddress.getLocalHost().getHostName();
				}
				catch(Exception e) {
					tmpString = "localhost";
				}
				nodePC[agentIndex] = new DefaultMutableTreeNode(tmpString);
				nodeLocal.add(nodePC[agentIndex]);

				int tmpInt = new mautil().magetDataInt(osName, 2201, -1, 0);
				// i is the port's position in the tree; k is the clamped index used to read that
				// port's UPS data, and out-of-range values read port 0.
				for(int i=0; i<tmpInt; i++){
					tmpString = new mautil().magetDataString(osName, 2202, i, 0);
					int k = new mautil().magetDataInt(osName, 2209, i, 0);
					if(k < 0 || k >= 5){
						k=0;
					}

					if(tmpString==null)
						tmpString = "Unknown Port";
					else if(tmpString.equals(""))
						tmpString = "Unknown Port";
					nodePort[agentIndex][i] = new DefaultMutableTreeNode(tmpString);
					// nodePC[0] is the local PC, because agentIndex is still 0 at this point.
					nodePC[0].add(nodePort[0][i]);

					int tmpInt2 = new mautil().magetDataInt(osName, 2203, k, 0);
					for(int j=0; j<tmpInt2; j++){
						
						tmpString = new mautil().magetUPSInfoString(osName, 502, k, j, -1, 0);
						if(tmpString==null)
							tmpString = "Unknown UPS";
						else if(tmpString.equals(""))
							tmpString = "Unknown UPS";
						int tmpInt3 = new mautil().magetDataIntExt(osName, 2204, k, 0, j);
						String tmpStr2;
						// Addresses 0 to 15 get a leading zero so every suffix has two hex digits:
						// 10 gives "(0A)", 31 gives "(1F)". Values outside 0 to 255 get no suffix,
						// and updateTreeList then cannot match them by address.
						if((tmpInt3 >= 0) && (tmpInt3<=15)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString = tmpString + "(" + "0" + tmpStr2 + ")";
							}
						}
						else if((tmpInt3 >= 16) && (tmpInt3 <= 255)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString += "(" + tmpStr2 + ")";
							}
						}
						else
							tmpStr2 = "";

						nodeUPS[agentIndex][i][j] = new DefaultMutableTreeNode(tmpString);
						nodePort[agentIndex][i].add(nodeUPS[agentIndex][i][j]);
						
						tmpInt3 = new mautil().magetUPSInfoInt(osName, 701, k, j, -1, 0);
						if(checkWarnIcon(tmpInt3)){
							// The warning key is "[LAN,host,port,ups]" with no spaces, built from
							// the node labels including the address suffix.
							tmpString = "[LAN," + nodePC[0].toString() + ",";
							tmpString += nodePort[agentIndex][i].toString() + "," + nodeUPS[agentIndex][i][j].toString() + "]";
							addWarnIcon(tmpString);
						}
					}
				}
				agentIndex++;
			}

			int iEntry = localPCNo;
			// LAN agents start after the local PC slot. The second test stops at the length of
			// sHostName even when iNetworkEntry is larger.
			for(int i=1; i<=iEntry && i-1 < sHostName.length ; i++){
				String tmpStr2 = sHostName[i-1];
				// A LAN agent is shown by its host name, then its IP address, then "Unknown Host".
				if((tmpStr2 == null)||(tmpStr2.equals("")))
					tmpStr2 = sIpAddress[i-1];
				if((tmpStr2 == null)||(tmpStr2.equals("")))
					tmpStr2 = "Unknown Host";
				
				nodePC[agentIndex] = new DefaultMutableTreeNode(tmpStr2);
				nodeLocal.add(nodePC[agentIndex]);

				int iPortNo = agentPortNo[i-1];
				int portIndex;
				for(int j=0; j<iPortNo; j++){
					tmpStr2 = sComPort[i-1][j];
					if((tmpStr2 == null)||(tmpStr2.equals("")))
						tmpStr2 = "Unknown Port";
					portIndex = lanPortIndex[i-1][j];
					if(portIndex < 0 || portIndex >= 5){
						portIndex = 0;
					}
					nodePort[agentIndex][j] = new DefaultMutableTreeNode(tmpStr2);
					nodePC[agentIndex].add(nodePort[agentIndex][j]);
					
					// The UPS count is read per tree position j, while model, address and status
					// are read through the clamped portIndex.
					int iUPSNo = UPSNumber[i-1][j];
					for(int k=0; k<iUPSNo; k++){
						String tmpString = sUPSModel[i-1][portIndex][k];
						if((tmpString == null)||(tmpString.equals("")))
							tmpString = "Unknown UPS";
						int tmpInt3 = UPSAddress[i-1][portIndex][k];
						if((tmpInt3 >= 0) && (tmpInt3<=15)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString = tmpString + "(" + "0" + tmpStr2 + ")";
							}
						}
						else if((tmpInt3 >= 16) && (tmpInt3 <= 255)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString += "(" + tmpStr2 + ")";
							}
						}
						else
							tmpStr2 = "";

						nodeUPS[agentIndex][j][k] = new DefaultMutableTreeNode(tmpString);
						nodePort[agentIndex][j].add(nodeUPS[agentIndex][j][k]);
						
						tmpInt3 = upsStatus[i-1][portIndex][k];
						if(checkWarnIcon(tmpInt3)){
							tmpString = "[LAN," + nodePC[agentIndex].toString() + ",";
							tmpString += nodePort[agentIndex][j].toString() + "," + nodeUPS[agentIndex][j][k].toString() + "]";
							addWarnIcon(tmpString);
						}
					}
				}
				agentIndex++;
			}
			// WAN nodes use their own arrays, so indexing starts again from 0.
			agentIndex = 0;
			iEntry = netPCNo;
			for(int i=1; i<=iEntry; i++){
				String tmpStr2 = new mautil().magetDataString(osName, 1929, i-1, 0);
				if((tmpStr2 == null)||(tmpStr2.equals(""))){
					tmpStr2 = new mautil().magetDataString(osName, 1930, i-1, 0);
				}
				if((tmpStr2 == null)||(tmpStr2.equals(""))){
					tmpStr2 = "Unknown Host";
				}

				nodeInternetPC[agentIndex] = new DefaultMutableTreeNode(tmpStr2);
				nodeInternet.add(nodeInternetPC[agentIndex]);

				int iPortNo = new mautil().magetDataInt(osName, 1931, i-1, 0);
				int portIndex;
				for(int j=0; j<iPortNo; j++){
					tmpStr2 = new mautil().magetDataStringExt(osName, 1932, i-1, 0, j);
					if((tmpStr2 == null)||(tmpStr2.equals("")))
						tmpStr2 = "Unknown Port";
					portIndex = new mautil().magetDataIntExt(osName, 1946, i-1, 0, j);
					if(portIndex < 0 || portIndex >= 5){
						portIndex =0;
					}

					nodeInternetPort[agentIndex][j] = new DefaultMutableTreeNode(tmpStr2);
					nodeInternetPC[agentIndex].add(nodeInternetPort[agentIndex][j]);
					
					int iUPSNo = new mautil().magetDataIntExt(osName, 1933, i-1, 0, j);
					for(int k=0; k<iUPSNo; k++){
						String tmpString = new mautil().magetUPSInfoString(osName, 1937, portIndex, k, i-1, 0);
						if((tmpString == null)||(tmpString.equals("")))
							tmpString = "Unknown UPS";

						int tmpInt3 = new mautil().magetUPSInfoInt(osName, 1934, portIndex, k, i-1, 0);
						if((tmpInt3 >= 0) && (tmpInt3<=15)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString = tmpString + "(" + "0" + tmpStr2 + ")";
							}
						}
						else if((tmpInt3 >= 16) && (tmpInt3 <= 255)){
							try {
								tmpStr2 = Integer.toHexString(tmpInt3).toUpperCase();
							}
							catch(Exception e) {
								tmpStr2 = "";
							}
							if(!tmpStr2.equals("")){
								tmpString += "(" + tmpStr2 + ")";
							}
						}
						else
							tmpStr2 = "";

						nodeInternetUPS[agentIndex][j][k] = new DefaultMutableTreeNode(tmpString);
						nodeInternetPort[agentIndex][j].add(nodeInternetUPS[agentIndex][j][k]);
						
						tmpInt3 = new mautil().magetUPSInfoInt(osName, 1936, portIndex, k, i-1, 0);
						if(checkWarnIcon(tmpInt3)){
							tmpString = "[WAN," + nodeInternetPC[agentIndex].toString() + ",";
							tmpString += nodeInternetPort[agentIndex][j].toString();
							tmpString += "," + nodeInternetUPS[agentIndex][j][k].toString() + "]";
							addWarnIcon(tmpString);
						}
					}
				}
				agentIndex++;
			}
		} 
		catch (Exception e) {

		}
	}
	
	void updateTreeList(String streePath){
		boolean bselectionOK = false;
		boolean bFoundNodeError = false;
		int first = 0;
		int second = 0;
		int third = 0;
		int fourth = 0;
		int level = 0;
		String sValue1 = null;
		String sValue2 = null;
		String sValue3 = null;
		String sValue4 = null;
		String sValue5 = null;
		// The string is expected in TreePath.toString() form; the number of commas, up to four,
		// gives the depth. A node name that contains a comma raises the count.
		if(streePath!=null && streePath.charAt(0)=='[' && streePath.charAt(streePath.length()-1)==']'){
			bselectionOK=true;
			first=streePath.indexOf(',', 0);
			if(first!=-1){
				//there is 1st sub-level
				level++;
				second=streePath.indexOf(',', first+1);
				if(second!=-1){
					//there is 2nd sub-level
					level++;
					third=streePath.indexOf(',', second+1);
					if(third!=-1){
						//there is 3rd sub-level
						level++;
						fourth=streePath.indexOf(',', third+1);
						if(fourth!=-1) 
							//there is 4th sub-level
							level++;
					}
				}
			}
		}
			
		if(!bselectionOK){
			TreePath path = jTree1.getPathForRow(1);
			jTree1.setSelectionPath(path);
			return;
		}
		//there are level+1 paths selected
		if(level==0){
			//the root node is selected
			sValue1 = streePath.substring(1, streePath.length()-1);
			if(sValue1.equals(top.getRoot().toString())){
				TreePath path = jTree1.getPathForRow(0);
				jTree1.setSelectionPath(path);
			}
			else
				bFoundNodeError = true;
		}
		else if(level==1){
		//the LAN or WAN node is selected
			sValue1 = streePath.substring(1, first);
			// TreePath.toString() separates names with ", ", so each value starts two characters
			// after its comma; "[Root, LAN, host1]" gives "LAN" and "host1".
			sValue2 = streePath.substring(first+2, streePath.length()-1);
			if(sValue1.equals(top.getRoot().toString())){
				int i, j=top.getRoot().getChildCount();
				for(i=0; i<j; i++){
					if(sValue2.equals(top.getRoot().getChildAt(i).toString())){
						break;
					}
				}
				if(i==j) {
					bFoundNodeError = true;
				}
				else{
					// Child 1 of the root is WAN and child 0 is LAN, in the order createNodes adds
					// them. Choosing LAN selects row 1.
					if(i==1){
						updateInternetList();
					}
					else{					
						TreePath path = jTree1.getPathForRow(1);
						jTree1.setSelectionPath(path);
					}
				}
			}
			else
				bFoundNodeError = true;
		}
		else if(level==2){
			//the lan or wan agent is selected
			sValue1 = streePath.substring(1, first);
			sValue2 = streePath.substring(first+2, second);
			sValue3 = streePath.substring(second+2, streePath.length()-1);
			if(sValue1.equals(top.getRoot().toString())){
				int i, j=top.getRoot().getChildCount();
				for(i=0; i<j; i++){
					if(sValue2.equals(top.getRoot().getChildAt(i).toString())){
						break;
					}
				}
				if(i==j) {
					bFoundNodeError = true;
				}
				else if(i==0){
					FoundLANAgent:
					for(j=0; j<top.getChildAt(0).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(0).getChildAt(j).toString())){
							break FoundLANAgent;
						}	
					}
					if(j<top.getChildAt(0).getChildCount()){
						TreeNode node = top.getChildAt(0).getChildAt(j);
						updateLANAgentList(node);
					}
					else
						bFoundNodeError = true;
				}
				else if(i==1){
					for(j=0; j<top.getChildAt(1).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(1).getChildAt(j).toString())){
							break;
						}	
					}
					if(j<top.getChildAt(1).getChildCount()){
						TreeNode node = top.getChildAt(1).getChildAt(j);
						updateInternetAgentList(node);
					}
					else
						bFoundNodeError = true;
				}
				else
					bFoundNodeError = true;
			}
			else
				bFoundNodeError = true;
		}
		else if(level==3){
		//the lan or wan port is selected
			sValue1 = streePath.substring(1, first);
			sValue2 = streePath.substring(first+2, second);
			sValue3 = streePath.substring(second+2, third);
			sValue4 = streePath.substring(third+2, streePath.length()-1);
			if(sValue1.equals(top.getRoot().toString())){
				int i, j=top.getRoot().getChildCount();
				for(i=0; i<j; i++){
					if(sValue2.equals(top.getRoot().getChildAt(i).toString())){
						break;
					}
				}
				if(i==j) {
					bFoundNodeError = true;
				}
				else if(i==0){
					for(j=0; j<top.getChildAt(0).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(0).getChildAt(j).toString())){
							break;
						}	
					}
					if(j<top.getChildAt(0).getChildCount()){
						int k;
						for(k=0; k<top.getChildAt(0).getChildAt(j).getChildCount(); k++){
							if(sValue4.equals(top.getChildAt(0).getChildAt(j).getChildAt(k).toString())){
								break;
							}
						}
						if(k<top.getChildAt(0).getChildAt(j).getChildCount()){
							TreeNode node = top.getChildAt(0).getChildAt(j).getChildAt(k);
							updateLANPortList(node);
						}
						else
							bFoundNodeError = true;
					}
					else
						bFoundNodeError = true;
				}
				else if(i==1){
					for(j=0; j<top.getChildAt(1).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(1).getChildAt(j).toString())){
							break;
						}	
					}
					if(j<top.getChildAt(1).getChildCount()){
						int k;
						for(k=0; k<top.getChildAt(1).getChildAt(j).getChildCount(); k++){
							if(sValue4.equals(top.getChildAt(1).getChildAt(j).getChildAt(k).toString())){
								break;
							}
						}
						if(k<top.getChildAt(1).getChildAt(j).getChildCount()){
							TreeNode node = top.getChildAt(1).getChildAt(j).getChildAt(k);
							updateInternetPortList(node);
						}
						else
							bFoundNodeError = true;
					}
					else
						bFoundNodeError = true;	
				}
				else
					bFoundNodeError = true;			
			}
			else
				bFoundNodeError = true;
		}
		else if(level==4){
			//the lan or wan ups is selected
			sValue1 = streePath.substring(1, first);
			sValue2 = streePath.substring(first+2, second);
			sValue3 = streePath.substring(second+2, third);
			sValue4 = streePath.substring(third+2, fourth);
			sValue5 = streePath.substring(fourth+2, streePath.length()-1);
			if(sValue1.equals(top.getRoot().toString())){
				int i, j=top.getRoot().getChildCount();
				for(i=0; i<j; i++){
					if(sValue2.equals(top.getRoot().getChildAt(i).toString())){
						break;
					}
				}
				if(i==j) {
					bFoundNodeError = true;
				}
				else{
					// At this depth LAN and WAN are searched the same way, using whichever root
					// child matched.
					for(j=0; j<top.getChildAt(i).getChildCount(); j++){
						if(sValue3.equals(top.getChildAt(i).getChildAt(j).toString())){
							break;
						}	
					}
					if(j<top.getChildAt(i).getChildCount()){
						int k;
						for(k=0; k<top.getChildAt(i).getChildAt(j).getChildCount(); k++){
							if(sValue4.equals(top.getChildAt(i).getChildAt(j).getChildAt(k).toString())){
								break;
							}
						}
						if(k<top.getChildAt(i).getChildAt(j).getChildCount()){
							// match the UPS by the address shown in brackets after its model name
							int q = top.getChildAt(i).getChildAt(j).getChildAt(k).getChildCount();
							int upsIndex;
							// The UPS is matched by the address inside the first pair of brackets,
							// not by its whole name, so "UPS(0A)" selects the child whose brackets
							// hold "0A". selUPSIndex is that child's position under the port.
							for(upsIndex=0; upsIndex<q; upsIndex++){
								String tmpString = top.getChildAt(i).getChildAt(j).getChildAt(k).getChildAt(upsIndex).toString();
								int first2 = tmpString.indexOf('(', 0);
								// A child or selected name without "(" ends the search with index
								// 0; this is not reported as an error.
								if(first2==-1){
									selUPSIndex = 0;
									break;
								}
								int second2 = tmpString.indexOf(')', first2+1);
								if(second2!=-1){
									String sAddress1 = tmpString.substring(first2+1, second2);
									first2 = sValue5.indexOf('(', 0);
									if(first2==-1){
										selUPSIndex = 0;
										break;
									}
									second2 = sValue5.indexOf(')', first2+1);
									if(second2!=-1){
										String sAddress2 = sValue5.substring(first2+1, second2);
										if(sAddress1.equals(sAddress2)){
											selUPSIndex = upsIndex;
											break;
										}
									}
								}
							}
							if(upsIndex==q)
								bFoundNodeError = true;
						}
						else
							bFoundNodeError = true;
					}
					else
						bFoundNodeError = true;
				}	
			}
			else
				bFoundNodeError = true;
		}
		else 
			bFoundNodeError = true;
		
		// Any name that no longer matches falls back to selecting row 1.
		if(bFoundNodeError){
			TreePath path = jTree1.getPathForRow(1);
			jTree1.setSelectionPath(path);
		}			
	}
}
