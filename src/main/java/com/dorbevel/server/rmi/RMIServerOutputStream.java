package com.dorbevel.server.rmi;

import java.io.IOException;
import java.io.OutputStream;
import java.rmi.Remote;

/**
 * An output stream for objects that uses an index-based format for
 * publishing proxies.
 *
 */
public class RMIServerOutputStream extends RMIOutputStream
{
    private ServerRmiMessageHandler m_handler;
    private Object m_mainObject;
    private String m_mainName;
    private SentTypes m_sentTypes = new SentTypes();

    /**
     * Constructor that calls super and prepares the stream to
     * perform object replacement of publishable objects.
     */
    public RMIServerOutputStream(OutputStream out, ServerRmiMessageHandler handler)
            throws IOException
    {
        super(out);
        m_handler = handler;
    }

    /**
     * Writes the object to the stream. Object replacement may
     * occur on subobjects.
     * Resets the state at the end to be called multiple times from one
     * handler.
     *
     * @param mainObject the value to write
     * @param name The bound name used for the named interface hint. Is null for unbound objects.
     */
    void writeMainObject(Object mainObject, String name) throws IOException
    {
        m_mainObject = mainObject;
        m_mainName = name;
        try
        {
            writeObject(mainObject);
        } finally
        {
            m_mainObject = null;
            m_mainName = null;
        }
    }

    /**
     * Object replacement.
     * Replacement of Replaceable objects, and of what they are replaced with.
     * Automatically create an object reference (proxy) for Remote objects.
     * 
     */
    protected Object replaceObject(Object object) throws IOException
    {               
        if(object instanceof Replaceable)
        {
            return replaceObject(((Replaceable)object).getReplacement());
        } else if(object instanceof Remote)
        {
            return replaceWithOrmiProxy(object);
        } else
        {
            return super.replaceObject(object);
        }
    }

    /**
     * Publishes the object to the client, and returns an ormi-proxy
     */
    Object replaceWithOrmiProxy(Object object)
    {
        BoundObject bound = m_handler.bindObject(object);
        return bound.createObjectInfo( m_sentTypes.getTypeToSend(bound), m_mainName, m_mainObject);
    }

    static class SentTypes {

        /**
         * All interfaces or types that were sent as ObjectInfo to the client.
         * The array index for types is used to identify the types in subsequent transmissions.
         */
        private int sentTypesLength = 0;
        private RMIInterfaceType[] sentTypes = new RMIInterfaceType[10];

        private RMIInterfaceType getSentType( int typeID)
        {
            return sentTypes[typeID];
        }

        private RMIInterfaceType addSentType( Class aClass)
        {
            if(sentTypesLength >= sentTypes.length)
            {
                RMIInterfaceType[] oldTypes = sentTypes;
                sentTypes = new RMIInterfaceType[oldTypes.length * 2];
                System.arraycopy(oldTypes,0,sentTypes,0,oldTypes.length);
            }
            RMIInterfaceType newType = new RMIInterfaceType(aClass);
            sentTypes[sentTypesLength++] = newType;
            return newType;
        }

        private int getSentTypeId( Class type)
        {
            try
            {
                for(int i = sentTypesLength - 1; i >= 0; i--)
                {
                    if(sentTypes[i].matchesType( type))
                        return i;
                }
                return -1;
            } catch(Throwable t)
            {
                // Report the lookup state along with the failure
                throw new RuntimeException( "Error in getSentTypeID: "+t
                                            +", type: "+type
                                            +", sentTypes: "+sentTypes
                                            +" sentTypesLength: "+ (null==sentTypes? 0 : sentTypes.length)
                                            +", sentLength II: "+sentTypesLength
                                            );
            }
        }

        int getTypeToSend(BoundObject bound)
        {
            int typeID = getSentTypeId(bound.getObject().getClass());
            if(typeID < 0)
            {
                bound.setType(
                        addSentType( bound.getObject().getClass()));
            } else {
                bound.setType( getSentType( typeID));
            }
            return typeID;
        }
    }
}
