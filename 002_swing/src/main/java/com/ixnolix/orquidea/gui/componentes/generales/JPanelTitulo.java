/*
 * Header panel that shows a bold title above a plain description, both set after construction
 * through its two setters.
 */
package com.ixnolix.orquidea.gui.componentes.generales;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Encabezado con un título en negritas y una descripción debajo.
 */
public final class JPanelTitulo extends JPanel {

    private final JLabel m_jlblTitulo = new JLabel();
    private final JLabel m_jlblDescripcion = new JLabel();

    public JPanelTitulo() {
        setLayout(new BorderLayout(5, 5));
        // Empty margin of 10 pixels on every side.
        setBorder(new EmptyBorder(10, 10, 10, 10));
        final Font font = m_jlblTitulo.getFont();
        // The title keeps the label's own font, made bold and 4 points larger: 12 points becomes
        // 16.
        m_jlblTitulo.setFont(font.deriveFont(Font.BOLD, font.getSize2D() + 4));
        add(m_jlblTitulo, BorderLayout.NORTH);
        add(m_jlblDescripcion, BorderLayout.CENTER);
    }

    public void setTitulo(final String titulo) {
        m_jlblTitulo.setText(titulo);
    }

    public void setDescripcion(final String descripcion) {
        m_jlblDescripcion.setText(descripcion);
    }
}
