package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * Boxed parameters (Boolean, Integer) let a caller pass null; this interface does not say what
 * null means for any of them. unsubscribe takes durable before clientId, the reverse of
 * subscribe's order, so positional callers must not copy the subscribe call. browse returns a
 * String while drain, copy and move return nothing.
 */
public interface JMSUtilsCallBackIf {


    /**
     * Subscribe to a Topic
     *
     * @param topic        the topic name
     * @param clientId     connection client identifier
     * @param durable      subscription is durable
     * @param noLocal      do not get messages from same connection
     * @param msgSelector  messages selected for the subscription
     */
     public void subscribe(String topic, String clientId, Boolean durable, Boolean noLocal, String msgSelector)
       throws Exception;


    /**
     * Unsubscribe from a Topic
     *
     * @param topic        the topic name
     * @param clientId     connection client identifier
     * @param durable      subscription is durable
     */
     public void unsubscribe(String topic, Boolean durable, String clientId)
            throws Exception;


    /**
     * Browse the enqueued messages on a destination
     *
     * @param destination       destination name
     * @param msgSelector       messages selected for the browse
     * @param maxDisplayed      maximum number of messages to display
     * @param verbose           display the headers and properties along with the body
     * @param output            output location
     */
     public String browse(String destination, String msgSelector, Integer maxDisplayed, Boolean verbose, String output)
           throws Exception;


    /**
     * Drain messages from a destination
     *
     * @param destination       destination name
     * @param msgSelector       messages selected for the drain
     * @param noOfMsgs          number of messages to drain
     * @param verbose           display the headers and properties along with the body
     * @param output            output location
     */
      public void drain(String destination, String msgSelector, Integer noOfMsgs, Boolean verbose, String output)
           throws Exception;


    /**
     * Copy messages from a destination
     *
     * @param source            source destination name
     * @param target            target destination name
     * @param msgSelector       messages selected for the copy
     * @param noOfMsgs          number of messages to copy
     */
     public void copy(String source, String target, String msgSelector, Integer noOfMsgs, Boolean expire, String remoteUrl)
             throws Exception;


    /**
     * Move messages from a destination
     *
     * @param source            source destination name
     * @param target            target destination name
     * @param msgSelector       messages selected for the move
     * @param noOfMsgs          number of messages to move
     */
     public void move(String source, String target, String msgSelector, Integer noOfMsgs, Boolean expire, String remoteUrl)
             throws Exception;

}
