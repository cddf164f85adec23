/*
 * Exercises the Swing components one at a time, mostly without showing a window. It covers the
 * code editor and its type lookup, the disabling glass pane, the progress label's states, the
 * table cell editors, the tree renderer fed by OrquideaTreeNode, the license agreement panel and
 * the text logger. Components are inspected through Componentes.buscar, so assertions that use
 * get(0) or get(1) depend on the order in which each component adds its children. Clicks that fire
 * listeners go through enSwing so they run on the Swing thread.
 */
package com.ixnolix.orquidea.gui.swing;

import static com.ixnolix.orquidea.gui.swing.Componentes.buscar;
import static com.ixnolix.orquidea.gui.swing.Componentes.contexto;
import static com.ixnolix.orquidea.gui.swing.Componentes.enSwing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.ixnolix.orquidea.gui.ContextoGui;
import com.ixnolix.orquidea.gui.ProveedorIconos;
import com.ixnolix.orquidea.gui.componentes.AccionSwing;
import com.ixnolix.orquidea.gui.componentes.InformacionConstruccionElemento;
import com.ixnolix.orquidea.gui.swing.codigo.JEditorCodigo;
import com.ixnolix.orquidea.gui.swing.codigo.TipoCodigo;
import com.ixnolix.orquidea.gui.swing.glasspane.GlassPaneDeshabilitador;
import com.ixnolix.orquidea.gui.swing.jProgressLabel.JProgressLabel;
import com.ixnolix.orquidea.gui.swing.jtable.ButtonCellEditor;
import com.ixnolix.orquidea.gui.swing.jtable.CheckBoxCellEditor;
import com.ixnolix.orquidea.gui.swing.jtable.RadioButtonCellEditor;
import com.ixnolix.orquidea.gui.swing.jtree.OrquideaTreeCellRenderer;
import com.ixnolix.orquidea.gui.swing.jtree.OrquideaTreeNode;
import com.ixnolix.orquidea.gui.swing.licencia.JAcuerdoLicencia;
import com.ixnolix.orquidea.gui.swing.logging.JTextLogger;

import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.SyntaxDocument;
import jsyntaxpane.TokenType;
import org.junit.jupiter.api.Test;

class ComponentesTest {

    /**
     * One shared 1x1 transparent icon. Tests compare it with assertSame, so the renderer and the
     * glass pane must hand back this exact instance.
     */
    private static final ImageIcon ICONO = new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));

    /**
     * El nodo es parte del que usa el árbol.
     */
    private static final class Nodo extends DefaultMutableTreeNode implements OrquideaTreeNode {
        /**
         * Text given to the renderer. When it is null, getTextoTreeNode returns null, and the test
         * expects the renderer to fall back to the node's user object.
         */
        private final String m_texto;
        /**
         * Returned as is. Null is expected to make the renderer use its default leaf icon.
         */
        private final Icon m_icono;

        Nodo(final String nombre, final String texto, final Icon icono) {
            super(nombre);
            m_texto = texto;
            m_icono = icono;
        }

        @Override
        public String getTextoTreeNode(final boolean isSelected, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
            // Selection appends " *", so the test can see that the renderer passed isSelected
            // through; for example "Raíz" selected gives "Raíz *".
            return null == m_texto ? null : m_texto + (isSelected ? " *" : "");
        }

        @Override
        public Icon getIcon(final ProveedorIconos proveedorIconos, final boolean isSelected, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
            return m_icono;
        }

        /**
         * Menus, drops and removal are not exercised by these tests, so these methods return an
         * empty list or false.
         */
        @Override
        public List<InformacionConstruccionElemento> getMenus() {
            return Collections.emptyList();
        }

        @Override
        public boolean isAceptable(final List<DataFlavor> dataFlavors) {
            return false;
        }

        @Override
        public boolean aceptarDrop(final List<DataFlavor> data, final Transferable transferObj) {
            return false;
        }

        @Override
        public boolean eliminar() {
            return false;
        }
    }

    @Test
    void editorResaltaElCodigo() throws Exception {
        // jsyntaxpane asks the toolkit for the menu shortcut key when it loads.
        assumeFalse(GraphicsEnvironment.isHeadless(), "jsyntaxpane needs a display");
        final JEditorCodigo editor = new JEditorCodigo(TipoCodigo.JAVA);
        // The scroll pane is not kept; it only gives the editor a parent container.
        new JScrollPane(editor);
        enSwing(() -> editor.setText("public class A {}"));
        assertEquals("text/java", editor.getContentType());
        assertTrue(editor.getEditorKit() instanceof DefaultSyntaxKit);
        // The first token of "public class A {}" is the word public, so a keyword type shows that
        // the Java lexer ran over the text.
        assertEquals(TokenType.KEYWORD, ((SyntaxDocument) editor.getDocument()).getTokenAt(0).type);
    }

    @Test
    void tipoCodigoPorIdYPorNombre() {
        // There are six types, with 5 mapping to SQL and 7 to none. fromNombre compares names
        // case-sensitively, so "TEXT/XML" finds nothing.
        assertEquals(6, TipoCodigo.listTipoCodigo().size());
        assertSame(TipoCodigo.SQL, TipoCodigo.fromId(5L));
        assertSame(TipoCodigo.XML, TipoCodigo.fromNombre("text/xml"));
        assertNull(TipoCodigo.fromId(7L));
        assertNull(TipoCodigo.fromNombre("TEXT/XML"));
    }

    @Test
    void glassPaneBloqueaMientrasEstaActivo() {
        final GlassPaneDeshabilitador glassPane = new GlassPaneDeshabilitador();
        // The labels are found in tree order: first the title, which carries the icon, then the
        // message.
        glassPane.activar("Espere", "Guardando", ICONO);
        final List<JLabel> etiquetas = buscar(glassPane, JLabel.class);
        assertTrue(glassPane.isVisible());
        assertEquals(Cursor.WAIT_CURSOR, glassPane.getCursor().getType());
        assertEquals("Espere", etiquetas.get(0).getText());
        assertSame(ICONO, etiquetas.get(0).getIcon());
        // The title label takes its background from the look and feel's info color.
        assertEquals(UIManager.getColor("info"), etiquetas.get(0).getBackground());
        assertEquals("Guardando", etiquetas.get(1).getText());

        assertTrue(glassPane.getMouseListeners().length > 0);
        assertTrue(glassPane.getMouseMotionListeners().length > 0);
        // With no forward traversal keys, Tab cannot move focus away while the pane is up.
        assertTrue(glassPane.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS).isEmpty());
        final KeyEvent tecla = new KeyEvent(glassPane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a');
        // The key listener is called directly with a fresh event; the event comes back consumed,
        // so it does not reach the components underneath.
        glassPane.getKeyListeners()[0].keyPressed(tecla);
        assertTrue(tecla.isConsumed());

        // Null text hides both labels instead of showing them empty. The same label objects are
        // reused, so the list found earlier is still valid.
        glassPane.activar(null, null, null);
        assertFalse(etiquetas.get(0).isVisible());
        assertFalse(etiquetas.get(1).isVisible());
        glassPane.desactivar();
        assertFalse(glassPane.isVisible());
        assertEquals(Cursor.DEFAULT_CURSOR, glassPane.getCursor().getType());
    }

    /**
     * Takes the text after the last slash of the status icon's description, so a description
     * ending in "/amarilla.png" gives "amarilla.png".
     */
    private static String imagen(final JProgressLabel etiqueta) {
        final String descripcion = ((ImageIcon) buscar(etiqueta, JLabel.class).get(0).getIcon()).getDescription();
        return descripcion.substring(descripcion.lastIndexOf('/') + 1);
    }

    @Test
    void progressLabelMuestraCadaEstado() {
        // A new label is idle: black image, disabled bar, and the second label holds the given
        // text.
        final JProgressLabel etiqueta = new JProgressLabel("Descargando", contexto());
        final JProgressBar barra = buscar(etiqueta, JProgressBar.class).get(0);
        assertEquals("negra.png", imagen(etiqueta));
        assertFalse(barra.isEnabled());
        assertEquals("Descargando", buscar(etiqueta, JLabel.class).get(1).getText());

        // A value from 1 to 100 turns the image yellow, enables the bar and sets it to that value.
        // 0 switches the bar to indeterminate instead.
        etiqueta.enUso(40);
        assertEquals("amarilla.png", imagen(etiqueta));
        assertTrue(barra.isEnabled());
        assertEquals(40, barra.getValue());
        etiqueta.enUso(0);
        assertTrue(barra.isIndeterminate());
        // An error turns the image red and disables the bar.
        etiqueta.error();
        assertEquals("roja.png", imagen(etiqueta));
        assertFalse(barra.isEnabled());
        // Success leaves indeterminate mode and fills the bar to 100, whatever the earlier value
        // was.
        etiqueta.exito();
        assertEquals("verde.png", imagen(etiqueta));
        assertFalse(barra.isIndeterminate());
        assertEquals(100, barra.getValue());
        etiqueta.setText("Listo");
        assertEquals("Listo", buscar(etiqueta, JLabel.class).get(1).getText());
    }

    @Test
    void progressLabelRevisaElRangoYRegistraUnSoloResolutor() {
        // Both labels share one context, yet the provider ends with a single resolver, so a second
        // label must not register its resolver again.
        final ContextoGui contexto = contexto();
        final JProgressLabel etiqueta = new JProgressLabel("", contexto);
        new JProgressLabel("", contexto);
        assertEquals(1, contexto.getProveedorIconos().listResolutores().size());
        // Values outside 0..100 throw. 100 itself is accepted, as the next lines show.
        assertThrows(IllegalArgumentException.class, () -> etiqueta.enUso(101));
        assertThrows(IllegalArgumentException.class, () -> etiqueta.enUso(-1));
        etiqueta.enUso(100);
        assertEquals("amarilla.png", imagen(etiqueta));
    }

    @Test
    void editoresDeCeldas() {
        final JButton boton = new JButton();
        // The button editor returns the given button unchanged and reports the last value it was
        // handed.
        final ButtonCellEditor editorBoton = new ButtonCellEditor(boton);
        assertSame(boton, editorBoton.getTableCellEditorComponent(null, "valor", false, 0, 0));
        assertEquals("valor", editorBoton.getCellEditorValue());

        final CheckBoxCellEditor editorCheck = new CheckBoxCellEditor();
        assertTrue(((JCheckBox) editorCheck.getTableCellEditorComponent(null, Boolean.TRUE, false, 0, 0)).isSelected());
        assertEquals(Boolean.TRUE, editorCheck.getCellEditorValue());
        // A null value reads as unchecked, so the editor reports FALSE rather than null; the radio
        // editor below behaves the same way.
        editorCheck.getTableCellEditorComponent(null, null, false, 0, 0);
        assertEquals(Boolean.FALSE, editorCheck.getCellEditorValue());

        final RadioButtonCellEditor editorRadio = new RadioButtonCellEditor();
        editorRadio.getTableCellEditorComponent(null, Boolean.TRUE, false, 0, 0);
        assertEquals(Boolean.TRUE, editorRadio.getCellEditorValue());
        editorRadio.getTableCellEditorComponent(null, null, false, 0, 0);
        assertEquals(Boolean.FALSE, editorRadio.getCellEditorValue());
    }

    @Test
    void arbolMuestraElTextoYElIconoDelNodo() {
        final Nodo raiz = new Nodo("raiz", "Raíz", ICONO);
        final Nodo sinTexto = new Nodo("hoja", null, null);
        final Nodo otro = new Nodo("otro", "Otro", null);
        raiz.add(sinTexto);
        raiz.add(otro);
        final JTree arbol = new JTree(raiz);
        // The renderer is built with a null icon provider, which works here because these nodes
        // ignore the provider.
        final OrquideaTreeCellRenderer renderer = new OrquideaTreeCellRenderer(null);

        // Row 0, selected and expanded: the node's own text with the selection marker, and the
        // node's own icon.
        renderer.getTreeCellRendererComponent(arbol, raiz, true, true, false, 0, false);
        assertEquals("Raíz *", renderer.getText());
        assertSame(ICONO, renderer.getIcon());
        // A node with no text and no icon falls back to its user object string and, since leaf is
        // true, to the leaf icon.
        renderer.getTreeCellRendererComponent(arbol, sinTexto, false, false, true, 1, false);
        assertEquals("hoja", renderer.getText());
        assertSame(renderer.getLeafIcon(), renderer.getIcon());

        // The result is the child's position under the parent. A node that is not a child also
        // gives 0, so 0 alone does not prove membership. A null parent throws.
        assertEquals(1, OrquideaTreeNode.Util.buscaIndiceNodo(raiz, otro));
        assertEquals(0, OrquideaTreeNode.Util.buscaIndiceNodo(raiz, new Nodo("fuera", null, null)));
        assertThrows(IllegalArgumentException.class, () -> OrquideaTreeNode.Util.buscaIndiceNodo(null, otro));
    }

    @Test
    void acuerdoLicenciaHabilitaAceptarConLaCasilla() throws Exception {
        final JAcuerdoLicencia acuerdo = new JAcuerdoLicencia(contexto());
        // The checkbox is the first one in the panel. The accept button is found by its label
        // rather than by its position.
        final JCheckBox casilla = buscar(acuerdo, JCheckBox.class).get(0);
        JButton aceptar = null;
        for (final JButton boton : buscar(acuerdo, JButton.class)) {
            if ("Aceptar".equals(boton.getText())) {
                aceptar = boton;
            }
        }
        assertEquals("Acuerdo de licencia", buscar(acuerdo, JLabel.class).get(0).getText());
        assertEquals("Lea el acuerdo de licencia antes de continuar.", buscar(acuerdo, JLabel.class).get(1).getText());
        // The license text is expected to be the GNU GPL read from resources.
        assertTrue(buscar(acuerdo, JEditorPane.class).get(0).getText().contains("GNU General Public License"));
        assertEquals("Acepto los términos del acuerdo de licencia", casilla.getText());

        assertFalse(aceptar.isEnabled());
        // Each click toggles the checkbox and the accept button follows it. The third click leaves
        // it checked so the button can be pressed below.
        enSwing(casilla::doClick);
        assertTrue(aceptar.isEnabled());
        enSwing(casilla::doClick);
        assertFalse(aceptar.isEnabled());
        enSwing(casilla::doClick);

        final CountDownLatch aceptado = new CountDownLatch(1);
        // Only the final step is overridden; it is expected to run after the accept click.
        acuerdo.addAceptarAccionSwing(new AccionSwing() {
            @Override
            public void accionSwingFinal() {
                aceptado.countDown();
            }
        });
        enSwing(aceptar::doClick);
        // The await result is asserted, so the test fails after five seconds if the callback never
        // runs.
        assertTrue(aceptado.await(5, TimeUnit.SECONDS));
    }

    @Test
    void loggerEscribeEnElTexto() {
        final JTextArea texto = new JTextArea();
        final JTextLogger logger = new JTextLogger(texto);
        // By default info and debug are off. Only the warn and error lines appear, and the
        // exception's toString follows on its own line.
        logger.info("info");
        logger.debug("debug", new IllegalStateException());
        logger.warn("uno");
        logger.error("dos", new IllegalStateException());
        assertEquals("uno\ndos\njava.lang.IllegalStateException\n", texto.getText());

        logger.setInfoEnabled(true);
        logger.setDebugEnabled(true);
        // The limit keeps only the newest lines. The three earlier lines plus info, debug, its
        // exception and fatal make seven, and only the last three remain.
        logger.setLimite(3);
        logger.info("info");
        logger.debug("debug", new IllegalStateException("x"));
        logger.fatal("tres");
        assertEquals("debug\njava.lang.IllegalStateException: x\ntres\n", texto.getText());
    }
}
