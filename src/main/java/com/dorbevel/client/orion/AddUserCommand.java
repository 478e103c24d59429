/*
 * Application subcommand that changes nothing: the base class still resolves the named
 * application, and doIt then only prints a notice.
 */
package com.dorbevel.client.orion;

import java.util.List;

public class AddUserCommand extends ApplicationAdminCommandBase
{
    public AddUserCommand(List args) throws AdminCommandException
    { super(args); }

    protected void doIt() throws AdminCommandException
    {
        System.out.println("This command is no longer supported. Please use JAZN admin tool and ASControl for user management.\n");
    }

}
