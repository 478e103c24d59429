package oracle.oc4j.security;

/**
 * A failure of the key exchange or of decrypting a value; unchecked, as the JDK's checked
 * security exceptions mean a broken peer or a broken JDK here.
 */
public class CryptoException extends RuntimeException
{
  public CryptoException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
