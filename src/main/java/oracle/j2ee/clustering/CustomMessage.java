/*
 * Empty serializable base type for payloads that are published through a dispatcher and passed to
 * CustomMessageHandler.
 */
package oracle.j2ee.clustering;

import java.io.Serializable;

public class CustomMessage
  implements Serializable
{}
