// Stand-in for the EJB-QL compiler's database dialect (com.sun.ejb.sqlgen.OracleGenericDBInfo): names the table of an entity and the column of a field.
package com.sun.ejb.sqlgen;

public class OracleGenericDBInfo
{
  /** The quoted table name of an entity bean. */
  public String getTableName(String ejbName)
  {
    return quote(ejbName);
  }

  /** The quoted column name of a cmp-field. */
  public String getColumnName(String fieldName)
  {
    return quote(fieldName);
  }

  public String quote(String name)
  {
    return '"' + name.toUpperCase() + '"';
  }
}
