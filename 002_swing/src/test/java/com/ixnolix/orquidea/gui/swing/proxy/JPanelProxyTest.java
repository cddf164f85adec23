/*
 * Tests the proxy settings panel inside a configuration panel, as built from system properties and
 * as changed through its setters. The first test clicks the radio buttons and the checkbox on the
 * Swing thread. It then polls with esperar until the field states catch up, since they may change
 * after the click returns. The other two tests call the panel directly from the test thread. The
 * second restores the system properties in a finally block, so the proxy values it sets do not
 * leak into other tests.
 */
package com.ixnolix.orquidea.gui.swing.proxy;

import static com.ixnolix.orquidea.gui.swing.Componentes.buscar;
import static com.ixnolix.orquidea.gui.swing.Componentes.contexto;
import static com.ixnolix.orquidea.gui.swing.Componentes.enSwing;
import static com.ixnolix.orquidea.gui.swing.Componentes.esperar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixnolix.orquidea.gui.componentes.configuracion.ElementoConfiguracion;
import com.ixnolix.orquidea.gui.componentes.configuracion.JConfiguracionPanel;
import com.ixnolix.orquidea.gui.componentes.generales.JPanelTitulo;

import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class JPanelProxyTest {

    @Test
    void eligeDirectoOProxyDentroDeLaConfiguracion() throws Exception {
        final JPanelProxy panel = new JPanelProxy(contexto());
        final JConfiguracionPanel configuracion = new JConfiguracionPanel(null, contexto());
        // The first root element's panel is shown at once; the second element is only listed, as
        // the ancestor checks below show.
        configuracion.addComponenteRaiz(new ElementoConfiguracion("Titulo", "Descripcion", panel));
        final JPanel otro = new JPanel();
        configuracion.addComponenteRaiz(new ElementoConfiguracion("Otro", "Otra cosa", otro));
        assertTrue(configuracion.isAncestorOf(panel));
        assertFalse(configuracion.isAncestorOf(otro));
        // The title panel shows the selected element's name and description.
        final JPanelTitulo titulo = buscar(configuracion, JPanelTitulo.class).get(0);
        assertEquals("Titulo", buscar(titulo, JLabel.class).get(0).getText());
        assertEquals("Descripcion", buscar(titulo, JLabel.class).get(1).getText());

        // The m_ fields are read directly, which works because this test sits in the panel's
        // package.
        assertEquals("Conexión directa", panel.m_jrbtnDirecto.getText());
        // Direct connection is the default, so the address and authentication controls start
        // disabled.
        assertTrue(panel.m_jrbtnDirecto.isSelected());
        assertFalse(panel.m_jtxtDireccionProxy.isEnabled());
        assertFalse(panel.m_jchkRequireAutentificacion.isEnabled());

        enSwing(panel.m_jrbtnProxy::doClick);
        esperar(() -> panel.m_jtxtDireccionProxy.isEnabled());
        assertTrue(panel.isProxy());
        assertTrue(panel.m_jtxtPuertoProxy.isEnabled());
        assertTrue(panel.m_jchkRequireAutentificacion.isEnabled());
        // In proxy mode, identification stays disabled until authentication is ticked.
        assertFalse(panel.m_jtxtIdentificacion.isEnabled());
        enSwing(panel.m_jchkRequireAutentificacion::doClick);
        esperar(() -> panel.m_jtxtIdentificacion.isEnabled());
        assertTrue(panel.m_jpwdAutentificacion.isEnabled());
        // Going back to direct disables the proxy fields and the identification field, even though
        // the checkbox stays ticked.
        enSwing(panel.m_jrbtnDirecto::doClick);
        esperar(() -> !panel.m_jtxtDireccionProxy.isEnabled());
        assertFalse(panel.m_jtxtIdentificacion.isEnabled());

        // Selecting the second list entry swaps the shown panel and updates the same title panel.
        enSwing(() -> buscar(configuracion, JList.class).get(0).setSelectedIndex(1));
        assertTrue(configuracion.isAncestorOf(otro));
        assertFalse(configuracion.isAncestorOf(panel));
        assertEquals("Otro", buscar(titulo, JLabel.class).get(0).getText());
    }

    @Test
    void tomaLosValoresDelSistema() {
        // A copy of the system properties, restored in the finally block.
        final Properties original = (Properties) System.getProperties().clone();
        try {
            System.setProperty("http.proxyPort", "3128");
            // A port without a host is ignored, so the port field stays empty.
            assertEquals("", new JPanelProxy(contexto()).getPuerto());

            System.setProperty("http.proxyHost", "proxy.local");
            JPanelProxy panel = new JPanelProxy(contexto());
            assertEquals("proxy.local", panel.getDireccion());
            assertEquals("3128", panel.getPuerto());
            assertEquals("", panel.getIdentificacion());
            assertEquals(0, panel.getAutentificacion().length);
            // Host and port are read from the system, but they do not switch proxy mode on.
            assertFalse(panel.isProxy());

            System.setProperty("http.proxyUser", "ana");
            System.setProperty("http.proxyPassword", "clave");
            panel = new JPanelProxy(contexto());
            assertEquals("ana", panel.getIdentificacion());
            // The password comes back as a char array, so it is turned into a String for
            // comparison.
            assertEquals("clave", new String(panel.getAutentificacion()));
        } finally {
            System.setProperties(original);
        }
    }

    @Test
    void settersActualizanLosCampos() {
        final JPanelProxy panel = new JPanelProxy(contexto());
        panel.setIdentificacion("ana");
        // A non-empty identification turns the authentication requirement on. Empty or null turns
        // it off, and null reads back as an empty string.
        assertTrue(panel.isAutentificacionRequerida());
        assertEquals("ana", panel.getIdentificacion());
        panel.setIdentificacion("");
        assertFalse(panel.isAutentificacionRequerida());
        panel.setIdentificacion("ana");
        panel.setIdentificacion(null);
        assertFalse(panel.isAutentificacionRequerida());
        assertEquals("", panel.getIdentificacion());

        panel.setProxy(true);
        assertTrue(panel.isProxy());
        // In proxy mode the identification field follows the requirement, whether it was set
        // through setIdentificacion or setAutentificacionRequerida.
        assertTrue(panel.m_jtxtDireccionProxy.isEnabled());
        panel.setIdentificacion("ana");
        assertTrue(panel.m_jtxtIdentificacion.isEnabled());
        panel.setIdentificacion("");
        assertFalse(panel.m_jtxtIdentificacion.isEnabled());
        panel.setAutentificacionRequerida(true);
        assertTrue(panel.m_jtxtIdentificacion.isEnabled());
        panel.setAutentificacionRequerida(false);
        assertFalse(panel.m_jtxtIdentificacion.isEnabled());
        // Leaving proxy mode disables the port field as well.
        panel.setProxy(false);
        assertFalse(panel.isProxy());
        assertFalse(panel.m_jtxtPuertoProxy.isEnabled());
    }
}
