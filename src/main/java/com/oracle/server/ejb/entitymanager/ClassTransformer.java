package com.oracle.server.ejb.entitymanager;

/**
 * Load-time transformer of JPA entity classes; null leaves the bytes unchanged.
 */
public interface ClassTransformer
{
  byte[] transform(String className, byte[] classBytes);
}
