package com.dorbevel.naming;

import com.dorbevel.server.rmi.RMIClient;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * The JNDI factory of ORMI client contexts: java.naming.provider.url is
 * {@code ormi://host[:port][/application]} (or {@code ormi:local[/application]} inside the
 * server's JVM, or {@code http://host:port/<tunnel path>} through the server's HTTP tunnel),
 * java.naming.security.principal and java.naming.security.credentials the user and password.
 */
public class ApplicationClientInitialContextFactory implements InitialContextFactory
{
  public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException
  {
    return RMIClient.getInstance().getInitialContext(environment);
  }
}
