package com.dorbevel.server;

/**
 * The configuration of one application.
 */
public interface ApplicationConfig
{
}
