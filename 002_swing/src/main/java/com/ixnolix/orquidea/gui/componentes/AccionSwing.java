package com.ixnolix.orquidea.gui.componentes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Acción en tres pasos: accionSwingInicial en el hilo de Swing, accionFondo fuera de él y
 * accionSwingFinal otra vez en el hilo de Swing. Cada paso no hace nada si no se sobrescribe.
 */
public abstract class AccionSwing implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent e) {
        // When called from another thread, the action is posted again to the event thread. This
        // way accionSwingInicial always runs there.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    actionPerformed(e);
                }
            });
            return;
        }
        accionSwingInicial();
        // A new SwingWorker is made on each call because a SwingWorker runs only once. done runs
        // on the event thread even if accionFondo throws, and that exception is not reported here.
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                accionFondo();
                return null;
            }

            @Override
            protected void done() {
                accionSwingFinal();
            }
        }.execute();
    }

    public void accionSwingInicial() {
    }

    public void accionFondo() {
    }

    public void accionSwingFinal() {
    }
}
