package com.ixnolix.orquidea.gui;

import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Convierte la clave de un bundle en un icono.
 */
public interface ResolutorIconos {

    /**
     * @return El icono de la clave, null si este resolutor no lo encuentra.
     */
    ImageIcon buscaIcono(ResourceBundle rb, String clave);
}
