package com.ixnolix.orquidea.gui;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Entrega iconos a partir de una clave de un bundle, preguntando a sus resolutores.
 */
public interface ProveedorIconos {

    List<ResolutorIconos> listResolutores();

    void addResolutorIconos(ResolutorIconos resolutorIconos);

    /**
     * @return El icono de la clave, null si ningún resolutor lo encuentra.
     */
    ImageIcon buscaIcono(ResourceBundle rb, String clave);

    public static class Util {

        /**
         * @return El resolutor registrado de la clase indicada, null si no hay ninguno.
         */
        public static ResolutorIconos buscaResolutor(final List<ResolutorIconos> resolutores, final Class<? extends ResolutorIconos> clase) {
            for (final ResolutorIconos resolutor : resolutores) {
                if (clase.isInstance(resolutor)) {
                    return resolutor;
                }
            }
            return null;
        }
    }
}
