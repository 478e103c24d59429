package com.dorbevel.server.ejb;

import java.io.Serializable;

import javax.naming.Context;

/**
 * Stands for an InitialContext in a stream; read back as the one shared initial context.
 */
public class InitialContextHolder implements Serializable
{
  public static final InitialContextHolder INSTANCE = new InitialContextHolder();

  public static Context initialContext;
}
