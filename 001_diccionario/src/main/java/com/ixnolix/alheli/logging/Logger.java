package com.ixnolix.alheli.logging;

/**
 * Bitácora de mensajes por nivel: debug, info, warn, error y fatal.
 */
public interface Logger {

  void info(Object o);

  /**
   * Each level takes a message object and, optionally, a throwable to log with it.
   */
  void info(Object o, Throwable throwable);

  void debug(Object o);

  void debug(Object o, Throwable throwable);

  void warn(Object o);

  void warn(Object o, Throwable throwable);

  void error(Object o);

  void error(Object o, Throwable throwable);

  void fatal(Object o);

  void fatal(Object o, Throwable throwable);
}
