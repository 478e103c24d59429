package com.oracle.server;

/**
 * The component invocation a thread is running, as ThreadState keeps it.
 */
public interface Invocation
{
}
