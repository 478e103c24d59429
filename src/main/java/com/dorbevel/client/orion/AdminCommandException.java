/*
 * Exception that carries a numeric return code alongside its message and cause, so the
 * command-line caller can report how an admin command failed. Constructors without a returnCode
 * argument keep the field's default of 1.
 */
package com.dorbevel.client.orion;

public class AdminCommandException extends Exception
{
    public AdminCommandException()
    {}

    public AdminCommandException(String m)
    {
        super(m);
    }

    public AdminCommandException(String m, int returnCode)
    {
        super(m);

        this.returnCode_ = returnCode;
    }

    public AdminCommandException(Throwable t)
    {
        super(t);
    }

    public AdminCommandException(Throwable t, int returnCode)
    {
        super(t);

        this.returnCode_ = returnCode;
    }

    public AdminCommandException(Throwable t, String m)
    {
        super(m, t);
    }

    public AdminCommandException(Throwable t, String m, int returnCode)
    {
        super(m, t);

        this.returnCode_ = returnCode;
    }

    /**
     * Gives the same value as getCause; here only the constructors that take a Throwable set it.
     */
    public Throwable getRootCause()
    { return this.getCause(); }

    public int getReturnCode()
    {
        return this.returnCode_;
    }

    public void setReturnCode(int returnCode)
    {
        this.returnCode_ = returnCode;
    }

    private int returnCode_ = 1;
}
