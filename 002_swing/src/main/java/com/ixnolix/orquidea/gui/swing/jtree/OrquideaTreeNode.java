package com.ixnolix.orquidea.gui.swing.jtree;

import com.ixnolix.orquidea.gui.ProveedorIconos;
import com.ixnolix.orquidea.gui.componentes.InformacionConstruccionElemento;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * Tree node that renders itself, supplies its context menus and decides which drops it accepts.
 */
public interface OrquideaTreeNode extends TreeNode {

	public String getTextoTreeNode(boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus);

	public Icon getIcon(ProveedorIconos proveedorIconos, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus);

	public List<InformacionConstruccionElemento> getMenus();
	
	public boolean isAceptable(final List<DataFlavor> dataFlavors);

	public boolean aceptarDrop(final List<DataFlavor> data, final Transferable transferObj);

	/**
	 * Inicia un proceso de eliminación de este nodo.
	 *
	 * @return True si es posible eliminar el nodo, false si no.
	 */
	public boolean eliminar();

	/**
	 * util para métodos asociados a los nodos de un árbol.
	 */
	public static class Util {

		/**
		 * Busca el indice de un nodo perteneciente al nodo padre.
		 *
		 * @param nodoPadre El nodo padre.
		 * @param nodoHijo El hijo del padre cuyo indice es desconocido.
		 * @return El indice encontrado, 0 sino lo encontró.
		 */
		public static int buscaIndiceNodo(final TreeNode nodoPadre, final TreeNode nodoHijo) {

			// Both arguments are checked before any child is read.
			if (null == nodoHijo) {
				throw new IllegalArgumentException("<error>El argumento 'nodoHijo' no puede ser NULL.</error>");
			}

			if (null == nodoPadre) {
				throw new IllegalArgumentException("<error>El argumento 'nodoPadre' no puede ser NULL.</error>");
			}

			// Stays 0 when the child is not found, so a missing child is indistinguishable from
			// the first one.
			int indice = 0;

			// Children are compared by identity, not equals; the loop does not stop early, so the
			// last match wins.
			for (int i = 0; i < nodoPadre.getChildCount(); i++) {
				final Object o = nodoPadre.getChildAt(i);

				if (o == nodoHijo) {
					indice = i;
				}

			}

			return indice;
		}
	}
}
