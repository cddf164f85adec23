/*
 * Draws tree rows: the default renderer first sets text, icon and colours. Then, when the value is
 * an OrquideaTreeNode, the node may replace the text and icon with its own, the icon coming from
 * the provider given at construction.
 */
package com.ixnolix.orquidea.gui.swing.jtree;

import com.ixnolix.orquidea.gui.ProveedorIconos;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultTreeCellRenderer;

public final class OrquideaTreeCellRenderer extends DefaultTreeCellRenderer {

	private final ProveedorIconos m_proveedorIconos;

	public OrquideaTreeCellRenderer(final ProveedorIconos proveedorIconos) {
		m_proveedorIconos = proveedorIconos;
		// Adds 3 pixels above and below each row and none at the sides.
		setBorder(new EmptyBorder(3, 0, 3, 0));
	}
	
	
	
	@Override
	public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean isSelected, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {

		super.getTreeCellRendererComponent(tree,value,isSelected,expanded,leaf, row, hasFocus);
		
		if (value instanceof OrquideaTreeNode) {
			final OrquideaTreeNode treeNode = (OrquideaTreeNode) value;
			final String texto = treeNode.getTextoTreeNode(isSelected, expanded, leaf, row, hasFocus);
			final Icon icon = treeNode.getIcon(m_proveedorIconos, isSelected, expanded, leaf, row, hasFocus);
			// A null from the node keeps what the superclass call already set, so a node can
			// override just the text or just the icon.
			if (null != texto) {
				setText(texto);
			}
			if (null != icon) {
				setIcon(icon);
			}
		}
		
		return this;
	}
}
