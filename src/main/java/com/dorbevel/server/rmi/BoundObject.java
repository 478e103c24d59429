package com.dorbevel.server.rmi;

import java.security.SecureRandom;

/**
 *  Represents an RMI object proxy bound to this server.
 *
 */
class BoundObject
{
    private static final SecureRandom s_random = new SecureRandom();

    private long              m_id;
    private long              m_checksum;
    private RMIInterfaceType  m_type;
    private Object object;

    BoundObject(Object object)
    {
        this.object  = object;
        m_id         = ServerRmiMessageHandler.getNextID();
        m_checksum   = s_random.nextLong();
    }

    long getId()
    {
        return m_id;
    }

    long getChecksum()
    {
        return m_checksum;
    }
    
    RMIInterfaceType getType()
    {
        return m_type;
    }

    void setType(RMIInterfaceType type)
    {
        m_type = type;
    }

    Object getObject()
    {
        return object;
    }

    /**
     * Creates an object info for identifying this object
     * which is bound. The object info should be transmitted
     * to a client, so he can use this bound object.
     *
     * @param <code>typeID</code> determines the offset in the 
     *        objectInfo array, which identifies the interfaces
     *        for this bound object.
     * @param <code>boundName</code> the bound name to check 
     *        for and transfer.
     * @param <code>boundObject</code> the object the bound name belongs to.
     */
    ObjectInfo createObjectInfo(int typeID, String boundName, Object boundObject)
    {
        ObjectInfo replacement;
        if (object instanceof ObjectInfoFactory)
        {
            replacement = ((ObjectInfoFactory) object).createObjectInfo();
        } else if (object == boundObject && null != boundName)
        {
            replacement = new NamedObjectInfo(boundName);
        } else
        {
            replacement = new ObjectInfo();
        }

        replacement.initObjectInfo(m_id, m_checksum, typeID, m_type);
        return replacement;
    }
}
