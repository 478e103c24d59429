package oracle.oc4j.security;

import com.dorbevel.security.User;
import com.dorbevel.security.UserManager;

import java.security.SignatureException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.security.auth.Subject;

import oracle.j2ee.util.TraceLogger;

/**
 * <pre>
 * OC4J signing handler uses signed java.security.Subjects 
 * as the basis for session functionality.
 * 
 * Certain information of the Subject is signed so it can be used
 * as a session credential.
 * 
 * When supplied a Subject that has never been signed a signature is generated
 * and added to the Subject.  If the Subject has been previously signed, it may
 * be verified against a UserManager to see if the signatures match.
 * </pre>
 */
public final class OC4JSigningHandler 
{
    /**
     * Shared instance, returned by getInstance after the OC4JSecurity check.
     */
    private static final OC4JSigningHandler s_singleton = new OC4JSigningHandler();
    private final Signing s_signing = Signing.getInstance();
    /** Logger for this class */
    static final Logger s_traceLogger = TraceLogger.getLogger(OC4JSigningHandler.class);
    
    public static OC4JSigningHandler getInstance() 
    {
        // The check runs on every call, not only on the first one.
        OC4JSecurity.assertIsSafe();
        return s_singleton;
    }
    
    /**
     * Digitally sign the Subject object with the context of the user properties
     * contained in the Hashtable.
     * 
     * @param subject is the Subject to sign.
     * @param env is the context of the authentication in which the Subject
     *        was created.  Must have PROP_PRINCIPAL and PROP_CREDENTIALS.
     * @return a new Subject instance with the signature, or null if subject
     *         or env is null
     */
    public Subject signSubject(Subject subject, Hashtable env)
        throws SignatureException
    {
        if ((null == subject) || (null == env))
        {
            return null;
        }
        // The signer name and the key bytes come from the JNDI principal and credentials in env.
        // Either one is null when absent.
        SigningContext context = SigningContext.create(null,
                                                       getPrincipal(env),
                                                       getCredentials(env));
        // The given Subject is not modified. Its public credentials are copied and the signature
        // is added to the copy.
        Set copyOfPublicCreds = new HashSet(subject.getPublicCredentials());
        
        copyOfPublicCreds.add(generateSignature(subject, context));

        // The read-only flag, the principals and the private credentials carry over unchanged.
        return new Subject(subject.isReadOnly(),
                           subject.getPrincipals(),
                           copyOfPublicCreds,
                           subject.getPrivateCredentials());
    }

    /**
     * Verify the Subject object signature against a UserManager.
     * 
     * @param subject is the Subject to verify.  Cannot be null.
     * @param um is the UserManager containing the known signer
     * @return true if the signature matches, false otherwise. 
     * @throws SignatureException for cryptographic/encoding issues
     */
    public boolean verifySubject(Subject subject, UserManager um)
        throws SignatureException
    {
        // validate instance and signer
        Signature cred = getProspectiveSigner(subject);
        // getVerifyUser also handles a null cred, so a missing or ambiguous signature ends here
        // with false.
        User user = getVerifyUser(subject, cred, um);
        if (null == user)
        {
            return false;
        }
        // validate signature
        long nonce = 0;
        // The signer's stored password is the key. It must equal the credentials used in
        // signSubject, and both sides convert with getBytes.
        String password = user.getPassword();
        SigningContext context = SigningContext.create(cred.getContextId(),
                                                       cred.getSigner(),
                                                       password.getBytes());
        // The nonce is fixed at 0, the same value generateSignature uses.
        Signing.VerifyOperator vop = s_signing.getVerifyOperator(context,
                                                                 nonce);
        // Only the principals are fed in, exactly as when signing.
        update(vop, subject);
        boolean success = vop.verify(cred.getSignature());

        if (success)
        {
            s_traceLogger.log(Level.FINE,
                              "verified subject {0} was signed by {1}",
                              new Object[]{subject, cred.getSigner()});
        }
        else
        {
            // A mismatch is logged at SEVERE but reaches the caller only as false.
            s_traceLogger.log(Level.SEVERE,
                              "subject {0} was not signed by {1}",
                              new Object[]{subject, cred.getSigner()});
        }
        return success;
    }

    /**
     * Return the signature for this Subject object.
     * 
     * @param subject is the Subject to sign
     * @param context is the signing context, signer and password
     * @return a Signature object containing the signature
     * @throws SignatureException for cryptographic/encoding issues
     */
    public Signature generateSignature(Subject subject, SigningContext context)
        throws SignatureException
    {
        // Must stay equal to the nonce in verifySubject, or no signature would verify.
        long nonce = 0;
        Signing.SigningOperator sop = s_signing.getSigningOperator(context,
                                                                   nonce);
        update(sop, subject);
        return new Signature(context, sop.getSignature());
    }

    /**
     * Return the prospective signature if one is contained within this Subject.
     * 
     * @param subject is the Subject possibly signed subject.  Cannot be null.
     * @return a Signature if exactly one is present, null otherwise.
     */
    public Signature getProspectiveSigner(Subject subject)
    {
        Set contextSet = subject.getPublicCredentials(Signature.class);
        // Zero Signature credentials and several Signature credentials are both treated as
        // unsigned.
        if ((null == contextSet) || (contextSet.size() != 1))
        {
            return null;
        }
        return (Signature)(contextSet.iterator().next());
    }

    private User getVerifyUser(Subject subject, Signature cred, UserManager um)
    {
        // an unsigned subject is ipso-facto invalid
        if (null == cred)
        {
            s_traceLogger.log(Level.WARNING,
                              "unable to verify subject {0} - not signed",
                              subject);
            return null;
        }
        // unknown signer is non-verifiable
        if ((null == cred.getContextId()) || (cred.getContextId().length() > 0))
        {
            s_traceLogger.log(Level.WARNING,
                              "unable to verify subject {0} - unknown context id",
                              subject);
            return null;
        }
        // the signer must be in the UserManager
        User user = (null == um ? null : um.getUser(cred.getSigner()));
        if ((null == um) || (null == user))
        {
            s_traceLogger.log(Level.WARNING,
                              "unable to verify subject {0} - unable to find signer",
                              subject);
        }
        return user;
    }
    
    private void update(Signing.Operator oper, Subject subject)
        throws SignatureException
    {
        // only the principals are included in the signature
        Iterator iter = subject.getPrincipals().iterator();
        while (iter.hasNext())
        {
            Object o = iter.next();
            // Each principal object is passed whole; the operator decides how it becomes signed
            // input.
            oper.update(o);
        }
    }
    
    private String getPrincipal(Hashtable environment)
    {
        // A missing principal gives a null signer. A non-String value throws ClassCastException.
        return (String)((null == environment)
                        ? null
                        : environment.get(Context.SECURITY_PRINCIPAL));
    }
    
    private byte[] getCredentials(Hashtable environment)
    {
        String cred = ((null == environment)
                       ? null
                       : (String)environment.get(Context.SECURITY_CREDENTIALS));
        if (null == cred)
        {
            return null;
        }
        // Uses the platform default charset, the same conversion verifySubject applies to the
        // stored password.
        return cred.getBytes();
    }

    public static class Signature extends SigningAlias
    {
        private String m_signature;
        
        Signature(SigningContext context, String signature)
        {
            // The context id and the signer are taken from the context's alias, so the Signature
            // keeps the signer without the key.
            super(context.getAlias().getContextId(),
                  context.getAlias().getSigner());
            this.m_signature = signature;
        }
        
        public String getSignature()
        {
            return m_signature;
        }
        
    }
}
