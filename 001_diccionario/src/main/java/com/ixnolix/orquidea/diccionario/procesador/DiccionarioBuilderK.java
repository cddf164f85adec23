/*
 * Inserts words into an in-memory trie of sorted node lists, then construir flattens it into a
 * char array for DiccionarioK along with the collected extra dictionaries. Each node is written as
 * three chars: its character, then a 32-bit value split over two chars. That value holds the start
 * offset of the node's child level, with the high bit set when a word ends there. Each level ends
 * with FIN_DE_ARBOL.
 */
package com.ixnolix.orquidea.diccionario.procesador;

import com.ixnolix.alheli.logging.Logger;
import com.ixnolix.alheli.logging.LoggerFactory;
import com.ixnolix.orquidea.diccionario.Diccionario;
import com.ixnolix.orquidea.diccionario.DiccionarioBuilder;
import com.ixnolix.orquidea.diccionario.DiccionarioPersonal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.zip.InflaterInputStream;

/**
 * Constructor de árbol de conocimiento a partir de listados de palabras
 * 
 */
public class DiccionarioBuilderK implements DiccionarioBuilder {

  private static final Logger s_log = LoggerFactory.getLogger(DiccionarioBuilderK.class);

  private final ConjuntoNodos m_raiz = new ConjuntoNodos();

  private char[] m_arbol = null;

  /**
   * Number of chars of m_arbol already reserved, which is also the offset where the next level
   * block will be placed.
   */
  private int m_longitudArbol = 0;

  private final List<Diccionario> m_diccionariosAdicionales = new ArrayList<>();

  private Locale m_locale = new Locale("");

  /**
   * Construye un diccionario a partir de un locale providente
   * 
   * @param locale
   *          Objeto con locale para el lenguaje procesado.
   */
  public DiccionarioBuilderK(Locale locale) {
    m_locale = locale;
  }

  @Override
  public DiccionarioPersonal cargaDiccionarioPersonal(File directorioDiccionarioPersonal) {
    // The personal dictionary receives this builder before being recorded, and is added without
    // the duplicate check that agregaDiccionario applies.
    DiccionarioPersonalK dp = new DiccionarioPersonalK(directorioDiccionarioPersonal, m_locale);
    dp.agregarAlDiccionario(this);
    m_diccionariosAdicionales.add(dp);
    return dp;
  }

  @Override
  public void agregaDiccionario(Diccionario diccionario) {
    if (!m_diccionariosAdicionales.contains(diccionario)) {
      m_diccionariosAdicionales.add(diccionario);
    }
  }

  @Override
  public void cargarListadoPalabras(URL urlArchivo) throws IOException {
    InputStream connectionStream = null;
    try {
      URLConnection connection = urlArchivo.openConnection();
      connection.setReadTimeout(5000);
      connectionStream = connection.getInputStream();
      cargarListadoPalabras(connectionStream);
    } finally {
      if (null != connectionStream) {
        connectionStream.close();
      }
    }
  }

  @Override
  public void cargarListadoPalabras(InputStream entrada) throws IOException {
    Scanner scanner = null;
    InputStream inflaterInputStream = null;
    try {
      // The input is read as zlib-compressed data, and Scanner splits the inflated bytes into
      // whitespace-separated UTF-8 tokens; one-character tokens are skipped.
      inflaterInputStream = new InflaterInputStream(entrada);
      scanner = new Scanner(inflaterInputStream, "UTF8");
      while (scanner.hasNext()) {
        String palabra = scanner.next();
        if (null != palabra && 1 < palabra.length()) {
          agregarPalabra(palabra);
        }
      }
    } finally {
      // Closing the inflater also closes the caller's stream, so that stream cannot be reused
      // after this call.
      if (null != inflaterInputStream) {
        inflaterInputStream.close();
      }
      if (null != scanner) {
        scanner.close();
      }
    }
  }

  @Override
  public void agregarPalabras(Collection<String> palabras) {
    for (final String palabra : palabras) {
      if (null != palabra && 1 < palabra.length()) {
        agregarPalabra(palabra);
      }
    }

  }

  @Override
  public void agregarPalabra(String palabra) {
    // Walks one trie level per character: an empty word adds nothing, the last character's node is
    // marked as a word end, and a child level is created only when more characters follow.
    // Example: adding "la" then "las" reuses nodes l and a and marks a new s node.
    ConjuntoNodos conjuntoNodos = m_raiz;
    Nodo nodo;
    char caracter;
    for (int i = 0; i < palabra.length(); i++) {
      caracter = palabra.charAt(i);
      nodo = conjuntoNodos.crearNodo(caracter);
      // Verificar si es todavia parte de la palabra
      if (i == (palabra.length() - 1)) {
        nodo.esPalabra();
        break;
      }
      ConjuntoNodos nodoSiguiente = nodo.getSiguiente();
      conjuntoNodos = null == nodoSiguiente ? nodo.crearConjuntoSiguiente() : nodoSiguiente;
    }
  }

  @Override
  public Diccionario construir() {
    agregarPalabra("LumoSoft"); // - just to test uppercase sugestions.
    // The root level is written first, at offset 0, so a stored child offset of 0 can only mean
    // the node has no children.
    m_arbol = new char[10000];
    m_raiz.agregarNodos(this);
    // Óptimizar el arreglo
    char[] arregloTemporal = new char[m_longitudArbol];
    System.arraycopy(m_arbol, 0, arregloTemporal, 0, m_longitudArbol);

    m_arbol = arregloTemporal;
    return new DiccionarioK(m_arbol, m_diccionariosAdicionales, m_locale);
  }

  private void establecerLongitud(int longitudMinima) {
    // Grows to the larger of the needed length and double the current size, copying only the used
    // prefix.
    if (longitudMinima > m_arbol.length) {
      char[] arregloTemporal = new char[Math.max(longitudMinima, 2 * m_arbol.length)];
      System.arraycopy(m_arbol, 0, arregloTemporal, 0, m_longitudArbol);
      m_arbol = arregloTemporal;
    }
  }

  /**
   * Nodo de caracteres. Tipo enlazado
   * 
   */
  private static final class Nodo {

    private final char m_caracter;

    private ConjuntoNodos m_conjuntoSiguiente = null;

    private boolean m_terminada = false;

    private Nodo(char caracter) {
      m_caracter = caracter;
    }

    private ConjuntoNodos crearConjuntoSiguiente() {
      m_conjuntoSiguiente = new ConjuntoNodos();
      return m_conjuntoSiguiente;
    }

    public char getCaracter() {
      return m_caracter;
    }

    public ConjuntoNodos getSiguiente() {
      return m_conjuntoSiguiente;
    }

    public boolean isTerminada() {
      return m_terminada;
    }

    public void esPalabra() {
      m_terminada = true;
    }
  }

  private static final class ConjuntoNodos extends ArrayList<Nodo> {

    private ConjuntoNodos() {
      super(1);
    }

    public Nodo crearNodo(char caracter) {
      for (int i = 0; i < size(); i++) {
        Nodo nodo = get(i);
        // Keeps nodes sorted ascending by character, which the reader relies on when it skips
        // forward while the searched char is larger; a duplicate character returns the existing
        // node. Example: in [a, c], adding b stops at c and inserts at index 1.
        if (nodo.getCaracter() >= caracter) {
          if (nodo.getCaracter() == caracter) {
            return nodo;
          }
          nodo = new Nodo(caracter);
          add(i, nodo);
          trimToSize();
          return nodo;
        }
      }
      Nodo nodo = new Nodo(caracter);
      add(nodo);
      trimToSize();
      return nodo;
    }

    /**
     * Agrega este conjunto de palabras a un diccionario en construcción por parte del constructor
     * 
     * @param builder
     *          Constructor de diccionarios pendiente de tener terminado el proceso
     * @return Posición desde donde se guardo este diccionario
     */
    int agregarNodos(DiccionarioBuilderK builder) {
      // Variables internas de control
      int posicion = builder.m_longitudArbol;
      int inicio = posicion;
      // Reserves three chars per node plus one terminator before recursing, so child levels land
      // after this block. Example: a root with two nodes at offset 0 uses slots 0 to 6, and its
      // first child level starts at 7.
      int nuevaLongitud = builder.m_longitudArbol + size() * 3 + 1;
      builder.establecerLongitud(nuevaLongitud);
      builder.m_longitudArbol = nuevaLongitud;

      // Agregar los nodos
      for (int i = 0; i < size(); i++) {
        Nodo nodo = get(i);
        builder.m_arbol[posicion] = nodo.getCaracter();
        posicion++;
        ConjuntoNodos siguiente = nodo.getSiguiente();
        int diferencial = 0;
        if (null != siguiente) {
          diferencial = siguiente.agregarNodos(builder);
        }
        if (nodo.isTerminada()) {
          // Bit 31 is the word-end flag, so offsets must stay below 2^31.
          diferencial = diferencial | 1 << 31;
        }
        // Escribir el diferencial para saltar
        builder.m_arbol[posicion] = (char) (diferencial >> 16);
        posicion++;
        builder.m_arbol[posicion] = (char) diferencial;
        posicion++;
      }
      // FIN_DE_ARBOL closes the level so scans stop there; the returned start is what the parent
      // node stores as its offset.
      builder.m_arbol[posicion] = AbstractDiccionario.FIN_DE_ARBOL;
      return inicio;
    }
  }
}
