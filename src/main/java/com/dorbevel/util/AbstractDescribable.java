package com.dorbevel.util;

/**
 * Base of the deployment descriptor objects: a name, a display name and a description.
 */
public abstract class AbstractDescribable
{
  private String name;
  private String displayName;
  private String description;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    String old = this.name;
    this.name = name;
    firePropertyChangeEvent("name", old, name);
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String displayName)
  {
    String old = this.displayName;
    this.displayName = displayName;
    firePropertyChangeEvent("displayName", old, displayName);
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    String old = this.description;
    this.description = description;
    firePropertyChangeEvent("description", old, description);
  }

  /**
   * Tells of a changed property. The server registers no listeners on descriptors, so nothing is
   * sent.
   */
  protected void firePropertyChangeEvent(String property, Object oldValue, Object newValue)
  {
  }
}
