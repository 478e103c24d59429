package com.dorbevel.client.orion;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Runs the admin client as a user runs it, its main in a JVM of its own with the test class
 * path, and makes the archives the tests deploy.
 */
class AdminClients
{
  /**
   * The exit code and the output (standard output and error) of one run.
   */
  static class Result
  {
    final int code;
    final String output;

    Result(int code, String output)
    {
      this.code = code;
      this.output = output;
    }

    public String toString()
    {
      return "code " + code + ": " + output;
    }
  }

  static Result run(String... args) throws Exception
  {
    return runWithInput(null, args);
  }

  /**
   * Runs with input as the standard input, for a password asked for.
   */
  static Result runWithInput(String input, String... args) throws Exception
  {
    List<String> command = new ArrayList<String>(Arrays.asList(
      new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"), AdminMain.class.getName()));
    command.addAll(Arrays.asList(args));
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    try (OutputStream in = process.getOutputStream())
    {
      if (input != null)
        in.write(input.getBytes(StandardCharsets.UTF_8));
    }
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertTrue("client still running", process.waitFor(120, TimeUnit.SECONDS));
    return new Result(process.exitValue(), output);
  }

  /**
   * An archive of the given entries: names, each followed by its text or bytes.
   */
  static File archive(File file, Object... entries) throws IOException
  {
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file)))
    {
      for (int i = 0; i < entries.length; i += 2)
      {
        out.putNextEntry(new JarEntry((String) entries[i]));
        out.write(entries[i + 1] instanceof String
                  ? ((String) entries[i + 1]).getBytes(StandardCharsets.UTF_8) : (byte[]) entries[i + 1]);
        out.closeEntry();
      }
    }
    return file;
  }

  /**
   * An .ear with an EJB module ejb.jar and a web module web.war.
   */
  static File ear(File directory) throws IOException
  {
    File ejb = archive(new File(directory, "ejb.jar"), "META-INF/ejb-jar.xml", "<ejb-jar version=\"3.0\"/>");
    File web = archive(new File(directory, "web.war"), "WEB-INF/web.xml", "<web-app/>");
    return archive(new File(directory, "app.ear"),
      "META-INF/application.xml", "<application><display-name>app</display-name>"
      + "<module><ejb>ejb.jar</ejb></module>"
      + "<module><web><web-uri>web.war</web-uri><context-root>/app</context-root></web></module></application>",
      "ejb.jar", Files.readAllBytes(ejb.toPath()),
      "web.war", Files.readAllBytes(web.toPath()));
  }
}
