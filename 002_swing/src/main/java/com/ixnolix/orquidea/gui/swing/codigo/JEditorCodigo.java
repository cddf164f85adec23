/*
 * A source editor pane whose syntax highlighting comes from a TipoCodigo content type. The
 * constructor queues jsyntaxpane kit setup and the content-type change on the Swing event thread,
 * so the highlighting only applies once queued events have run. The main method prints each
 * content type jsyntaxpane registers, then opens one window per TipoCodigo value to show each
 * editor.
 */
package com.ixnolix.orquidea.gui.swing.codigo;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jsyntaxpane.DefaultSyntaxKit;

public final class JEditorCodigo extends JEditorPane
{

    /**
     * Because the content type is applied later, the pane keeps JEditorPane's default type right
     * after construction. Text set before the queued task runs can be lost, because setContentType
     * installs a new kit with a fresh document.
     */
    public JEditorCodigo(final TipoCodigo tipoCodigo)
    {
        // Inicializa jsyntaxpane y asigna el tipo de contenido en el hilo de Swing.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                DefaultSyntaxKit.initKit();
                JEditorCodigo.this.setContentType(tipoCodigo.getNombre());
            }
        });
    }

    public static void main(String[] args)
    {
     
        String[] types = DefaultSyntaxKit.getContentTypes();
        for (String type : types)
        {
            System.out.println("Type: " + type);
        }
        
        // The loop variable is final so the anonymous Runnable can capture it, and each pass
        // queues a separate window.
        for(final TipoCodigo tipoCodigo:TipoCodigo.values())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    System.out.println("Go " + tipoCodigo.getNombre());
                    JFrame frame = new JFrame(tipoCodigo.getNombre());
                    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    // This runs on the event thread, so the constructor's own queued task runs
                    // after this one, once the frame is already packed and visible.
                    JEditorCodigo editorCodigo = new JEditorCodigo(tipoCodigo);
                    // jsyntaxpane's line-number ruler installs itself in the enclosing scroll pane.
                    frame.add(new JScrollPane(editorCodigo));
                    frame.pack();
                    frame.setVisible(true);
                }
            });
        }
        
        
    }
}
