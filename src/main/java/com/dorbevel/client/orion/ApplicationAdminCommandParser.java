/*
 * Second-level dispatch for -application. It reads the application name and the subcommand, then
 * rebuilds the list so that the chosen command's constructor, through ApplicationAdminCommandBase,
 * reads the application name first. Subcommand names must match exactly; -updateEJBModule also
 * accepts -updateEjbModule.
 */
package com.dorbevel.client.orion;

import java.util.List;

public class ApplicationAdminCommandParser
{
    public static ApplicationAdminCommandBase parse(List args)
        throws AdminCommandException
    {
        String appName = AdminCommandUtils.getNextArgument(args, "application name");
        String cmd = AdminCommandUtils.getNextArgument(args, "command");
        // Restoring the name at index 0 lets the base constructor find it first. For example,
        // remaining arguments "-location jdbc/X" for application "app" become "app -location
        // jdbc/X".
        args.add(0, appName);

        if ("-dataSourceInfo".equals(cmd))
            return new DataSourceInfoCommand(args);
        if ("-installDataSource".equals(cmd))
            return new InstallDataSourceCommand(args);
        if ("-updateDataSource".equals(cmd))
            return new UpdateDataSourceCommand(args);
        if ("-listDataSource".equals(cmd))
            return new ListDataSourceCommand(args);
        if ("-removeDataSource".equals(cmd))
            return new RemoveDataSourceCommand(args);
        if ("-testDataSource".equals(cmd))
            return new TestDataSourceCommand(args);
        if ("-copyTable".equals(cmd))
            return new CopyTableCommand(args);
        if ("-restart".equals(cmd))
            return new ApplicationRestartCommand(args);
        if ("-start".equals(cmd))
            return new ApplicationStartCommand(args);
        if ("-stop".equals(cmd))
            return new ApplicationStopCommand(args);
        if ("-addUser".equals(cmd))
            return new AddUserCommand(args);
        if ("-updateEJBModule".equals(cmd)
            || "-updateEjbModule".equals(cmd))
            return new UpdateEJBModuleCommand(args);

        // Unknown subcommands fail with code 14, which is separate from the top-level parser's 10.
        throw new AdminCommandException("Illegal -application command " + cmd
                                        + "\n"
                                        + AdminCommandUsage.getUsage(), 14);

    }
}
