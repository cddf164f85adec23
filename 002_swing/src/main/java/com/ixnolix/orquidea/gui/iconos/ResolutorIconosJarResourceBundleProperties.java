package com.ixnolix.orquidea.gui.iconos;

import com.ixnolix.orquidea.gui.ResolutorIconos;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * El valor de la clave en el bundle es la ruta de la imagen en el classpath, por ejemplo
 * /com/ixnolix/imagen.png.
 */
public final class ResolutorIconosJarResourceBundleProperties implements ResolutorIconos {

    @Override
    public ImageIcon buscaIcono(final ResourceBundle rb, final String clave) {
        // getString throws MissingResourceException for an unknown key instead of returning null.
        // A path without a leading slash resolves relative to the package of this class.
        final URL url = ResolutorIconosJarResourceBundleProperties.class.getResource(rb.getString(clave));
        return null == url ? null : new ImageIcon(url);
    }
}
