/*
 * Builds proxy classes at run time and creates proxy instances from them. getProxy asks
 * getProxyClass for a class, then creates an instance through its (Object, SQLBCELProxy)
 * constructor. getProxyClass caches each class under the superclass, interface and target class;
 * generate writes the class bytes with BCEL. The mappings and the class cache are read and written
 * under this factory's lock. Cached classes are never rebuilt, so mappings and no-proxy-result
 * sets must be set before the first class for that superclass is made.
 */
package oracle.oc4j.sql.proxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.j2ee.connector.proxy.AbstractProxy;
import oracle.j2ee.connector.proxy.BCELProxyClassLoader;
import oracle.j2ee.datasource.DataSourceMessages;

import org.apache.bcel.Const;
import org.apache.bcel.generic.ALOAD;
import org.apache.bcel.generic.ASTORE;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.InstructionConst;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.LDC;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.ReferenceType;
import org.apache.bcel.generic.Type;

/**
 * Makes the proxies of java.sql objects. For each superclass, java.sql interface and target class
 * it generates, once, a concrete subclass of the superclass mapped to the interface that
 * implements the interface and the configured proxy interfaces the target implements. Each method
 * the superclass leaves abstract is generated to: call the superclass's
 * preInvokeBCELProxy_&lt;name&gt;(same arguments) when it has one, call oc4j_intercept(), call the
 * method on the target, hand an SQLException to oc4j_handleSQLException, and give a result of a
 * mapped java.sql type back as its proxy.
 */
public class SQLBCELProxyFactory
{
  /**
   * Owner name for the generated calls to oc4j_proxyResult, and the type of the generated
   * constructor's second parameter.
   */
  private static final String SQL_PROXY = SQLBCELProxy.class.getName();
  /**
   * Catch type of every delegate's handler and the parameter type of oc4j_handleSQLException.
   */
  private static final ObjectType SQL_EXCEPTION = new ObjectType(SQLException.class.getName());
  private static final String PRE_INVOKE_PREFIX = "preInvokeBCELProxy_";

  /**
   * Static and read only through nextClassNumber, so names stay distinct across every factory in
   * the JVM.
   */
  private static int s_classCounter = 0;

  private BCELProxyClassLoader m_classLoader;
  /**
   * The caller's map itself is kept here, unlike the superclass mapping, which is copied.
   */
  private Map m_proxyInterfaces;
  /**
   * Keys are java.sql interface Class objects and values are superclasses; a result whose declared
   * type is a key is given back as a proxy.
   */
  private Map m_superClassMapping = new HashMap();
  /**
   * Keyed by superclass, each value a Set of java.lang.reflect.Method.
   */
  private Map m_noProxyResultMethods = new HashMap();
  private int m_logLevel;
  private boolean m_managed;
  /**
   * Cache keyed by the string built in getProxyClass; entries are added only after a class was
   * defined successfully.
   */
  private Map m_proxyClasses = new HashMap();

  /**
   * @param classLoader defines the generated classes
   * @param proxyInterfaces java.sql interface to the Class[] of extra interfaces its proxies
   *        implement when their target does; may be null
   * @param superClassMapping first java.sql interface to superclass mappings; may be null
   * @param logLevel 2 or more logs each generated class (DS-00240)
   * @param managed whether child proxies are kept by their parents and closed with them
   */
  public SQLBCELProxyFactory(BCELProxyClassLoader classLoader, Map proxyInterfaces, Map superClassMapping,
                             int logLevel, boolean managed)
  {
    m_classLoader = classLoader;
    // A null map becomes an empty one, so the lookup in getProxyClass needs no null check.
    m_proxyInterfaces = (proxyInterfaces == null) ? new HashMap() : proxyInterfaces;
    if (superClassMapping != null)
      m_superClassMapping.putAll(superClassMapping);
    m_logLevel = logLevel;
    m_managed = managed;
  }

  /**
   * Objects of the java.sql interface are given out as proxies that extend superClass.
   */
  public synchronized void setProxySuperClassMapping(Class sqlInterface, Class superClass)
  {
    // The key must be the same Class object that m_classLoader resolves for the interface name, or
    // getProxyClass will not find it.
    m_superClassMapping.put(sqlInterface, superClass);
  }

  /**
   * Results of these interface methods are given out as they are, in proxies that extend
   * superClass.
   */
  public synchronized void setNoProxyResultMethods(Class superClass, Set methods)
  {
    // Methods in the set are matched by name and parameter types only, so their declaring
    // interface and return type do not matter.
    m_noProxyResultMethods.put(superClass, methods);
  }

  /**
   * The proxy of the builder's target as the builder's interface; a child of the builder's parent.
   */
  public Object getProxy(SQLBCELProxyBuilder builder) throws InstantiationException
  {
    // oc4j_proxyResult returns early on null, so a target reaching here from there is never null.
    Object target = builder.getTarget();
    SQLBCELProxy parent = builder.getParent();
    Class proxyClass = getProxyClass(builder.getInterfaceName(), target.getClass());
    SQLBCELProxy proxy;
    try
    {
      // This signature matches the only constructor that addConstructor generates.
      Constructor constructor = proxyClass.getConstructor(new Class[] { Object.class, SQLBCELProxy.class });
      proxy = (SQLBCELProxy) constructor.newInstance(new Object[] { target, parent });
    }
    catch (Exception e)
    {
      // Any failure, including one thrown by the superclass constructor, comes back as an
      // InstantiationException that keeps the cause.
      throw instantiationException(DataSourceMessages.severeDynamicProxyClassCreation(proxyClass.getName(), e), e);
    }
    // The factory is set only after the constructor returns.
    proxy.oc4j_setFactory(this);
    // A connection handle has no parent and is never registered; children of an unmanaged factory
    // are not closed with their parent.
    if (m_managed && parent != null)
      parent.oc4j_addChild(proxy);
    return proxy;
  }

  private synchronized Class getProxyClass(String interfaceName, Class targetClass) throws InstantiationException
  {
    Class sqlInterface;
    try
    {
      // initialize is false, so loading the interface runs no static initializer.
      sqlInterface = Class.forName(interfaceName, false, m_classLoader);
    }
    catch (ClassNotFoundException e)
    {
      throw instantiationException(DataSourceMessages.severeDynamicProxyClassCreation(interfaceName, e), e);
    }
    Class superClass = (Class) m_superClassMapping.get(sqlInterface);
    // An unmapped interface fails with no cause attached.
    if (superClass == null)
      throw new InstantiationException(interfaceName + " is not proxied");
    // Example key: "ConnectionBCELProxy java.sql.Connection T" for target class T. The target
    // class is part of the key because the extra interfaces depend on it.
    String key = superClass.getName() + " " + interfaceName + " " + targetClass.getName();
    Class proxyClass = (Class) m_proxyClasses.get(key);
    if (proxyClass == null)
    {
      List interfaces = new ArrayList();
      interfaces.add(sqlInterface);
      // The java.sql interface comes first, then each configured extra that the target implements,
      // in configured order, without duplicates.
      Class[] extra = (Class[]) m_proxyInterfaces.get(sqlInterface);
      for (int i = 0; extra != null && i < extra.length; i++)
      {
        if (extra[i].isAssignableFrom(targetClass) && !interfaces.contains(extra[i]))
          interfaces.add(extra[i]);
      }
      // For example, the seventh class made by any factory for ConnectionBCELProxy is named
      // ConnectionBCELProxy$BCELProxy$7. A failed generation still uses up its number.
      String className = superClass.getName() + "$BCELProxy$" + nextClassNumber();
      try
      {
        byte[] bytes = generate(className, superClass, (Class[]) interfaces.toArray(new Class[interfaces.size()]));
        proxyClass = m_classLoader.defineProxyClass(className, bytes);
      }
      catch (InstantiationException e)
      {
        // Rethrown as it is, so a message from generate or addDelegate is not wrapped a second
        // time.
        throw e;
      }
      catch (Throwable e)
      {
        // A Throwable that is not an Exception, such as an Error, is wrapped in an Exception so
        // the message builder can take it.
        throw instantiationException(DataSourceMessages.severeDynamicProxyClassCreation(className, e instanceof Exception ? (Exception) e : new Exception(e)), e);
      }
      if (m_logLevel >= 2)
        DataSourceMessages.infoDynamicProxyClassCreated(className, superClass.getName(), targetClass.getName());
      // Nothing is cached on failure, so the next request for the same key tries again under a new
      // number.
      m_proxyClasses.put(key, proxyClass);
    }
    return proxyClass;
  }

  private static synchronized int nextClassNumber()
  {
    return ++s_classCounter;
  }

  private static InstantiationException instantiationException(String message, Throwable cause)
  {
    InstantiationException e = new InstantiationException(message);
    e.initCause(cause);
    return e;
  }

  /**
   * The class file (version 49, which needs no stack map frames) of the proxy class.
   */
  private byte[] generate(String className, Class superClass, Class[] interfaces) throws InstantiationException
  {
    String[] interfaceNames = new String[interfaces.length];
    for (int i = 0; i < interfaces.length; i++)
      interfaceNames[i] = interfaces[i].getName();
    ClassGen classGen = new ClassGen(className, superClass.getName(), "<generated>",
                                     Const.ACC_PUBLIC | Const.ACC_SUPER, interfaceNames);
    // Version 49 also permits the ldc of a class constant used in addDelegate.
    classGen.setMajor(49);
    classGen.setMinor(0);
    ConstantPoolGen constantPool = classGen.getConstantPool();
    InstructionFactory factory = new InstructionFactory(classGen, constantPool);

    addConstructor(classGen, constantPool, factory, superClass);

    // The interface methods grouped by name and parameters, each with every return type it has.
    Map groups = new LinkedHashMap();
    // Example key: getObject(int) has the descriptor "(I)Ljava/lang/Object;", cut after ')' to
    // "(I)", which gives "getObject(I)". Methods with the same name and parameters from several
    // interfaces share one group whatever their return types. The LinkedHashMap keeps the order in
    // which they were first seen.
    for (int i = 0; i < interfaces.length; i++)
    {
      Method[] methods = interfaces[i].getMethods();
      for (int j = 0; j < methods.length; j++)
      {
        // Static interface methods are not implemented by classes, so they are skipped.
        if (Modifier.isStatic(methods[j].getModifiers()))
          continue;
        String signature = methods[j].getName() + Type.getSignature(methods[j]).substring(0, Type.getSignature(methods[j]).indexOf(')') + 1);
        List group = (List) groups.get(signature);
        if (group == null)
          groups.put(signature, group = new ArrayList());
        group.add(methods[j]);
      }
    }

    // Looked up by the exact superclass and not its supertypes.
    Set noProxyResult = (Set) m_noProxyResultMethods.get(superClass);
    for (Iterator i = groups.values().iterator(); i.hasNext(); )
    {
      List group = (List) i.next();
      Method first = (Method) group.get(0);
      // When the superclass already implements the method, as ConnectionBCELProxy does isClosed,
      // no delegate is made. Its return type becomes the one that bridges call.
      Method concrete = findConcrete(superClass, first.getName(), first.getParameterTypes());
      Class primaryReturn;
      if (concrete != null)
        primaryReturn = concrete.getReturnType();
      else
      {
        // For a group whose return types are Object and ResultSet, ResultSet is chosen and the
        // Object variant becomes a bridge.
        Method primary = mostSpecific(group);
        primaryReturn = primary.getReturnType();
        addDelegate(classGen, constantPool, factory, superClass, primary,
                    !isNoProxyResult(noProxyResult, primary) && m_superClassMapping.containsKey(primaryReturn));
      }
      // Seeded with the primary return type, so no bridge gets the same descriptor as the real
      // method.
      List bridged = new ArrayList();
      bridged.add(primaryReturn);
      for (Iterator j = group.iterator(); j.hasNext(); )
      {
        Method method = (Method) j.next();
        // Duplicate Method entries, such as an inherited method listed by two interfaces, add
        // nothing here.
        if (!bridged.contains(method.getReturnType()))
        {
          bridged.add(method.getReturnType());
          addBridge(classGen, constantPool, factory, className, method, primaryReturn);
        }
      }
    }
    return classGen.getJavaClass().getBytes();
  }

  private static boolean isNoProxyResult(Set noProxyResult, Method method)
  {
    // No set means every mapped result is proxied.
    if (noProxyResult == null)
      return false;
    for (Iterator i = noProxyResult.iterator(); i.hasNext(); )
    {
      Method other = (Method) i.next();
      if (other.getName().equals(method.getName())
          && java.util.Arrays.equals(other.getParameterTypes(), method.getParameterTypes()))
        return true;
    }
    return false;
  }

  /**
   * The method of the group whose return type is assignable to every other's.
   */
  private static Method mostSpecific(List group)
  {
    // A candidate replaces the best one when the best one's return type is assignable from the
    // candidate's. Equal return types are also assignable, so the later method wins a tie.
    Method best = (Method) group.get(0);
    for (int i = 1; i < group.size(); i++)
    {
      Method method = (Method) group.get(i);
      if (best.getReturnType().isAssignableFrom(method.getReturnType()))
        best = method;
    }
    return best;
  }

  /**
   * A non-abstract method of that name and those parameters declared by the superclass or one of
   * its superclasses; interface default methods do not count.
   */
  private static Method findConcrete(Class superClass, String name, Class[] parameterTypes)
  {
    // getDeclaredMethod sees only methods declared by the class itself, which is why interface
    // default methods are not found.
    for (Class c = superClass; c != null; c = c.getSuperclass())
    {
      try
      {
        Method method = c.getDeclaredMethod(name, parameterTypes);
        // A private or static declaration does not count, and the search goes on to the next
        // superclass.
        if (Modifier.isPrivate(method.getModifiers()) || Modifier.isStatic(method.getModifiers()))
          continue;
        // The first counting declaration decides: if it is abstract, a delegate is generated.
        return Modifier.isAbstract(method.getModifiers()) ? null : method;
      }
      catch (NoSuchMethodException e)
      {
      }
    }
    return null;
  }

  private static void addConstructor(ClassGen classGen, ConstantPoolGen constantPool, InstructionFactory factory,
                                     Class superClass)
  {
    // The superclass must have a (Object, SQLBCELProxy) constructor that is visible to subclasses.
    Type[] arguments = new Type[] { Type.OBJECT, new ObjectType(SQL_PROXY) };
    InstructionList il = new InstructionList();
    il.append(InstructionConst.ALOAD_0);
    il.append(new ALOAD(1));
    il.append(new ALOAD(2));
    il.append(factory.createInvoke(superClass.getName(), "<init>", Type.VOID, arguments, Const.INVOKESPECIAL));
    il.append(InstructionConst.RETURN);
    MethodGen method = new MethodGen(Const.ACC_PUBLIC, Type.VOID, arguments, new String[] { "target", "parent" },
                                     "<init>", classGen.getClassName(), il, constantPool);
    method.setMaxStack();
    method.setMaxLocals();
    classGen.addMethod(method.getMethod());
    il.dispose();
  }

  private static int loadArguments(InstructionList il, Type[] arguments)
  {
    // Slot 0 holds this. Long and double take two slots: for (String, long, int), the loads use
    // slots 1, 2 and 4 and 5 is returned.
    int slot = 1;
    for (int i = 0; i < arguments.length; i++)
    {
      il.append(InstructionFactory.createLoad(arguments[i], slot));
      slot += arguments[i].getSize();
    }
    // The returned slot is the first free local, where addDelegate keeps the caught exception.
    return slot;
  }

  private static void addDelegate(ClassGen classGen, ConstantPoolGen constantPool, InstructionFactory factory,
                                  Class superClass, Method method, boolean proxyResult)
    throws InstantiationException
  {
    String superName = superClass.getName();
    Type returnType = Type.getType(method.getReturnType());
    Type[] arguments = Type.getTypes(method.getParameterTypes());
    InstructionList il = new InstructionList();

    Method preInvoke = null;
    try
    {
      // Class.getMethod finds public methods only, so a non-public pre-invoke method is ignored.
      preInvoke = superClass.getMethod(PRE_INVOKE_PREFIX + method.getName(), method.getParameterTypes());
    }
    catch (NoSuchMethodException e)
    {
    }
    if (preInvoke != null)
    {
      if (preInvoke.getReturnType() != void.class)
        throw new InstantiationException(DataSourceMessages.severePreInvokeInBuildMethod(superName));
      il.append(InstructionConst.ALOAD_0);
      loadArguments(il, arguments);
      // Runs before oc4j_intercept and outside the handler range, so it runs even on a closed
      // proxy, and its exceptions skip oc4j_handleSQLException.
      il.append(factory.createInvoke(superName, preInvoke.getName(), Type.VOID, arguments, Const.INVOKEVIRTUAL));
    }
    il.append(InstructionConst.ALOAD_0);
    // Also outside the handler range: a closed or invalid handle error reaches the caller without
    // going through oc4j_handleSQLException.
    il.append(factory.createInvoke(superName, "oc4j_intercept", Type.VOID, Type.NO_ARGS, Const.INVOKEVIRTUAL));

    InstructionHandle start = il.append(InstructionConst.ALOAD_0);
    // The second this stays under the result as the receiver of oc4j_proxyResult. Stack trace:
    // [this, this], then [this, target], then arguments, then [this, result], then [this, result,
    // Class], then [Object].
    if (proxyResult)
      il.append(InstructionConst.ALOAD_0);
    il.append(factory.createGetField(AbstractProxy.class.getName(), "m_target", Type.OBJECT));
    String declaring = method.getDeclaringClass().getName();
    // The invokeinterface below needs the target typed as the method's declaring interface.
    il.append(factory.createCheckCast(new ObjectType(declaring)));
    int slot = loadArguments(il, arguments);
    // The handler range ends at this call, so an SQLException from oc4j_proxyResult is not passed
    // to oc4j_handleSQLException.
    InstructionHandle end = il.append(factory.createInvoke(declaring, method.getName(), returnType, arguments,
                                                           Const.INVOKEINTERFACE));
    if (proxyResult)
    {
      // Pushes the declared return type as a Class constant, which oc4j_proxyResult passes on to
      // the builder as the interface name.
      il.append(new LDC(constantPool.addClass((ObjectType) returnType)));
      il.append(factory.createInvoke(SQL_PROXY, "oc4j_proxyResult", Type.OBJECT,
                                     new Type[] { Type.OBJECT, Type.CLASS }, Const.INVOKEVIRTUAL));
      il.append(factory.createCheckCast((ReferenceType) returnType));
    }
    // createReturn picks the return opcode from the type, so a primitive or void method needs no
    // special case.
    il.append(InstructionFactory.createReturn(returnType));

    // The handler stores the exception in the first slot past the arguments and calls
    // oc4j_handleSQLException virtually, so overrides apply. It then throws the same exception
    // again even if that call returns.
    InstructionHandle handler = il.append(new ASTORE(slot));
    il.append(InstructionConst.ALOAD_0);
    il.append(new ALOAD(slot));
    il.append(factory.createInvoke(superName, "oc4j_handleSQLException", Type.VOID, new Type[] { SQL_EXCEPTION },
                                   Const.INVOKEVIRTUAL));
    il.append(new ALOAD(slot));
    il.append(InstructionConst.ATHROW);

    MethodGen methodGen = new MethodGen(Const.ACC_PUBLIC, returnType, arguments, null, method.getName(),
                                        classGen.getClassName(), il, constantPool);
    // The interface's throws clause is copied for reflection; the JVM does not enforce it.
    Class[] exceptions = method.getExceptionTypes();
    for (int i = 0; i < exceptions.length; i++)
      methodGen.addException(exceptions[i].getName());
    methodGen.addExceptionHandler(start, end, handler, SQL_EXCEPTION);
    methodGen.removeLocalVariables();
    // Both maxima are computed from the finished list, handler included, so they must come after
    // every append.
    methodGen.setMaxStack();
    methodGen.setMaxLocals();
    classGen.addMethod(methodGen.getMethod());
    il.dispose();
  }

  /**
   * A method with another return type of the same name and parameters that calls the one with
   * the primary return type.
   */
  private static void addBridge(ClassGen classGen, ConstantPoolGen constantPool, InstructionFactory factory,
                                String className, Method method, Class primaryReturn)
  {
    // The bridge has no cast, so the primary return type must be assignable to this method's
    // return type.
    Type returnType = Type.getType(method.getReturnType());
    Type[] arguments = Type.getTypes(method.getParameterTypes());
    InstructionList il = new InstructionList();
    il.append(InstructionConst.ALOAD_0);
    loadArguments(il, arguments);
    // The call is invokevirtual on the generated class, so it reaches either the generated
    // delegate or the superclass's concrete method.
    il.append(factory.createInvoke(className, method.getName(), Type.getType(primaryReturn), arguments,
                                   Const.INVOKEVIRTUAL));
    il.append(InstructionFactory.createReturn(returnType));
    // With these flags, Method.isBridge and isSynthetic report true for the bridge.
    MethodGen methodGen = new MethodGen(Const.ACC_PUBLIC | Const.ACC_BRIDGE | Const.ACC_SYNTHETIC, returnType,
                                        arguments, null, method.getName(), className, il, constantPool);
    methodGen.removeLocalVariables();
    methodGen.setMaxStack();
    methodGen.setMaxLocals();
    classGen.addMethod(methodGen.getMethod());
    il.dispose();
  }
}
