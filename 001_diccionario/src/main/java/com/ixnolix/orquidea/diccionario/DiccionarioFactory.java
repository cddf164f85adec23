package com.ixnolix.orquidea.diccionario;

import java.io.InputStream;
import java.util.Locale;

/**
 * Fabrica para la obtención de diccionarios.
 * 
 */
public interface DiccionarioFactory {

  /**
   * Identificador único del diccionario cargado por esta fabrica
   * 
   * @return Identificador único
   */
  Locale getLocale();

  /**
   * Nuevo acceso de lectura al archivo del diccionario
   * 
   * @return Archivo de diccionario en forma de InputStream
   */
  InputStream getNuevoStream();

}
