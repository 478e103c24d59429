package com.oracle.bricks.j2ee;

import com.oracle.bricks.Manager;
import com.oracle.jgroups.ObjectMarshaller;

/**
 * The manager of a group's replicated sessions, made by the "j2ee" prototype.
 */
public class SessionManager extends Manager {
    public SessionManager(JGroupConfig config) {
        super(config, new ObjectMarshaller());
    }
}
