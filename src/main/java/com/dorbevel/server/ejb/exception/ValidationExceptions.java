/*
 * Builds the validation errors of a bean descriptor; each factory returns a DeploymentException
 * for the caller to throw. All factories go through build, which puts the bean prefix at index 0
 * and shifts the caller's arguments up by one. A bundle pattern's {0} is therefore always the
 * prefix, and {1} onward the arguments. The texts come from the same bundle that
 * DeploymentException uses.
 */
package com.dorbevel.server.ejb.exception;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.exception.i18n.ValidationExceptionsMessageBundle;

/**
 * The validation errors of a bean's descriptor, as DeploymentExceptions with the bundle's text
 * prefixed by "[application:module:bean]".
 */
public class ValidationExceptions
{
  public static DeploymentException missingEJBName(BeanDescriptor desc)
  {
    return build(desc, ValidationExceptionsMessageBundle.MISSING_EJB_NAME, null);
  }

  public static DeploymentException missingEJBClass(BeanDescriptor desc)
  {
    return build(desc, ValidationExceptionsMessageBundle.MISSING_EJB_CLASS, null);
  }

  public static DeploymentException unableToLoadEJBClass(BeanDescriptor desc, Throwable cause)
  {
    // The class name becomes {1} of pattern 0003. The cause is attached afterwards because build
    // takes no cause.
    DeploymentException e = build(desc, ValidationExceptionsMessageBundle.UNABLE_TO_LOAD_BEAN_CLASS,
                                  new Object[] { desc.getEJBClassName() });
    // initCause works here because the constructor build uses takes only a message and sets no
    // cause.
    e.initCause(cause);
    return e;
  }

  public static DeploymentException unknownJARInMessageDestinationLink(BeanDescriptor desc, String jar, String reference)
  {
    return build(desc, ValidationExceptionsMessageBundle.UNKNOWN_JAR_IN_MESS_DEST_LINK, new Object[] { jar, reference });
  }

  public static DeploymentException unknownDestinationLink(BeanDescriptor desc, String link, String reference)
  {
    return build(desc, ValidationExceptionsMessageBundle.UNKNOWN_DEST_LINK, new Object[] { link, reference });
  }

  public static DeploymentException destinationLinkTargetMismatch(BeanDescriptor desc, String reference,
                                                                  String referenceType, String destinationType)
  {
    return build(desc, ValidationExceptionsMessageBundle.DEST_LINK_TARGET_MISMATCH,
                 new Object[] { reference, referenceType, destinationType });
  }

  public static DeploymentException unknownSecurityIdentity(BeanDescriptor desc, String role)
  {
    return build(desc, ValidationExceptionsMessageBundle.UNKNOWN_SEC_IDENTITY, new Object[] { role });
  }

  public static DeploymentException minInstancesExceedsMaxInstances(BeanDescriptor desc, int min, int max)
  {
    // The numbers are turned into strings first, so MessageFormat prints them as given: a minimum
    // of 2000 shows "2000", not a grouped number.
    return build(desc, ValidationExceptionsMessageBundle.MIN_EXCEEDS_MAX,
                 new Object[] { String.valueOf(min), String.valueOf(max) });
  }

  private static DeploymentException build(BeanDescriptor desc, String key, Object[] args)
  {
    // A null args array counts as no arguments. For example, args {jar, ref} gives all = {prefix,
    // jar, ref}, which fills {0} to {2}.
    int count = (args == null) ? 0 : args.length;
    Object[] all = new Object[count + 1];
    all[0] = prefix(desc);
    if (count > 0)
      System.arraycopy(args, 0, all, 1, count);
    return new DeploymentException(EJBExceptionsHelper.buildMessage(DeploymentException.getBundle(), all, key));
  }

  /**
   * "[application:module:bean]"; a bean not yet in an application shows "[module:bean]".
   */
  static String prefix(BeanDescriptor desc)
  {
    // Only a bean whose package belongs to an application uses the helper's full prefix. Otherwise
    // the prefix is built here: module "orders" with bean "Cart" gives "[orders:Cart]", and a bean
    // without a package gives just "[Cart]".
    if (desc.getEJBPackage() != null && desc.getEJBPackage().getApplication() != null)
      return EJBExceptionsHelper.buildMessagePrefix(desc);
    return "[" + (desc.getEJBPackage() != null ? desc.getEJBPackage().getName() + ":" : "") + desc.getName() + "]";
  }
}
