/*
 * Reads the transaction-log SQL script from the classpath and executes its statements one by one
 * on the database at the given URL, logging in as sa.
 */
package oracle.as.j2ee.transaction.tpc;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Test helper: runs the shipped transaction-log.sql on a database.
 */
class TransactionLogTables
{
  static void create(String url) throws Exception
  {
    String ddl;
    try (InputStream in = TransactionLogTables.class.getResourceAsStream("/oracle/as/j2ee/transaction/tpc/transaction-log.sql"))
    {
      ddl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    try (Connection connection = DriverManager.getConnection(url, "sa", "");
         Statement statement = connection.createStatement())
    {
      // Whole-line -- comments are removed before splitting on every semicolon, so the script may
      // use semicolons only as statement ends; blank pieces, such as the text after the final
      // semicolon, are skipped.
      for (String sql : ddl.replaceAll("(?m)^\\s*--.*$", "").split(";"))
      {
        if (sql.trim().length() > 0)
          statement.execute(sql.trim());
      }
    }
  }
}
