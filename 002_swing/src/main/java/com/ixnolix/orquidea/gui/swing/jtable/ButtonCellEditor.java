/*
 * A table cell editor that shows a button in the edited cell and returns the cell's original value
 * unchanged as the edited value.
 */
package com.ixnolix.orquidea.gui.swing.jtable;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class ButtonCellEditor extends AbstractCellEditor implements TableCellEditor
{
    private JButton m_button = new JButton();
    private Object m_value;

    public ButtonCellEditor()
    {
    }

    /**
     * The supplied button replaces the default one. Its own listeners decide what a click does,
     * because this editor never calls stopCellEditing itself.
     */
    public ButtonCellEditor(JButton boton)
    {
        m_button = boton;
    }
    
    @Override
    public Object getCellEditorValue()
    {
        return m_value;
    }
    
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // The value is kept only so getCellEditorValue can hand it back when editing stops.
        m_value = value;
        return m_button;
    }
}
