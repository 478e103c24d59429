package com.dorbevel.server;

/*
    Exception thrown when an operation cannot be performed by the
    reason of a lack of support, in the container or in the application
    server.
*/
public class UnSupportedMBeanOperationException extends java.lang.Exception
{
    public UnSupportedMBeanOperationException( String msg )
    {
        super( msg );
    }

    /**
     * The cause is kept, and the message is taken from the cause.
     */
    public UnSupportedMBeanOperationException( Throwable t )
    {
        super(t);
    }

    public UnSupportedMBeanOperationException(String msg, Throwable t)
    {
        super(msg, t);
    }
}
