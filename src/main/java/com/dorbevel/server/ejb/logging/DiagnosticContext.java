package com.dorbevel.server.ejb.logging;

/**
 * Something that messages name: a module ("application:module") or a bean
 * ("application:module:bean").
 */
public interface DiagnosticContext
{
  public String getContextId();
}
