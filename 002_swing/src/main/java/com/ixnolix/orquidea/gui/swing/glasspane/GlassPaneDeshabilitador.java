/*
 * Covers the window area with a translucent black layer and swallows mouse and key input while the
 * application waits. A centred panel holds a title label with a secondary message below it.
 * activar fills and shows these labels, switches to the wait cursor and takes focus, so key events
 * reach this component and are consumed. desactivar hides the layer and restores the cursor, and
 * clearing the traversal keys keeps Tab from moving focus past it.
 */
package com.ixnolix.orquidea.gui.swing.glasspane;

import com.ixnolix.orquidea.gui.laf.UIManagerOrquidea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;
import java.util.Collections;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Evita la activación de eventos mientras se está en modo espera.
 */
public class GlassPaneDeshabilitador extends JComponent implements KeyListener
{

    private static final Border MESSAGE_BORDER = new BevelBorder(BevelBorder.RAISED);
    private JLabel m_jlblMensaje = new JLabel();
    private JLabel m_jlblMensajeSecundario = new JLabel();

    /** Constructor de la clase */
    public GlassPaneDeshabilitador()
    {
        setOpaque(false);
        setLayout(new GridBagLayout());
        // The title label takes its background from the look-and-feel "info" colour; it must be
        // opaque for that colour to be painted.
        final Color info = UIManagerOrquidea.getColor("info");
        m_jlblMensaje.setBackground(info);
        m_jlblMensaje.setOpaque(true);
        m_jlblMensaje.setBorder(MESSAGE_BORDER);
        // This empty border is the one that stays on the title label, giving 10 px of padding
        // above and below and 20 px at the sides.
        m_jlblMensaje.setBorder(new EmptyBorder(10, 20, 10, 20));

        JPanel jPanel = new JPanel();
        jPanel.setLayout(new BorderLayout());
        jPanel.add(m_jlblMensaje, BorderLayout.CENTER);
        jPanel.setBorder(MESSAGE_BORDER);
        jPanel.add(m_jlblMensajeSecundario, BorderLayout.SOUTH);
        m_jlblMensajeSecundario.setBorder(new EmptyBorder(10, 20, 10, 20));

        // Default GridBagConstraints with a single child centres the panel at its preferred size
        // inside this component.
        add(jPanel, new GridBagConstraints());
        bloqueaEventos();
    }

    /**
     * Configura los listeners necesarios para evitar
     * que se propaguen los eventos atrapados en esta
     * capa.
     */
    private void bloqueaEventos()
    {
        addMouseListener(new MouseAdapter()
        {
        });

        addMouseMotionListener(new MouseMotionAdapter()
        {
        });

        // Key events arrive here only while this component owns focus, which activar requests.
        addKeyListener(this);

        // An empty set for both directions stops Tab and Shift+Tab from acting as focus keys here.
        // They arrive as ordinary key events instead and are consumed.
        Set<KeyStroke> trasversalTeclas = Collections.emptySet();
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, trasversalTeclas);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, trasversalTeclas);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        // An alpha of 0.3 lays a 30% black veil over everything below. Since the component is not
        // opaque, the content underneath still shows through.
        g.setColor(new Color(0f, 0f, 0f, .3f));
        g.fillRect(0, 0, getSize().width, getSize().height);
    }

    //------------------------------------------ Métodos de KeyListener

    @Override
    public void keyTyped(KeyEvent e)
    {
    }

    /**
     * Pressed and released events are consumed, while keyTyped is left untouched.
     */
    @Override
    public void keyPressed(KeyEvent e)
    {
        e.consume();
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        e.consume();
    }

    /**
     * With a null or empty title, both labels are hidden and only the veil and wait cursor appear;
     * mensaje is shown only alongside a non-empty title. A null icon leaves any icon from an
     * earlier call in place.
     */
    public void activar(String titulo, String mensaje, ImageIcon icon)
    {
        if ((titulo != null) && (titulo.length() > 0))
        {
            m_jlblMensaje.setVisible(true);
            m_jlblMensaje.setText(titulo);
            m_jlblMensaje.setForeground(getForeground());
            if (null != icon)
                m_jlblMensaje.setIcon(icon);

            m_jlblMensajeSecundario.setVisible(true);
            m_jlblMensajeSecundario.setText(mensaje);
        }
        else
        {
            m_jlblMensaje.setVisible(false);
            m_jlblMensajeSecundario.setVisible(false);
        }
        setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Taking focus lets keyPressed and keyReleased catch and consume typing while the pane is
        // active.
        requestFocusInWindow();
    }

    public void desactivar()
    {
        // A null cursor makes this component inherit its parent's cursor again.
        setCursor(null);
        setVisible(false);
    }
}
