/*
 * Right-aligned panel with Aceptar and Cancelar buttons whose labels come from a bundle registered
 * through the context's coordinator. Callers attach actions to each button and switch Aceptar on
 * or off, for example while input is incomplete.
 */
package com.ixnolix.orquidea.gui.componentes.generales;

import com.ixnolix.orquidea.gui.ContextoGui;
import com.ixnolix.orquidea.gui.componentes.AccionSwing;

import java.awt.FlowLayout;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Botones Aceptar y Cancelar, con sus textos del bundle JOpcionesAceptarCancelar.
 */
public final class JOpcionesAceptarCancelar extends JPanel {

    private final JButton m_jbtnAceptar;
    private final JButton m_jbtnCancelar;

    public JOpcionesAceptarCancelar(final ContextoGui contextoGui) {
        // Registering under this name also makes the keys reachable through the coordinator's
        // combined bundle; a missing key makes getString throw during construction.
        final ResourceBundle rb = contextoGui.getCoordinadorBundles().agregaBuscaResourceBundle("JOpcionesAceptarCancelar", JOpcionesAceptarCancelar.class, contextoGui.getLocale());
        m_jbtnAceptar = new JButton(rb.getString("JOpcionesAceptarCancelar.aceptar"));
        m_jbtnCancelar = new JButton(rb.getString("JOpcionesAceptarCancelar.cancelar"));
        setLayout(new FlowLayout(FlowLayout.RIGHT));
        add(m_jbtnAceptar);
        add(m_jbtnCancelar);
    }

    public void addAceptarAccionSwing(final AccionSwing accionSwing) {
        // Each call adds one more listener, so repeated calls make several actions run on a single
        // click.
        m_jbtnAceptar.addActionListener(accionSwing);
    }

    public void addCancelarAccionSwing(final AccionSwing accionSwing) {
        m_jbtnCancelar.addActionListener(accionSwing);
    }

    public void enableAceptar(final boolean habilitar) {
        m_jbtnAceptar.setEnabled(habilitar);
    }
}
