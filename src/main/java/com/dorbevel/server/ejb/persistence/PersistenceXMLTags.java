/*
 * Holds the element names, attribute name and attribute values of a JPA persistence.xml descriptor
 * as shared constants, so code that reads that file can match tags by a single spelling. It has no
 * methods or state.
 */
package com.dorbevel.server.ejb.persistence;

public interface PersistenceXMLTags
{
  public static final String PERSISTENCE_XML						= "persistence.xml";
  public static final String PERSISTENCE_TAG						= "persistence";
  public static final String PERSISTENCE_UNIT_TAG					= "persistence-unit";
  public static final String DESCRIPTION_TAG						= "description";
  public static final String NAME_TAG								= "name";
  public static final String PROVIDER_TAG							= "provider";
  public static final String JTA_DATA_SOURCE_TAG					= "jta-data-source";
  public static final String NON_JTA_DATA_SOURCE_TAG				= "non-jta-data-source";
  public static final String JAR_FILE_TAG							= "jar-file";
  public static final String MAPPING_FILE_TAG						= "mapping-file";
  public static final String CLASS_TAG								= "class";
  public static final String EXCLUDE_UNLISTED_CLASSES_TAG			= "exclude-unlisted-classes";
  public static final String PROPERTIES_TAG							= "properties";
  public static final String PROPERTY_TAG							= "property";
  public static final String VALUE_TAG								= "value";
  /**
   * Unlike the other tag names, this one names an attribute of the persistence-unit element, and
   * the next two constants are its two accepted values.
   */
  public static final String TRANSACTION_TYPE_ATTR					= "transaction-type";
  public static final String TRANSACTION_TYPE_JTA					= "JTA";
  public static final String TRANSACTION_TYPE_RESOURCE_LOCAL		= "RESOURCE_LOCAL";


}
