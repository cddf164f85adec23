package com.ixnolix.orquidea.diccionario;

/**
 * Error no verificado en el manejo de un diccionario.
 */
public class DiccionarioException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * Diccionario que falló, si se conoce
   */
  private final transient Object m_diccionario;

  public DiccionarioException(String mensaje) {
    this(mensaje, null, null);
  }

  public DiccionarioException(String mensaje, Throwable causa) {
    this(mensaje, causa, null);
  }

  public DiccionarioException(String mensaje, Throwable causa, Object diccionario) {
    super(mensaje, causa);
    m_diccionario = diccionario;
  }

  /**
   * @return Diccionario que falló, null si no se conoce
   */
  public Object getDiccionario() {
    return m_diccionario;
  }
}
