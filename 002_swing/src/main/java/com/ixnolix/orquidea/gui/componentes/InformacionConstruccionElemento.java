package com.ixnolix.orquidea.gui.componentes;

/**
 * Datos para construir un control: su texto, su descripción y, si tiene, su acción.
 */
public final class InformacionConstruccionElemento {

    private final String m_nombre;
    private final String m_descripcion;
    private final AccionSwing m_accionSwing;

    /**
     * Without an action, the built control gets no listener.
     */
    public InformacionConstruccionElemento(final String nombre, final String descripcion) {
        this(nombre, descripcion, null);
    }

    public InformacionConstruccionElemento(final String nombre, final String descripcion, final AccionSwing accionSwing) {
        m_nombre = nombre;
        m_descripcion = descripcion;
        m_accionSwing = accionSwing;
    }

    public String getNombre() {
        return m_nombre;
    }

    public String getDescripcion() {
        return m_descripcion;
    }

    /**
     * @return La acción del control, null si no tiene.
     */
    public AccionSwing getAccionSwing() {
        return m_accionSwing;
    }
}
