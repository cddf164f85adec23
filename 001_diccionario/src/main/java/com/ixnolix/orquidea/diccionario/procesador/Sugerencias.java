package com.ixnolix.orquidea.diccionario.procesador;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects suggestions up to a maximum difference, keeping one entry per word.
 */
public final class Sugerencias {
    private final int m_diferenciaMaxima;

    public Sugerencias(final int diferenciaMaxima) {
        m_diferenciaMaxima = diferenciaMaxima;
    }

    private final HashMap<Sugerencia, Sugerencia> m_contenido = new HashMap<Sugerencia, Sugerencia>();

    /**
     * Agrega la sugerencia indicada de existir una con una diferencia
     * igual o menor a la nueva sugerencia, la original es mantenida.
     *
     * @param sugerencia Sugerencia a agregar.
     */
    void add(final Sugerencia sugerencia) {
        // Suggestions over the maximum are dropped; equal to the maximum is accepted.
        if (sugerencia.getDiferencia() <= m_diferenciaMaxima) {
            final Sugerencia ultima = m_contenido.get(sugerencia);
            // Replaces an existing entry only when the new difference is strictly lower; on a tie
            // the original stays.
            if (null == ultima || ultima.getDiferencia() > sugerencia.getDiferencia()) {
                m_contenido.put(sugerencia, sugerencia);
            }
        }
    }

    public List<Sugerencia> getLista() {
        // Returns a new list in hash order, not sorted; callers must sort if needed.
        return new ArrayList<Sugerencia>(m_contenido.values());
    }

    public int getDiferenciaMaxima() {
        return m_diferenciaMaxima;
    }
}
