/*
 * Deploys an application archive: the options are parsed in any order with -file and
 * -deploymentName required, then the server deploys either by absolute path, when it runs on this
 * host, or from the file's bytes sent with the call. Any failure ends with DEPLOYMENT_FAILED.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;
import com.dorbevel.server.administration.RemoteData;

import java.io.File;
import java.rmi.RemoteException;
import java.util.List;

/**
 * -deploy -file [path] -deploymentName [name] and the other sub-switches of the usage text, in
 * any order: deploys an .ear and starts it.
 */
public class DeployCommand extends AdminCommandBase implements AdminCommandConstants
{
    public DeployCommand(List args) throws AdminCommandException
    {
        super(args);

        // A repeated option keeps its last value; an unknown word fails with return code 10.
        while (!isArgsEmpty())
        {
            String option = getNextArgument("option");
            if ("-file".equals(option))
                _file = getNextArgument("-file");
            else if ("-deploymentName".equals(option))
                _deploymentName = getNextArgument("-deploymentName");
            else if ("-bindWebApp".equals(option))
                _webSite = getNextArgument("-bindWebApp");
            else if ("-targetPath".equals(option))
                _targetPath = getNextArgument("-targetPath");
            else if ("-parent".equals(option))
                _parent = getNextArgument("-parent");
            else if ("-deploymentDirectory".equals(option))
                _deploymentDirectory = getNextArgument("-deploymentDirectory");
            else if ("-iiopClientJar".equals(option))
                _iiopClientJar = getNextArgument("-iiopClientJar");
            else
                throw new AdminCommandException("Illegal -deploy argument " + option, 10);
        }
        // Checked while parsing, before AdminMain connects.
        checkArgIsNull(_file, "-file");
        checkArgIsNull(_deploymentName, "-deploymentName");
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        // The file must exist and be readable even when only its path is sent.
        File file = AdminCommandUtils.checkFile(_file, DEPLOYMENT_FAILED);
        // On this host the server reads the file itself and data stays null; otherwise the whole
        // file is read into memory and sent.
        RemoteData data = getIsLocalHost() ? null : AdminCommandUtils.readFile(file, DEPLOYMENT_FAILED);
        try
        {
            // _targetPath, _deploymentDirectory and _webSite are null when their options were not
            // given.
            admin.deploy(_deploymentName, file.getAbsolutePath(), data, _targetPath, _parent,
                         _deploymentDirectory, _webSite);
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DEPLOYMENT_FAILED);
        }
        System.out.println("Deployed " + _deploymentName
                           + (_webSite == null ? "" : ", its web modules bound to " + _webSite));
        // The option is accepted but nothing is written; only this note is printed.
        if (_iiopClientJar != null)
            System.out.println("No IIOP client jar written to " + _iiopClientJar
                               + ": this server makes no IIOP client stubs");
    }

    private String _file;
    private String _deploymentName;
    private String _webSite;
    private String _targetPath;
    /**
     * Used when -parent is not given.
     */
    private String _parent = "default";
    private String _deploymentDirectory;
    private String _iiopClientJar;
}
