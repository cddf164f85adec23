/*
 * Holds a list of icon resolvers and resolves an icon by asking them in turn until one answers.
 */
package com.ixnolix.orquidea.gui.iconos;

import com.ixnolix.orquidea.gui.ProveedorIconos;
import com.ixnolix.orquidea.gui.ResolutorIconos;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Pregunta a sus resolutores en el orden en que se agregaron; el primer icono encontrado gana.
 */
public final class ProveedorIconosBasico implements ProveedorIconos {

    private final List<ResolutorIconos> m_resolutores = new ArrayList<>();

    @Override
    public List<ResolutorIconos> listResolutores() {
        // The live list is returned, so changes made by a caller alter which resolvers are asked
        // and in what order.
        return m_resolutores;
    }

    @Override
    public void addResolutorIconos(final ResolutorIconos resolutorIconos) {
        m_resolutores.add(resolutorIconos);
    }

    @Override
    public ImageIcon buscaIcono(final ResourceBundle rb, final String clave) {
        for (final ResolutorIconos resolutor : m_resolutores) {
            final ImageIcon icono = resolutor.buscaIcono(rb, clave);
            if (null != icono) {
                return icono;
            }
        }
        // Null when the list is empty or every resolver returns null; a resolver that throws ends
        // the search with its exception.
        return null;
    }
}
