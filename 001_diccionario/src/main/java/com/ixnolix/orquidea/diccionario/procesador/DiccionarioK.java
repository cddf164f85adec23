package com.ixnolix.orquidea.diccionario.procesador;

import com.ixnolix.orquidea.diccionario.Diccionario;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.InflaterInputStream;

/**
 * Holds words as a flat char tree in m_arbol: each entry is three chars (character, high and low
 * half of a child position), and a 0xFFFF char marks the start of a node. Bit 15 of the second
 * char flags the end of a word.
 */
public final class DiccionarioK extends AbstractDiccionario {
    private final List<Diccionario> m_diccionariosAdicionales;
    final private Locale m_locale;

    /**
     * Crea un nuevo Contenedor de Diccionario vacio.
     *
     * @param locale Lenguaje del Diccionario.
     */
    DiccionarioK(final Locale locale) {
        m_locale = locale;
        m_diccionariosAdicionales = new ArrayList<>();
    }

    /**
     * Carga un Contenedor de Diccionario desde el Arbol suministrado.
     *
     * @param arbolPalabras Arbol a usar como Contenedor de Diccionario.
     * @param diccionarios Diccionarios adicionales.
     * @param locale Lenguaje del Diccionario.
     */
    DiccionarioK(
            final char[] arbolPalabras, final List<Diccionario> diccionarios, final Locale locale) {
        super(arbolPalabras);
        m_diccionariosAdicionales = diccionarios;
        m_locale = locale;
    }

    /**
     * Cargar un archivo de Diccionario.
     *
     * @param archivo Archivo de Diccionario a Cargar.
     * @throws IOException Si no se encuentra el Archivo.
     */
    void cargarDiccionario(final File archivo) throws IOException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(archivo);
            cargarDiccionario(fis);
        } finally {
            if (null != fis) {
                fis.close();
            }
        }
    }

    /**
     * Cargar un Diccionario a partir de un InputStream.
     *
     * @param is InputStream a partir del cual cargar el Diccionario.
     * @throws IOException Si se produce algun error de I/O.
     */
    void cargarDiccionario(final InputStream is) throws IOException {
        InputStream zip = null;
        InputStream bis = null;
        try {
            zip = new InflaterInputStream(is);
            bis = new BufferedInputStream(zip);
            m_longitudArbol = 0;
            int bajo;
            while (-1 != (bajo = bis.read())) {
                // Each char is read as two bytes, low byte first; bytes 0x41, 0x00 give 'A'. The
                // loop ends at the end of the stream.
                char caracter = (char) (bajo + (bis.read() << 8));
                garantizarLongitud(m_longitudArbol + 1);
                m_arbol[m_longitudArbol] = caracter;
                m_longitudArbol++;
            }
            bis.close();
            // Trims the array to the occupied length so m_arbol.length equals m_longitudArbol
            // after loading.
            eliminaVacios();
        } finally {
            if (null != bis) {
                bis.close();
            }
            if (null != zip) {
                zip.close();
            }
        }
    }

    /**
     * Eliminar los espacios en el arbol.
     */
    void eliminaVacios() {
        // After this, capacity equals the used length, so the next insertion must grow the array
        // again.
        char[] temporal = new char[m_longitudArbol];
        System.arraycopy(m_arbol, 0, temporal, 0, m_longitudArbol);
        m_arbol = temporal;
    }

    /**
     * Agregar una nueva palabra al Diccionario.
     * 
     * @param palabra Palabra a Agregar.
     */
    public void agregarPalabra(final String palabra) {
        // Every word starts from the root node at position 0; the tree must already hold at least
        // the root marker or agregaCaracter throws.
        m_posicion = 0;
        for (int i = 0; i < palabra.length(); i++) {
            char caracter = palabra.charAt(i);
            agregaCaracter(caracter);
            if (i == palabra.length() - 1) {
                // Sets the end-of-word flag on the high-position char; this leaves the 31-bit
                // child position intact, since positions are masked with 0x7FFFFFFF when read.
                m_arbol[m_posicion + 1] |= 1 << 15;
                break;
            }
            int posicionSiguiente = calculaPosicion();
            // A zero child position means no child yet, because position 0 is the root and never a
            // child.
            m_posicion = 0 == posicionSiguiente ? crearNuevoNodo() : posicionSiguiente;
        }
    }

    /**
     * @return Copia del arbol con la longitud ocupada.
     */
    public char[] toArray() {
        char[] salida = new char[m_longitudArbol];
        System.arraycopy(m_arbol, 0, salida, 0, m_longitudArbol);
        return salida;
    }

    /**
     * @return Longitud ocupada del arbol.
     */
    public int longitud() {
        return m_longitudArbol;
    }

    /**
     * Inserta caracter en la posicion indicada.
     *
     * @param caracter Caracter a insertar.
     */
    private void agregaCaracter(char caracter) {
        // 0xFFFF is reserved as the node marker, so it cannot be stored as a word character.
        if (FIN_DE_ARBOL == caracter) {
            throw new IllegalArgumentException("No se puede insertar el Fin del Arbol.");
        }
        // Entries inside a node are kept sorted by character, so scanning stops at the first entry
        // not below the new one.
        while (m_posicion < m_longitudArbol && m_arbol[m_posicion] < caracter) {
            m_posicion += 3;
        }
        // Insertion must land on an existing entry or marker inside the tree; reaching the end
        // means the node had no closing entry to insert before.
        if (m_posicion >= m_longitudArbol) {
            throw new RuntimeException("No se puede insertar un caracter mas allá del fin del árbol.");
        }
        if (m_arbol[m_posicion] != caracter) {
            garantizarLongitud(m_longitudArbol + 3);
            // Shifts the tail right by three to open a slot for the new entry, keeping the node
            // sorted.
            System.arraycopy(m_arbol, m_posicion, m_arbol, m_posicion + 3, m_longitudArbol - m_posicion);
            m_arbol[m_posicion] = caracter;
            m_arbol[m_posicion + 1] = 0;
            m_arbol[m_posicion + 2] = 0;
            m_longitudArbol += 3;

            int posicion = 0;
            // Every stored child position past the insertion point moved by three, so all of them
            // are adjusted; marker chars are single and skipped one at a time.
            while (posicion < m_longitudArbol) {
                if (FIN_DE_ARBOL == m_arbol[posicion]) {
                    posicion++;
                    continue;
                }
                int posicionActual = (m_arbol[posicion + 1] << 16) + m_arbol[posicion + 2];
                // Masks off the end-of-word flag so the comparison uses only the position; the
                // flag itself is kept when three is added.
                final int valorActual = posicionActual & 0x7FFFFFFF;
                if (valorActual > m_posicion) {
                    posicionActual += 3;
                    m_arbol[posicion + 1] = (char) (posicionActual >> 16);
                    m_arbol[posicion + 2] = (char) posicionActual;
                }
                posicion += 3;
            }
        }
    }

    /**
     * Crea un nuevo nodo.
     *
     * @return Posicio del inicio del nuevo nodo.
     */
    private int crearNuevoNodo() {
        garantizarLongitud(m_longitudArbol + 1);
        // Child position is split into high and low 16-bit halves; OR keeps any end-of-word flag
        // already set in the high half.
        m_arbol[m_posicion + 1] |= m_longitudArbol >> 16;
        m_arbol[m_posicion + 2] |= m_longitudArbol;
        m_posicion = m_longitudArbol;
        m_arbol[m_posicion] = FIN_DE_ARBOL;
        m_longitudArbol++;
        return m_posicion;
    }

    /**
     * Garantiza que el a rbol tenga la longitud suficiente para agregar el
     * caracter indiciado.
     *
     * @param longitud Longitud requerida.
     */
    private void garantizarLongitud(int longitud) {
        if (longitud > m_arbol.length) {
            // Grows to at least double the capacity so repeated single-char appends stay amortized
            // constant time.
            char[] temporal = new char[Math.max(longitud, 2 * m_arbol.length)];
            System.arraycopy(m_arbol, 0, temporal, 0, m_longitudArbol);
            m_arbol = temporal;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ixnolix.orquidea.diccionario.procesador.AbstractDiccionario#existe
     * (java.lang.String)
     */
    @Override
    public boolean existe(String palabra) {
        // Additional dictionaries are consulted only while no match has been found; the first
        // match stops the search.
        boolean salida = super.existe(palabra);
        int i = 0;
        while (!salida && i < m_diccionariosAdicionales.size()) {
            Diccionario diccionario = m_diccionariosAdicionales.get(i);
            salida = salida || diccionario.existe(palabra);
            i++;
        }
        return salida;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ixnolix.orquidea.diccionario.procesador.AbstractDiccionario#sugerir
     * (java.lang.String)
     */
    @Override
    public List<String> sugerir(String palabra) {
        List<String> salida = new ArrayList<>();
        // Results are concatenated in order, main tree first, with no removal of duplicates.
        salida.addAll(super.sugerir(palabra));
        for (Diccionario diccionario : m_diccionariosAdicionales) {
            salida.addAll(diccionario.sugerir(palabra));
        }
        return salida;
    }

    @Override
    public Locale getLocale() {
        return m_locale;
    }
}
