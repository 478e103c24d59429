/*
 * Reads a <server> configuration element into a host address, ports, credentials and HTTP tunnel
 * settings, writes the same values back as a <server> element, and builds an ormi URL from them.
 * The constructor requires a host attribute and resolves it right away. Missing or unparsable port
 * numbers fall back to defaults instead of failing.
 */
package com.dorbevel.server.rmi;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.w3c.dom.Node;

/**
 *  The server address, port and application name
 *  used for looking up objects remotely.
 */
public class RMIServerInfo
        implements XMLizable
{
    protected InetAddress address;
    protected int         port;
    protected int         sslPort;
    protected String      username;
    protected String      password;
    protected String      application;
    protected String      httpTunnelPath;
    protected boolean     secure;

    public RMIServerInfo( Node parent )
        throws InstantiationException
    {
        // Check for server access
        username = XMLUtils.getNodeAttribute( parent, "username" );
        password = XMLUtils.getNodeAttribute( parent, "password" );
        httpTunnelPath = XMLUtils.getNodeAttribute( parent, "http-path" );
        // Only a case-insensitive "true" sets the flag; a missing attribute or any other text
        // gives false.
        secure = "true".equalsIgnoreCase(XMLUtils.getNodeAttribute(parent, "secure"));

        // Get the InetAddress from the config file
        String name = XMLUtils.getNodeAttribute( parent, "host" );

        if( name == null )
            throw new InstantiationException
                        ( "No host attribute set for <server> tag" );

        // Get the address of the server we connect to
        try
        {
            // The host is resolved while the configuration is read, so an unknown host fails
            // construction with InstantiationException rather than failing at the first lookup.
            address = InetAddress.getByName(name);
        }
        catch( UnknownHostException ex )
        {
            throw new InstantiationException
                    ( "Unknown Host in server tag: " + name );
        }

        // Get the port of the server we connect to
        String number = XMLUtils.getNodeAttribute( parent, "port" );

        // The default is assigned before parsing, so a missing port or a non-numeric one such as
        // "80a" silently keeps the default.
        port = RMIServerConfig.DEFAULT_PORT;

        if( number != null )
            try { port = Integer.parseInt(number); }
            catch( NumberFormatException ex ) { /* ignored */ }

        // Get the SSL port of the server we connect to
        number = XMLUtils.getNodeAttribute( parent, "ssl-port" );

        // -1 means no SSL port is configured, and writeXML then leaves out the ssl-port attribute.
        sslPort = -1;

        if( number != null )
            try { sslPort = Integer.parseInt(number); }
            catch( NumberFormatException ex ) { /* ignored */ }
    }

    public void writeXML(PrintWriter out, String indent)
    {
      out.print( indent + "<server" );

      if( username != null )
      {
          out.print(" username=\"");
          out.print(XMLUtils.encode(username));
          out.print("\"");
      }

      if( password != null )
      {
          out.print(" password=\"");
          out.print(XMLUtils.encode(password));
          out.print("\"");
      }

      if( address != null )
      {
          out.print( " host=\"" );
          // The host name comes from the resolved address, so the written value may differ from
          // the text that was originally configured.
          out.print( XMLUtils.encode(address.getHostName()) );
          out.print( "\"" );
      }

      out.print( " port=\"" + port + "\"" );

      if( sslPort != -1 )
          out.print( " ssl-port=\"" + sslPort + "\"" );

      if( httpTunnelPath != null )
      {
          out.print(" http-path=\"");
          out.print(XMLUtils.encode(httpTunnelPath));
          out.print("\"");
          // The secure flag is only written together with http-path, so a secure setting without a
          // tunnel path is not written back.
          if( secure ) out.print(" secure=\"true\"");
      }

      out.println(" />");
    }

    protected String getOrmiUrl()
    {
        return( new StringBuffer()
                .append("ormi://").append(address.getHostName())
                .append(':').append(port)
                .append('/').append( application == null? "":application )
                .toString() );
    }
}
