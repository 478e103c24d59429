package com.dorbevel.client.orion;

/**
 * Return codes of the commands that the usage text does not fix (0, 1, 9, 10, 11 and 14 to 17
 * are used by the parsers and the application commands).
 */
public interface AdminCommandConstants
{
    /**
     * The server could not be reached, refused the login or has no administrator.
     */
    public static final int CONNECTION_FAILED = 12;

    /**
     * -shutdown, -restart, -updateConfig or -version failed on the server.
     */
    public static final int SERVER_COMMAND_FAILED = 18;

    /**
     * A deploy, undeploy, connector or EJB module command failed.
     */
    public static final int DEPLOYMENT_FAILED = 19;

    /**
     * A data source command failed.
     */
    public static final int DATA_SOURCE_COMMAND_FAILED = 20;
}
