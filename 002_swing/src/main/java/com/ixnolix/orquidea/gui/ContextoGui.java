package com.ixnolix.orquidea.gui;

import com.ixnolix.alheli.i18n.CoordinadorBundles;
import com.ixnolix.orquidea.gui.componentes.SwingFactory;

import java.util.Locale;

/**
 * Lo que un componente necesita de la aplicación: textos, iconos, idioma y fábrica de controles.
 */
public interface ContextoGui {

    CoordinadorBundles getCoordinadorBundles();

    ProveedorIconos getProveedorIconos();

    Locale getLocale();

    SwingFactory getSwingFactory();

    /**
     * @param nombre Nombre del subcontexto, que es también el nombre del bundle de sus textos.
     * @return Contexto para la parte de la interfaz con ese nombre.
     */
    ContextoGui getSubContexto(String nombre);
}
