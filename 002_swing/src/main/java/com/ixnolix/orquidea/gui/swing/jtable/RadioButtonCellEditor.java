/*
 * Edits a Boolean table cell with a single shared radio button and reports its selected state as
 * the new cell value.
 */
package com.ixnolix.orquidea.gui.swing.jtable;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class RadioButtonCellEditor extends AbstractCellEditor implements TableCellEditor
{
    private JRadioButton m_jRadioButton = new JRadioButton();

    @Override
    public Object getCellEditorValue()
    {
        return m_jRadioButton.isSelected();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex)
    {
        // A null cell value starts the button unselected, while any value that is not a Boolean
        // throws ClassCastException.
        m_jRadioButton.setSelected((value == null) ? Boolean.FALSE : (Boolean)value);
        return m_jRadioButton;
    }
}
