package com.ixnolix.orquidea.diccionario;

/**
 * Tipo de diccionario capaz de agregar palabras de forma dinámica.
 * 
 */
public interface DiccionarioPersonal extends Diccionario {

  /**
   * Agrega una palabra al diccionario personalizado
   * 
   * @param nuevaPalabra
   *          Palabra a ser agregada al diccionario
   */
  void agregarPalabra(String nuevaPalabra);
}
