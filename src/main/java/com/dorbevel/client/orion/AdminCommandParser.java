/*
 * Turns the first argument into a command object, and that command's constructor then reads the
 * rest of the list. Matching is exact and case-sensitive, with a few lower-case alternatives
 * listed explicitly, so "-Deploy" is rejected even though AdminCommandUsage.isExistingCommand
 * would accept it. "-application" hands the list to ApplicationAdminCommandParser for a
 * second-level choice.
 */
package com.dorbevel.client.orion;

import java.util.List;

public class AdminCommandParser
{
    public static AdminCommandBase parse(List args)
        throws AdminCommandException
    {
        String cmd = AdminCommandUtils.getNextArgument(args, "command");

        if (cmd.equals("-shutdown"))
            return new ShutdownCommand(args);
        if ("-restart".equals(cmd)) {
            return new RestartCommand(args);
          }
        if ("-deploy".equals(cmd))
            return new DeployCommand(args);
        if ("-undeploy".equals(cmd))
            return new UndeployCommand(args);
        if ("-deployconnector".equals(cmd) || "-deployConnector".equals(cmd))
            return new DeployConnectorCommand(args);
        if ("-undeployconnector".equals(cmd) || "-undeployConnector".equals(cmd))
            return new UndeployConnectorCommand(args);
        if ("-bindWebApp".equals(cmd) || "-bindwebapp".equals(cmd))
            return new BindWebAppCommand(args);
        if ("-application".equals(cmd))
            return ApplicationAdminCommandParser.parse(args);
        // Recognised but rejected with return code 0 rather than the default of 1.
        if ("-site".equals(cmd))
           throw new AdminCommandException("-site command is no longer supported", 0);
        if ("-updateConfig".equals(cmd) || "-updateconfig".equals(cmd))
            return new UpdateConfigCommand(args);
        if ("-version".equals(cmd))
            return new VersionCommand(args);
        if ("-convertDataSourceConfiguration".equals(cmd)) {
            // run as an application command on the default application
            args.add(0,cmd);
            args.add(0,"default");
            return new ConvertDataSourceConfigurationCommand(args);
        }

        // Unknown commands fail with code 10, and the full usage text is appended to the message.
        throw new AdminCommandException("Illegal command " + cmd + "\n"
                                        + AdminCommandUsage.getUsage(), 10);
    }
}
