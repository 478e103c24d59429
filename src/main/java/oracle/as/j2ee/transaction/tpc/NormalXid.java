/*
 * Holds an Xid as three plain values that can be compared with any other Xid implementation. The
 * static toString turns any Xid into text, and the transaction log uses that text as the key for a
 * transaction.
 */
package oracle.as.j2ee.transaction.tpc;

import java.io.Serializable;
import java.util.Arrays;

import javax.transaction.xa.Xid;

/**
 * A plain Xid: global transaction id, format id and branch qualifier. Equal to any Xid with the
 * same three values.
 */
public class NormalXid implements Xid, Serializable
{
  private byte[] m_globalTransactionId;
  private int m_formatId;
  private byte[] m_branchQualifier;

  public NormalXid(byte[] globalTransactionId, int formatId, byte[] branchQualifier)
  {
    m_globalTransactionId = globalTransactionId;
    m_formatId = formatId;
    // A null branch qualifier is stored as an empty array, so equals, hashCode and hex treat null
    // and empty the same.
    m_branchQualifier = branchQualifier == null ? new byte[0] : branchQualifier;
  }

  /**
   * A global id with an empty branch qualifier.
   */
  public NormalXid(byte[] globalTransactionId, int formatId)
  {
    this(globalTransactionId, formatId, new byte[0]);
  }

  public byte[] getGlobalTransactionId()
  {
    return m_globalTransactionId;
  }

  public int getFormatId()
  {
    return m_formatId;
  }

  public byte[] getBranchQualifier()
  {
    return m_branchQualifier;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof Xid))
      return false;
    Xid other = (Xid) obj;
    return m_formatId == other.getFormatId()
      && Arrays.equals(m_globalTransactionId, other.getGlobalTransactionId())
      && Arrays.equals(m_branchQualifier, other.getBranchQualifier());
  }

  public int hashCode()
  {
    // Matches equals: equal values give equal Arrays.hashCode results, and a null global id hashes
    // to 0.
    return m_formatId ^ Arrays.hashCode(m_globalTransactionId) ^ Arrays.hashCode(m_branchQualifier);
  }

  public String toString()
  {
    return toString(this);
  }

  /**
   * "formatId:gtid:bq" with the two byte arrays in hex, for example "4660:0a0b:01".
   */
  public static String toString(Xid xid)
  {
    if (xid == null)
      return "null";
    return xid.getFormatId() + ":" + hex(xid.getGlobalTransactionId()) + ":" + hex(xid.getBranchQualifier());
  }

  private static String hex(byte[] bytes)
  {
    // A null array gives the empty string, so toString never fails on a partly filled Xid.
    if (bytes == null)
      return "";
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < bytes.length; i++)
    {
      // Masking after the shift keeps negative bytes to two lowercase hex digits; for example,
      // byte -1 gives (-1 >> 4) & 0xf = 15 and 15, which is "ff".
      s.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16)).append(Character.forDigit(bytes[i] & 0xf, 16));
    }
    return s.toString();
  }
}
