/*
 * Lets one message delivery carry a MessageDrivenContextImpl from one MessageInflowContract call
 * to the next.
 */
package com.dorbevel.server.ejb;

public interface MessageInflowArtifact {

    public MessageDrivenContextImpl getMessageDrivenContext();
    public void setMessageDrivenContext(MessageDrivenContextImpl context);
}
