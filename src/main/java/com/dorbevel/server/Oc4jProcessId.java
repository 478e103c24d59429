/*
 * Builds an identifier for the running server process from the local host name, trying three forms
 * in order: an OPMN_-prefixed id when ServerProperties supplies an ONS index id, an ORMI_-prefixed
 * id carrying the RMI server's port, and otherwise a generic host or host_httpPort id.
 * recreateIdForRecovery reverses only the two prefixed forms, rebuilding host and ORMI port from
 * the string. A generic id has no prefix, so it cannot be recreated. Fields are set once in the
 * private constructor and never changed.
 */
package com.dorbevel.server;

import com.dorbevel.util.OpmnException;
import com.dorbevel.util.OpmnHelper;
import com.dorbevel.util.ServerProperties;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Oc4jProcessId
{
    public static final String SEPARATOR = "_";

    static final String OPMN_ID_PREFIX = "OPMN_";

    static final String RMI_ID_PREFIX = "ORMI_";

    private String m_uniqueId = null;

    private String m_host = null;

    /**
     * Stays -1 for OPMN-encoded and generic ids; only the RMI encoding and both decoders supply a
     * real port.
     */
    private int m_ormiPort = -1;

    private Oc4jProcessId (String host, String uniqueId, int ormiPort)
    {
        m_host = host;
        m_ormiPort = ormiPort;
        m_uniqueId = uniqueId;
    }

    /**
     * Each encoder returns null when its source is absent, so the first non-null result wins;
     * encodeGenericId never returns null, so the result is never null.
     */
    public static Oc4jProcessId currentProcessId ()
        throws UnknownHostException
    {
        String host = InetAddress.getLocalHost().getHostName();
        Oc4jProcessId processId = encodeOpmnId(host);

        if (processId == null)
        {
            processId = encodeRmiId(host);
        }

        if (processId == null)
        {
            processId = encodeGenericId(host);
        }

        return processId;
    }

    /**
     * The prefix decides the decoder; a null or unprefixed id, such as a generic one, is rejected.
     */
    public static Oc4jProcessId recreateIdForRecovery (String uniqueId)
        throws NonRecoverableIdException
    {
        if (uniqueId == null)
        {
            throw new NonRecoverableIdException(
                "Unique id is null");
        }
        else if (uniqueId.startsWith(OPMN_ID_PREFIX))
        {
            return decodeOpmnId(uniqueId);
        }
        else if (uniqueId.startsWith(RMI_ID_PREFIX))
        {
            return decodeRmiId(uniqueId);
        }
        else
        {
            throw new NonRecoverableIdException(
                "Unable to recreate process id for recovery: " +
                uniqueId);
        }
    }

    private static Oc4jProcessId encodeOpmnId (String host)
    {
        String opmnId = null;
        Oc4jProcessId oc4jProcessId = null;

        if ((opmnId = ServerProperties.getOracleOnsIndexID()) != null)
        {
            oc4jProcessId =
                new Oc4jProcessId(host,
                                  OPMN_ID_PREFIX +
                                  host +
                                  SEPARATOR +
                                  opmnId,
                                  -1);
        }

        return oc4jProcessId;
    }

    private static Oc4jProcessId encodeRmiId (String host)
    {
        String rmiId = null;
        Oc4jProcessId oc4jProcessId = null;

        if (ApplicationServer.instance.getRMIServer() != null)
        {
            int rmiPort;

            rmiPort = ApplicationServer.instance.getRMIServer().
                getConfig().getPort();
            rmiId = RMI_ID_PREFIX + host + SEPARATOR + rmiPort;
            oc4jProcessId = new Oc4jProcessId(host, rmiId, rmiPort);
        }

        return oc4jProcessId;
    }

    private static Oc4jProcessId encodeGenericId (String host)
    {
        String id = null;

        if (ApplicationServer.instance.getHttpServer() != null)
        {
            id = host + SEPARATOR + ApplicationServer.instance.
                getHttpServer().getConfig().getPort();
        }
        else
        {
            id = host;
        }

        return new Oc4jProcessId(host, id, -1);
    }

    private static Oc4jProcessId decodeOpmnId (String id)
        throws NonRecoverableIdException
    {
        String[] tokens = id.split(SEPARATOR);

        if (tokens.length < 3)
        {
            throw new NonRecoverableIdException("Invalid OPMN id");
        }

        String host = tokens[1];
        // Skips the prefix, the host and one separator, so everything after the host, even further
        // underscores, becomes the OPMN part; for "OPMN_web1_3" the offset is 5+4+1=10 and "3" is
        // looked up.
        int offset = OPMN_ID_PREFIX.length() + host.length() + 1;
        int port = getOrmiPortFromOpmn(id.substring(offset, id.length()));

        return new Oc4jProcessId(host, id, port);
    }

    private static Oc4jProcessId decodeRmiId (String id)
        throws NonRecoverableIdException
    {
        String[] tokens = id.split(SEPARATOR);

        // Exactly prefix, host and port are required, so a host containing "_" is rejected; for
        // "ORMI_web1_23791" the port parses to 23791, and a non-numeric port throws
        // NumberFormatException instead.
        if (tokens.length != 3)
        {
            throw new NonRecoverableIdException("Invalid ORMI id");
        }

        return new Oc4jProcessId(tokens[1], id, Integer.parseInt(tokens[2]));
    }

    private static int getOrmiPortFromOpmn (String opmnId)
        throws NonRecoverableIdException
    {
        try
        {
            return OpmnHelper.getOrmiPortForOc4jProcess(opmnId);
        }
        catch (OpmnException e)
        {
            throw new NonRecoverableIdException(
                "Unable to determine ORMI port from OPMN", e);
        }
    }

    public String getUniqueId ()
    {
        return m_uniqueId;
    }

    public String getHost ()
    {
        return m_host;
    }

    public int getOrmiPortForRecovery ()
    {
        return m_ormiPort;
    }
}
