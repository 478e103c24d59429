// Stand-in for the object-relational mapping library (oracle.toplink.expressions.Expression): hands on to EclipseLink.
package oracle.toplink.expressions;

/**
 * A query's selection criteria, built from attribute names and values.
 */
public class Expression
{
  private final org.eclipse.persistence.expressions.Expression expression;

  Expression(org.eclipse.persistence.expressions.Expression expression)
  {
    this.expression = expression;
  }

  public Expression get(String attributeName)
  {
    return new Expression(expression.get(attributeName));
  }

  public Expression equal(Object value)
  {
    return new Expression(expression.equal(value));
  }

  /**
   * The EclipseLink expression this one hands on to.
   */
  public org.eclipse.persistence.expressions.Expression getDelegate()
  {
    return expression;
  }
}
