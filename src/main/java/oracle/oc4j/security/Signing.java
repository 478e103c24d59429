package oracle.oc4j.security;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.SignatureException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs and verifies a sequence of objects with HMAC-SHA256. The MAC key is the SHA-256 digest
 * of the context id, the signer and the key bytes of a SigningContext; the nonce is the first
 * input. Principals enter as class name and name, other objects as their string form.
 */
public class Signing
{
  private static final String ALGORITHM = "HmacSHA256";
  private static final Signing s_instance = new Signing();

  public static Signing getInstance()
  {
    return s_instance;
  }

  public SigningOperator getSigningOperator(SigningContext context, long nonce)
    throws SignatureException
  {
    return new SigningOperator(createMac(context, nonce));
  }

  public VerifyOperator getVerifyOperator(SigningContext context, long nonce)
    throws SignatureException
  {
    return new VerifyOperator(createMac(context, nonce));
  }

  private static Mac createMac(SigningContext context, long nonce) throws SignatureException
  {
    SigningAlias alias = context.getAlias();
    if (alias.getSigner() == null || context.getKey() == null)
      throw new SignatureException("A signature needs a signer and a key");
    try
    {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(text(alias.getContextId()));
      digest.update(text(alias.getSigner()));
      digest.update(context.getKey());
      Mac mac = Mac.getInstance(ALGORITHM);
      mac.init(new SecretKeySpec(digest.digest(), ALGORITHM));
      mac.update(ByteBuffer.allocate(8).putLong(nonce).array());
      return mac;
    }
    catch (GeneralSecurityException e)
    {
      throw (SignatureException) new SignatureException(e.toString()).initCause(e);
    }
  }

  /**
   * The string's UTF-8 bytes and a 0 byte, so that the boundaries between inputs count.
   */
  private static byte[] text(String s)
  {
    return (s + '\0').getBytes(StandardCharsets.UTF_8);
  }

  /**
   * Takes the signed input one object at a time.
   */
  public static class Operator
  {
    final Mac m_mac;

    Operator(Mac mac)
    {
      m_mac = mac;
    }

    public void update(Object o) throws SignatureException
    {
      if (o == null)
        throw new SignatureException("Cannot sign null");
      m_mac.update(text(o.getClass().getName()));
      m_mac.update(text(o instanceof Principal ? ((Principal) o).getName() : o.toString()));
    }
  }

  /**
   * Gives the signature of its input, Base64-encoded.
   */
  public static class SigningOperator extends Operator
  {
    SigningOperator(Mac mac)
    {
      super(mac);
    }

    public String getSignature()
    {
      return Base64.getEncoder().encodeToString(m_mac.doFinal());
    }
  }

  /**
   * Checks a Base64 signature against its input.
   */
  public static class VerifyOperator extends Operator
  {
    VerifyOperator(Mac mac)
    {
      super(mac);
    }

    public boolean verify(String signature) throws SignatureException
    {
      if (signature == null)
        return false;
      try
      {
        return MessageDigest.isEqual(m_mac.doFinal(), Base64.getDecoder().decode(signature));
      }
      catch (IllegalArgumentException e)
      {
        throw (SignatureException) new SignatureException("Signature is not Base64").initCause(e);
      }
    }
  }
}
