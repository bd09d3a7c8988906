/*
 * Base for checked exceptions that carry a shortened stack trace instead of the full captured one.
 */
package com.wellato.api.auth.manage.exceptions;

public abstract class IdentityServiceException extends Exception {
  private static final long serialVersionUID = 1L;

  protected IdentityServiceException() {
    this(null, null);
  }

  protected IdentityServiceException(String message) {
    this(message, null);
  }

  protected IdentityServiceException(String message, Throwable cause) {
    // writableStackTrace must stay true, or the setStackTrace call below is ignored.
    super(message, cause, true, true);
    setStackTrace(ShortenedStackTraceHelper.getShortenedStackTrace());
  }

  /**
   * Returning this skips the full stack walk; the constructor supplies the frames instead.
   */
  @Override
  public synchronized Throwable fillInStackTrace() {
    return this;
  }
}
