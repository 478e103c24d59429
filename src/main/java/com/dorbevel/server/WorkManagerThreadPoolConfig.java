package com.dorbevel.server;

/**
 * The settings of the work manager's thread pool.
 */
public class WorkManagerThreadPoolConfig
{
}
