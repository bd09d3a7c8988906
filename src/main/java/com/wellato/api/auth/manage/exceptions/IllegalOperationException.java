/*
 * Checked exception that carries only a message, with no code or cause.
 */
package com.wellato.api.auth.manage.exceptions;

public class IllegalOperationException extends Exception {
  private static final long serialVersionUID = -4579165665601550289L;

  public IllegalOperationException(String message) {
    super(message);
  }
}
