package com.dorbevel.server.deployment;

/**
 * An env-entry of a component: a name, a type and a value, which env-entry-mapping may replace.
 */
public class EnvironmentEntry extends InjectableReference
{
  private String type;
  private String value;
  // whether env-entry-mapping gave the value
  private boolean mapped;

  public EnvironmentEntry(String name, String type, String value)
  {
    setName(name);
    this.type = type;
    this.value = value;
  }

  public String getType()
  {
    return type;
  }

  public String getReferenceClass()
  {
    return type;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  /**
   * True when the deployment descriptor (env-entry-mapping) gave the value.
   */
  public boolean isMapped()
  {
    return mapped;
  }

  public void setMapped(boolean mapped)
  {
    this.mapped = mapped;
  }

  /**
   * The value as an object of the entry's type (java.lang.String when none is given); null when
   * there is no value.
   */
  public Object getValueObject()
  {
    if (value == null)
      return null;
    String t = (type == null) ? "java.lang.String" : type;
    if (t.equals("java.lang.Integer"))
      return Integer.valueOf(value.trim());
    if (t.equals("java.lang.Long"))
      return Long.valueOf(value.trim());
    if (t.equals("java.lang.Short"))
      return Short.valueOf(value.trim());
    if (t.equals("java.lang.Byte"))
      return Byte.valueOf(value.trim());
    if (t.equals("java.lang.Double"))
      return Double.valueOf(value.trim());
    if (t.equals("java.lang.Float"))
      return Float.valueOf(value.trim());
    if (t.equals("java.lang.Boolean"))
      return Boolean.valueOf(value.trim());
    if (t.equals("java.lang.Character"))
      return Character.valueOf(value.length() > 0 ? value.charAt(0) : ' ');
    return value;
  }
}
