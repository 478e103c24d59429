/*
 * Tests a data source connection through the application administrator and prints its answer;
 * -location is required, the user name and password are optional.
 */
package com.dorbevel.client.orion;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -application [name] -testDataSource -location [location] [-username [user]]
 * [-password [password]]: opens and closes a connection of a data source.
 */
public class TestDataSourceCommand extends ApplicationAdminCommandBase
{
    public TestDataSourceCommand(List args) throws AdminCommandException
    {
        super(args);

        // Options in any order; an unknown word fails with return code 10.
        while (!isArgsEmpty())
        {
            String option = getNextArgument("option");
            if ("-location".equals(option))
                _location = getNextArgument("-location");
            else if ("-username".equals(option))
                _username = getNextArgument("-username");
            else if ("-password".equals(option))
                _password = getNextArgument("-password");
            else
                throw new AdminCommandException("Illegal -testDataSource argument " + option, 10);
        }
        // Checked while parsing, before AdminMain connects.
        checkArgIsNull(_location, "-location");
    }

    protected void doIt() throws AdminCommandException
    {
        try
        {
            // _username and _password are null when not given.
            System.out.println(_appAdmin.testDataSource(_location, _username, _password));
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DATA_SOURCE_COMMAND_FAILED);
        }
    }

    private String _location;
    private String _username;
    private String _password;
}
