package com.ixnolix.orquidea.diccionario.procesador;

import com.ixnolix.orquidea.diccionario.Diccionario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractDiccionario implements Diccionario {

  /**
   * Flat tree with 3 chars per node: the character, then the high and low halves of the child
   * group start. Bit 15 of the middle char flags a word end. Sibling groups are sorted ascending
   * and end with FIN_DE_ARBOL.
   */
  protected char[] m_arbol = null;

  protected int m_longitudArbol = 0;

  /**
   * Cursor shared by existe, sugerir and the helpers. Every lookup overwrites it.
   */
  protected int m_posicion = 0;

  /**
   * Sorts above every other char, so ascending sibling scans stop at the end of a group.
   */
  protected static final char FIN_DE_ARBOL = '\uFFFF';

  /**
   * Diccionario basado en las palabras de un árbol de caracteres
   * 
   * @param arbol
   *          Arbol de caracteres
   */
  protected AbstractDiccionario(char[] arbol) {
    m_arbol = arbol;
    m_longitudArbol = arbol.length;
  }

  /**
   * Diccionario con inicialización de variables
   * 
   */
  protected AbstractDiccionario() {
    // The tree holds only an empty root group, so existe is true only for digit strings.
    m_arbol = new char[10000];
    m_arbol[m_longitudArbol] = FIN_DE_ARBOL;
    m_longitudArbol++;
  }

  @Override
  public boolean existe(final String palabra) {
    boolean salida = false;
    // Digit-only strings, including the empty string, count as existing without a lookup. A null
    // word throws NullPointerException.
    if (!esNumero(palabra)) {
      m_posicion = 0;
      // Se recorre la cadena uno por uno.
      for (int i = 0; i < palabra.length(); i++) {
        char c = palabra.charAt(i);
        // Avanza horizontalmente primero
        while ((m_posicion < m_longitudArbol) && (c > m_arbol[m_posicion]))
          m_posicion = m_posicion + 3;
        // The last char needs the word flag. Otherwise the search descends, and a child start of 0
        // means the node has no children.
        if ((m_posicion < m_longitudArbol) && (m_arbol[m_posicion] == c)) {
          // Si ya llegó al final hay que validar si es el fin de la palabra
          if (i == (palabra.length() - 1)) {
            if (coincidePalabra()) {
              salida = true;
              break;
            }
          } else {
            // Si todavia no llega al final continua con el siguiente caracter
            m_posicion = calculaPosicion();
            if (0 < m_posicion) {
              continue;
            }
          }
        }
        // Any mismatch ends the search with false.
        break;
      }
    } else {
      salida = true;
    }
    return salida;
  }

  /**
   * Determina si la palabra especificada es un número correcto
   * 
   * @param cadena
   *          Cadena a verificar
   * @return True si y sólo si la cadena pertenece a un número
   */
  public static boolean esNumero(String cadena) {
    // Character.isDigit accepts any Unicode digit. Signs, decimal points and spaces make this
    // false; null is false, and empty is true.
    boolean salida = true;
    if (null != cadena) {
      int longitud = cadena.length();
      for (int i = 0; i < longitud; i++) {
        if (!Character.isDigit(cadena.charAt(i))) {
          salida = false;
          break;
        }
      }
    } else {
      salida = false;
    }
    return salida;
  }

  /**
   * Los dos bytes adyacentes representan la longitud en que crece horizontalmente la porción del
   * árbol.
   * 
   * @return Siguiente caracter a revisar
   */
  protected int calculaPosicion() {
    // For example, a child start of 70000 (0x11170) is stored as 0x8001 and 0x1170 when flagged.
    // Masking the high char gives 0x10000 + 0x1170 = 70000.
    return ((m_arbol[m_posicion + 1] & 0x7FFF) << 16) + m_arbol[m_posicion + 2];
  }

  private List<Sugerencia> sugerencias(String palabra) {
    List<Sugerencia> salida;
    // Empty or known words get no suggestions. The argument is min(20, 4 + length): 9 for a
    // five-letter word, never above 20.
    if ((0 == palabra.length()) || existe(palabra)) {
      // No hay porque sugerir nada!
      salida = new ArrayList<>();
    } else {
      Sugerencias sugerencias = new Sugerencias(Math.min(20, 4 + palabra.length()));
      m_posicion = 0;
      sugerir(sugerencias, palabra, 0, 0, 0);
      salida = sugerencias.getLista();
      Collections.sort(salida);
    }
    return salida;
  }

  @Override
  public List<String> sugerir(String palabra) {
    List<String> salida = new ArrayList<>();
    if ((0 != palabra.length()) && !existe(palabra)) {
      List<Sugerencia> sugerencias = sugerencias(palabra);
      int total = sugerencias.size();
      // Walks the sorted list backwards, so the output is the reverse of the natural order of
      // Sugerencia.
      for (int i = total - 1; 0 <= i; i--) {
        Sugerencia sugerencia = sugerencias.get(i);
        salida.add(sugerencia.toString());
      }
    }
    return salida;
  }

  /**
   * Recursive search that adds a cost per edit and prunes once diff exceeds the worst kept score.
   * The costs are: transposition 3, deletion or insertion 5, substitution by calculaDiferencia,
   * one-char completion 5, and 5 per char dropped from the end. Recursion moves m_posicion, so
   * each branch resets it from ultimaPosicion.
   */
  private void sugerir(final Sugerencias previas, CharSequence caracteres, int posicionCaracteres,
      int ultimaPosicion, int diff) {
    // Detener búsqueda si ya no es mejor la opción
    if (diff > previas.getDiferenciaMaxima()) {
      return;
    }

    // Vamos a ver si coincide el primer caracter
    m_posicion = ultimaPosicion;
    char caracterActual = caracteres.charAt(posicionCaracteres);
    if (buscarEnArbol(caracterActual)) {
      if (coincidePalabra()) {
        if ((posicionCaracteres + 1) == caracteres.length()) {
          previas.add(new Sugerencia(caracteres.toString(), diff));
        } else {
          int longitud = posicionCaracteres + 1;
          CharSequence subCaracteres = caracteres.subSequence(0, longitud);
          // A known prefix costs 5 per dropped char. For example, a 5-char prefix of an 8-char
          // input adds 15.
          previas.add(new Sugerencia(subCaracteres.toString(), diff
              + (caracteres.length() - longitud) * 5));
        }
      }
      m_posicion = calculaPosicion();
      if (0 >= m_posicion) {
        return;
      }
      if (caracteres.length() == (posicionCaracteres + 1)) {
        // At the last char, only words that add exactly one more char are offered.
        sugerirAvanzado(previas, caracteres, m_posicion, diff + 5);
        return;
      }
      sugerir(previas, caracteres, posicionCaracteres + 1, m_posicion, diff);
    }

    // Siguiente caracter
    if ((posicionCaracteres + 1) < caracteres.length()) {
      m_posicion = ultimaPosicion;
      // Vamos a ver si coincide el segundo pero con el primero cambiado
      caracterActual = caracteres.charAt(posicionCaracteres + 1);
      if (buscarEnArbol(caracterActual)) {
        int posicionTemporal = m_posicion;
        m_posicion = calculaPosicion();
        if (0 < m_posicion) {
          StringBuilder sb = new StringBuilder(caracteres);
          sb.setCharAt(posicionCaracteres + 1, caracteres.charAt(posicionCaracteres));
          sb.setCharAt(posicionCaracteres, caracterActual);
          // Swaps the current and next chars at cost 3.
          sugerir(previas, sb, posicionCaracteres + 1, m_posicion, diff + 3);
        }
        m_posicion = posicionTemporal;
        StringBuilder sb = new StringBuilder();
        sb.append(caracteres, 0, posicionCaracteres);
        sb.append(caracteres, posicionCaracteres + 1, caracteres.length());
        // Drops the current char at cost 5, searching from the same tree level.
        sugerir(previas, sb, posicionCaracteres, ultimaPosicion, diff + 5);
      }
    }

    m_posicion = ultimaPosicion;
    int posicionTemporal = ultimaPosicion;
    // Sino coincide el segundo entonces hay que revisar si todos los
    // caracteres son posibles
    while ((m_posicion < m_longitudArbol) && (FIN_DE_ARBOL > m_arbol[m_posicion])) {
      char nuevoCaracter = m_arbol[m_posicion];
      m_posicion = calculaPosicion();

      if (0 < m_posicion && (nuevoCaracter != caracterActual)) {

        StringBuilder sb = new StringBuilder(caracteres);
        sb.insert(posicionCaracteres, nuevoCaracter);
        // Inserts every other sibling char before the current one at cost 5.
        sugerir(previas, sb, posicionCaracteres + 1, m_posicion, diff + 5);
      }
      posicionTemporal = posicionTemporal + 3;
      m_posicion = posicionTemporal;
    }

    if (posicionCaracteres < caracteres.length()) {
      caracterActual = caracteres.charAt(posicionCaracteres);
      m_posicion = ultimaPosicion;
      posicionTemporal = m_posicion;
      while ((m_posicion < m_longitudArbol) && (FIN_DE_ARBOL > m_arbol[m_posicion])) {
        // Sugiere la palabra que termina en este caracter
        if (coincidePalabra()) {
          StringBuilder sb = new StringBuilder();
          sb.append(caracteres, 0, posicionCaracteres);
          sb.append(m_arbol[m_posicion]);
          // Replaces the rest of the input with this sibling char when that ends a word.
          previas.add(new Sugerencia(sb.toString(), diff + 5
              + (caracteres.length() - sb.length()) * 5));
        }

        if ((posicionCaracteres + 1) < caracteres.length()) {
          char caracterNuevo = m_arbol[m_posicion];
          m_posicion = calculaPosicion();

          if (0 < m_posicion && (caracterNuevo != caracterActual)) {

            StringBuilder sb = new StringBuilder(caracteres);
            sb.setCharAt(posicionCaracteres, caracterNuevo);
            sugerir(previas, sb, posicionCaracteres + 1, m_posicion,
                diff + calculaDiferencia(caracterActual, caracterNuevo));
          }
        }
        posicionTemporal = posicionTemporal + 3;
        m_posicion = posicionTemporal;
      }
    }
  }

  /**
   * Sugiere los siguientes caracteres para minimizar la diferencia
   * 
   * @param sugerencias
   * @param caracteres
   * @param ultimaPosicion
   * @param diferenciaAcumulada
   */
  private void sugerirAvanzado(Sugerencias sugerencias, CharSequence caracteres,
      int ultimaPosicion, int diferenciaAcumulada) {
    // Each sibling that ends a word yields the input plus that char, all at the same cost.
    m_posicion = ultimaPosicion;
    while ((m_posicion < m_longitudArbol) && (FIN_DE_ARBOL > m_arbol[m_posicion])) {
      if (coincidePalabra()) {
        sugerencias.add(new Sugerencia(caracteres.toString() + m_arbol[m_posicion],
            diferenciaAcumulada));
      }
      // Cada nodo ocupa 3 posiciones
      m_posicion = m_posicion + 3;
    }
  }

  /**
   * Relies on ascending siblings. It leaves m_posicion on the match, or on the first greater char
   * or terminator.
   */
  private boolean buscarEnArbol(char caracter) {
    // Avanza horizontalmente primero
    while ((m_posicion < m_longitudArbol) && (m_arbol[m_posicion] < caracter)) {
      m_posicion = m_posicion + 3;
    }
    return (m_posicion < m_longitudArbol) && (m_arbol[m_posicion] == caracter);
  }

  private boolean coincidePalabra() {
    // Tests bit 15 of the middle char, which was set from bit 31 of the stored value.
    return 0 < (m_arbol[m_posicion + 1] & 0x8000);
  }

  private static int calculaDiferencia(char caracterBase, char caracterComparando) {
    // Costs: 1 if only the case differs ('a' vs 'A'), 5 for the same Unicode category ('a' vs
    // 'e'), 6 otherwise ('a' vs '1').
    caracterBase = Character.toLowerCase(caracterBase);
    caracterComparando = Character.toLowerCase(caracterComparando);
    int salida = 5;
    if (caracterBase == caracterComparando) {
      salida = 1;
    } else {
      if (Character.getType(caracterBase) != Character.getType(caracterComparando)) {
        salida = 6;
      }
    }
    return salida;
  }
}
