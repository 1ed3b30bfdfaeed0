package manager2;

// Stands in for the missing TableSorter: a pass-through TableModel wrapper. Rows keep the order of
// the wrapped model, so getValueAt(row, ...) of the wrapper and of the model agree.

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TableSorter extends AbstractTableModel {
  TableModel model;

  public TableSorter(TableModel model) {
    this.model = model;
  }

  public int getRowCount() { return model.getRowCount(); }
  public int getColumnCount() { return model.getColumnCount(); }
  public String getColumnName(int col) { return model.getColumnName(col); }
  public Class getColumnClass(int col) { return model.getColumnClass(col); }
  public Object getValueAt(int row, int col) { return model.getValueAt(row, col); }
  public boolean isCellEditable(int row, int col) { return model.isCellEditable(row, col); }
  public void setValueAt(Object aValue, int row, int col) { model.setValueAt(aValue, row, col); }

  /** Rows are not reordered, so a header click has nothing to do; no listener is added. */
  public void addMouseListenerToHeaderInTable(JTable table) {
  }
}
