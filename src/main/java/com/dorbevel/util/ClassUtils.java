package com.dorbevel.util;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

/**
 * Reflection helpers.
 */
public class ClassUtils
{
  /**
   * The parameter types of a method without arguments.
   */
  public static final Class[] CLASS_NOARGS = new Class[0];

  /**
   * The method's descriptor as the class file writes it, for example "(ILjava/lang/String;)V".
   */
  public static String getCodedArguments(Method method)
  {
    return MethodType.methodType(method.getReturnType(), method.getParameterTypes()).toMethodDescriptorString();
  }
}
