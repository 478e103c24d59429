/*
 * Removes a deployed resource adapter named by -name; any other word fails with return code 10 and
 * a remote failure with DEPLOYMENT_FAILED.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -undeployconnector -name [name]: removes a deployed resource adapter.
 */
public class UndeployConnectorCommand extends AdminCommandBase implements AdminCommandConstants
{
    public UndeployConnectorCommand(List args) throws AdminCommandException
    {
        super(args);

        // A repeated -name keeps its last value.
        while (!isArgsEmpty())
        {
            String option = getNextArgument("option");
            if ("-name".equals(option))
                _name = getNextArgument("-name");
            else
                throw new AdminCommandException("Illegal -undeployconnector argument " + option, 10);
        }
        // Checked while parsing, before AdminMain connects.
        checkArgIsNull(_name, "-name");
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        try
        {
            admin.undeployConnector(_name);
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DEPLOYMENT_FAILED);
        }
        // Printed only when the remote call returned normally.
        System.out.println("Undeployed the connector " + _name);
    }

    private String _name;
}
