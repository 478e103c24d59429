/*
 * Supplies, through ListResourceBundle, the English patterns of the deployment validation errors,
 * keyed by four-digit strings. The key constants are what ValidationExceptions and
 * DeploymentException pass to EJBExceptionsHelper.buildMessage. CONTENTS pairs each key with a
 * pattern whose {0} is the context prefix those classes put first. The SPEC_SECTION row is keyed
 * by a constant of EJBExceptionsHelper, not of this class.
 */
package com.dorbevel.server.ejb.exception.i18n;

import com.dorbevel.server.ejb.exception.EJBExceptionsHelper;

import java.util.ListResourceBundle;

/** 
 * English texts of the exceptions thrown by the validation process during deployment, the base
 * that the other locales translate.
 */
public class ValidationExceptionsMessageBundle
  extends ListResourceBundle
{
  /**
   * The key values are what lookups match, so changing one needs the same change in every
   * translation. A key with no row makes ResourceBundle.getString throw MissingResourceException.
   */
  public static final String MISSING_EJB_NAME                   = "0001";
  public static final String MISSING_EJB_CLASS                  = "0002";
  public static final String UNABLE_TO_LOAD_BEAN_CLASS          = "0003";
  public static final String UNABLE_TO_RESOLVE_EJB_ANNOT        = "0004";
  public static final String EJB_ANNOT_RESOLVES_TO_MULT         = "0005";
  /**
   * With prefix "[orders:Cart]", min "5" and max "2", this row reads: [orders:Cart] - Minimum
   * instances "5" cannot exceed maximum instances "2".
   */
  public static final String MIN_EXCEEDS_MAX                    = "0006";
  /**
   * Pattern 0007 takes the jar as {1} and the reference as {2}, the order in which
   * unknownJARInMessageDestinationLink passes them.
   */
  public static final String UNKNOWN_JAR_IN_MESS_DEST_LINK      = "0007";
  public static final String DEST_LINK_TARGET_MISMATCH          = "0008";
  public static final String UNKNOWN_DEST_LINK                  = "0009";
  /**
   * Pattern 0010 takes the role named in security-identity as {1}.
   */
  public static final String UNKNOWN_SEC_IDENTITY               = "0010";

  /**
   * 0011 to 0014 are the descriptor errors of DeploymentException; the translations leave them to
   * this bundle.
   */
  public static final String ILLEGAL_INTERCEPTOR_TYPE           = "0011";
  public static final String DUPLICATE_INTERCEPTOR              = "0012";
  public static final String MULTIPLE_DEFAULT_BINDINGS          = "0013";
  /**
   * Pattern 0014 takes four arguments: prefix, parent tag, unknown subtag and expected subtag.
   */
  public static final String UNKNOWN_XML_SUBTAG                 = "0014";

  /**
   * Keys 0018 to 0024 cover the checks of home interfaces and init methods; in each of these
   * patterns {1} is the method concerned.
   */
  public static final String UNEXPECTED_HOME_METHOD             = "0018";
  public static final String STATELESS_CREATE_METHOD_ARGS       = "0019";
  public static final String MUST_THROW_REMOTEEXCEPTION         = "0020";
  public static final String MUST_THROW_CREATEEXCEPTION         = "0021";
  /**
   * Pattern 0022 also takes the required return type, as {2}.
   */
  public static final String MUST_RETURN_TYPE                   = "0022";
  public static final String MUST_HAVE_INIT_METHOD              = "0023";
  public static final String MULTIPLE_INIT_METHOD               = "0024";

  /**
   * Apostrophes are doubled for MessageFormat. The SPEC_SECTION text is appended to a finished
   * message, so it starts with its own separator.
   */
  private static final Object [][] CONTENTS =
    {
      { EJBExceptionsHelper.SPEC_SECTION, 
        ", see section {0} of the EJB {1} specification" },
      { MISSING_EJB_NAME,
        "{0} - Bean is missing its ejb-name" },
      { MISSING_EJB_CLASS,
        "{0} - Bean is missing its ejb-class" },
      { UNABLE_TO_LOAD_BEAN_CLASS,
        "{0} - Unable to load ejb-class {1}" },
      { UNABLE_TO_RESOLVE_EJB_ANNOT,
        "{0} - Unable to resolve @EJB annotation {1}" },
      { EJB_ANNOT_RESOLVES_TO_MULT,
        "{0} - @EJB annotation {1} resolves to more than one possible bean" },
      { MIN_EXCEEDS_MAX,
        "{0} - Minimum instances \"{1}\" cannot exceed maximum instances \"{2}\"" },
      { UNKNOWN_JAR_IN_MESS_DEST_LINK,
        "{0} - Unknown ejb-jar \"{1}\" referenced in the message destination link of reference \"{2}\"" },
      { DEST_LINK_TARGET_MISMATCH,
        "{0} - Destination link target mismatch for <message-destination-ref> \"{1}\": the type of the target object must be compatible with the type declared in the assembly descriptor. The reference type is {2}, but the target type is {3}" },
      { UNKNOWN_DEST_LINK,
        "{0} - The message-destination-link {1} of reference or MDB {2} must match the name of a destination defined by a <message-destination> element in the assembly descriptor" },
      { UNKNOWN_SEC_IDENTITY,
        "{0} - No role is named \"{1}\" as given in <security-identity>" },
      { ILLEGAL_INTERCEPTOR_TYPE,
        "{0} - Illegal interceptor type \"{1}\": it must be bean or singleton" },
      { DUPLICATE_INTERCEPTOR,
        "{0} - Interceptor {1} is defined more than once" },
      { MULTIPLE_DEFAULT_BINDINGS,
        "{0} - More than one default interceptor binding is defined" },
      { UNKNOWN_XML_SUBTAG,
        "{0} - Unknown <{1}> subtag <{2}>, <{3}> expected" },
      { UNEXPECTED_HOME_METHOD,
        "{0} - Unexpected method {1} on the home interface" },
      { STATELESS_CREATE_METHOD_ARGS,
        "{0} - Stateless create methods cannot declare arguments: {1}" },
      { MUST_THROW_REMOTEEXCEPTION,
        "{0} - Method {1} must throw java.rmi.RemoteException" },
      { MUST_THROW_CREATEEXCEPTION,
        "{0} - Method {1} must throw javax.ejb.CreateException" },
      { MUST_RETURN_TYPE,
        "{0} - Method {1} must return type {2}" },
      { MUST_HAVE_INIT_METHOD,
        "{0} - Method {1} must have an init method or an ejbCreate method in the bean class" },
      { MULTIPLE_INIT_METHOD,
        "{0} - Stateful session beans cannot have more than one init method: {1}" }
    };

  /**
   * ListResourceBundle builds its key table from this array on the first lookup. The shared static
   * array must not be altered at run time, or later bundles would see the change.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
