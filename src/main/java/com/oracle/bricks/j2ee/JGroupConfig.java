package com.oracle.bricks.j2ee;

/**
 * The cluster settings of a server or an application: the group's name, the JGroups protocol
 * stack, and whether replicas may be kept by members on the same host as the owner.
 */
public class JGroupConfig {
    private final String groupName;
    private final String jgroupsProps;
    private final boolean allowColocation;

    public JGroupConfig(String groupName, String jgroupsProps, boolean allowColocation) {
        this.groupName = groupName;
        this.jgroupsProps = jgroupsProps;
        this.allowColocation = allowColocation;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * The protocol stack, as a JChannel takes it: "TCP(...):TCPPING(...):...".
     */
    public String getJGroupsProps() {
        return jgroupsProps;
    }

    public boolean allowColocation() {
        return allowColocation;
    }

    public String toString() {
        return "group " + groupName + ", " + jgroupsProps;
    }
}
