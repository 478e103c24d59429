// Stand-in for the EJB-QL compiler (com.sun.ejb.sqlgen.SQLGenerator): translates the simple EJB-QL subset (SELECT OBJECT(x) or x.field FROM Schema x [WHERE comparisons of x.field, ?n and literals] [ORDER BY x.field]) to SQL.
package com.sun.ejb.sqlgen;

import com.sun.enterprise.deployment.EjbBundleDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLGenerator
{
  /**
   * Sets sql and parameters on every query of the bundle. A query outside the subset fails with an
   * IllegalArgumentException naming it.
   */
  public static void generateSQL(EjbBundleDescriptor bundle, Object unused, boolean validate,
                                 OracleGenericDBInfo dbInfo)
  {
    for (Object name : bundle.getEntityNames()) {
      EjbBundleDescriptor.Entity entity = (EjbBundleDescriptor.Entity) bundle.getEjbByName((String) name);
      for (Object q : entity.queries) {
        EjbBundleDescriptor.Query query = (EjbBundleDescriptor.Query) q;
        if (query.ejbql == null)
          continue;
        List params = new ArrayList();
        query.sql = translate(bundle, query.ejbql, dbInfo, params);
        query.parameters = new int[params.size()];
        for (int i = 0; i < params.size(); i++)
          query.parameters[i] = ((Integer) params.get(i)).intValue();
      }
    }
  }

  /** Translates one EJB-QL statement; params receives the EJB-QL number of each ? in order. */
  public static String translate(EjbBundleDescriptor bundle, String ejbql, OracleGenericDBInfo db, List params)
  {
    List tokens = tokenize(ejbql);
    // identification variables (lower case) to their entities
    Map vars = new HashMap();
    int from = -1;
    for (int i = 0; i < tokens.size(); i++)
      if (((String) tokens.get(i)).equalsIgnoreCase("FROM")) { from = i; break; }
    if (from < 0)
      throw unsupported(ejbql, "no FROM clause");
    int end = from + 1;
    while (end < tokens.size() && !((String) tokens.get(end)).equalsIgnoreCase("WHERE")
           && !(((String) tokens.get(end)).equalsIgnoreCase("ORDER") && end + 1 < tokens.size()
                && ((String) tokens.get(end + 1)).equalsIgnoreCase("BY")))
      end++;
    StringBuffer fromSql = new StringBuffer();
    for (int i = from + 1; i < end; i++) {
      String schema = (String) tokens.get(i);
      EjbBundleDescriptor.Entity entity = bundle.getEntityBySchema(schema);
      if (entity == null)
        throw unsupported(ejbql, "unknown abstract schema " + schema);
      i++;
      if (i < end && ((String) tokens.get(i)).equalsIgnoreCase("AS"))
        i++;
      if (i >= end)
        throw unsupported(ejbql, "no identification variable for " + schema);
      String var = ((String) tokens.get(i)).toLowerCase();
      vars.put(var, entity);
      if (fromSql.length() > 0)
        fromSql.append(", ");
      fromSql.append(db.getTableName(entity.ejbName)).append(' ').append(alias(var));
      i++;
      if (i < end && !",".equals(tokens.get(i)))
        throw unsupported(ejbql, "unexpected " + tokens.get(i));
    }

    StringBuffer sql = new StringBuffer();
    for (int i = 0; i < tokens.size(); i++) {
      String t = (String) tokens.get(i);
      if (i == from) {
        sql.append(" FROM ").append(fromSql);
        i = end - 1;
        continue;
      }
      String out;
      if (t.equalsIgnoreCase("OBJECT")) {
        if (i + 3 >= tokens.size() || !"(".equals(tokens.get(i + 1)) || !")".equals(tokens.get(i + 3)))
          throw unsupported(ejbql, "malformed OBJECT()");
        out = path(ejbql, (String) tokens.get(i + 2), vars, db);
        i += 3;
      } else if (t.startsWith("?")) {
        params.add(Integer.valueOf(t.substring(1)));
        out = "?";
      } else if (isKeyword(t, "MEMBER", "EMPTY")) {
        throw unsupported(ejbql, t);
      } else if (isPath(t) && (t.indexOf('.') > 0 || vars.containsKey(t.toLowerCase()))) {
        out = path(ejbql, t, vars, db);
      } else {
        out = t;
      }
      if (sql.length() > 0)
        sql.append(' ');
      sql.append(out);
    }
    return sql.toString();
  }

  private static String path(String ejbql, String path, Map vars, OracleGenericDBInfo db)
  {
    String[] parts = path.split("\\.");
    EjbBundleDescriptor.Entity entity = (EjbBundleDescriptor.Entity) vars.get(parts[0].toLowerCase());
    if (entity == null)
      throw unsupported(ejbql, "unknown identification variable " + parts[0]);
    String field;
    if (parts.length == 1) {
      if (entity.primKeyField == null)
        throw unsupported(ejbql, "entity " + entity.ejbName + " has no primkey-field");
      field = entity.primKeyField;
    } else if (parts.length == 2 && entity.cmpFields.contains(parts[1])) {
      field = parts[1];
    } else {
      throw unsupported(ejbql, "path " + path);
    }
    return alias(parts[0].toLowerCase()) + "." + db.getColumnName(field);
  }

  private static String alias(String var)
  {
    return '"' + var + '"';
  }

  private static boolean isPath(String t)
  {
    return Character.isJavaIdentifierStart(t.charAt(0));
  }

  private static boolean isKeyword(String t, String a, String b)
  {
    return t.equalsIgnoreCase(a) || t.equalsIgnoreCase(b);
  }

  private static IllegalArgumentException unsupported(String ejbql, String what)
  {
    return new IllegalArgumentException("Unsupported EJB-QL (" + what + "): " + ejbql);
  }

  /** Splits into string literals, paths, ?n, numbers and operators. */
  private static List tokenize(String s)
  {
    List tokens = new ArrayList();
    int i = 0, n = s.length();
    while (i < n) {
      char c = s.charAt(i);
      int start = i;
      if (Character.isWhitespace(c)) {
        i++;
        continue;
      }
      if (c == '\'') {
        i++;
        while (i < n && (s.charAt(i) != '\'' || (i + 1 < n && s.charAt(i + 1) == '\'' && ++i > 0)))
          i++;
        i++;
      } else if (Character.isJavaIdentifierStart(c)) {
        while (i < n && (Character.isJavaIdentifierPart(s.charAt(i)) || s.charAt(i) == '.'))
          i++;
      } else if (c == '?' || Character.isDigit(c)) {
        i++;
        while (i < n && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.'))
          i++;
      } else if ((c == '<' || c == '>') && i + 1 < n && (s.charAt(i + 1) == '=' || s.charAt(i + 1) == '>')) {
        i += 2;
      } else {
        i++;
      }
      tokens.add(s.substring(start, Math.min(i, n)));
    }
    return tokens;
  }
}
