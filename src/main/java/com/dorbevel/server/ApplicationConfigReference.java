package com.dorbevel.server;

/**
 * The server configuration's entry for one application.
 */
public class ApplicationConfigReference
{
}
