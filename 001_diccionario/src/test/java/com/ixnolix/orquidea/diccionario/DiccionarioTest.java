/*
 * Exercises the dictionary API end to end: building Spanish dictionaries through
 * DiccionarioManager builders from word collections, compressed word lists, personal files and
 * extra dictionaries, then checking lookups and suggestions ranked by edit cost. It also covers
 * the locale factory registry, growing a built DiccionarioK in place, reloading its char tree
 * through a private method, and the printed output of the demo. Tests share only the static
 * registry of DiccionarioManager, which registroDeFabricas puts back in a finally block, since its
 * first assertion expects exactly the two starting locales.
 */
package com.ixnolix.orquidea.diccionario;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixnolix.orquidea.diccionario.procesador.DiccionarioK;
import com.ixnolix.orquidea.diccionario.procesador.diccionarios.EspanolDiccionarioFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiccionarioTest {

  /**
   * JUnit gives each test method a fresh directory, so personal dictionary files written by one
   * test are never seen by another.
   */
  @TempDir
  Path m_dir;

  /**
   * Every dictionary built here goes through the Spanish builder, so it carries whatever that
   * builder adds by itself, such as the mixed-case word checked in creceElDiccionarioConstruido.
   */
  private static Diccionario construye(String... palabras) {
    DiccionarioBuilder builder = DiccionarioManager.getBuilder(new Locale("es"));
    builder.agregarPalabras(Arrays.asList(palabras));
    return builder.construir();
  }

  /**
   * Stub factory that only reports a locale; its stream is null, and the tests use it only for
   * registering and looking up factories.
   */
  private static DiccionarioFactory fabrica(final Locale locale) {
    return new DiccionarioFactory() {
      @Override
      public Locale getLocale() {
        return locale;
      }

      @Override
      public InputStream getNuevoStream() {
        return null;
      }
    };
  }

  @Test
  void construyeDesdeListadoYVerificaPalabras() throws IOException {
    File lista = m_dir.resolve("lista.zip").toFile();
    // The list is zlib-compressed text from DeflaterOutputStream, not a zip archive, whatever the
    // file name; words are split by spaces and newlines.
    try (OutputStream os = new DeflaterOutputStream(Files.newOutputStream(lista.toPath()))) {
      os.write("árbol casa\nperro x\n".getBytes(StandardCharsets.UTF_8));
    }
    DiccionarioBuilder builder = DiccionarioManager.getBuilder(new Locale("es"));
    builder.cargarListadoPalabras(lista.toURI().toURL());
    builder.agregarPalabras(Arrays.asList("gato", "y"));
    builder.agregarPalabra("z");
    Diccionario dic = builder.construir();

    // 2026 was never added, so the test expects all-digit strings to count as words, while the
    // mixed 12a below does not, and arbol without its accent is not taken for árbol.
    for (String palabra : new String[] {"árbol", "casa", "perro", "gato", "z", "2026"}) {
      assertTrue(dic.existe(palabra), palabra);
    }
    // One-char words of a list or a collection are skipped; a prefix is no word.
    for (String palabra : new String[] {"x", "y", "cas", "arbol", "12a"}) {
      assertFalse(dic.existe(palabra), palabra);
    }
  }

  @Test
  void sugiereLaMejorPrimeroYNadaParaPalabrasConocidasOVacias() {
    // For cosa the costs are ocsa 3 (adjacent swap), casa 5 (substitution in the same category),
    // cosas 5 (extra char) and c4sa 6 (other category), which gives four suggestions with ocsa
    // first and c4sa last.
    Diccionario dic = construye("casa", "ocsa", "cosas", "c4sa");
    List<String> sugerencias = dic.sugerir("cosa");
    assertEquals(4, sugerencias.size());
    assertEquals("ocsa", sugerencias.get(0));
    assertEquals("c4sa", sugerencias.get(3));
    // A word already in the dictionary, or an empty one, yields an empty list rather than null.
    assertEquals(Collections.emptyList(), dic.sugerir("casa"));
    assertEquals(Collections.emptyList(), dic.sugerir(""));
  }

  @Test
  void ordenaPorCostoDeCadaCambio() {
    Diccionario dic = construye("casa", "ocsa", "c4sa", "cAas");
    // Only the case differs (1), before swapping two chars (3), before another category (6).
    assertEquals(Arrays.asList("casa", "cAas", "c4sa"), dic.sugerir("cAsa"));
    // Swapping two chars (3) before a substitution (5), before both swaps and the case (7).
    assertEquals(Arrays.asList("casa", "ocsa", "cAas"), dic.sugerir("acsa"));
    // A substitution in the same category (5) before another category (6).
    assertEquals(Arrays.asList("c4sa", "casa"), dic.sugerir("c9sa"));
    // An extra char is dropped at 5.
    assertEquals("casa", dic.sugerir("casaa").get(0));
    // Two substitutions (10) pass the maximum of 4 plus the length (8).
    assertEquals(Collections.emptyList(), dic.sugerir("mesa"));
  }

  @Test
  void registroDeFabricas() {
    // The registry starts with exactly English and Spanish in that order; es_MX falls back to the
    // Spanish factory by language, and French has no factory yet.
    assertEquals(Arrays.asList(Locale.ENGLISH, new Locale("es")), DiccionarioManager.listaLocales());
    assertTrue(DiccionarioManager.buscaFabrica(new Locale("es", "MX")) instanceof EspanolDiccionarioFactory);
    assertNull(DiccionarioManager.buscaFabrica(Locale.FRENCH));

    DiccionarioFactory frances = fabrica(Locale.FRENCH);
    DiccionarioFactory espanolMexico = fabrica(new Locale("es", "MX"));
    DiccionarioManager.registraFabrica(frances);
    // Registering the same factory twice leaves one entry, as the expected list below shows French
    // only once.
    DiccionarioManager.registraFabrica(frances);
    DiccionarioManager.registraFabrica(espanolMexico);
    // The finally block unregisters both stubs so the static registry is back to its starting
    // state for the null check after it and for other tests.
    try {
      assertEquals(Arrays.asList(Locale.ENGLISH, new Locale("es"), Locale.FRENCH, new Locale("es", "MX")),
          DiccionarioManager.listaLocales());
      // FRANCE carries a country that no factory has, so the lookup falls back to the language and
      // finds the French stub.
      assertSame(frances, DiccionarioManager.buscaFabrica(Locale.FRANCE));
      // The exact locale wins over the language; with only the language, the last registered wins.
      assertTrue(DiccionarioManager.buscaFabrica(new Locale("es")) instanceof EspanolDiccionarioFactory);
      assertSame(espanolMexico, DiccionarioManager.buscaFabrica(new Locale("es", "AR")));
    } finally {
      DiccionarioManager.eliminaRegistroFabrica(frances);
      DiccionarioManager.eliminaRegistroFabrica(espanolMexico);
    }
    assertNull(DiccionarioManager.buscaFabrica(Locale.FRENCH));
  }

  @Test
  void diccionarioPersonalEnDisco() throws IOException {
    // The personal file name takes the locale's country, so es_MX reads and writes
    // Personales_MX.dic in the given directory.
    DiccionarioBuilder builder = DiccionarioManager.getBuilder(new Locale("es", "MX"));
    DiccionarioPersonal personal = builder.cargaDiccionarioPersonal(m_dir.toFile());
    Diccionario dic = builder.construir();
    assertFalse(dic.existe("ixnolix"));

    // The built dictionary sees words added to the personal dictionary afterwards, and each
    // addition is written to disk at once.
    personal.agregarPalabra("ixnolix");
    // The trailing newline is dropped before storing, as the second line of the file shows.
    personal.agregarPalabra("orquídea\n");
    assertTrue(dic.existe("ixnolix"));
    assertEquals(Arrays.asList("ixnolix", "orquídea"),
        Files.readAllLines(m_dir.resolve("Personales_MX.dic"), StandardCharsets.UTF_8));

    // A fresh builder reading the same directory finds both words, so the file alone carries them
    // across builders.
    builder = DiccionarioManager.getBuilder(new Locale("es", "MX"));
    builder.cargaDiccionarioPersonal(m_dir.toFile());
    dic = builder.construir();
    assertTrue(dic.existe("ixnolix"));
    assertTrue(dic.existe("orquídea"));
  }

  @Test
  void diccionarioPersonalRechazaPalabrasVaciasYFallasDeEscritura() {
    DiccionarioPersonal personal = DiccionarioManager.getBuilder(new Locale("es"))
        .cargaDiccionarioPersonal(m_dir.toFile());
    // Null and blank words throw before anything is written: no Personales.dic appears for the
    // language-only locale.
    assertThrows(DiccionarioException.class, () -> personal.agregarPalabra(null));
    assertThrows(DiccionarioException.class, () -> personal.agregarPalabra("  "));
    assertFalse(m_dir.resolve("Personales.dic").toFile().exists());

    // With a directory that does not exist the write fails; the exception wraps the IOException,
    // holds the personal dictionary itself, and the word is not kept in memory either.
    DiccionarioPersonal sinDirectorio = DiccionarioManager.getBuilder(new Locale("es"))
        .cargaDiccionarioPersonal(m_dir.resolve("no-existe").toFile());
    DiccionarioException error = assertThrows(DiccionarioException.class,
        () -> sinDirectorio.agregarPalabra("ixnolix"));
    assertTrue(error.getCause() instanceof IOException);
    assertSame(sinDirectorio, error.getDiccionario());
    assertFalse(sinDirectorio.existe("ixnolix"));
  }

  @Test
  void consultaDiccionariosAdicionales() {
    DiccionarioTemporal temporal = new DiccionarioTemporal(new Locale("es"));
    DiccionarioBuilder builder = DiccionarioManager.getBuilder(new Locale("es"));
    builder.agregarPalabra("casa");
    // Extra dictionaries are consulted live, so a word added to the temporary one after construir
    // still counts.
    builder.agregaDiccionario(temporal);
    builder.agregaDiccionario(construye("cosa"));
    Diccionario dic = builder.construir();

    temporal.agregarPalabra("ixnolix");
    assertTrue(dic.existe("ixnolix"));
    assertTrue(dic.existe("cosa"));
    // Suggestions merge across sources: casa from the builder's own words and cosa from the added
    // dictionary.
    assertEquals(Arrays.asList("casa", "cosa"), dic.sugerir("cesa"));
  }

  @Test
  void creceElDiccionarioConstruido() {
    // The cast holds only while construir returns a DiccionarioK.
    DiccionarioK dic = (DiccionarioK) construye("mono", "nube");
    // Size of the tree before growth, compared below with the size after it.
    int longitud = dic.longitud();
    // Before every sibling of the root, inside a child group, and past the end of a word.
    for (String palabra : new String[] {"arbol", "mesa", "monos", "a"}) {
      dic.agregarPalabra(palabra);
    }
    for (String palabra : new String[] {"mono", "nube", "LumoSoft", "arbol", "mesa", "monos", "a"}) {
      assertTrue(dic.existe(palabra), palabra);
    }
    assertFalse(dic.existe("mon"));
    assertFalse(dic.existe("arb"));
    // The test expects longitud to equal the length of the char array that toArray returns.
    assertEquals(dic.longitud(), dic.toArray().length);
    assertTrue(dic.longitud() > longitud);
    assertEquals(Arrays.asList("mesa"), dic.sugerir("mesas"));
    // Adding this string is expected to throw IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> dic.agregarPalabra("\uFFFF"));
  }

  @Test
  void cargaElArbolComprimidoSinAgregarNadaAlFinal() throws Exception {
    String[] palabras = new String[1030];
    for (int i = 0; i < palabras.length; i++) {
      palabras[i] = "palabra" + (i + 1);
    }
    DiccionarioK dic = (DiccionarioK) construye(palabras);
    // Each char is written low byte first, since OutputStream.write keeps only the low 8 bits: p,
    // 0x0070, becomes 0x70 then 0x00, and the whole stream is zlib-compressed.
    char[] arbol = dic.toArray();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (OutputStream os = new DeflaterOutputStream(bytes)) {
      for (char caracter : arbol) {
        os.write(caracter);
        os.write(caracter >> 8);
      }
    }
    // Reflection reaches the private loader; reloading into the same instance must give back the
    // identical array with nothing appended at its end.
    Method cargar = DiccionarioK.class.getDeclaredMethod("cargarDiccionario", InputStream.class);
    cargar.setAccessible(true);
    cargar.invoke(dic, new ByteArrayInputStream(bytes.toByteArray()));
    assertArrayEquals(arbol, dic.toArray());
    assertTrue(dic.existe("palabra1030"));
  }

  @Test
  void demoImprimeEspanolInglesYSinListado() throws Exception {
    // System.out is swapped for a UTF-8 buffer to capture the demo, and the finally block restores
    // it even if main throws.
    PrintStream salida = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true, "UTF-8"));
    try {
      DiccionarioManager.main(new String[0]);
    } finally {
      System.setOut(salida);
    }
    // Splitting on \R accepts any line separator; the assertions below rely on fixed line
    // positions, so reordering the demo output breaks them.
    List<String> lineas = Arrays.asList(bytes.toString("UTF-8").split("\\R"));
    assertEquals(16, lineas.size());
    assertTrue(lineas.get(2).startsWith("Existe: false, sugerencias (perpenicular): [perpendicular"));
    assertEquals("Existe: true, sugerencias (geográfico): []", lineas.get(3));
    assertEquals("Existe: false, sugerencias (geografico): [geográfico]", lineas.get(4));
    assertEquals("+ English", lineas.get(7));
    assertTrue(lineas.get(13).contains("[reproductive"));
    assertEquals("Existe: false, sugerencias (lumoSoft): [LumoSoft]", lineas.get(15));
  }
}
