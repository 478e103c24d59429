/*
 * Defines a minimal replicated object to drive the session manager. Counter is the owner's local
 * copy, CounterReplica the state another member holds, and SetValue the message that carries each
 * change. The test makes one manager through the factory and a second from the prototype on the
 * same group, and waits until both are members. It then sets the counter on the owner and reads it
 * on the other member. Finally it removes the owner's manager and waits for the other member to
 * turn its replica into an owned local object.
 */
package com.oracle.bricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.server.cluster.ServerIdentification;
import com.oracle.bricks.j2ee.JGroupConfig;
import com.oracle.bricks.j2ee.SessionManager;
import com.oracle.bricks.j2ee.SessionManagerPrototypeImpl;
import com.oracle.jgroups.ObjectMarshaller;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

import oracle.j2ee.clustering.LoopbackStack;

import org.jgroups.Address;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A session manager made by the factory and a second member of its group: the owner's updates
 * reach the replica, and the other member owns the object once the owner leaves.
 */
public class SessionReplicationTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private JGroupConfig config;
  private SessionManager other;

  /**
   * set updates the field and then sends a SetValue so replicas follow; getReplica builds a
   * replica carrying the current value.
   */
  static class Counter extends LocalObject
  {
    int value;

    Counter(Serializable id)
    {
      super(id);
    }

    /**
     * reify uses this when ownership moves here, so the value carried by the replica survives the
     * move.
     */
    Counter(CounterReplica replica)
    {
      super(replica);
      value = replica.value;
    }

    void set(int value) throws InterruptedException
    {
      this.value = value;
      send(new SetValue(id, value));
    }

    protected Replica getReplica(Address address)
    {
      return new CounterReplica(this);
    }

    public void dropped()
    {
    }

    public Local getFacade()
    {
      return this;
    }
  }

  /**
   * The public no-argument constructor lets an instance be created empty before readExternal fills
   * it.
   */
  public static class CounterReplica extends Replica
  {
    int value;

    public CounterReplica()
    {
    }

    CounterReplica(Counter counter)
    {
      super(counter);
      value = counter.value;
    }

    protected LocalObject reify(ObjectMarshaller customMarshaller)
    {
      return new Counter(this);
    }

    /**
     * Returning false keeps the replica from being reaped by timeout.
     */
    public boolean shouldReap(long replicationTimeout)
    {
      return false;
    }

    public void reap()
    {
    }

    /**
     * The value is written after the superclass fields and read back in the same order, so the two
     * methods must stay in step.
     */
    public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException
    {
      super.writeExternal(out, customMarshaller);
      out.writeInt(value);
    }

    public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller) throws IOException, ClassNotFoundException
    {
      super.readExternal(in, customMarshaller);
      value = in.readInt();
    }
  }

  public static class SetValue extends Replica.Message
  {
    int value;

    public SetValue()
    {
    }

    SetValue(Serializable id, int value)
    {
      super(id);
      this.value = value;
    }

    /**
     * The cast assumes the message id names a CounterReplica.
     */
    protected void applyTo(Replica replica)
    {
      ((CounterReplica) replica).value = value;
    }

    public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException
    {
      super.writeExternal(out, customMarshaller);
      out.writeInt(value);
    }

    public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller) throws IOException, ClassNotFoundException
    {
      super.readExternal(in, customMarshaller);
      value = in.readInt();
    }
  }

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    // built once per JVM, maybe by the clustered server of another test
    SessionManagerFactory.localRmiInfo = null;
    // The same config goes to the factory, the prototype and removeManager, so it identifies one
    // group in all three.
    config = new JGroupConfig("sessions", LoopbackStack.properties(), true);
  }

  @After
  public void stop()
  {
    // This also runs after the test has already removed the owner, so a repeated removal must be
    // harmless; the other manager is stopped only if it was created.
    SessionManagerFactory.removeManager(config);
    if (other != null)
      other.stop();
    server.stop();
  }

  @Test
  public void updatesReachTheReplicaAndOwnershipMovesWhenTheOwnerLeaves() throws Exception
  {
    SessionManager owner = SessionManagerFactory.create(config);
    // The owner's local RMI info must carry the running server's port, read fresh because
    // localRmiInfo was reset before.
    assertEquals(server.getRMIPort(),
                 ((ServerIdentification) owner.getLocalRMIInfo().get("NON_SECURE_LOCATION")).getPort());
    other = SessionManagerPrototypeImpl.getInstance().create(config);
    // Waits up to about ten seconds for the group to show two members, since the replication steps
    // below need both.
    for (int i = 0; i < 100 && owner.getChannelAdapter().getMembers().size() < 2; i++)
      Thread.sleep(100);

    Counter counter = new Counter("cart");
    owner.addLocal(counter);
    counter.set(5);
    // The replica is read right after set returns, so the value must already be applied on the
    // other member.
    CounterReplica replica = (CounterReplica) other.getReplica("cart");
    assertEquals(5, replica.value);
    assertEquals(owner.getLocalAddress(), replica.getOwner());

    // Removing the owner's manager disconnects its local objects; the other member must then own
    // the object, with the replica's value and no replica left.
    SessionManagerFactory.removeManager(config);
    assertTrue(counter.isDisconnected());
    // Ownership moves asynchronously, so the test polls for up to about ten seconds.
    for (int i = 0; i < 100 && other.getLocal("cart") == null; i++)
      Thread.sleep(100);
    Counter moved = (Counter) other.getLocal("cart");
    assertEquals(5, moved.value);
    assertEquals(other.getLocalAddress(), moved.getOwner());
    assertNull(other.getReplica("cart"));
  }
}
