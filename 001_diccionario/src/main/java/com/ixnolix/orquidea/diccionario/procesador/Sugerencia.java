/*
 * Pairs a suggested word with its difference score. Equality and hashCode use only the word, so a
 * hash map holds one entry per word whatever its score, while ordering uses only the score.
 */
package com.ixnolix.orquidea.diccionario.procesador;

public final class Sugerencia implements Comparable<Sugerencia> {
    private final String m_palabra;
    private final int m_diferencia;

    public Sugerencia(final String palabra, final int diferencia) {
        m_palabra = palabra;
        m_diferencia = diferencia;
    }

    public String toString() {
        return m_palabra;
    }

    /**
     * @return the diferencia
     */
    public int getDiferencia() {
        return m_diferencia;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        return o instanceof Sugerencia && m_palabra.equals(((Sugerencia) o).m_palabra);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return m_palabra.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final Sugerencia sugerencia) {
        // Larger differences come first: scores 3 and 1 give -1, so sorting puts 3 before 1. Equal
        // scores give 0 even for different words.
        int salida = 0;
        if (m_diferencia > sugerencia.m_diferencia) {
            salida = -1;
        } else if (m_diferencia < sugerencia.m_diferencia) {
            salida = 1;
        }
        return salida;
    }
}
