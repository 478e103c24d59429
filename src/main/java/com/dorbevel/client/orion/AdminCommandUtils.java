package com.dorbevel.client.orion;

import com.dorbevel.server.administration.RemoteData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Helpers of the command parsers and commands: reading the next argument, and reading a file
 * that a command sends to the server.
 */
public class AdminCommandUtils
{
    /**
     * Removes and returns the first argument; an empty list fails with return code 11.
     */
    public static String getNextArgument(List args, String desc)
        throws AdminCommandException
    {
        if (args.isEmpty())
            throw new AdminCommandException("Missing argument for : " + desc, 11);
        return (String) args.remove(0);
    }

    /**
     * The content of a file to send to a server on another host.
     */
    public static RemoteData readFile(File file, int returnCode)
        throws AdminCommandException
    {
        try
        {
            return new RemoteData(Files.readAllBytes(file.toPath()), file.lastModified());
        }
        catch (IOException e)
        {
            throw new AdminCommandException(e, "Cannot read " + file + ": " + e, returnCode);
        }
    }

    /**
     * Fails unless the file can be read.
     */
    public static File checkFile(String path, int returnCode)
        throws AdminCommandException
    {
        File file = new File(path);
        if (!file.isFile() || !file.canRead())
            throw new AdminCommandException("Cannot read the file " + path, returnCode);
        return file;
    }
}
