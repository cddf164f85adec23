package com.ixnolix.orquidea.gui.componentes.configuracion;

import com.ixnolix.orquidea.gui.ContextoGui;
import com.ixnolix.orquidea.gui.componentes.generales.JPanelTitulo;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lista los elementos de configuración a la izquierda y muestra a la derecha el título, la
 * descripción y el componente del elegido.
 */
public final class JConfiguracionPanel extends JPanel {

    private final DefaultListModel<ElementoConfiguracion> m_elementos = new DefaultListModel<>();
    private final JList<ElementoConfiguracion> m_jlstElementos = new JList<>(m_elementos);
    private final JPanelTitulo m_panelTitulo = new JPanelTitulo();
    private final JPanel m_jpnlComponente = new JPanel(new BorderLayout());

    /**
     * @param titulo Título de la lista de elementos; null la deja sin título.
     * @param contextoGui Contexto de la interfaz.
     */
    public JConfiguracionPanel(final String titulo, final ContextoGui contextoGui) {
        super(new BorderLayout(5, 5));
        final JScrollPane jscrElementos = new JScrollPane(m_jlstElementos);
        // A null title makes TitledBorder draw no text.
        jscrElementos.setBorder(new TitledBorder(titulo));
        add(jscrElementos, BorderLayout.WEST);

        final JPanel jpnlElemento = new JPanel(new BorderLayout());
        jpnlElemento.add(m_panelTitulo, BorderLayout.NORTH);
        jpnlElemento.add(m_jpnlComponente, BorderLayout.CENTER);
        add(jpnlElemento, BorderLayout.CENTER);

        // Single selection, so the right side shows exactly one element.
        m_jlstElementos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlstElementos.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                final ElementoConfiguracion elemento = m_jlstElementos.getSelectedValue();
                // Nada que mostrar cuando se quita la selección.
                if (null != elemento) {
                    mostrar(elemento);
                }
            }
        });
    }

    /**
     * Agrega un elemento al primer nivel de la lista; el primero que se agrega queda elegido.
     */
    public void addComponenteRaiz(final ElementoConfiguracion elemento) {
        m_elementos.addElement(elemento);
        // Selecting index 0 fires the listener, which shows the first element right away. Later
        // additions keep the current choice.
        if (m_jlstElementos.isSelectionEmpty()) {
            m_jlstElementos.setSelectedIndex(0);
        }
    }

    private void mostrar(final ElementoConfiguracion elemento) {
        m_panelTitulo.setTitulo(elemento.getTitulo());
        m_panelTitulo.setDescripcion(elemento.getDescripcion());
        // Clearing first keeps only one component in the container. revalidate and repaint are
        // needed because the container changes after it is already shown.
        m_jpnlComponente.removeAll();
        m_jpnlComponente.add(elemento.getComponente(), BorderLayout.CENTER);
        m_jpnlComponente.revalidate();
        m_jpnlComponente.repaint();
    }
}
