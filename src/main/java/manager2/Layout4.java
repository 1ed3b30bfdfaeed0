package manager2;

// Stands in for the product's missing Layout4: the four tables of the main window's centre.
// rootTableList (tree root: one row per branch), tableList (LAN: one row per agent),
// tableList1 (an agent's UPS list) and tableList2 (a port's UPS list). Manager2 resizes the static
// arrays with the *ArrayResize methods and then fills them; the models read the current arrays.
// color[row] is 1 for a row whose status has a fault or warning (mautil.magetColorIndex).

import java.awt.Color;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class Layout4 {
  static String[] rootcolumnNames = {"", ""};
  static String[] columnNames = {"", "", ""};
  static String[] column1Names = {"", "", "", "", ""};
  static String[] column2Names = {"", "", "", ""};

  static String[][] rootitemData = new String[0][2];
  static String[][] itemData = new String[0][3];
  static String[][] itemData1 = new String[0][5];
  static String[][] itemData2 = new String[0][4];
  static int[] color = new int[0];

  static JTable rootTableList;
  static JTable tableList;
  static JTable tableList1;
  static JTable tableList2;

  static ArrayModel rootModel = new ArrayModel(0);
  static ArrayModel model = new ArrayModel(1);
  static ArrayModel model1 = new ArrayModel(2);
  static ArrayModel model2 = new ArrayModel(3);

  void rootArrayResize(int n) {
    rootitemData = new String[n][2];
    rootModel.fireTableDataChanged();
  }

  void localArrayResize(int n) {
    itemData = new String[n][3];
    color = new int[n];
    model.fireTableDataChanged();
  }

  void ComputerArrayResize(int n) {
    itemData1 = new String[n][5];
    color = new int[n];
    model1.fireTableDataChanged();
  }

  void PortArrayResize(int n) {
    itemData2 = new String[n][4];
    color = new int[n];
    model2.fireTableDataChanged();
  }

  JScrollPane createRootTable() {
    rootTableList = createJTable(rootModel);
    return new JScrollPane(rootTableList);
  }

  JScrollPane createTable() {
    tableList = createJTable(model);
    return new JScrollPane(tableList);
  }

  JScrollPane createTable1() {
    tableList1 = createJTable(model1);
    return new JScrollPane(tableList1);
  }

  JScrollPane createTable2() {
    tableList2 = createJTable(model2);
    return new JScrollPane(tableList2);
  }

  private JTable createJTable(ArrayModel m) {
    JTable table = new JTable(m);
    table.getTableHeader().setReorderingAllowed(false);
    table.setDefaultRenderer(Object.class, new StatusRenderer(m.which));
    return table;
  }

  /** Reads the array of its table (0 root, 1 LAN, 2 agent's UPS, 3 port's UPS) at every call. */
  static class ArrayModel extends AbstractTableModel {
    final int which;

    ArrayModel(int which) {
      this.which = which;
    }

    String[][] data() {
      switch (which) {
        case 0: return rootitemData;
        case 1: return itemData;
        case 2: return itemData1;
        default: return itemData2;
      }
    }

    String[] names() {
      switch (which) {
        case 0: return rootcolumnNames;
        case 1: return columnNames;
        case 2: return column1Names;
        default: return column2Names;
      }
    }

    public int getRowCount() { return data().length; }
    public int getColumnCount() { return names().length; }
    public String getColumnName(int col) { return names()[col]; }
    public boolean isCellEditable(int row, int col) { return false; }

    public Object getValueAt(int row, int col) {
      String[][] d = data();
      if (row >= d.length)
        return null;
      return d[row][col];
    }
  }

  /** Shows a row in red when its color entry is 1; the root table has no colors. */
  static class StatusRenderer extends DefaultTableCellRenderer {
    final int which;

    StatusRenderer(int which) {
      this.which = which;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
      Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      int[] cl = color;
      if (!isSelected)
        c.setForeground(which != 0 && row < cl.length && cl[row] == 1 ? Color.red : table.getForeground());
      return c;
    }
  }
}
