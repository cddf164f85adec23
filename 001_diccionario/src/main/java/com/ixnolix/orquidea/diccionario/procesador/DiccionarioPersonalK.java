/*
 * Keeps a per-locale personal word list in a UTF-8 text file, one word per line. agregarPalabra
 * appends to the file and records the word in an in-memory list, and existe answers only from that
 * list. agregarAlDiccionario is the path by which the words stored in the file reach a
 * DiccionarioBuilder, and sugerir never offers suggestions.
 */
package com.ixnolix.orquidea.diccionario.procesador;

import com.ixnolix.alheli.logging.Logger;
import com.ixnolix.alheli.logging.LoggerFactory;
import com.ixnolix.orquidea.diccionario.DiccionarioBuilder;
import com.ixnolix.orquidea.diccionario.DiccionarioException;
import com.ixnolix.orquidea.diccionario.DiccionarioPersonal;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

public final class DiccionarioPersonalK implements DiccionarioPersonal {
    private static final Logger s_log = LoggerFactory.getLogger(DiccionarioPersonalK.class);
    private final File m_archivoDiccionario;
    private final List<String> m_cache = new ArrayList<String>();
    final private Locale m_locale;

    /**
     * Crea un Diccionario Personal.
     *
     * @param directorioDiccionario Directorio base para los Archivos de Diccionario.
     * @param locale Lenguaje del Diccionario.
     */
    public DiccionarioPersonalK(File directorioDiccionario, final Locale locale) {
        m_locale = locale;
        // The file name includes the locale text: for Locale "es" this gives Personales.dic inside
        // the given directory.
        m_archivoDiccionario = new File(directorioDiccionario, "Personal" + locale.toString() + ".dic");
    }

    /**
     * Envia todas las palabras contenidas en este Diccionario Personal al Builder
     * suministrado.
     *
     * @param builder Builder a usar para agregar las palabras.
     */
    void agregarAlDiccionario(DiccionarioBuilder builder) {
        // A missing file means no words have been saved yet, so the builder receives nothing.
        if (m_archivoDiccionario.exists()) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(m_archivoDiccionario, "UTF8");
                // Scanner splits on any whitespace, so a line holding "a b" reaches the builder as
                // two words.
                while (scanner.hasNext()) {
                    String palabra = scanner.next();
                    builder.agregarPalabra(palabra);
                }
            } catch (FileNotFoundException e) {
                // If opening fails despite exists(), for example when the file can't be read, the
                // error is logged and rethrown as an unchecked DiccionarioException.
                String error = "<error>" + "<msg>No se encontró el Diccionario.</msg>" + "<parametros>"
                        + m_archivoDiccionario + "</parametros>" + "</error>";
                s_log.error(error);
                s_log.error(e);
                throw new DiccionarioException(error, e);
            } finally {
                if (null != scanner) {
                    scanner.close();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ixnolix.orquidea.diccionario.DiccionarioPersonal#agregarPalabra(java
     * .lang.String)
     */
    @Override
    public void agregarPalabra(final String nuevaPalabra) {
        // Null and whitespace-only words are rejected before the file is touched.
        if (null == nuevaPalabra) {
            throw new DiccionarioException("<error>El argumento 'nuevaPalabra' no puede ser NULL.</error>");
        }
        if (0 == nuevaPalabra.trim().length()) {
            throw new DiccionarioException("<error>El argumento 'nuevaPalabra' es una cadena vacia.</error>");
        }
        BufferedWriter bos = null;
        try {
            // Append mode adds to the end of the file and creates the file when it is missing.
            bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(m_archivoDiccionario, true), "UTF8"));
            // Line breaks are removed so each word stays on one line; "ab\r\n" is stored as "ab"
            // followed by "\n".
            bos.append(nuevaPalabra.replace("\r", "").replace("\n", "")).append("\n");
            bos.close();
        } catch (IOException e) {
            final String error = "<error>" + "<msg>No se pudo agregar la Palabra al DiccionarioPersonal.</msg>"
                    + "<parametros>" + m_archivoDiccionario + "</parametros>" + "</error>";
            s_log.error(error);
            s_log.error(e);
            throw new DiccionarioException(error, e, this);
        } finally {
            // Closes the writer when the append fails; a second close after the one in the try has
            // no effect. Close errors are ignored here, so the original exception propagates.
            if (null != bos) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after a successful write; the cache gets the argument as given, not the
        // stripped text.
        m_cache.add(nuevaPalabra);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixnolix.orquidea.diccionario.Diccionario#existe(java.lang.String)
     */
    @Override
    public boolean existe(String palabra) {
        // Only words added through this instance are found; words already in the file are not
        // loaded here.
        return m_cache.contains(palabra);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixnolix.orquidea.diccionario.Diccionario#sugerir(java.lang.
     * String)
     */
    @Override
    public List<String> sugerir(String palabra) {
        return Collections.emptyList();
    }

    @Override
    public Locale getLocale() {
        return m_locale;
    }
}
