/*
 * Callbacks around delivering one message to a message-driven bean. beforeDelivery returns an
 * artifact, which is then passed to beforeInvocation, afterInvocation (with the listener method
 * and any thrown error) and afterDelivery. isDeliveryTransacted reports whether a listener method
 * is delivered inside a transaction. incrementActiveHandlers adjusts a handler count by the given
 * value.
 */
package com.dorbevel.server.ejb;

import java.lang.reflect.Method;

import javax.transaction.xa.XAResource;

public interface MessageInflowContract {

    MessageInflowArtifact beforeDelivery
      (Method method, XAResource xaResource);
    void beforeInvocation(MessageInflowArtifact mia);
    void afterInvocation(MessageInflowArtifact mia, 
                                            Method onMessageMethod,
                                            Throwable except);
    void afterDelivery(MessageInflowArtifact mia);
    
    boolean isDeliveryTransacted(Method onMessageMethod);
    void incrementActiveHandlers(int value);
}
