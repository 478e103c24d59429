package oracle.oc4j.sql.xa;

import static org.junit.Assert.assertEquals;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import javax.naming.Context;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A managed data source over the non-XA org.h2.Driver takes part in a UserTransaction through the
 * emulated XA resource: commit keeps its work, rollback undoes it, and outside the transaction
 * each statement commits again.
 */
public class EmulatedDriverTransactionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private UserTransaction ut;
  private DataSource driver;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(XAFixture.copyConfig(folder.getRoot(),
      XAFixture.dataSource("emulated", "org.h2.Driver", "")));
    Context namespace = server.getRMIServer().getDefaultContext();
    ut = (UserTransaction) namespace.lookup("java:comp/UserTransaction");
    driver = (DataSource) namespace.lookup("jdbc/emulated");
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void commitsAndRollsBackThroughTheEmulatedXAResource() throws Exception
  {
    ut.begin();
    XAFixture.insert(driver, 1);
    ut.commit();
    assertEquals(1, XAFixture.count("emulated", "t"));

    ut.begin();
    XAFixture.insert(driver, 2);
    ut.rollback();
    assertEquals(1, XAFixture.count("emulated", "t"));

    XAFixture.insert(driver, 3);
    assertEquals(2, XAFixture.count("emulated", "t"));
  }
}
