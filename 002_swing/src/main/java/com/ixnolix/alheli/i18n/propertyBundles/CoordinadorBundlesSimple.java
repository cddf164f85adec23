/*
 * Keeps classpath ResourceBundles under the names they were registered with and answers lookups
 * either through one combined bundle or by reloading one named bundle in another locale.
 * Registration fills two maps keyed by the same name, so the bundle and its class loader stay
 * paired for a later reload.
 */
package com.ixnolix.alheli.i18n.propertyBundles;

import com.ixnolix.alheli.i18n.CoordinadorBundles;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Coordinador sobre archivos .properties del classpath.
 */
public final class CoordinadorBundlesSimple implements CoordinadorBundles {

    /**
     * Bundles por nombre, en orden de registro; el primero que tiene una clave la responde.
     */
    private final Map<String, ResourceBundle> m_bundles = new LinkedHashMap<>();

    /**
     * Cargador de la clase con que se registró cada bundle, para buscarlo otra vez en otro idioma.
     */
    private final Map<String, ClassLoader> m_cargadores = new LinkedHashMap<>();

    @Override
    public ResourceBundle agregaBuscaResourceBundle(final String nombre, final Class<?> clase, final Locale locale) {
        // The base name is the class's package plus the given name, so nombre X with a class in
        // com.a loads com.a.X; registering a name again replaces both map entries but keeps its
        // first position.
        final ResourceBundle rb = ResourceBundle.getBundle(clase.getPackage().getName() + "." + nombre, locale, clase.getClassLoader());
        m_bundles.put(nombre, rb);
        m_cargadores.put(nombre, clase.getClassLoader());
        return rb;
    }

    @Override
    public void agregarResourceBundle(final Class<?> clase) {
        // Uses the machine's default locale, not the locale of any context.
        agregaBuscaResourceBundle(clase.getSimpleName(), clase, Locale.getDefault());
    }

    @Override
    public ResourceBundle getBundle() {
        // The combined bundle reads the map on every call, so bundles registered after it was made
        // are seen as well.
        return new ResourceBundle() {
            @Override
            protected Object handleGetObject(final String clave) {
                for (final ResourceBundle rb : m_bundles.values()) {
                    if (rb.containsKey(clave)) {
                        return rb.getObject(clave);
                    }
                }
                // With no parent set, ResourceBundle.getObject turns this null into a
                // MissingResourceException for the caller.
                return null;
            }

            @Override
            public Enumeration<String> getKeys() {
                // The set drops duplicate keys and keeps them in registration order.
                final Set<String> claves = new LinkedHashSet<>();
                for (final ResourceBundle rb : m_bundles.values()) {
                    claves.addAll(rb.keySet());
                }
                return Collections.enumeration(claves);
            }
        };
    }

    @Override
    public ResourceBundle getBundle(final Locale locale, final String nombre) {
        final ResourceBundle rb = m_bundles.get(nombre);
        // Names never registered give null; otherwise the bundle is loaded again by its base name
        // with the class loader stored at registration.
        return null == rb ? null : ResourceBundle.getBundle(rb.getBaseBundleName(), locale, m_cargadores.get(nombre));
    }
}
