package com.ixnolix.orquidea.diccionario.procesador.diccionarios;

import com.ixnolix.orquidea.diccionario.Diccionario;
import com.ixnolix.orquidea.diccionario.DiccionarioFactory;

import java.io.InputStream;
import java.util.Locale;

/**
 * Construccion del Diccionario para el Espanol.
 */
public final class EspanolDiccionarioFactory implements DiccionarioFactory {
    /**
     * Language-only locale without country.
     */
    private static final Locale LOCALE = new Locale("es");

    public Locale getLocale() {
        return LOCALE;
    }

    /**
     * @return El stream con el Diccionario para el Lenguaje.
     */
    public InputStream getNuevoStream() {
        // Returns null if the resource is absent from the classpath; the content is read through
        // an inflater stream.
        return Diccionario.class.getResourceAsStream("/com/ixnolix/orquidea/diccionario/procesador/diccionarios/es.zip");
    }
}
