/*
 * Contract for exceptions that carry a numeric error code with their message.
 */
package com.wellato.api.auth.manage.exceptions;

public interface IAuthException {
  public int getCode();
}
