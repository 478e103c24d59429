package com.dorbevel.util;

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
    StringBuffer result = new StringBuffer("(");
    Class[] parameters = method.getParameterTypes();
    for (int i = 0; i < parameters.length; i++)
      result.append(getCodedType(parameters[i]));
    return result.append(')').append(getCodedType(method.getReturnType())).toString();
  }

  private static String getCodedType(Class type)
  {
    if (type.isArray())
      return type.getName().replace('.', '/');
    if (!type.isPrimitive())
      return "L" + type.getName().replace('.', '/') + ";";
    if (type == Void.TYPE) return "V";
    if (type == Boolean.TYPE) return "Z";
    if (type == Byte.TYPE) return "B";
    if (type == Character.TYPE) return "C";
    if (type == Short.TYPE) return "S";
    if (type == Integer.TYPE) return "I";
    if (type == Long.TYPE) return "J";
    if (type == Float.TYPE) return "F";
    return "D";
  }
}
