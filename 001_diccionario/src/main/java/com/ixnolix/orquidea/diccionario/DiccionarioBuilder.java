package com.ixnolix.orquidea.diccionario;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;

/**
 * Constructor para generar un diccionario terminado.
 * 
 */
public interface DiccionarioBuilder {

  /**
   * Carga o genera si no existe un archivo de palabras propio
   * 
   * @param directorioDiccionarioPersonal
   *          Nombre de archivo
   * @return Diccionario personalizado para poder agregar palabras adicionales
   */
  DiccionarioPersonal cargaDiccionarioPersonal(File directorioDiccionarioPersonal);

  /**
   * Agrega un diccionario adicional para ser considerado para la búsqueda
   * 
   * @param diccionario
   *          Diccionario adicional para ser considerado para la búsqueda
   */
  void agregaDiccionario(Diccionario diccionario);

  /**
   * Agrega palabras a este diccionario
   * 
   * @param urlArchivo
   *          Archivo de palabras
   * @throws IOException
   *           En caso de error de carga del archivo
   */
  void cargarListadoPalabras(URL urlArchivo) throws IOException;

  /**
   * Carga un listado de palabras desde un InputStream
   * 
   * @param entrada
   *          Palabras a ser agregadas
   * @throws IOException
   *           En caso de error en lectura de datos
   */
  void cargarListadoPalabras(InputStream entrada) throws IOException;

  /**
   * Adiciona palabras al diccionario
   * 
   * @param palabras
   *          Palabras a ser agregadas al listado
   */
  void agregarPalabras(Collection<String> palabras);

  /**
   * Agrega una palabra a este diccionario
   * 
   * @param palabra
   *          Palabra a agregarse al listado
   */
  void agregarPalabra(String palabra);

  /**
   * Envía los datos al diccionario para poder ser procesados
   * 
   * @return Instancia correspondiente del diccionario
   */
  Diccionario construir();
}
