package com.ixnolix.orquidea.gui.contexto;

import com.ixnolix.alheli.i18n.CoordinadorBundles;
import com.ixnolix.orquidea.gui.ContextoGui;
import com.ixnolix.orquidea.gui.ProveedorIconos;
import com.ixnolix.orquidea.gui.componentes.SwingFactory;

import java.util.Locale;

/**
 * Contexto con el idioma por omisión de la máquina.
 */
public final class ContextoGuiK implements ContextoGui {

    private final CoordinadorBundles m_coordinadorBundles;
    private final ProveedorIconos m_proveedorIconos;
    /**
     * The locale is read once, when the context is made. Later changes to the default locale do
     * not affect it.
     */
    private final Locale m_locale = Locale.getDefault();
    /**
     * One factory, shared by every caller of this context.
     */
    private final SwingFactory m_swingFactory = new SwingFactory();

    public ContextoGuiK(final CoordinadorBundles coordinadorBundles, final ProveedorIconos proveedorIconos) {
        m_coordinadorBundles = coordinadorBundles;
        m_proveedorIconos = proveedorIconos;
    }

    @Override
    public CoordinadorBundles getCoordinadorBundles() {
        return m_coordinadorBundles;
    }

    @Override
    public ProveedorIconos getProveedorIconos() {
        return m_proveedorIconos;
    }

    @Override
    public Locale getLocale() {
        return m_locale;
    }

    @Override
    public SwingFactory getSwingFactory() {
        return m_swingFactory;
    }

    /**
     * Los subcontextos comparten el coordinador, así que el bundle que uno registra con su nombre
     * se encuentra con ese nombre desde cualquier parte.
     */
    @Override
    public ContextoGui getSubContexto(final String nombre) {
        // nombre is not used. Every subcontext is this same object, with the same locale, icons
        // and factory.
        return this;
    }
}
