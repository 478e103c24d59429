/*
 * Formats resource-bundle messages with MessageFormat, optionally appending a spec-section
 * reference built from the SPEC_SECTION pattern and VERSION. Every lookup goes through one private
 * routine that returns diagnostic text rather than throwing. buildMessagePrefix separately labels
 * a bean by application, package and name.
 */
package com.dorbevel.server.ejb.exception;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Builds message text for EJBExceptions using resource bundles.
 * 
 * @see com.dorbevel.server.ejb.exception.i18n.ValidationExceptionsMessageBundle
 */
public abstract class EJBExceptionsHelper
{
  /**
   * Fills slot {1} of the SPEC_SECTION pattern.
   */
  private final static String VERSION = "2.1";

  public final static String SPEC_SECTION = "SPEC_SECTION";

  /**
   * Build message using resource bundle, key, and arguments.
   */
  public static String buildMessage( ResourceBundle r, Object[] args,
      String key )
  {
    return internalBuildMessage( r, args, key );

  }

  /**
   * Build message using resource bundle, key, arguments and spec section
   * information.
   */
  public static String buildMessage( ResourceBundle r, Object[] args,
      String key, String specSection )
  {
    return new StringBuffer()
        .append( buildMessage( r, args, key ) )
        .append( buildSpecReferenceString( r, specSection ) ).toString();
  }

  /**
   * A key absent from the bundle chain, a non-String value or a malformed pattern yields
   * diagnostic text naming the key and arguments, not an exception.
   */
  private static String internalBuildMessage( ResourceBundle r, Object[] args,
      String key )
  {
    try
    {
      String pattern = r.getString( key );
      return MessageFormat.format( pattern, args );
    } 
    catch ( Exception e )
    {
      return new StringBuffer().append(
          "Unable to format translated message for exception: " ).append( key )
          .append( " args: " ).append( argsToString( args ) ).append(
              " exception: " ).append( e ).toString();
    }
  }

  private static String buildSpecReferenceString( ResourceBundle r,
      String specSection )
  {
    // For section "7.10" the French table gives ", reportez-vous à la section 7.10 de la
    // spécification EJB 2.1", which serves as a tail to the main message.
    return internalBuildMessage( r, new Object [] {specSection, VERSION},
        SPEC_SECTION );
  }
  
  /**
   * Gives "[a,b]", or "[]" for null args; an element whose toString throws, a null one included,
   * contributes the exception text instead.
   */
  private static String argsToString( Object [] args )
  {
    StringBuffer argsAsString = new StringBuffer();
    argsAsString.append( "[" );
    if ( args != null )
    {
      for ( int i = 0; i < args.length; i++ )
      {
        if ( i !=  0 )
        {
          argsAsString.append( "," );
        }
        try
        {
          argsAsString.append(args[i].toString());
        }
        catch(Exception ex)
        {
          argsAsString.append(ex);
        }
      }
    }
    argsAsString.append( "]" );
    return argsAsString.toString();
  }

  public static String buildMessagePrefix( BeanDescriptor desc )
  {
    StringBuffer prefix = new StringBuffer();

    prefix.append( "[" );
    prefix.append( desc.getEJBPackage().getApplication().getName() ).append(
        ":" );
    prefix.append( desc.getEJBPackage().getName() ).append( ":" );
    // Falls back from bean name to type string to class name, e.g. "[shop:orders.jar:CartBean]".
    if ( desc.getName() != null )
    {
      prefix.append( desc.getName() );
    } else if ( desc.getBeanTypeString() != null )
    {
      prefix.append( desc.getBeanTypeString() );
    } else
    {
      prefix.append( desc.getEJBClassName() );
    }
    prefix.append( "]" );
    
    return prefix.toString();
  }

}
