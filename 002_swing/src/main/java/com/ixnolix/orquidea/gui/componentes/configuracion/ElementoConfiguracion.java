package com.ixnolix.orquidea.gui.componentes.configuracion;

import javax.swing.JComponent;

/**
 * Elemento de un JConfiguracionPanel: su título, su descripción y el componente que lo configura.
 */
public final class ElementoConfiguracion {

    private final String m_titulo;
    private final String m_descripcion;
    /**
     * When chosen, the panel adds this component to its own container. Swing removes a component
     * from its previous parent on add, so it cannot be shown elsewhere at the same time.
     */
    private final JComponent m_componente;

    public ElementoConfiguracion(final String titulo, final String descripcion, final JComponent componente) {
        m_titulo = titulo;
        m_descripcion = descripcion;
        m_componente = componente;
    }

    public String getTitulo() {
        return m_titulo;
    }

    public String getDescripcion() {
        return m_descripcion;
    }

    public JComponent getComponente() {
        return m_componente;
    }

    /**
     * El título es el texto con el que la lista del panel muestra el elemento.
     */
    @Override
    public String toString() {
        return m_titulo;
    }
}
