package com.dorbevel.server;

/**
 * A class that extends the server, named by a server-extension-provider and created by
 * ServerExtensionProviderSpec.
 */
public interface ServerExtensionProvider
{
}
