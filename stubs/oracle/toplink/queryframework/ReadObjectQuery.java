// Stand-in for the object-relational mapping library (oracle.toplink.queryframework.ReadObjectQuery): hands on to EclipseLink.
package oracle.toplink.queryframework;

import oracle.toplink.expressions.Expression;

/**
 * A query for the one object of a class that matches its selection criteria.
 */
public class ReadObjectQuery extends org.eclipse.persistence.queries.ReadObjectQuery
{
  public ReadObjectQuery(Class domainClass)
  {
    super(domainClass);
  }

  public void setSelectionCriteria(Expression expression)
  {
    setSelectionCriteria(expression.getDelegate());
  }
}
