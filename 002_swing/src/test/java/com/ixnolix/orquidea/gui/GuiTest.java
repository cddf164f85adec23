/*
 * Checks three parts of the GUI support layer without opening a window. First, an AccionSwing runs
 * its initial and final steps on the Swing thread, with the background step between them on
 * another thread. Second, a bundle coordinator merges the bundles registered for component classes
 * and can look them up again through another class loader. Third, an icon provider asks its
 * resolvers in the order they were added. The tests share no state, and each builds its own
 * coordinator or provider.
 */
package com.ixnolix.orquidea.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixnolix.alheli.i18n.CoordinadorBundles;
import com.ixnolix.alheli.i18n.propertyBundles.CoordinadorBundlesSimple;
import com.ixnolix.orquidea.gui.componentes.AccionSwing;
import com.ixnolix.orquidea.gui.componentes.generales.JOpcionesAceptarCancelar;
import com.ixnolix.orquidea.gui.iconos.ProveedorIconosBasico;
import com.ixnolix.orquidea.gui.iconos.ResolutorIconosJarResourceBundleProperties;
import com.ixnolix.orquidea.gui.swing.jProgressLabel.JProgressLabel;
import com.ixnolix.orquidea.gui.swing.licencia.JAcuerdoLicencia;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuiTest {

    @Test
    void accionSwingCorreSusPasosEnOrdenYEnSuHilo() throws Exception {
        // The list is synchronized because steps are added from both the Swing thread and the
        // background thread. The boolean recorded with each step says whether that step ran on the
        // Swing thread.
        final List<String> pasos = Collections.synchronizedList(new ArrayList<String>());
        // Only the final step counts this down, so the wait below ends once all three steps have
        // run.
        final CountDownLatch fin = new CountDownLatch(1);
        final AccionSwing accion = new AccionSwing() {
            @Override
            public void accionSwingInicial() {
                pasos.add("inicial " + SwingUtilities.isEventDispatchThread());
            }

            @Override
            public void accionFondo() {
                pasos.add("fondo " + SwingUtilities.isEventDispatchThread());
            }

            @Override
            public void accionSwingFinal() {
                pasos.add("final " + SwingUtilities.isEventDispatchThread());
                fin.countDown();
            }
        };
        // Fired off the Swing thread, as well as from it.
        accion.actionPerformed(null);
        // The result of await is not checked. If the final step does not come within five seconds,
        // the list comparison below fails instead.
        fin.await(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("inicial true", "fondo false", "final true"), pasos);
    }

    @Test
    void coordinadorBuscaLosBundlesRegistrados() {
        final CoordinadorBundles coordinador = new CoordinadorBundlesSimple();
        // Registers and returns the bundle found for the given name next to the given class. With
        // the root locale the base properties are expected.
        final ResourceBundle opciones = coordinador.agregaBuscaResourceBundle("JOpcionesAceptarCancelar", JOpcionesAceptarCancelar.class, Locale.ROOT);
        assertEquals("Aceptar", opciones.getString("JOpcionesAceptarCancelar.aceptar"));
        // Registering by class alone is expected to find the bundle named after the class, since
        // the title key below resolves with no name given.
        coordinador.agregarResourceBundle(JAcuerdoLicencia.class);

        final ResourceBundle todos = coordinador.getBundle();
        assertEquals("Cancelar", todos.getString("JOpcionesAceptarCancelar.cancelar"));
        assertEquals("Acuerdo de licencia", todos.getString("JAcuerdoLicencia.titulo"));
        // Five keys count both registered bundles together in the merged bundle, so an extra or
        // absent registration changes this number.
        assertEquals(5, todos.keySet().size());

        assertEquals("Acuerdo de licencia", coordinador.getBundle(Locale.getDefault(), "JAcuerdoLicencia").getString("JAcuerdoLicencia.titulo"));
        // A name never registered with this coordinator gives null rather than a fresh lookup.
        assertNull(coordinador.getBundle(Locale.getDefault(), "JProgressLabel"));
    }

    @Test
    void coordinadorBuscaOtraVezConElCargadorDeLaClase(@TempDir final Path dir) throws Exception {
        // The properties file is written under the coordinator's own package path inside a temp
        // directory that only the new class loader below can reach.
        final Path paquete = Files.createDirectories(dir.resolve("com/ixnolix/alheli/i18n/propertyBundles"));
        Files.write(paquete.resolve("Otro.properties"), "Otro.clave=valor".getBytes(StandardCharsets.ISO_8859_1));
        final URL clases = CoordinadorBundlesSimple.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, the coordinator class is defined again by this
        // loader, and its resources resolve through the temp directory as well.
        try (URLClassLoader cargador = new URLClassLoader(new URL[] {clases, dir.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            final CoordinadorBundles coordinador = new CoordinadorBundlesSimple();
            // Passing the class from the new loader is what the test expects the search to use;
            // the file is reachable only through that loader.
            coordinador.agregaBuscaResourceBundle("Otro", cargador.loadClass(CoordinadorBundlesSimple.class.getName()), Locale.ROOT);
            assertEquals("valor", coordinador.getBundle(Locale.getDefault(), "Otro").getString("Otro.clave"));
        }
    }

    @Test
    void proveedorPreguntaASusResolutoresEnOrden() {
        final ImageIcon icono = new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
        // A resolver that never finds anything, so the provider has to move on to the next one.
        final ResolutorIconos nulo = (rb, clave) -> null;
        final ProveedorIconos proveedor = new ProveedorIconosBasico();
        proveedor.addResolutorIconos(nulo);
        // With only the empty resolver registered, the provider answers null.
        assertNull(proveedor.buscaIcono(null, "clave"));
        proveedor.addResolutorIconos((rb, clave) -> icono);
        proveedor.addResolutorIconos((rb, clave) -> new ImageIcon());
        // The second resolver's icon wins over the third, showing that the search stops at the
        // first non-null answer in insertion order.
        assertSame(icono, proveedor.buscaIcono(null, "clave"));

        // Lookup by class matches the lambda's own class. A resolver class that was never added
        // gives null.
        assertSame(nulo, ProveedorIconos.Util.buscaResolutor(proveedor.listResolutores(), nulo.getClass()));
        assertNull(ProveedorIconos.Util.buscaResolutor(proveedor.listResolutores(), ResolutorIconosJarResourceBundleProperties.class));

        // The jar resolver reads the key's value as a classpath path.
        final ResourceBundle rb = new CoordinadorBundlesSimple().agregaBuscaResourceBundle("JProgressLabel", JProgressLabel.class, Locale.ROOT);
        final ImageIcon negra = new ResolutorIconosJarResourceBundleProperties().buscaIcono(rb, "orquidea.gui.swing.jProgressLabel.negra.imagen");
        // A width of 16 shows that a real image was loaded from the path stored in the bundle.
        assertEquals(16, negra.getIconWidth());
    }
}
