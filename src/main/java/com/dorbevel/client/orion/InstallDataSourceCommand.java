/*
 * Installs a data source from a map of settings gathered from the command line, keyed by option
 * name without its dash, plus an optional driver jar. -location is required while parsing and -url
 * when the command runs; the jar goes by absolute path on this host and as its bytes otherwise.
 * The settings and jar fields are protected and shared with subclasses, which get their own
 * command name in the error messages.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.RemoteData;

import java.io.File;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * -application [name] -installDataSource -url [url] -location [location] ...: installs a data
 * source from old-style settings (the options of the usage text) and starts it.
 */
public class InstallDataSourceCommand extends ApplicationAdminCommandBase
{
    public InstallDataSourceCommand(List args) throws AdminCommandException
    {
        super(args);

        // A subclass names itself -updateDataSource in messages.
        String command = getClass() == InstallDataSourceCommand.class ? "-installDataSource" : "-updateDataSource";
        while (!isArgsEmpty())
        {
            String option = getNextArgument("option");
            if ("-jar".equals(option))
                _jar = getNextArgument("-jar");
            else if (isSetting(option))
                _settings.put(option.substring(1), getNextArgument(option));
            else
                throw new AdminCommandException("Illegal " + command + " argument " + option, 10);
        }
        // Runs while parsing, before AdminMain connects.
        checkArgIsNull((String) _settings.get("location"), "-location");
    }

    private static boolean isSetting(String option)
    {
        for (int i = 0; i < SETTINGS.length; i++)
            if (SETTINGS[i].equals(option))
                return true;
        return false;
    }

    protected void doIt() throws AdminCommandException
    {
        // Unlike -location, -url is checked only here, when the command runs.
        checkArgIsNull((String) _settings.get("url"), "-url");
        String jarPath = null;
        RemoteData jar = null;
        // The jar is optional; without it both the path and the data stay null.
        if (_jar != null)
        {
            File file = AdminCommandUtils.checkFile(_jar, DATA_SOURCE_COMMAND_FAILED);
            jarPath = file.getAbsolutePath();
            if (!getIsLocalHost())
                jar = AdminCommandUtils.readFile(file, DATA_SOURCE_COMMAND_FAILED);
        }
        try
        {
            _appAdmin.installDataSource(_settings, jarPath, jar);
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DATA_SOURCE_COMMAND_FAILED);
        }
        System.out.println("Installed the data source " + _settings.get("location"));
    }

    /**
     * The only option names taken as settings besides -jar.
     */
    private static final String[] SETTINGS = {
        "-url", "-location", "-pooledLocation", "-xaLocation", "-ejbLocation", "-username",
        "-password", "-connectionDriver", "-className", "-sourceLocation", "-xaSourceLocation" };

    protected Map _settings = new HashMap();
    protected String _jar;
}
