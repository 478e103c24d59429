package com.dorbevel.server;

/**
 * A server's configuration; ApplicationServerConfig is the application server's.
 */
public interface ServerConfig
{
}
