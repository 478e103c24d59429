package com.dorbevel.server.rmi;

import com.dorbevel.net.AccessRegionSet;
import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.User;

import java.io.IOException;
import java.security.Permission;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;

public class RMIServerInterceptorContext extends com.dorbevel.server.rmi.RMIInterceptorContextImpl
{
   static final Logger s_traceLogger = TraceLogger.getLogger( RMIServerInterceptorContext.class );
    //*******************************************************************************************
    //                    Static Data/Constant Values
    //*******************************************************************************************
    // Enumerated behavior types
    public static final String SUBJ_ID_PROP_TAG = "subject.propagation";
    // Permission that ignores actions and just checks the tag.
    public static final Permission SUBJ_ID_PROP_PERM = new RMIPermission(SUBJ_ID_PROP_TAG);


  //*******************************************************************************************
  //                    Instance Member Data
  //*******************************************************************************************
  protected AccessRegionSet         m_ars_SubjProp;


  //*******************************************************************************************
  //                    Constructor & Intitialization
  //*******************************************************************************************
    /**
     * Constructs an RMIServerInterceptorContext initialized with the sending client address
     *  as its source specification and initializes the access region used to validate if
     *  the server is a valid sender by subject id propagation
     * @param clientAddressContainer AddressContainer for client that sent incoming request
     * @param ars_SubjProp AccessRegionSet configured for use in determining if sender is trusted
     *          for using subject id propagation
     * @param user User of the sending client
     */
    public RMIServerInterceptorContext(AddressContainer clientAddressContainer,
                                       AccessRegionSet ars_SubjProp,
                                       User user )
    {
        super(clientAddressContainer, user);
        m_ars_SubjProp = ars_SubjProp;
    }


  //********************************************************************************************
  //                     Protected Operations
  //*******************************************************************************************

  /**
   *  Check if the sending server is trusted using the validation rules specific
   *   to the on incoming operation
   */
  protected boolean computeIsTrustedSender( String operationName)
    throws IOException
  {
    boolean trusted = false;

    // Check for authorization for incoming subject propagation
    if( null != operationName &&
        (operationName.equals( SUBJ_ID_PROP_TAG ) ||
         operationName.equals(SUBJ_ID_PROP_TAG) ))
    {
        if((trusted = checkAccessRegionSet()))
            trusted = checkUserPermission( null );
    }

    return( trusted );
  }

    /**
     * Check if ARS for subject propagation even available and if so
     * if it allows sending IP Addr.
     * @return <code>true</code> if ars allows IP address of sender
     */
    boolean checkAccessRegionSet()
    {
        boolean  trusted = ( null == m_addressContainer_Sender  ||  null == m_ars_SubjProp ) ?  false : true;

        if( ! trusted )
        {
            logAndReturnResult( false, "AccessRegionSet(missing attributes) -> trusted={0}", null);
        }
        else
        {
            trusted = m_ars_SubjProp.allow(
                  SUBJ_ID_PROP_TAG, m_addressContainer_Sender.getInetAddress() );
            logAndReturnResult( trusted, "AccessRegionSet.allow({1}) -> trusted={0}",
                 m_addressContainer_Sender.getInetAddress() );
        }
        return trusted;
    }

    /**
     * Checks if server user has permissions to perform this operations
     * @param actionsString String containing comma separate actions string value...
     *                       or null to just check the subject propagation permission
     * @return <code>true</code> if user is authorized
     */
    boolean checkUserPermission( String actionsString )
    {
        boolean trusted = true;

        if( null == m_user )
        {
            trusted = false;
        } else {
            Permission permission =
                   (null == actionsString)?
                       SUBJ_ID_PROP_PERM : new RMIPermission(SUBJ_ID_PROP_TAG, actionsString );


            trusted = m_user.hasPermission( permission );
            logAndReturnResult( trusted, permission + " for user: {1} -> trusted={0}", m_user.getName() );
        }
        return trusted;
    }

    private boolean logAndReturnResult( boolean rc_Else_NotTrustedSender, String msg, Object arg)
    {
        if(s_traceLogger.isLoggable(Level.FINE))
        {
            s_traceLogger.log( Level.FINE, msg,
                new Object[] { (rc_Else_NotTrustedSender? Boolean.TRUE : Boolean.FALSE), arg });
        }
        return rc_Else_NotTrustedSender;
    }


  /**
     * Provides ability to check if server client is trusted for a target operation, with options
     *  provided that vary per operation
     *  @param actionsString Implementation specific string used to enhance trusted state check
     */
    public boolean isTrustedSender( String operationName, String actionsString )
            throws IOException
    {
        boolean trusted = isTrustedSender( operationName);

        if( ! trusted )
        {
            ; // do nothing since already know not trusted...
        }
        else if( null != actionsString )
        {
            trusted = checkUserPermission( actionsString );
        }

        return trusted;
    }


}
