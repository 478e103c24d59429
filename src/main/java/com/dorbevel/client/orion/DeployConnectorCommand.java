/*
 * Deploys a resource adapter archive under a name: -file and -name are required, the native
 * library path is optional and -grantAllPermissions is a flag with no value. The archive goes by
 * absolute path on this host and as its bytes otherwise; failures end with DEPLOYMENT_FAILED.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;
import com.dorbevel.server.administration.RemoteData;

import java.io.File;
import java.rmi.RemoteException;
import java.util.List;

/**
 * -deployconnector -file [path] -name [name] [-nativeLibPath [path]] [-grantAllPermissions]:
 * deploys a resource adapter archive.
 */
public class DeployConnectorCommand extends AdminCommandBase implements AdminCommandConstants
{
    public DeployConnectorCommand(List args) throws AdminCommandException
    {
        super(args);

        // Options in any order; an unknown word fails with return code 10.
        while (!isArgsEmpty())
        {
            String option = getNextArgument("option");
            if ("-file".equals(option))
                _file = getNextArgument("-file");
            else if ("-name".equals(option))
                _name = getNextArgument("-name");
            else if ("-nativeLibPath".equals(option))
                _nativeLibPath = getNextArgument("-nativeLibPath");
            else if ("-grantAllPermissions".equals(option))
                _grantAllPermissions = true;
            else
                throw new AdminCommandException("Illegal -deployconnector argument " + option, 10);
        }
        // Checked while parsing, before AdminMain connects.
        checkArgIsNull(_file, "-file");
        checkArgIsNull(_name, "-name");
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        File file = AdminCommandUtils.checkFile(_file, DEPLOYMENT_FAILED);
        // Bytes are read and sent only when the server is on another host.
        RemoteData data = getIsLocalHost() ? null : AdminCommandUtils.readFile(file, DEPLOYMENT_FAILED);
        try
        {
            // _nativeLibPath is null unless given; the flag is false unless given.
            admin.deployConnector(_name, file.getAbsolutePath(), data, _nativeLibPath, _grantAllPermissions);
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DEPLOYMENT_FAILED);
        }
        System.out.println("Deployed the connector " + _name);
    }

    private String _file;
    private String _name;
    private String _nativeLibPath;
    private boolean _grantAllPermissions;
}
