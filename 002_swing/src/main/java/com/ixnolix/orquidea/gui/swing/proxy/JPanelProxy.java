/*
 * Builds a Swing panel where the user chooses between a direct connection and a proxy, and enters
 * the proxy host, port and an optional user and password. The constructor lays out the controls
 * from localized strings and a component factory taken from the GUI context, disables the proxy
 * fields and then prefills them from JVM system properties. The radio buttons and the checkbox
 * drive the enabled state through activarProxy and autenticable, and activarProxy always ends by
 * calling autenticable. As a result, the user and password fields end up enabled only when proxy
 * mode and the checkbox are both on. Getters and setters expose the raw field contents, and main
 * shows the panel inside a configuration panel.
 */
package com.ixnolix.orquidea.gui.swing.proxy;

import com.ixnolix.alheli.i18n.propertyBundles.CoordinadorBundlesSimple;
import com.ixnolix.orquidea.gui.ContextoGui;
import com.ixnolix.orquidea.gui.componentes.AccionSwing;
import com.ixnolix.orquidea.gui.componentes.InformacionConstruccionElemento;
import com.ixnolix.orquidea.gui.componentes.SwingFactory;
import com.ixnolix.orquidea.gui.componentes.configuracion.ElementoConfiguracion;
import com.ixnolix.orquidea.gui.componentes.configuracion.JConfiguracionPanel;
import com.ixnolix.orquidea.gui.contexto.ContextoGuiK;
import com.ixnolix.orquidea.gui.iconos.ProveedorIconosBasico;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Panel que permite configurar un proxy.
 */
public class JPanelProxy extends JPanel{
    private JLabel m_jlblDireccionProxy;
    protected JTextField m_jtxtDireccionProxy;
    private JLabel m_jlblPuertoProxy;
    protected JTextField m_jtxtPuertoProxy;
    protected JCheckBox m_jchkRequireAutentificacion;
    private JLabel m_jlblIdentificacion;
    protected JTextField m_jtxtIdentificacion;
    private JLabel m_jlblAutentificacion;
    protected JPasswordField m_jpwdAutentificacion;
    protected JRadioButton m_jrbtnDirecto;
    protected JRadioButton m_jrbtnProxy;


    /**
     * The order matters: init(contextoGui) creates every field that activarProxy and init() touch,
     * so calling either of them first would throw a NullPointerException. Prefilling from system
     * properties does not select the proxy radio button, so prefilled values stay in disabled
     * fields while the direct option remains selected.
     */
    public JPanelProxy(final ContextoGui contextoGui) {
        super();
        //Construir e inicializar los elementos de la interfaz
        setLayout(new BorderLayout());
        add(init(contextoGui), BorderLayout.NORTH);
        //Dejar el campo como no editable por defecto
        activarProxy(false);
        init();
    }

    /**
     * Only "http.proxyHost" decides whether anything is copied. When it is set, a missing port,
     * user or password leaves its field empty.
     */
    private void init() {
        Properties propiedadesSistema = System.getProperties();
        Object host = propiedadesSistema.get("http.proxyHost");
        if(null != host){
            // Properties.get returns an Object, so String.valueOf turns the host into text; the
            // other keys go through getProperty, which already returns a String.
            m_jtxtDireccionProxy.setText(String.valueOf(host));
            m_jtxtPuertoProxy.setText(propiedadesSistema.getProperty("http.proxyPort"));
            m_jtxtIdentificacion.setText(propiedadesSistema.getProperty("http.proxyUser"));
            m_jpwdAutentificacion.setText(propiedadesSistema.getProperty("http.proxyPassword"));
        }
    }

    private JPanel init(ContextoGui contextoGui) {
        JPanel salida = new JPanel();
        // There are seven single-column rows, one per add call below: the direct button, a spacer,
        // the proxy button, the address and port row, a spacer, the checkbox and the user and
        // password row. Adding or removing a row means changing the 7 here, or the grid reflows.
        salida.setLayout(new GridLayout(7, 1, 10, 10));
        salida.setBorder(new EmptyBorder(10, 10, 10, 10));
        // Every getString key used below must exist in this bundle, otherwise ResourceBundle
        // throws MissingResourceException while the panel is being built.
        ResourceBundle rb = contextoGui.getCoordinadorBundles().agregaBuscaResourceBundle("JPanelProxy", JPanelProxy.class, contextoGui.getLocale());
        SwingFactory sf = contextoGui.getSwingFactory();

        //Agregar las opciones de conexión: directa o por proxy
        ButtonGroup bg = new ButtonGroup();

        // Choosing the direct option disables the proxy fields through activarProxy(false), which
        // in turn disables the authentication fields.
        m_jrbtnDirecto = sf.construirJRadioButton(new InformacionConstruccionElemento(rb.getString("JPanelProxy.jrbtnDirecto.nombre"), rb.getString("JPanelProxy.jrbtnDirecto.descripcion"), new AccionSwing() {
            @Override
            public void accionSwingFinal() {
                activarProxy(false);
            }
        }));

        // Direct is the initial choice, which matches the disabled state the constructor applies
        // right after building the layout.
        m_jrbtnDirecto.setSelected(true);
        bg.add(m_jrbtnDirecto);
        salida.add(m_jrbtnDirecto);
        // An empty label fills one grid cell to act as vertical spacing.
        salida.add(new JLabel());

        m_jrbtnProxy = sf.construirJRadioButton(new InformacionConstruccionElemento(rb.getString("JPanelProxy.jrbtnProxy.nombre"), rb.getString("JPanelProxy.jrbtnProxy.descripcion"), new AccionSwing() {
            @Override
            public void accionSwingFinal() {
                activarProxy(true);
            }
        }));
        bg.add(m_jrbtnProxy);
        salida.add(m_jrbtnProxy);

        //Agregar el elemento para capturar la dirección y el puerto
        JPanel jpnlDireccion = new JPanel(new BorderLayout(15, 15));
        //Agregar el Label de la dirección
        m_jlblDireccionProxy = sf.construirJLabel(new InformacionConstruccionElemento(rb.getString("JPanelProxy.jtxtDireccionProxy.nombre"), rb.getString("JPanelProxy.jtxtDireccionProxy.descripcion")));
        jpnlDireccion.add(m_jlblDireccionProxy, BorderLayout.WEST);

        //Agregar el campo de texto para capturar al dirección
        m_jtxtDireccionProxy = new JTextField();
        m_jtxtDireccionProxy.setToolTipText(rb.getString("JPanelProxy.jtxtDireccionProxy.descripcion"));
        // setColumns only sets the preferred width; it does not limit how many characters can be
        // typed. The port field below uses 5 columns, enough to show a value such as 65535.
        m_jtxtDireccionProxy.setColumns(30);
        jpnlDireccion.add(m_jtxtDireccionProxy, BorderLayout.CENTER);

        //Agregar el subpanel para administrar el puerto del proxy
        JPanel jpnlPuerto = new JPanel(new BorderLayout(5, 5));
        //Agregar el texto de los puertos
        m_jlblPuertoProxy = sf.construirJLabel(new InformacionConstruccionElemento(rb.getString("JPanelProxy.jtxtPuertoProxy.nombre"), rb.getString("JPanelProxy.jtxtPuertoProxy.descripcion")));
        jpnlPuerto.add(m_jlblPuertoProxy, BorderLayout.WEST);

        //Agregar el campo de texto para el puerto
        m_jtxtPuertoProxy = new JTextField();
        m_jtxtPuertoProxy.setToolTipText(rb.getString("JPanelProxy.jtxtPuertoProxy.descripcion"));
        m_jtxtPuertoProxy.setColumns(5);
        jpnlPuerto.add(m_jtxtPuertoProxy, BorderLayout.CENTER);
        // The port subpanel sits on the east side of the address panel, so the address and the
        // port share a single grid row.
        jpnlDireccion.add(jpnlPuerto, BorderLayout.EAST);


        salida.add(jpnlDireccion);

        salida.add(new JLabel());

        //Agregar el requisito de autentificación del proxy
        m_jchkRequireAutentificacion = sf.construirJCheckBox(new InformacionConstruccionElemento(rb.getString("JPanelProxy.jchkRequireAutentificacion.nombre"), rb.getString("JPanelProxy.jchkRequireAutentificacion.descripcion"), new AccionSwing() {
            @Override
            public void accionSwingFinal() {
                // Passing true lets the checkbox alone decide. The checkbox can only be clicked
                // while proxy mode is on, because activarProxy disables it otherwise.
                autenticable(true);
            }
        }));
        salida.add(m_jchkRequireAutentificacion);

        //Agregar el usuario de autentificación
        JPanel jpnlIdAut = new JPanel(new GridLayout(1, 2, 15, 15));
        salida.add(jpnlIdAut);

        JPanel jpnlIdentificacion = new JPanel(new BorderLayout(5, 5));
        //Agregar el label para identificación
        m_jlblIdentificacion = sf.construirJLabel(new InformacionConstruccionElemento(rb.getString("JPanelProxy.jtxtIdentificacion.nombre"), rb.getString("JPanelProxy.jtxtIdentificacion.descripcion")));
        jpnlIdentificacion.add(m_jlblIdentificacion, BorderLayout.WEST);

        //Agregar el campo para recibir la identificación
        m_jtxtIdentificacion = new JTextField();
        m_jtxtIdentificacion.setToolTipText(rb.getString("JPanelProxy.jtxtIdentificacion.descripcion"));
        jpnlIdentificacion.add(m_jtxtIdentificacion, BorderLayout.CENTER);
        jpnlIdAut.add(jpnlIdentificacion);

        //Agregar el elemento para capturar la clave
        JPanel jpnlAutentificacion = new JPanel(new BorderLayout(5, 5));
        //Agregar el label para la clave
        m_jlblAutentificacion = sf.construirJLabel(new InformacionConstruccionElemento(rb.getString("JPanelProxy.jpwdAutentificacion.nombre"), rb.getString("JPanelProxy.jpwdAutentificacion.descripcion")));
        jpnlAutentificacion.add(m_jlblAutentificacion, BorderLayout.WEST);

        //Agregar el campo para capturar la clave
        m_jpwdAutentificacion = new JPasswordField();
        m_jpwdAutentificacion.setToolTipText(rb.getString("JPanelProxy.jpwdAutentificacion.descripcion"));
        jpnlAutentificacion.add(m_jpwdAutentificacion, BorderLayout.CENTER);
        jpnlIdAut.add(jpnlAutentificacion);

        return salida;
    }

    /**
     * Activa o desactiva los campos que se utilizan para configurar el acceso por proxy.
     */
    protected void activarProxy(final boolean activar) {
        // Labels are toggled together with their fields so that disabled inputs also look
        // disabled.
        m_jtxtDireccionProxy.setEnabled(activar);
        m_jtxtPuertoProxy.setEnabled(activar);
        m_jchkRequireAutentificacion.setEnabled(activar);
        m_jlblPuertoProxy.setEnabled(activar);
        m_jlblDireccionProxy.setEnabled(activar);
        autenticable(activar);
    }

    /**
     * @param sobrecarga si es false, los campos de autentificación se desactivan aunque se requiera autentificación
     */
    protected void autenticable(final boolean sobrecarga) {
        // For example, with the box checked and sobrecarga false, the result is false and all four
        // components are disabled. With the box checked and sobrecarga true, they are enabled.
        // With the box unchecked, they are disabled whatever sobrecarga is.
        boolean activar = m_jchkRequireAutentificacion.isSelected();
        m_jtxtIdentificacion.setEnabled(activar && sobrecarga);
        m_jpwdAutentificacion.setEnabled(activar && sobrecarga);
        m_jlblAutentificacion.setEnabled(activar && sobrecarga);
        m_jlblIdentificacion.setEnabled(activar && sobrecarga);
    }

    public String getDireccion() {
        // The text is returned exactly as typed, with no trimming or validation, and the port is
        // likewise kept as a String.
        return m_jtxtDireccionProxy.getText();
    }

    public void setDireccion(final String direccion) {
        this.m_jtxtDireccionProxy.setText(direccion);
    }

    public String getPuerto() {
        return m_jtxtPuertoProxy.getText();
    }

    public void setPuerto(final String puerto) {
        this.m_jtxtPuertoProxy.setText(puerto);
    }

    public boolean isProxy() {
        return m_jrbtnProxy.isSelected();
    }

    public void setProxy(final boolean proxy) {
        //En un ButtonGroup solo se puede seleccionar, no deseleccionar
        if (proxy) {
            this.m_jrbtnProxy.setSelected(true);
        } else {
            this.m_jrbtnDirecto.setSelected(true);
        }
        // The enabled state is applied directly here, so the fields match the selection made
        // above.
        activarProxy(proxy);
    }

    public boolean isAutentificacionRequerida() {
        return m_jchkRequireAutentificacion.isSelected();
    }

    /**
     * The user and password fields are enabled only when the box is checked in proxy mode.
     */
    public void setAutentificacionRequerida(final boolean requiereAutentificacion) {
        this.m_jchkRequireAutentificacion.setSelected(requiereAutentificacion);
        // The current mode is passed as sobrecarga, so checking the box while in direct mode still
        // leaves the user and password fields disabled.
        autenticable(isProxy());
    }

    public String getIdentificacion() {
        return m_jtxtIdentificacion.getText();
    }

    public void setIdentificacion(final String identificacion) {
        // A non-empty identity also checks the authentication box. A null or empty one unchecks
        // the box and clears the field; for example, setIdentificacion("") leaves the field empty
        // and the box unchecked.
        if (null != identificacion && !"".equals(identificacion)) {
            m_jchkRequireAutentificacion.setSelected(true);
            m_jtxtIdentificacion.setText(identificacion);
        } else {
            m_jchkRequireAutentificacion.setSelected(false);
            m_jtxtIdentificacion.setText("");
        }
        // Re-evaluating here keeps the user and password fields' enabled state consistent with the
        // checkbox that was just changed.
        autenticable(isProxy());
    }

    public char[] getAutentificacion() {
        // The password comes back as a char array rather than a String.
        return m_jpwdAutentificacion.getPassword();
    }

    public void setAutentificacion(final char[] autentificacion) {
        // String.valueOf(char[]) builds a String from the array, so the argument must not be null.
        this.m_jpwdAutentificacion.setText(String.valueOf(autentificacion));
    }

    public static void main(String[] args) {
        JFrame jFrame = new JFrame();
        jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jFrame.setLayout(new BorderLayout());
        // This panel and the configuration panel each receive their own ContextoGuiK built from a
        // simple bundle coordinator and a basic icon provider.
        JConfiguracionPanel cp = new JConfiguracionPanel(null, new ContextoGuiK(new CoordinadorBundlesSimple(), new ProveedorIconosBasico()));
        jFrame.add(cp);
        JPanelProxy panelProxy = new JPanelProxy(new ContextoGuiK(new CoordinadorBundlesSimple(), new ProveedorIconosBasico()));
        // The proxy panel is registered as a root element with placeholder title and description
        // texts, and pack then sizes the frame to fit it.
        cp.addComponenteRaiz(new ElementoConfiguracion("Titulo", "Descripcion", panelProxy));
        jFrame.pack();
        jFrame.setVisible(true);
    }
}
