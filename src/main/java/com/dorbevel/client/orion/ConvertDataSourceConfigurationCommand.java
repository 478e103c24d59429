/*
 * Converts an old-style data-sources file: the client reads the legacy file as UTF-8 text, the
 * application administrator converts it, and the returned text is written to a local file. Both
 * paths are on the client's side, whatever host the server runs on. Failures to read, convert or
 * write all end with DATA_SOURCE_COMMAND_FAILED.
 */
package com.dorbevel.client.orion;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.List;

/**
 * -convertDataSourceConfiguration [legacyFile] [convertedFile]: writes the new-style form of an
 * old-style data-sources file; the parser runs it on the default application.
 */
public class ConvertDataSourceConfigurationCommand extends ApplicationAdminCommandBase
{
    public ConvertDataSourceConfigurationCommand(List args) throws AdminCommandException
    {
        super(args);

        // the parser leaves the command word after the application name
        getNextArgument("command");
        _legacyFile = getNextArgument("legacyFileName");
        _convertedFile = getNextArgument("convertedFileName");
    }

    protected void doIt() throws AdminCommandException
    {
        // Checked before the server is called, so a missing file fails without a remote call.
        File legacy = AdminCommandUtils.checkFile(_legacyFile, DATA_SOURCE_COMMAND_FAILED);
        try
        {
            String converted = _appAdmin.convertDataSourceConfiguration(
                new String(Files.readAllBytes(legacy.toPath()), StandardCharsets.UTF_8));
            // Creates the target or replaces its content.
            Files.write(new File(_convertedFile).toPath(), converted.getBytes(StandardCharsets.UTF_8));
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DATA_SOURCE_COMMAND_FAILED);
        }
        catch (IOException e)
        {
            // Covers both reading the legacy file and writing the converted one.
            throw new AdminCommandException(e, "Cannot convert " + _legacyFile + " into " + _convertedFile
                                            + ": " + e, DATA_SOURCE_COMMAND_FAILED);
        }
        System.out.println("Converted " + _legacyFile + " into " + _convertedFile);
    }

    private String _legacyFile;
    private String _convertedFile;
}
