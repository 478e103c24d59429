package oracle.oc4j.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One side of a Diffie-Hellman key exchange (2048-bit group, keys X.509-encoded) and the AES
 * key agreed with the peer: the first 16 bytes of the SHA-256 of the shared secret. A value the
 * peer encrypted is a 12-byte IV followed by its AES/GCM ciphertext of the UTF-8 text.
 */
public class ExchangingEncryptor
{
  private static final int IV_LENGTH = 12;

  private final KeyPair m_keyPair;
  private SecretKeySpec m_key;

  private ExchangingEncryptor(KeyPair keyPair)
  {
    m_keyPair = keyPair;
  }

  public static ExchangingEncryptor create()
  {
    try
    {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
      generator.initialize(2048);
      return new ExchangingEncryptor(generator.generateKeyPair());
    }
    catch (GeneralSecurityException e)
    {
      throw new CryptoException("Cannot make a key pair: " + e.getMessage(), e);
    }
  }

  /**
   * This side's public key, to send to the peer.
   */
  public byte[] getLocalPublicKey()
  {
    return m_keyPair.getPublic().getEncoded();
  }

  /**
   * Agrees on the AES key with the peer's public key.
   */
  public void setRemotePublicKey(byte[] encodedKey)
  {
    try
    {
      PublicKey remoteKey = KeyFactory.getInstance("DH").generatePublic(new X509EncodedKeySpec(encodedKey));
      KeyAgreement agreement = KeyAgreement.getInstance("DH");
      agreement.init(m_keyPair.getPrivate());
      agreement.doPhase(remoteKey, true);
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
      m_key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
    catch (GeneralSecurityException e)
    {
      throw new CryptoException("Cannot agree on a key: " + e.getMessage(), e);
    }
  }

  /**
   * The text of a value the peer encrypted with the agreed key.
   */
  public String getDecryptedValue(byte[] encrypted)
  {
    if (m_key == null)
      throw new CryptoException("No key agreed yet", null);
    try
    {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.DECRYPT_MODE, m_key, new GCMParameterSpec(128, encrypted, 0, IV_LENGTH));
      byte[] text = cipher.doFinal(encrypted, IV_LENGTH, encrypted.length - IV_LENGTH);
      return new String(text, StandardCharsets.UTF_8);
    }
    catch (GeneralSecurityException | IllegalArgumentException e)
    {
      throw new CryptoException("Cannot decrypt the value: " + e.getMessage(), e);
    }
  }
}
