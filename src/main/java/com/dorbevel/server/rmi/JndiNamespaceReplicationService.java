/*
 * Declares the operations for keeping a JNDI namespace in step across servers: sending value
 * updates, unbinds and renames keyed by partition and namespace name, registering and
 * unregistering applications by id, accepting an incoming JMS message, and reporting the peer
 * servers known to the implementation.
 */
package com.dorbevel.server.rmi;

import com.dorbevel.server.Application;
import com.dorbevel.server.cluster.ServerIdentification;

import java.io.IOException;

import javax.jms.Message;
import javax.naming.NamingException;

public interface JndiNamespaceReplicationService {
	// allows to sync the jndi namespace
	public abstract void sendContextValueUpdate(String partitionName, String namespace, RMIBinding binding) 
                throws IOException, NamingException;
	public abstract void sendUnbind(String partitionName, String namespace)
                throws IOException, NamingException;
	public abstract void sendRename(String partitionName, String namespace, String newName)
                throws IOException, NamingException;
	
	public abstract void registerApplication(String appID, Application app);
	public abstract void unRegisterApplication(String appID, Application app);


    void receive(Message m);

    ServerIdentification[] getKnownPeers();
}
