// Stand-in for the JAX-RPC API's javax.xml.rpc.handler.MessageContext, the return type of
// javax.ejb.SessionContext.getMessageContext() (no web service endpoints run here).
package javax.xml.rpc.handler;

/**
 * The context of a web service message.
 */
public interface MessageContext
{
}
