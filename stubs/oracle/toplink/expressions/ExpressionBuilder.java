// Stand-in for the object-relational mapping library (oracle.toplink.expressions.ExpressionBuilder): hands on to EclipseLink.
package oracle.toplink.expressions;

/**
 * The start of an expression: the object a query reads.
 */
public class ExpressionBuilder extends Expression
{
  public ExpressionBuilder()
  {
    super(new org.eclipse.persistence.expressions.ExpressionBuilder());
  }
}
