package com.ixnolix.orquidea.gui.swing.licencia;

import com.ixnolix.alheli.i18n.CoordinadorBundles;
import com.ixnolix.alheli.i18n.propertyBundles.CoordinadorBundlesSimple;
import com.ixnolix.orquidea.gui.ContextoGui;
import com.ixnolix.orquidea.gui.componentes.AccionSwing;
import com.ixnolix.orquidea.gui.componentes.generales.JOpcionesAceptarCancelar;
import com.ixnolix.orquidea.gui.componentes.generales.JPanelTitulo;
import com.ixnolix.orquidea.gui.contexto.ContextoGuiK;
import com.ixnolix.orquidea.gui.iconos.ProveedorIconosBasico;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * Componente que permite presentar de manera gráfica un acuerdo de licencia al
 * usuario. Para que el usuario continúe utilizando el sistema debe aceptar el
 * acuerdo de licencia o en su defecto está invitado a abandonar el sistema de
 * forma voluntaria.
 */
public final class JAcuerdoLicencia extends JPanel {

	/**
	 * Kept as a field so the checkbox listener and addAceptarAccionSwing can reach the accept and
	 * cancel buttons.
	 */
	private final JOpcionesAceptarCancelar m_jOpcionesAceptarCancelar;

	/**
	 * Crea el componente junto con el contendio del acuerdo de licencia.
	 */
	public JAcuerdoLicencia(final ContextoGui contextoGui) {

		// The sub-context name also identifies the bundle that JLicenciaPanel looks up with the
		// same name.
		final ContextoGui subContexto = contextoGui.getSubContexto("JAcuerdoLicencia");
		final CoordinadorBundles coordinadorBundles = subContexto.getCoordinadorBundles();
		// The bundle must be registered before getBundle, otherwise the title and description keys
		// cannot be resolved.
		coordinadorBundles.agregarResourceBundle(JAcuerdoLicencia.class);
		final ResourceBundle rb = coordinadorBundles.getBundle();

		setLayout(new BorderLayout());

		final JPanelTitulo panelTitulo = new JPanelTitulo();
		panelTitulo.setTitulo(rb.getString("JAcuerdoLicencia.titulo"));
		panelTitulo.setDescripcion(rb.getString("JAcuerdoLicencia.descripcion"));
		add(panelTitulo, BorderLayout.NORTH);

		m_jOpcionesAceptarCancelar = new JOpcionesAceptarCancelar(contextoGui);
		add(m_jOpcionesAceptarCancelar, BorderLayout.SOUTH);
		// Cancelling ends the whole process with status 0; any action added later to this list
		// runs alongside this one.
		m_jOpcionesAceptarCancelar.addCancelarAccionSwing(new AccionSwing() {
			@Override
			public void accionFondo() {
				// Si se presiona el botón de cancelar salimos de la aplicación a menos
				// que esto se cambie en la lista de accionSwing del boton 
				// m_jOpcionesAceptarCancelar
				System.exit(0);
			}
		});

		final JLicenciaPanel licenciaPanel = new JLicenciaPanel(coordinadorBundles);
		add(licenciaPanel, BorderLayout.CENTER);
		final javax.swing.JCheckBox jchkAceptar = licenciaPanel.getJchkAceptar();
		
		// Accept starts disabled so the agreement cannot be accepted without ticking the checkbox
		// first.
		m_jOpcionesAceptarCancelar.enableAceptar(false);
		// Accept follows the checkbox state on every click, so unticking disables it again.
		jchkAceptar.addActionListener(new AccionSwing() {
			@Override
			public void accionSwingInicial() {
				m_jOpcionesAceptarCancelar.enableAceptar(jchkAceptar.isSelected());
			}
		});
	}

	/**
	 * Prueba de funcionamiento del componente.
	 *
	 * @param args Argumentos ignorados.
	 */
	public static void main(final String[] args) {

		final javax.swing.JFrame frame = new javax.swing.JFrame();
		// Builds a standalone context with a simple bundle coordinator and basic icons.
		frame.add(new JAcuerdoLicencia(new ContextoGuiK(new CoordinadorBundlesSimple(), new ProveedorIconosBasico())));
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Adiciona un listener con una acción a realizar cuando se aceptó el acuerdo
	 * de licencia.
	 *
	 * @param actionListener acción a realizar cuando se aceptó el acuerdo de
	 * licencia.
	 */
	public void addAceptarAccionSwing(final AccionSwing actionListener) {
		// Listeners only run once Accept has been enabled through the checkbox.
		m_jOpcionesAceptarCancelar.addAceptarAccionSwing(actionListener);
	}
}
