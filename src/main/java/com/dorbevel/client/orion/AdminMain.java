/*
 * Parses the admin command line, runs a transaction log command offline when one is found, and
 * otherwise connects to the server through JNDI and runs one parsed command against the server
 * administrator. Arguments are consumed from the front of one list: url, user, an optional
 * password, then the command, whose parser consumes the rest. Every failure ends as a return code:
 * an AdminCommandException gives its own, an unexpected RuntimeException gives 1, and main passes
 * the result to System.exit. The naming context is closed in every case.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.as.j2ee.transaction.tpc.OfflineTransactionLogTool;

/**
 * The admin client: ormi://host[:port] user [password] -command ... runs one command on a
 * running server and exits with its return code; the transaction log commands run offline.
 */
public class AdminMain
{
    public static void main(String[] args)
    {
        System.exit(run(args));
    }

    private static int run(String[] arguments)
    {
        // No arguments at all prints the usage and counts as success.
        if (arguments.length == 0 || "-help".equals(arguments[0]))
        {
            System.out.println(AdminCommandUsage.getUsage());
            return 0;
        }
        // A mutable copy, as getNextArgument and the parsers remove words from its front.
        List args = new ArrayList(Arrays.asList(arguments));
        Context context = null;
        try
        {
            // the offline commands need no server: first word, or after url user [password]
            for (int i = 0; i < 4 && i < args.size(); i++)
            {
                // Index 1 is the user name, so a user spelled like a command is not taken as one;
                // index 0 is a bare command, 2 follows url user, 3 follows url user password.
                if (i != 1 && (AdminCommandUsage.ANALYZE_JTA_LOGS_COMMAND.equals(args.get(i))
                               || AdminCommandUsage.UPDATE_JTA_LOGS_COMMAND.equals(args.get(i))))
                {
                    // The tool gets the command word and everything after it; the url and user
                    // before it are ignored.
                    new OfflineTransactionLogTool(args.subList(i, args.size()), System.out);
                    return 0;
                }
            }

            String url = AdminCommandUtils.getNextArgument(args, "ormi://host[:port]");
            String user = AdminCommandUtils.getNextArgument(args, "username");
            String password = null;
            // A word that is a known command is never taken as the password, e.g. with url user
            // -shutdown none is given and it is asked for below.
            if (!args.isEmpty() && !AdminCommandUsage.isExistingCommand((String) args.get(0)))
                password = (String) args.remove(0);

            // syntax errors are reported before the server is asked
            AdminCommandBase command = AdminCommandParser.parse(args);
            // Decides whether commands send file paths or file contents.
            command.setIsLocalHost(isLocalHost(url));
            // Asked only after parsing succeeded, so a syntax error never prompts.
            if (password == null)
                password = readPassword();

            ApplicationServerAdministrator admin;
            try
            {
                Hashtable env = new Hashtable();
                env.put(Context.INITIAL_CONTEXT_FACTORY, "com.dorbevel.naming.ApplicationClientInitialContextFactory");
                env.put(Context.PROVIDER_URL, url);
                env.put(Context.SECURITY_PRINCIPAL, user);
                env.put(Context.SECURITY_CREDENTIALS, password);
                context = new InitialContext(env);
                // Both naming failures, building the context and the lookup, end with
                // CONNECTION_FAILED.
                admin = (ApplicationServerAdministrator) context.lookup("java:comp/ServerAdministrator");
            }
            catch (NamingException e)
            {
                throw new AdminCommandException(e, "Cannot reach the server administrator at " + url + ": "
                                                + e.getMessage(), AdminCommandConstants.CONNECTION_FAILED);
            }
            command.execute(admin);
            return 0;
        }
        catch (AdminCommandException e)
        {
            System.err.println(e.getMessage());
            // Printed without a stack trace; the exception's code becomes the exit code.
            return e.getReturnCode();
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            return 1;
        }
        finally
        {
            try
            {
                // Null when the failure came before the context was built.
                if (context != null)
                    context.close();
            }
            catch (NamingException e)
            {
                // the server may be gone after -shutdown
            }
        }
    }

    /**
     * Asked on the console, or read as a line of the standard input when there is none.
     */
    private static String readPassword() throws AdminCommandException
    {
        Console console = System.console();
        if (console != null)
        {
            // No echo; null means the console input ended.
            char[] password = console.readPassword("Password: ");
            if (password != null)
                return new String(password);
        }
        else
        {
            System.out.print("Password: ");
            System.out.flush();
            try
            {
                String password = new BufferedReader(new InputStreamReader(System.in)).readLine();
                if (password != null)
                    return password;
            }
            catch (IOException e)
            {
                // reported below
            }
        }
        // Reached on end of input or a read error, with the same message and code 11 as a missing
        // argument.
        throw new AdminCommandException("Missing argument for : password", 11);
    }

    /**
     * True when the url's host is this machine, so that files are sent by path.
     */
    private static boolean isLocalHost(String url)
    {
        try
        {
            // An opaque URI such as ormi:local has no host; URI.create throws for a malformed url,
            // which counts as remote below.
            String host = URI.create(url).getHost();
            if (host == null)
                return url.startsWith("ormi:local");
            InetAddress address = InetAddress.getByName(host);
            // Local when the address is loopback or belongs to one of this machine's network
            // interfaces.
            return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
