package com.ixnolix.orquidea.gui.componentes;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Construye controles con el nombre como texto, la descripción como tooltip y la acción, cuando
 * la hay, como listener.
 */
public class SwingFactory {

    public JLabel construirJLabel(final InformacionConstruccionElemento informacion) {
        // A null description leaves the label without a tooltip.
        final JLabel salida = new JLabel(informacion.getNombre());
        salida.setToolTipText(informacion.getDescripcion());
        return salida;
    }

    public JRadioButton construirJRadioButton(final InformacionConstruccionElemento informacion) {
        return construirBoton(new JRadioButton(), informacion);
    }

    public JCheckBox construirJCheckBox(final InformacionConstruccionElemento informacion) {
        return construirBoton(new JCheckBox(), informacion);
    }

    /**
     * Shared by all button kinds so text, tooltip and listener are set the same way. T keeps the
     * concrete type for the caller.
     */
    private static <T extends AbstractButton> T construirBoton(final T boton, final InformacionConstruccionElemento informacion) {
        boton.setText(informacion.getNombre());
        boton.setToolTipText(informacion.getDescripcion());
        // Un listener null no se registra.
        boton.addActionListener(informacion.getAccionSwing());
        return boton;
    }
}
