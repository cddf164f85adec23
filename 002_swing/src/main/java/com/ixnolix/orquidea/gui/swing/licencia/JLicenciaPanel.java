/*
 * Shows the license as HTML in a scrollable editor with an acceptance check box below it;
 * getJchkAceptar exposes the box so an outer component can react to it. The constructor builds the
 * widgets first, then replaces their placeholder texts with a localized label and the contents of
 * the bundled HTML file.
 */
package com.ixnolix.orquidea.gui.swing.licencia;

import com.ixnolix.alheli.i18n.CoordinadorBundles;
import com.ixnolix.alheli.logging.Logger;
import com.ixnolix.alheli.logging.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.text.html.HTMLEditorKit;

public class JLicenciaPanel extends javax.swing.JPanel {

	private static final Logger s_log = LoggerFactory.getLogger(JLicenciaPanel.class);
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JCheckBox jchkAceptar;
	private javax.swing.JEditorPane jedtContrato;

	public JLicenciaPanel(final CoordinadorBundles coordinadorBundles) {

		initComponents();

		// Looks up the bundle named JAcuerdoLicencia for the JVM default locale.
		final ResourceBundle rb = coordinadorBundles.getBundle(Locale.getDefault(), "JAcuerdoLicencia");
		jchkAceptar.setText(rb.getString("JAcuerdoLicencia.jchkAceptar"));
		final String filename = "gnu.html";

		// The relative name resolves against this class's package, and try-with-resources closes
		// the stream once reading ends.
		try (final InputStream stream = JLicenciaPanel.class.getResourceAsStream(filename)) {
			// The HTML kit is set before read so that read parses the stream as HTML.
			jedtContrato.setEditorKit(new HTMLEditorKit());
			jedtContrato.read(stream, filename);
		} catch (final IOException e) {
			final String error = "<error><msg>No se pudo cargar el acuerdo de licencia.</msg><parametros>" + filename + "</parametros></error>";
			s_log.error(error);
			s_log.error(e);
			throw new RuntimeException(error, e);
		}
	}

	private void initComponents() {

		jScrollPane1 = new javax.swing.JScrollPane();
		jedtContrato = new javax.swing.JEditorPane();
		jchkAceptar = new javax.swing.JCheckBox();

		jedtContrato.setText("jedtContrato");
		jScrollPane1.setViewportView(jedtContrato);

		jchkAceptar.setText("jchkAceptar");

		// The check box and scroll pane share one column between container gaps. Vertically the
		// scroll pane, preferred 257 high, takes any extra space, and the check box sits below it.
		final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 400, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(jchkAceptar, javax.swing.GroupLayout.Alignment.TRAILING)
								.addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 300, Short.MAX_VALUE)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 257, Short.MAX_VALUE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jchkAceptar)
						.addContainerGap()));
	}

	public javax.swing.JCheckBox getJchkAceptar() {
		return jchkAceptar;
	}
}
