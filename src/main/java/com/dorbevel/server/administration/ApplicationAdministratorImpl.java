/*
 * Serves the admin client's remote calls for one application's data sources and EJB modules. Each
 * public method runs its work inside a try block and turns any exception into a RemoteException
 * through failure, which logs the whole exception and returns only its message. Data-source
 * operations first call dataSources(), so every one of them refuses when the application was built
 * without a data-sources file. testDataSource and copyTable then resolve locations in the JNDI
 * context through lookup. Jar content reaches disk through store, either from the bytes sent with
 * the call or by copying a path on the server's own host.
 */
package com.dorbevel.server.administration;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.XMLApplicationServerConfig;
import com.dorbevel.server.deployment.ApplicationArchive;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The administrator of one application: its data sources (the server's data-sources file is the
 * default application's) and its EJB modules.
 */
class ApplicationAdministratorImpl implements ApplicationAdministrator
{
  private static final Logger LOGGER = Logger.getLogger("oracle.j2ee.admin");

  private final String m_name;
  private final ApplicationServer m_server;
  private final DataSourcesFile m_dataSources;
  /**
   * The naming context that lookup searches when testDataSource and copyTable resolve a data
   * source location.
   */
  private final Context m_context;

  /**
   * @param dataSources the application's data-sources file; null when it has none
   */
  ApplicationAdministratorImpl(String name, ApplicationServer server, DataSourcesFile dataSources, Context context)
  {
    m_name = name;
    m_server = server;
    m_dataSources = dataSources;
    m_context = context;
  }

  public String getName()
  {
    return m_name;
  }

  public String[] listDataSources() throws RemoteException
  {
    try
    {
      return dataSources().list();
    }
    catch (Exception e)
    {
      throw failure("Cannot list the data sources", e);
    }
  }

  public String getDataSourceInfo(String location) throws RemoteException
  {
    try
    {
      return dataSources().info(location);
    }
    catch (Exception e)
    {
      throw failure("Cannot read the data source configuration", e);
    }
  }

  public void installDataSource(Map settings, String jarPath, RemoteData jar) throws RemoteException
  {
    try
    {
      DataSourcesFile dataSources = dataSources();
      // The jar is stored before the settings are installed, so a failed copy leaves the data
      // sources unchanged. Its file name is the last part of the client path, so lib/driver.jar
      // lands as driver.jar in the shared library directory.
      if (jarPath != null)
      {
        File library = new File(((XMLApplicationServerConfig) m_server.getConfig()).getSharedLibrariesDirectory());
        library.mkdirs();
        store(jarPath, jar, new File(library, new File(jarPath).getName()));
      }
      dataSources.install(settings);
    }
    catch (Exception e)
    {
      throw failure("Cannot install the data source " + settings.get("location"), e);
    }
  }

  public void updateDataSource(Map settings) throws RemoteException
  {
    try
    {
      dataSources().update(settings);
    }
    catch (Exception e)
    {
      throw failure("Cannot update the data source " + settings.get("location"), e);
    }
  }

  public void removeDataSource(String location) throws RemoteException
  {
    try
    {
      dataSources().remove(location);
    }
    catch (Exception e)
    {
      throw failure("Cannot remove the data source " + location, e);
    }
  }

  public String testDataSource(String location, String user, String password) throws RemoteException
  {
    try
    {
      // The result is ignored; the call is made only so that an application without its own
      // data-sources file is refused.
      dataSources();
      DataSource dataSource = lookup(location);
      // With a null user the data source's own credentials are used; otherwise user and password
      // are passed as given, and the password may be null.
      try (Connection connection = user == null ? dataSource.getConnection() : dataSource.getConnection(user, password))
      {
        DatabaseMetaData metaData = connection.getMetaData();
        return "The data source " + location + " connected to " + metaData.getDatabaseProductName() + " "
          + metaData.getDatabaseProductVersion() + " at " + metaData.getURL();
      }
    }
    catch (Exception e)
    {
      throw failure("The data source " + location + " failed", e);
    }
  }

  public int copyTable(String sourceLocation, String targetLocation, String table) throws RemoteException
  {
    try
    {
      dataSources();
      DataSource source = lookup(sourceLocation);
      DataSource target = lookup(targetLocation);
      try (Connection in = source.getConnection(); Connection out = target.getConnection())
      {
        // The source table must exist; a missing target table is not an error, because it is
        // created below.
        String sourceTable = findTable(in, table);
        if (sourceTable == null)
          throw new SQLException("No table " + table + " in " + sourceLocation);
        String targetTable = findTable(out, table);
        try (Statement select = in.createStatement();
             ResultSet rows = select.executeQuery("SELECT * FROM " + quote(sourceTable)))
        {
          ResultSetMetaData columns = rows.getMetaData();
          // A missing target table is created from the source's column metadata under the name the
          // source database stores.
          if (targetTable == null)
          {
            targetTable = sourceTable;
            try (Statement create = out.createStatement())
            {
              create.executeUpdate(createTable(targetTable, columns));
            }
          }
          // Values are bound by position, so the target table must have the source's columns in
          // the same order; three columns give VALUES (?, ?, ?).
          StringBuilder insert = new StringBuilder("INSERT INTO " + quote(targetTable) + " VALUES (");
          for (int i = 1; i <= columns.getColumnCount(); i++)
            insert.append(i == 1 ? "?" : ", ?");
          insert.append(')');
          int count = 0;
          try (PreparedStatement statement = out.prepareStatement(insert.toString()))
          {
            while (rows.next())
            {
              for (int i = 1; i <= columns.getColumnCount(); i++)
                statement.setObject(i, rows.getObject(i));
              // Each row's update count is added, so the result is the number of rows the target
              // reported inserting.
              count += statement.executeUpdate();
            }
          }
          // With auto-commit on, each insert is already committed; otherwise the whole copy is
          // committed at once here.
          if (!out.getAutoCommit())
            out.commit();
          return count;
        }
      }
    }
    catch (Exception e)
    {
      throw failure("Cannot copy " + table + " from " + sourceLocation + " to " + targetLocation, e);
    }
  }

  /**
   * The table's name as the database holds it (names may be stored in upper or lower case), or
   * null.
   */
  private static String findTable(Connection connection, String table) throws SQLException
  {
    DatabaseMetaData metaData = connection.getMetaData();
    // The given name is tried first, then its upper case, then its lower case, and the first match
    // wins; for orders the lookups are orders, ORDERS and orders again.
    String[] names = { table, table.toUpperCase(), table.toLowerCase() };
    for (int i = 0; i < names.length; i++)
    {
      // Null catalog and schema search every schema; the name is a JDBC pattern, so underscores
      // and percent signs in it act as wildcards.
      try (ResultSet tables = metaData.getTables(null, null, names[i], new String[] { "TABLE" }))
      {
        if (tables.next())
          return tables.getString("TABLE_NAME");
      }
    }
    return null;
  }

  private static String createTable(String table, ResultSetMetaData columns) throws SQLException
  {
    StringBuilder create = new StringBuilder("CREATE TABLE " + quote(table) + " (");
    for (int i = 1; i <= columns.getColumnCount(); i++)
    {
      String type = columns.getColumnTypeName(i);
      int precision = columns.getPrecision(i);
      // Character types get their length from the precision, so VARCHAR with precision 40 becomes
      // VARCHAR(40). DECIMAL or NUMERIC with precision 10 and scale 2 becomes DECIMAL(10, 2). Any
      // other type keeps its bare name.
      if (type.toUpperCase().contains("CHAR") && precision > 0)
        type = type + "(" + precision + ")";
      else if ((type.equalsIgnoreCase("DECIMAL") || type.equalsIgnoreCase("NUMERIC")) && precision > 0)
        type = type + "(" + precision + ", " + columns.getScale(i) + ")";
      create.append(i == 1 ? "" : ", ").append(quote(columns.getColumnName(i))).append(' ').append(type);
    }
    return create.append(')').toString();
  }

  private static String quote(String name)
  {
    // Embedded double quotes are doubled, so my"tab becomes "my""tab", and the name is then taken
    // exactly as written, case included.
    return '"' + name.replace("\"", "\"\"") + '"';
  }

  public String convertDataSourceConfiguration(String legacyConfiguration) throws RemoteException
  {
    try
    {
      return DataSourcesFile.convert(legacyConfiguration);
    }
    catch (Exception e)
    {
      throw failure("Cannot convert the data sources configuration", e);
    }
  }

  /**
   * The jar goes to the application's deployment directory under the module's path, where the
   * EJB container takes it from when it loads the module.
   */
  public void updateEJBModule(String module, String jarPath, RemoteData jar) throws RemoteException
  {
    try
    {
      Application application = m_server.getApplication(m_name);
      Application.Module ejbModule = application == null ? null : application.getModule(module);
      // A null application means it is not started; the module must exist and be of EJB type, or
      // nothing is written.
      if (ejbModule == null || !ejbModule.getType().equals(Application.Module.EJB))
        throw new Exception("The application " + m_name + " is not started or has no EJB module " + module);
      // The module name is a path under the application's deployment directory and may name
      // subdirectories, so the parent directories are created first.
      File target = new File(ApplicationArchive.getDeploymentDirectory((XMLApplicationServerConfig) m_server.getConfig(),
                                                                       m_name), module);
      target.getParentFile().mkdirs();
      store(jarPath, jar, target);
      LOGGER.info("The EJB module " + module + " of " + m_name + " was updated to " + target);
    }
    catch (Exception e)
    {
      throw failure("Cannot update the EJB module " + module + " of " + m_name, e);
    }
  }

  /**
   * Writes the content that came with the call, or copies the file when it is on this host.
   */
  static void store(String path, RemoteData data, File target) throws Exception
  {
    // Content sent with the call is written along with the client's modification time. With no
    // content, the path is read on this host and copied over any existing target, keeping its
    // attributes.
    if (data != null)
    {
      Files.write(target.toPath(), data.getData());
      target.setLastModified(data.getLastModified());
    }
    else
      Files.copy(new File(path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING,
                 StandardCopyOption.COPY_ATTRIBUTES);
  }

  private DataSource lookup(String location) throws Exception
  {
    Object found;
    try
    {
      found = m_context.lookup(location);
    }
    catch (NamingException e)
    {
      // The NamingException is dropped, so the client gets only this message and the server log
      // keeps no trace of the naming failure.
      throw new Exception("No data source is bound at " + location);
    }
    // A null result also fails this test, so a location bound to null is reported like any other
    // non-DataSource object.
    if (!(found instanceof DataSource))
      throw new Exception("No data source is bound at " + location + " but " + found);
    return (DataSource) found;
  }

  private DataSourcesFile dataSources() throws Exception
  {
    // Only applications given a data-sources file at construction pass this check; the server-wide
    // data sources are reached through the default application.
    if (m_dataSources == null)
      throw new Exception("The application " + m_name + " has no data sources of its own; the server's are"
                          + " administered through the default application");
    return m_dataSources;
  }

  /**
   * The failure as the client sees it: its message only, since the client may lack the classes
   * of its cause; the whole failure goes to the server log.
   */
  static RemoteException failure(String message, Exception e)
  {
    // the failures this package raises itself need no stack trace
    LOGGER.log(Level.WARNING, message + ": " + e, e.getClass() == Exception.class ? null : e);
    // When the exception has no message, its toString is sent instead, so a bare
    // NullPointerException reaches the client as java.lang.NullPointerException.
    return new RemoteException(message + ": " + (e.getMessage() == null ? e.toString() : e.getMessage()));
  }
}
