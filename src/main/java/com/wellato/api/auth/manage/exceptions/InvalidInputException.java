/*
 * Exception for rejected input that carries a numeric code and logs its message at error level as
 * soon as it is built.
 */
package com.wellato.api.auth.manage.exceptions;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class InvalidInputException extends IdentityServiceException implements IAuthException{

  private static final long serialVersionUID = 1L;
  private static final Logger LOGGER = LogManager.getLogger(InvalidInputException.class);
  
  private final int code;

  public InvalidInputException(String message, int code) {
    this(message, null, code);
  }

  public InvalidInputException(String message) {
    // Code -1 marks an exception built without a code.
    this(message, null, -1);
  }

  public InvalidInputException(String message, Throwable cause, int code) {
    super(message, cause);
    this.code = code;
    // Logging happens on every construction, whether or not the exception is later thrown.
    LOGGER.error(message);
  }

  @Override
  public int getCode() {
    return code;
  }
}
