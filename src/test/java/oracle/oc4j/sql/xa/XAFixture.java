package oracle.oc4j.sql.xa;

import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

/**
 * A copy of config/ whose data-sources.xml has more managed data sources, each on its own H2
 * in-memory database with an empty table t(i int), and the row counts the tests check.
 */
public class XAFixture
{
  public static File copyConfig(File target, String dataSources) throws IOException
  {
    ServerFixture.copyConfig(target);
    File file = new File(target, "data-sources.xml");
    String xml = Files.readString(file.toPath());
    int end = xml.lastIndexOf("</");
    Files.writeString(file.toPath(), xml.substring(0, end) + dataSources + xml.substring(end));
    return target;
  }

  /**
   * A connection pool on the database of the name through the factory class, and its managed
   * data source at jdbc/<name>; the database gets its table t.
   */
  public static String dataSource(String name, String factoryClass, String factoryAttributes) throws SQLException
  {
    try (Connection connection = DriverManager.getConnection(url(name), "sa", "sa");
         Statement statement = connection.createStatement())
    {
      statement.execute("create table t(i int)");
    }
    return "<connection-pool name=\"" + name + "-pool\">\n"
      + "  <connection-factory factory-class=\"" + factoryClass + "\" url=\"" + url(name)
      + "\" user=\"sa\" password=\"sa\" " + factoryAttributes + "/>\n"
      + "</connection-pool>\n"
      + "<managed-data-source name=\"" + name + "\" connection-pool-name=\"" + name + "-pool\" jndi-name=\"jdbc/"
      + name + "\" tx-level=\"global\"/>\n";
  }

  public static void insert(DataSource dataSource, int value) throws SQLException
  {
    try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement())
    {
      statement.execute("insert into t values (" + value + ")");
    }
  }

  public static int count(String name, String table) throws SQLException
  {
    try (Connection connection = DriverManager.getConnection(url(name), "sa", "sa");
         ResultSet result = connection.createStatement().executeQuery("select count(*) from " + table))
    {
      result.next();
      return result.getInt(1);
    }
  }

  private static String url(String name)
  {
    return "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1";
  }
}
