package com.dorbevel.server.rmi;

/**
 *  Provides a bound object the opportunity to specify an arbitrary ObjectInfo 
 *  descendant to use when forwarding its externalized proxy
 */
public interface ObjectInfoFactory
{
    public ObjectInfo createObjectInfo();
}
