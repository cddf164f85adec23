package com.ixnolix.orquidea.gui.laf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Acceso a los valores del look and feel en uso.
 */
public final class UIManagerOrquidea {

    private UIManagerOrquidea() {
        // Constructor privado
    }

    /**
     * @return El color del look and feel para la clave, null si no tiene.
     */
    public static Color getColor(final String clave) {
        // Reads from the current look and feel's defaults, so the result follows whichever look
        // and feel is installed when it is called.
        return UIManager.getColor(clave);
    }
}
