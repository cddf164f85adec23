/*
 * Declares a public interface in the dictionary package that has no members.
 */
package com.ixnolix.orquidea.diccionario;

public interface BuscadorPalabra {

}
