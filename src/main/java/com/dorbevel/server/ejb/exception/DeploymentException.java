/*
 * Defines an unchecked exception for descriptor errors and factories for interceptor and XML
 * errors that fill their messages from ValidationExceptionsMessageBundle. Each factory builds an
 * argument array whose first element is a bracketed context: module level from prefix(EJBPackage),
 * or bean level from ValidationExceptions.prefix. It passes that array with a bundle key to
 * EJBExceptionsHelper.buildMessage. ValidationExceptions also calls getBundle, so both classes
 * draw their texts from the same bundle.
 */
package com.dorbevel.server.ejb.exception;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.EJBPackage;
import com.dorbevel.server.ejb.exception.i18n.ValidationExceptionsMessageBundle;

import java.util.ResourceBundle;

/**
 * An error in a module's descriptors that fails its deployment. Unchecked, so the descriptor
 * setters can throw it; the deployer reports its message.
 */
public class DeploymentException extends RuntimeException
{
  public DeploymentException(String message)
  {
    super(message);
  }

  public DeploymentException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public static DeploymentException illegalInterceptorType(BeanDescriptor desc, String type)
  {
    // Uses the bean-level prefix because an interceptor type belongs to a bean, not to the module.
    return new DeploymentException(EJBExceptionsHelper.buildMessage(getBundle(),
        new Object[] { ValidationExceptions.prefix(desc), type },
        ValidationExceptionsMessageBundle.ILLEGAL_INTERCEPTOR_TYPE));
  }

  public static DeploymentException duplicateInterceptorDefinition(EJBPackage pkg, String className)
  {
    return new DeploymentException(EJBExceptionsHelper.buildMessage(getBundle(),
        new Object[] { prefix(pkg), className }, ValidationExceptionsMessageBundle.DUPLICATE_INTERCEPTOR));
  }

  public static DeploymentException multipleDefaultInterceptorBindings(EJBPackage pkg)
  {
    return new DeploymentException(EJBExceptionsHelper.buildMessage(getBundle(),
        new Object[] { prefix(pkg) }, ValidationExceptionsMessageBundle.MULTIPLE_DEFAULT_BINDINGS));
  }

  /**
   * The four arguments fill {0} to {3} of pattern 0014 in this order: prefix, parent tag, unknown
   * subtag, expected subtag.
   */
  public static DeploymentException unknownXmlSubtag(EJBPackage pkg, String parent, String tag, String expected)
  {
    return new DeploymentException(EJBExceptionsHelper.buildMessage(getBundle(),
        new Object[] { prefix(pkg), parent, tag, expected }, ValidationExceptionsMessageBundle.UNKNOWN_XML_SUBTAG));
  }

  /**
   * "[application:module]", or "[module]" without an application.
   */
  static String prefix(EJBPackage pkg)
  {
    // Without an application only the module name is used: a module "orders" gives "[orders]".
    return "[" + (pkg.getApplication() != null ? pkg.getContextId() : pkg.getName()) + "]";
  }

  static ResourceBundle getBundle()
  {
    // Looked up on each call by the bundle's class name, so the default locale picks the
    // translation; ResourceBundle caches bundles it has loaded.
    return ResourceBundle.getBundle(ValidationExceptionsMessageBundle.class.getName());
  }
}
