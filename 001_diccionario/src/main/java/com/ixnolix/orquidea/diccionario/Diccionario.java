package com.ixnolix.orquidea.diccionario;

import java.util.List;
import java.util.Locale;

/**
 * Interface de comunicación con este software
 * 
 */
public interface Diccionario {

  /**
   * Verifica que exista la palabra indicada en el diccionario
   * 
   * @param palabra
   *          Palabra a verificar
   * @return TRUE Si y sólo si la palabra es encontrada en el diccionario
   */
  boolean existe(String palabra);

  /**
   * Obtiene una sugerencia de palabras dada una palabra incorrecta
   * 
   * @param palabra
   *          Palabra a buscar sugerencias
   * @return Lista de información sobre las sugerencias
   */
  List<String> sugerir(String palabra);

  /**
   * Locale representa a este diccionario
   * 
   * @return Objeto Locale
   */
  Locale getLocale();
}
