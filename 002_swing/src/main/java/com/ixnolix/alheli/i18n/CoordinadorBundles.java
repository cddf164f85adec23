package com.ixnolix.alheli.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Registra los ResourceBundle de los componentes y los entrega por nombre.
 */
public interface CoordinadorBundles {

    /**
     * Registra y entrega el bundle indicado, buscado en el paquete de la clase.
     *
     * @param nombre Nombre del bundle, sin paquete.
     * @param clase Clase en cuyo paquete está el bundle.
     * @param locale Idioma buscado.
     * @return El bundle registrado.
     */
    ResourceBundle agregaBuscaResourceBundle(String nombre, Class<?> clase, Locale locale);

    /**
     * Registra el bundle con el nombre de la clase, en el paquete de la clase.
     *
     * @param clase Clase que da nombre y paquete al bundle.
     */
    void agregarResourceBundle(Class<?> clase);

    /**
     * @return Bundle que responde las claves de todos los bundles registrados.
     */
    ResourceBundle getBundle();

    /**
     * @param locale Idioma buscado.
     * @param nombre Nombre con el que se registró el bundle.
     * @return El bundle registrado con ese nombre, null si no hay ninguno.
     */
    ResourceBundle getBundle(Locale locale, String nombre);
}
