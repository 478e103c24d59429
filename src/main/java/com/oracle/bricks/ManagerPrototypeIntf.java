package com.oracle.bricks;

import com.oracle.bricks.j2ee.JGroupConfig;

import org.jgroups.ChannelException;

/**
 * Creates Manager instances from a JGroups configuration.
 */
public interface ManagerPrototypeIntf {
    public Manager create(JGroupConfig config) throws ChannelException;
}
