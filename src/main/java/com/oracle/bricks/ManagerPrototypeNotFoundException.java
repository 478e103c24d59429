/*
 * Checked exception carrying only a message.
 */
package com.oracle.bricks;

public class ManagerPrototypeNotFoundException extends Exception {
  public ManagerPrototypeNotFoundException(String message) {
    super(message);
  }
}
