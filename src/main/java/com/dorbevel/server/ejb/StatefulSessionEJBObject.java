package com.dorbevel.server.ejb;

/**
 * Base of the server's stateful session bean objects.
 */
public abstract class StatefulSessionEJBObject
{
}
