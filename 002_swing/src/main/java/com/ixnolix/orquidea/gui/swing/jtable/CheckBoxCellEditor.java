/*
 * Edits a Boolean table cell with one reused check box and returns its selected state as the new
 * cell value.
 */
package com.ixnolix.orquidea.gui.swing.jtable;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class CheckBoxCellEditor extends AbstractCellEditor implements TableCellEditor
{
    private JCheckBox m_jCheckBox = new JCheckBox();
    
    @Override
    public Object getCellEditorValue()
    {
        return m_jCheckBox.isSelected();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,int row, int column)
    {
        // A null value counts as false, and a non-Boolean value throws ClassCastException. The
        // same check box is reused for every cell.
        m_jCheckBox.setSelected((value == null) ? Boolean.FALSE : (Boolean)value);
        return m_jCheckBox;
    }
}
