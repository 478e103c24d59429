/*
 * Copies a table between two data sources through the application administrator and prints the row
 * count it returns. The three options may come in any order and all are required.
 */
package com.dorbevel.client.orion;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -application [name] -copyTable -sourceLocation [location] -targetLocation [location]
 * -table [table]: copies a table's rows from one data source to another.
 */
public class CopyTableCommand extends ApplicationAdminCommandBase
{
    public CopyTableCommand(List args) throws AdminCommandException
    {
        super(args);

        // A repeated option keeps its last value; any other word fails with return code 10.
        while (!isArgsEmpty())
        {
            String option = getNextArgument("option");
            if ("-sourceLocation".equals(option))
                _sourceLocation = getNextArgument("-sourceLocation");
            else if ("-targetLocation".equals(option))
                _targetLocation = getNextArgument("-targetLocation");
            else if ("-table".equals(option))
                _table = getNextArgument("-table");
            else
                throw new AdminCommandException("Illegal -copyTable argument " + option, 10);
        }
        // Runs while parsing, so a missing option fails before AdminMain connects.
        checkArgIsNull(_sourceLocation, "-sourceLocation");
        checkArgIsNull(_targetLocation, "-targetLocation");
        checkArgIsNull(_table, "-table");
    }

    protected void doIt() throws AdminCommandException
    {
        try
        {
            // The server does the copy; only the row count comes back.
            int rows = _appAdmin.copyTable(_sourceLocation, _targetLocation, _table);
            System.out.println("Copied " + rows + " rows of " + _table + " from " + _sourceLocation
                               + " to " + _targetLocation);
        }
        catch (RemoteException e)
        {
            // A remote failure ends with return code 20.
            throw new AdminCommandException(e, e.getMessage(), DATA_SOURCE_COMMAND_FAILED);
        }
    }

    private String _sourceLocation;
    private String _targetLocation;
    private String _table;
}
