package manager2;
import java.awt.Component;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class Manager2 implements Runnable {

    /**
     * Renders each node by depth: root 0, LAN or WAN 1, PC 2, port 3, UPS 4, swapping in an alarm
     * icon when the node's path appears in warnIconPath.
     */
    private class MyRenderer extends DefaultTreeCellRenderer {

        /**
         * Image paths resolve relative to the manager2 package, so the files must sit in
         * manager2/images.
         */
        ImageIcon upsIcon = new ImageIcon(Manager2.class.getResource("images/upsicon.gif"));
        ImageIcon portIcon = new ImageIcon(Manager2.class.getResource("images/porticon.gif"));
        ImageIcon pcIcon = new ImageIcon(Manager2.class.getResource("images/pcicon.gif"));
        ImageIcon lanIcon = new ImageIcon(Manager2.class.getResource("images/lanicon.gif"));
        ImageIcon netIcon = new ImageIcon(Manager2.class.getResource("images/neticon.gif"));
        ImageIcon rootIcon = new ImageIcon(Manager2.class.getResource("images/rooticon.gif"));
        ImageIcon pcwarnIcon;
        ImageIcon upswarnIcon =  new ImageIcon(Manager2.class.getResource("images/upsAlarm.gif"));
        ImageIcon portwarnIcon = new ImageIcon(Manager2.class.getResource("images/portAlarm.gif"));

        public MyRenderer() {
            super();
            pcwarnIcon = new ImageIcon(Manager2.class.getResource("images/agentAlarm.gif"));

        }
        public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean sel,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus) {
   // Every node in the tree must be a DefaultMutableTreeNode or this cast throws.
   DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)value;
   // Assign the default label & icon
   super.getTreeCellRendererComponent(
   tree, value, sel, expanded, leaf, row, hasFocus);
   // The super call above runs first so these setIcon calls override its default icon. Level-1
   // nodes named other than LAN or WAN keep that default.
   if(isUPS(value)) {
     // The key lists the names from level 1 down with no closing bracket, e.g.
     // "[LAN,pc1,port2,ups3".
     String tmpString =
       new StringBuffer("[").
       append(treeNode.getParent().getParent().getParent().toString()).
       append(",").
       append(treeNode.getParent().getParent().toString()).
       append(",").
       append(treeNode.getParent().toString()).
       append(",").
       append(treeNode.toString()).
       toString();
    if(this.isWarnIcon(tmpString)){
      this.setIcon(upswarnIcon);
    } else {
    this.setIcon(upsIcon);
    }

   } else if(isPort(value)) {
     String tmpString =
       new StringBuffer("[").
       append(treeNode.getParent().getParent().toString()).
       append(",").
       append(treeNode.getParent().toString()).
       append(",").
       append(treeNode.toString()).
       toString();
     if(this.isWarnIcon(tmpString)){
      this.setIcon(portwarnIcon);

      } else {
      this.setIcon(portIcon);
     }

   } else if(isPC(value)) {
     // Matching is by substring, so a PC key such as "[LAN,pc1" also matches entries for its ports
     // and UPSs.
     String tmpString =
       new StringBuffer("[").
       append(treeNode.getParent().toString()).
       append(",").
       append(treeNode.toString()).
       toString();
     if(this.isWarnIcon(tmpString)){
      this.setIcon(pcwarnIcon);

      } else {
      this.setIcon(pcIcon);
      }


   } else if(isLan(value)) {
     this.setIcon(lanIcon);
   } else if(isInternet(value)) {
     this.setIcon(netIcon);
   } else if(isRoot(value)) {
     this.setIcon(rootIcon);
              }
   return this;
         }

        protected boolean isUPS(Object value) {
         DefaultMutableTreeNode node =
            (DefaultMutableTreeNode)value;
            if(node.getLevel() == 4) {
               return true;
            }
         return false;
        }


        protected boolean isRoot(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
            if(node.getLevel() == 0) {
               return true;
            }
         return false;
        }


        protected boolean isLan(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
            if(node.getLevel() == 1 && node.toString().equals("LAN")) {
               return true;
            }
         return false;
        }


        protected boolean isInternet(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
            if(node.getLevel() == 1 && node.toString().equals("WAN")) {
               return true;
            }
         return false;
        }



        protected boolean isPC(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
            if(node.getLevel() == 2) {
               return true;
            }
         return false;
        }



        protected boolean isPort(Object value) {
         DefaultMutableTreeNode node =
           (DefaultMutableTreeNode)value;
         if(node.getLevel() == 3) {
             return true;
         }
         return false;
        }

        protected boolean isWarnIcon(String sPath){
            int len = 0;
            // A null warnIconPath leaves len at 0, so no node warns.
            try{
            len = warnIconPath.length;
            } catch (Exception x) {

            }
            for (int i = 0; i < len; i++){
                if (warnIconPath[i].indexOf(sPath,0) != -1){
                    return true;
                }

            }
            return false;

        }

    }

    /**
     * Shared by all renderers. Starting empty means no alarm icons are shown.
     */
    static String[] warnIconPath = new String[0];
}
