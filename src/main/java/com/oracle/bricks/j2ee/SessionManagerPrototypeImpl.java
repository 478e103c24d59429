package com.oracle.bricks.j2ee;

import com.oracle.bricks.ManagerPrototypeIntf;

import org.jgroups.ChannelException;

/**
 * The "j2ee" prototype of SessionManagerFactory: makes session managers that have joined their
 * group.
 */
public class SessionManagerPrototypeImpl implements ManagerPrototypeIntf {
    private static final SessionManagerPrototypeImpl instance = new SessionManagerPrototypeImpl();

    public static SessionManagerPrototypeImpl getInstance() {
        return instance;
    }

    public SessionManager create(JGroupConfig config) throws ChannelException {
        SessionManager manager = new SessionManager(config);
        manager.start();
        return manager;
    }
}
