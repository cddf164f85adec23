package com.ixnolix.orquidea.gui.swing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixnolix.alheli.i18n.propertyBundles.CoordinadorBundlesSimple;
import com.ixnolix.orquidea.gui.ContextoGui;
import com.ixnolix.orquidea.gui.contexto.ContextoGuiK;
import com.ixnolix.orquidea.gui.iconos.ProveedorIconosBasico;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/**
 * Búsqueda de componentes y espera de las acciones de Swing para las pruebas.
 */
public final class Componentes {

    private Componentes() {
    }

    public static ContextoGui contexto() {
        // Each call builds a new coordinator and icon provider, so resolvers registered in one
        // context never show up in another.
        return new ContextoGuiK(new CoordinadorBundlesSimple(), new ProveedorIconosBasico());
    }

    /**
     * @return Los componentes del tipo dentro del contenedor, en orden de recorrido.
     */
    public static <T> List<T> buscar(final Container contenedor, final Class<T> tipo) {
        // Depth first, parent before its children; a matching component that is itself a container
        // is searched as well.
        final List<T> salida = new ArrayList<>();
        for (final Component componente : contenedor.getComponents()) {
            if (tipo.isInstance(componente)) {
                salida.add(tipo.cast(componente));
            }
            if (componente instanceof Container) {
                salida.addAll(buscar((Container) componente, tipo));
            }
        }
        return salida;
    }

    /**
     * Corre en el hilo de Swing.
     */
    public static void enSwing(final Runnable accion) throws Exception {
        // Blocks until the action has run; SwingUtilities.invokeAndWait throws an Error if called
        // from the Swing thread itself.
        SwingUtilities.invokeAndWait(accion);
    }

    /**
     * Espera hasta 5 segundos a que la condición, leída en el hilo de Swing, se cumpla.
     */
    public static void esperar(final Callable<Boolean> condicion) throws Exception {
        // An array so the anonymous class can write the result back.
        final boolean[] cumplida = new boolean[1];
        // 500 tries with 10 ms between them gives about 5 seconds. Reading on the Swing thread
        // sees state left by events queued before the read.
        for (int i = 0; i < 500 && !cumplida[0]; i++) {
            Thread.sleep(10);
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    try {
                        cumplida[0] = condicion.call();
                    } catch (final Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        assertTrue(cumplida[0]);
    }
}
