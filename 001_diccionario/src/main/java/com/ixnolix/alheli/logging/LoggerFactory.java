package com.ixnolix.alheli.logging;

import java.util.logging.Level;

/**
 * Entrega bitácoras que escriben sobre java.util.logging, nombradas como la clase que las pide.
 */
public final class LoggerFactory {

  private LoggerFactory() {
    // Constructor privado
  }

  /**
   * Obtiene la bitácora de una clase
   * 
   * @param clase
   *          Clase cuyo nombre lleva la bitácora
   * @return Bitácora de la clase
   */
  public static Logger getLogger(Class<?> clase) {
    // The JDK logger is found by the class name, so any configuration for that name or its package
    // prefix applies to it.
    return new LoggerJdk(java.util.logging.Logger.getLogger(clase.getName()));
  }

  /**
   * debug va a FINE, info a INFO, warn a WARNING, error y fatal a SEVERE.
   */
  private static final class LoggerJdk implements Logger {

    private final java.util.logging.Logger m_logger;

    private LoggerJdk(java.util.logging.Logger logger) {
      m_logger = logger;
    }

    private void log(Level nivel, Object o, Throwable throwable) {
      // String.valueOf turns a null message into the text "null" instead of failing. The source is
      // given explicitly so the JDK does not infer a caller frame, which would be this adapter.
      m_logger.logp(nivel, m_logger.getName(), null, String.valueOf(o), throwable);
    }

    @Override
    public void info(Object o) {
      log(Level.INFO, o, null);
    }

    @Override
    public void info(Object o, Throwable throwable) {
      log(Level.INFO, o, throwable);
    }

    @Override
    public void debug(Object o) {
      log(Level.FINE, o, null);
    }

    @Override
    public void debug(Object o, Throwable throwable) {
      log(Level.FINE, o, throwable);
    }

    @Override
    public void warn(Object o) {
      log(Level.WARNING, o, null);
    }

    @Override
    public void warn(Object o, Throwable throwable) {
      log(Level.WARNING, o, throwable);
    }

    @Override
    public void error(Object o) {
      log(Level.SEVERE, o, null);
    }

    @Override
    public void error(Object o, Throwable throwable) {
      log(Level.SEVERE, o, throwable);
    }

    @Override
    public void fatal(Object o) {
      // fatal shares SEVERE with error, so handlers cannot tell the two apart.
      log(Level.SEVERE, o, null);
    }

    @Override
    public void fatal(Object o, Throwable throwable) {
      log(Level.SEVERE, o, throwable);
    }
  }
}
