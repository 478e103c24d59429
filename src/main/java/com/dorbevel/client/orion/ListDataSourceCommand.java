/*
 * Prints each data source name the application administrator returns, one per line.
 */
package com.dorbevel.client.orion;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -application [name] -listDataSource: prints the application's data sources, one a line.
 */
public class ListDataSourceCommand extends ApplicationAdminCommandBase
{
    public ListDataSourceCommand(List args) throws AdminCommandException
    {
        super(args);
    }

    protected void doIt() throws AdminCommandException
    {
        try
        {
            // A remote failure ends with return code 20.
            String[] dataSources = _appAdmin.listDataSources();
            for (int i = 0; i < dataSources.length; i++)
                System.out.println(dataSources[i]);
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DATA_SOURCE_COMMAND_FAILED);
        }
    }
}
