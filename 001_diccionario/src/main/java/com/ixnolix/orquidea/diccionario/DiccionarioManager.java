package com.ixnolix.orquidea.diccionario;

import com.ixnolix.orquidea.diccionario.procesador.DiccionarioBuilderK;
import com.ixnolix.orquidea.diccionario.procesador.diccionarios.EnglishDiccionarioFactory;
import com.ixnolix.orquidea.diccionario.procesador.diccionarios.EspanolDiccionarioFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Esta _clase_ Proporciona una forma estática de acceso para la obtención de diccionarios
 * 
 */
public final class DiccionarioManager {

  /**
   * Shared static registry; its iteration order decides which factory wins when several match in
   * buscaFabrica.
   */
  private static final Collection<DiccionarioFactory> FABRICAS = new ArrayList<>(10);

  static {
    // Both built-in factories are registered when the class loads, English first.
    FABRICAS.add(new EnglishDiccionarioFactory());
    FABRICAS.add(new EspanolDiccionarioFactory());
  }

  private DiccionarioManager() {
    // Constructor privado
  }

  /**
   * Fabrica el archivo de diccionario respectivo
   * 
   * @param tag
   *          Identificador de Diccionario
   * @return Fabrica para diccionario especificado
   */
  public static DiccionarioFactory buscaFabrica(Locale tag) {
    // The exact locale match is tried first. A later matching factory overwrites an earlier one,
    // so the last one registered wins.
    DiccionarioFactory salida = null;
    for (DiccionarioFactory fabrica : FABRICAS) {
      // Si hay mejor aproximación se cambia automáticamente
      if (fabrica.getLocale().equals(tag)) {
        salida = fabrica;
      }
    }
    // Fallback pass compares only the language, ignoring case. For example, a tag es_MX with only
    // an es factory registered matches here. Returns null if neither pass matches.
    if (null == salida) {
      for (DiccionarioFactory fabrica : FABRICAS) {
        if (fabrica.getLocale().getLanguage().equalsIgnoreCase(tag.getLanguage())) {
          salida = fabrica;
        }
      }
    }
    return salida;
  }

  /**
   * Obtiene la lista de locales actualmente soportados
   * 
   * @return Locales soportados
   */
  public static List<Locale> listaLocales() {
    // Returns a new list in registration order; changing it leaves the registry untouched.
    List<Locale> locales = new ArrayList<>(FABRICAS.size());
    for (DiccionarioFactory fabrica : FABRICAS) {
      locales.add(fabrica.getLocale());
    }
    return locales;
  }

  /**
   * Agrega una fabrica de diccionarios para poder ser utilizado en esta aplicación
   * 
   * @param manager
   *          Agregador de lenguaje
   */
  public static void registraFabrica(DiccionarioFactory manager) {
    // contains uses equals, so a factory equal to one already registered is ignored.
    if (!FABRICAS.contains(manager)) {
      FABRICAS.add(manager);
    }
  }

  /**
   * Elimina el diccionario del registro de fabricas
   * 
   * @param manager
   *          Agregador de lenguaje
   */
  public static void eliminaRegistroFabrica(DiccionarioFactory manager) {
    // registraFabrica never adds duplicates, so removing the first equal entry removes it
    // entirely.
    if (FABRICAS.contains(manager)) {
      FABRICAS.remove(manager);
    }
  }

  /**
   * Obtiene un nuevo objeto para construir un diccionario
   * 
   * @return Constructor de diccionarios
   */
  public static DiccionarioBuilder getBuilder(Locale locale) {
    // Each call returns a fresh, empty builder. The locale is not checked against the registered
    // factories.
    return new DiccionarioBuilderK(locale);
  }

  /**
   * Manual demo that loads the Spanish and English word lists of the registered factories and
   * prints the existence and suggestions for each sample word. It throws if a list cannot be read.
   */
  public static void main(String[] args) throws Exception {
    // Español
    DiccionarioBuilder builder = getBuilder(new Locale("sp"));
    builder.cargarListadoPalabras(buscaFabrica(new Locale("es")).getNuevoStream());
    Diccionario dic = builder.construir();
    System.out.println("Existe: " + dic.existe("jonas") + ", sugerencias (jonas): "
        + dic.sugerir("jonas"));
    System.out.println("Existe: " + dic.existe("mocosidad") + ", sugerencias (mocosidad): "
        + dic.sugerir("mocosidad"));
    System.out.println("Existe: " + dic.existe("perpenicular") + ", sugerencias (perpenicular): "
        + dic.sugerir("perpenicular"));
    System.out.println("Existe: " + dic.existe("geogr\u00e1fico") + ", sugerencias (geogr\u00e1fico): "
        + dic.sugerir("geogr\u00e1fico"));
    System.out.println("Existe: " + dic.existe("geografico") + ", sugerencias (geografico): "
        + dic.sugerir("geografico"));
    System.out.println("Existe: " + dic.existe("reproductyvo") + ", sugerencias (reproductyvo): "
        + dic.sugerir("reproductyvo"));
    System.out.println("Existe: " + dic.existe("lumoSoft") + ", sugerencias (lumoSoft): "
        + dic.sugerir("lumoSoft"));

    // Inglés
    System.out.println("+ English");
    builder = getBuilder(Locale.ENGLISH);
    builder.cargarListadoPalabras(buscaFabrica(Locale.ENGLISH).getNuevoStream());
    dic = builder.construir();
    System.out.println("Existe: " + dic.existe("jonas") + ", sugerencias (jonas): "
        + dic.sugerir("jonas"));
    System.out.println("Existe: " + dic.existe("mocosidad") + ", sugerencias (mocosidad): "
        + dic.sugerir("mocosidad"));
    System.out.println("Existe: " + dic.existe("perpenicular") + ", sugerencias (perpenicular): "
        + dic.sugerir("perpenicular"));
    System.out.println("Existe: " + dic.existe("geogr\u00e1fico") + ", sugerencias (geogr\u00e1fico): "
        + dic.sugerir("geogr\u00e1fico"));
    System.out.println("Existe: " + dic.existe("geografico") + ", sugerencias (geografico): "
        + dic.sugerir("geografico"));
    System.out.println("Existe: " + dic.existe("reproductyvo") + ", sugerencias (reproductyvo): "
        + dic.sugerir("reproductyvo"));
    System.out.println("Existe: " + dic.existe("lumoSoft") + ", sugerencias (lumoSoft): "
        + dic.sugerir("lumoSoft"));

    // Sin cargar datos previos para probar algo sin diccionario.
    builder = getBuilder(new Locale(""));
    // With no list loaded, the tree holds only words added directly. Lookups compare characters
    // exactly, so lumoSoft and LumoSoft differ.
    builder.agregarPalabra("LumoSoft");
    dic = builder.construir();
    System.out.println("Existe: " + dic.existe("lumoSoft") + ", sugerencias (lumoSoft): "
        + dic.sugerir("lumoSoft"));
  }
}
