/*
 * A status row that combines a state icon, a text label and a progress bar below the label.
 * Construction adds a jar resource-bundle icon resolver when the provider lacks one, then loads
 * the JProgressLabel bundle. NEGRO is shown at rest, AMARILLO by enUso, ROJO by error and VERDE by
 * exito. Each of those methods swaps the icon and adjusts the bar, while setText changes only the
 * label.
 */
package com.ixnolix.orquidea.gui.swing.jProgressLabel;

import com.ixnolix.orquidea.gui.ContextoGui;
import com.ixnolix.orquidea.gui.ProveedorIconos;
import com.ixnolix.orquidea.gui.ResolutorIconos;
import com.ixnolix.orquidea.gui.iconos.ResolutorIconosJarResourceBundleProperties;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public final class JProgressLabel extends JPanel
{
 
    /**
     * Bundle keys passed to buscaIcono together with m_rbImagenes to obtain each state's icon.
     */
    private static final String NEGRO = "orquidea.gui.swing.jProgressLabel.negra.imagen";
    private static final String VERDE = "orquidea.gui.swing.jProgressLabel.verde.imagen";
    private static final String ROJO = "orquidea.gui.swing.jProgressLabel.roja.imagen";
    private static final String AMARILLO = "orquidea.gui.swing.jProgressLabel.amarilla.imagen";

    private ProveedorIconos m_proveedorIconos;
    private final JLabel m_icono = new JLabel();
    private final JProgressBar m_progreso = new JProgressBar();
    private ResourceBundle m_rbImagenes;    
    private JLabel m_etiqueta;

    public JProgressLabel(ContextoGui contextoGui)
    {
        this("",contextoGui);
    }
    
    public JProgressLabel(String texto,ContextoGui contextoGui)
    {
        m_proveedorIconos = contextoGui.getProveedorIconos();
        // A resolver of this class is added only when the lookup finds none, so each new label
        // does not register another one.
        ResolutorIconos ri = ProveedorIconos.Util.buscaResolutor(m_proveedorIconos.listResolutores(),ResolutorIconosJarResourceBundleProperties.class);
        if (null == ri)
            m_proveedorIconos.addResolutorIconos(new ResolutorIconosJarResourceBundleProperties());
        
        // Busca un resource bundle
        m_rbImagenes = contextoGui.getCoordinadorBundles().agregaBuscaResourceBundle("JProgressLabel", JProgressLabel.class,contextoGui.getLocale());
        
        m_etiqueta = new JLabel(texto);
        m_etiqueta.setText(texto);
        
        ImageIcon icon = m_proveedorIconos.buscaIcono(m_rbImagenes, NEGRO);
        m_icono.setIcon(icon);
        // The bar stays disabled until enUso or exito enables it.
        m_progreso.setEnabled(false);

        setLayout(new BorderLayout(3, 3));
        add(m_icono, BorderLayout.WEST);
        
        JPanel centro = new JPanel();
        centro.setLayout(new BorderLayout());
        centro.add(m_etiqueta, BorderLayout.CENTER);
        centro.add(m_progreso, BorderLayout.SOUTH);
        
        add(centro,BorderLayout.CENTER);
        setBorder(new EmptyBorder(5, 0, 5, 0));
    }

    /**
     * Accepts 0 to 100 inclusive and throws for anything else. Zero switches to indeterminate
     * animation for unknown progress. For example, enUso(0) animates, while enUso(40) shows 40 on
     * the bar's default 0–100 range.
     */
    public void enUso(int progreso)
    {
        if ((progreso < 0) || (progreso > 100))
        {
            throw new IllegalArgumentException("<error>" +
                    "<msg>El progreso debe ser un número entre 0 y 100</msg>" +
                    "<param>" + progreso + "</param>" +
                    "</error>");
        }

        if (progreso == 0)
            m_progreso.setIndeterminate(true);
        else
            m_progreso.setIndeterminate(false);

        m_progreso.setEnabled(true);
        m_progreso.setValue(progreso);
        
        ImageIcon icon = m_proveedorIconos.buscaIcono(m_rbImagenes, AMARILLO);
        m_icono.setIcon(icon);
    }

    /**
     * Disables the bar but keeps its value and indeterminate flag as they were.
     */
    public void error()
    {
        ImageIcon icon = m_proveedorIconos.buscaIcono(m_rbImagenes, ROJO);
        m_icono.setIcon(icon);
        m_progreso.setEnabled(false);
    }

    /**
     * Fills the bar by setting its maximum, which is 100 unless the range was changed.
     * Indeterminate mode is cleared so the full bar is drawn.
     */
    public void exito()
    {
        ImageIcon icon = m_proveedorIconos.buscaIcono(m_rbImagenes, VERDE);
        m_icono.setIcon(icon);
        m_progreso.setEnabled(true);
        m_progreso.setIndeterminate(false);
        m_progreso.setValue(m_progreso.getMaximum());
    }
    
    public void setText(String text)
    {
        m_etiqueta.setText(text);
    }
}
