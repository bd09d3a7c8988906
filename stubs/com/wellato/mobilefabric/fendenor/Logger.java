/*
 * Stand-in for the maker's logging library (com.wellato.mobilefabric.fendenor), which no registry
 * serves. It holds only the members this library calls and hands every line on to Log4j 2, which
 * fills the {} placeholders and takes a trailing Throwable as the line's exception.
 */
package com.wellato.mobilefabric.fendenor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public final class Logger {

  /** Tag passed with every line; logged as a Log4j marker. */
  public static final Marker T = MarkerManager.getMarker("T");

  private final org.apache.logging.log4j.Logger delegate;

  private Logger(Class<?> clazz) {
    this.delegate = LogManager.getLogger(clazz);
  }

  public static Logger getLogger(Class<?> clazz) {
    return new Logger(clazz);
  }

  public Logger E() {
    return this;
  }

  public Logger W() {
    return this;
  }

  public Logger D() {
    return this;
  }

  public void errorLog(Marker tag, String message, Object... args) {
    delegate.error(tag, message, args);
  }

  public void warnLog(Marker tag, String message, Object... args) {
    delegate.warn(tag, message, args);
  }

  public void debugLog(Marker tag, String message, Object... args) {
    delegate.debug(tag, message, args);
  }
}
