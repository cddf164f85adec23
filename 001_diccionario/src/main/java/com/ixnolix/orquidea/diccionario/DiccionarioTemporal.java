package com.ixnolix.orquidea.diccionario;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * DiccionarioTemporal se refiere a un concepto volatil tipo en que no se guarda el diccionario
 * 
 */
public final class DiccionarioTemporal implements DiccionarioPersonal {

	/**
	 * Words live only in memory and are lost with the instance. Lookup is exact and
	 * case-sensitive.
	 */
	private final Set<String> m_cache = new HashSet<>();

	private final Locale m_locale;

	/**
	 * Construye un diccionario temporal de palabras coincidentes con un locale determinado
	 * 
	 * @param locale
	 *            Idioma para agregar palabras de forma personal.
	 */
	public DiccionarioTemporal(Locale locale) {
		m_locale = locale;
	}

	@Override
	public boolean existe(String palabra) {
		return m_cache.contains(palabra);
	}

	@Override
	public List<String> sugerir(String palabra) {
		// Never suggests anything; the returned list is immutable and empty.
		return Collections.emptyList();
	}

	@Override
	public Locale getLocale() {
		return m_locale;
	}

	@Override
	public void agregarPalabra(String nuevaPalabra) {
		m_cache.add(nuevaPalabra);
	}
}
