/*
 * Holds the admin tool's help text and a case-insensitive registry of top-level command names. The
 * static block fills the registry when the class is initialised, and isExistingCommand checks
 * names against it. getUsage returns the fixed help text, which both parsers append to their
 * illegal-command errors. Nothing here dispatches commands: AdminCommandParser uses its own exact,
 * case-sensitive comparisons. So the text, the registry and the parsers must be kept in step by
 * hand.
 */
package com.dorbevel.client.orion;

import java.util.Hashtable;

public class AdminCommandUsage implements AdminCommandConstants
{
    /**
     * Spelling of the top-level option that AdminCommandParser also compares against literally; it
     * is registered below through this constant.
     */
    public static final String CONVERT_DATASOURCE_CONFIGURATION_COMMAND = "-convertDataSourceConfiguration";

    /**
     * Option spellings for transaction-log analysis: the command name followed by the sub-switches
     * listed under it in the usage text.
     */
    public static final String ANALYZE_JTA_LOGS_COMMAND = "-analyzeTransactionLogs";
    public static final String ANALYZE_JTA_LOGS_COMMAND_LOG_TYPE = "-logType";
    public static final String ANALYZE_JTA_LOGS_COMMAND_LOCATION = "-location";
    public static final String ANALYZE_JTA_LOGS_COMMAND_USERNAME = "-username";
    public static final String ANALYZE_JTA_LOGS_COMMAND_PASSWORD = "-password";

    /**
     * Option spellings for updating transaction logs. The usage text lists this command with the
     * four analysis sub-switches plus these, which take an old value and a new value.
     */
    public static final String UPDATE_JTA_LOGS_COMMAND = "-updateTransactionLogs";
    public static final String UPDATE_JTA_LOGS_COMMAND_INSTANCEID = "-instanceId";
    public static final String UPDATE_JTA_LOGS_COMMAND_BRANCH_LOCATION = "-branchLocation";

    /**
     * Documented, like the two switches above, as taking an old value followed by a new value.
     */
    public static final String UPDATE_JTA_LOGS_COMMAND_BRANCH_ARG = "-branchArg";

    /**
     * Keys are lower-cased command names. Lookups test only for presence, and Hashtable rejects
     * null values, so each entry stores a placeholder object. This field must stay above the
     * static block: static initialisers run in textual order, and if it were declared below, the
     * table would still be null when putInCommandsMap runs and class initialisation would fail.
     */
    private static Hashtable _commands = new Hashtable();

    /**
     * Registers each top-level name in the usage text except -help. Mixed-case names such as
     * -bindWebApp are stored lower-cased, so -bindwebapp and -BINDWEBAPP both match.
     */
    static
    {
        // String.class is the stored value; any non-null object would serve.
        putInCommandsMap("-shutdown", "".getClass());
        putInCommandsMap("-restart", "".getClass());
        putInCommandsMap("-deploy", "".getClass());
        putInCommandsMap("-undeploy", "".getClass());
        putInCommandsMap("-bindWebApp", "".getClass());
        putInCommandsMap("-application", "".getClass());
        putInCommandsMap("-deployconnector", "".getClass());
        putInCommandsMap("-undeployconnector", "".getClass());
        putInCommandsMap("-updateConfig", "".getClass());
        putInCommandsMap("-version", "".getClass());
        putInCommandsMap(CONVERT_DATASOURCE_CONFIGURATION_COMMAND,"".getClass());
        putInCommandsMap(ANALYZE_JTA_LOGS_COMMAND,"".getClass());
        putInCommandsMap(UPDATE_JTA_LOGS_COMMAND,"".getClass());
    }

    /**
     * Lower-cases with the default locale, as isExistingCommand does, so stored and looked-up keys
     * are folded the same way.
     */
    private static void putInCommandsMap(String key, Object obj) {
        _commands.put(key.toLowerCase(),obj);
    }

    /**
     * Returns true only when the lower-cased name has an entry. A null argument throws
     * NullPointerException from toLowerCase.
     */
    public static boolean isExistingCommand(String command) {
        if (_commands.get(command.toLowerCase()) == null) return false;

        return true;
    }

    /**
     * Returns the same fixed text on every call; callers append it to their error messages.
     */
    public static String getUsage() {
     return _msg;
    }

    public static void foo() {}

    /**
     * Help text as a single string. It starts with the invocation forms: server URL, username, an
     * optional password (the user is prompted when it is left out), then the command. Each command
     * follows, with its sub-switches indented three spaces and their arguments six. Editing it
     * changes no parsing behaviour.
     */
    private static String _msg =
         "Usage: \n" +
         "java -jar admin.jar [-help] - print out this usage\n\n" +
         "java -jar admin.jar ormi://host.domain.com<:port> username password [command] \n" +
         "  or \n" +
         "java -jar admin.jar ormi://host.domain.com<:port> username [command] \n" +
         "    where the user is prompted for the password. \n\n" +
         " Commands are:\n" +
        "-shutdown [force|ordinary] [reason] - shuts the entire server down\n" +
        "-restart [reason] - restarts the entire server\n" +
        "-deploy [subswitches] - (re)deploys an application. Sub-switches are:\n" +
        "   -file [filename] - Enterprise Archive to deploy\n" +
        "   -deploymentName [name] - Name of the application deployment\n" +
        "   -bindWebApp [web-site name] - Web site to which web-modules are to be bound\n" +
        "   -targetPath [path] - The path on the remote OS to place the " +
          "archive at. If not specified the applications " +
          "directory is used\n" +
        "   -parent [name] - Specifying parent application of this application, " +
          "the default is the global ('default') application\n" +
        "   -deploymentDirectory [path] - Root of the deployment " +
          "configurations, \"[NONE]\" to place them inside the .ear\n"+
         "   -iiopClientJar - the path on the local OS to place the jar file containing the application client stubs\n" +
        "-undeploy [application name] - remove a previously deployed application\n" +
        "-bindWebApp [application deployment name] [web-app name] [web-site name] [context root] - binds a web app to the specified site + root\n" +
        "-application [name] [command] - application specific command, subcommands includes:\n" +
        "   -restart - restarts the application, this will trigger auto-deployment if enabled and a file has been touched\n"+
        "   -start - starts the application and all its child application(s) \n"+
        "   -stop - stop the application and all its child application(s)\n" +
        "   -addUser  - no longer supported. Please use JAZN admin tool and ASControl for user management.\n" +
        "   -listDataSource - lists the installed datasources\n" +
        "   -removeDataSource - removes an existing datasource, arguments are:\n" +
        "      -location [location] - the namespace location for the source, for instance jdbc/DefaultDS\n" +
        "   -testDataSource - tests an existing datasource, arguments are:\n" +
        "      -location [location] - the namespace location for the source, for instance jdbc/DefaultDS\n" +
        "      -username [username] - the username to login\n" +
        "      -password [password] - the password to login\n" +
        "   -installDataSource - installs a new datasource using old-style configuration settings (for backward compatibility.)\n" +
        "      Arguments are:\n" +
        "      -jar [path] - path to a jar file to add to the server's library\n" +
        "      -url [url] - the JDBC database URL\n" +
        "      -location [location] - the namespace location for the raw source, for instance jdbc/DefaultRawDS\n" +
        "      -pooledLocation [pooledLocation] - the namespace location for the pooled source, for instance jdbc/DefaultPooledDS\n" +
        "      -xaLocation [xaLocation] - the namespace location for the XA source, for instance jdbc/xa/DefaultXADS\n" +
        "      -ejbLocation [ejbLocation] - the namespace location for the EJB source, for instance jdbc/DefaultEJBDS - this is the source usually used by applications\n" +
        "      -username [username] - the username to login \n" +
        "      -password [password] - the password to login \n" +
        "      -connectionDriver [drivername] - the JDBC database driver class, for instance com.mydb.Driver\n" +
        "      -className [className] - the datasource class name, for instance com.dorbevel.sql.DriverManagerDataSource\n" +
        "      -sourceLocation [sourceLocation] - the underlying data source of this specialized data source\n" +
        "      -xaSourceLocation [xaSourceLocation] - the underlying XADataSource of this specialized data source\n" +
        "   -updateEJBModule [module] - updates an existing ejb module, arguments are:\n" +
        "      -file [path] - path to the updated ejb jar file\n" +
        "-deployconnector - deploy a Connector Architecture compliant resource adapter (RAR), arguments are:\n" +
        "   -file [path] - path to the Resource Adapter Archive to deploy\n" +
        "   -name [name] - name of the resource adapter deployment\n" +
        "   -nativeLibPath [path] - path to the native libraries within the RAR archive\n" +
        "   -grantAllPermissions - grant all runtime permissions requested by the RAR\n" +
        "-undeployconnector - undeploy a Connector Architecture compliant resource adapter (RAR), arguments are:\n" +
        "   -name [name] - name of the resource adapter deployment\n" +
        "-updateConfig - trigger oc4j server to check the configuration file changes\n" +
        "-version - prints the version of the server\n" +
        "-convertDataSourceConfiguration - converts a data sources configuration file. Arguments are:\n" +
        "   <legacyFileName> - The fully qualified path of the file to convert\n" +
        "   <convertedFileName> - The fully qualified path of the file in which to write the converted configuration\n" +
        "-analyzeTransactionLogs - provides offline analysis of transaction log files."+
        "  Do not use this utility if OC4J is running (use EM instead).\n"+
        "   Arguments are:\n" +
        "   -logType [\"file\" | \"database\"] - The store type\n" +
        "   -location [location]- The location of the store \n" +
        "     (the directory for file logging or the connection url for database logging)\n" +
        "   -username [username] - Applies only to database logging\n" +
        "   -password [password] - Applies only to database logging\n" +
        "-updateTransactionLogs - provides offline updates of transaction log files.\n"+
        "    Do not use this utility if OC4J is running. \n"+
        "     Arguments are:\n" +
        "   -logType [\"file\" | \"database\"] - The store type\n" +
        "   -location [location]- The location of the store (the directory for file logging or the connection url for database logging)\n" +
        "   -username [username] - Applies only to database logging\n" +
        "   -password [password] - Applies only to database logging\n" +
        "   -instanceId [old instance id] [new instanceid] - The oc4j instance id associated with this log\n" +
        "     Applies only to database logging\n"+
        "   -branchLocation [old branch location] [new branch location] - The location of the branch, generally the jndi location prefixed by the application name\n" +
        "   -branchArg [old branch arg] [new branch arg] - The argument for the branch, eg the container managed signon username\n";
}
