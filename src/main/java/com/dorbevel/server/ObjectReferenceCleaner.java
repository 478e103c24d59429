package com.dorbevel.server;

import com.dorbevel.reflect.Proxy;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.classloader.EventDispatcher;
import oracle.classloader.LoaderLifeCycleListener;
import oracle.classloader.PolicyClassLoader;
import oracle.classloader.util.ApplicationLogManager;

/**
 * Listens for class loader life-cycle events and clears references held by
 * the JDK logging framework (loggers, custom levels) and by proxy classes
 * to objects owned by destroyed application loaders, so that those loaders
 * can be garbage collected.
 */
public final class ObjectReferenceCleaner implements LoaderLifeCycleListener
{
  //static fields used in reflection
  static Class cachedLogManagerClass = null;

  static Class cachedLevelClass = null;
  
  /**
   * Set on the first call to activate(); later calls do nothing, so the listener is registered and
   * the disposer thread is started only once.
   */
  private static ObjectReferenceCleaner singleton; 

  public static void activate ()
  {
    if (singleton == null)
    {
      singleton = new ObjectReferenceCleaner();
      EventDispatcher.addListener(singleton);
  
      // This runs once, at activation, before any application loader can have been destroyed.
      initializeDisposerThread();
    }
  }

  /**                                                    
   * @see oracle.classloader.LoaderLifeCycleListener#loaderCreated(oracle.classloader.PolicyClassLoader)
   */
  public void loaderCreated(PolicyClassLoader loader)
  {
    // nothing to do during creation
  }
  
  /**                                                    
   * @see oracle.classloader.LoaderLifeCycleListener#loaderCommitted(oracle.classloader.PolicyClassLoader)
   */
  public void loaderCommitted(PolicyClassLoader loader)
  {
    // nothing to do here during committed
  }
  
  /**                                                    
   * @see oracle.classloader.LoaderLifeCycleListener#loaderClosing(oracle.classloader.PolicyClassLoader)
   */
  public void loaderClosing(PolicyClassLoader loader)
  {
    // nothing to do here during "closing" phase of loader's life cycle
  }
  
  /**                                                    
   * @see oracle.classloader.LoaderLifeCycleListener#loaderDestroyed(oracle.classloader.PolicyClassLoader)
   */                                                    
  public void loaderDestroyed(PolicyClassLoader loader)
  {
    // Only care about reclaiming references held for application loaders
    if (! loader.isApplicationLoader())
      return;
  
    // clean up Application Loggers
    cleanupApplicationLogger(loader);

    // clean up Application Level Objects
    cleanupApplicationLogLevels(loader);

    // clean up anything else
    Proxy.cleanupProxyClasses(loader);                                                    
  }

  /**                                                    
   * @see oracle.classloader.LoaderLifeCycleListener#loaderFinalized (String, int)
   */
  public void loaderFinalized(String loaderName, int loaderIdentityHashCode)
  {
    // do nothing here -- cannot depend on PolicyClassLoader in this method since 
    // this method is invoked as part of finalization and actual PolicyClassLoader
    // instance may be in a finalized (and therefore unusable) state. 
  }
  
  /**
   * Removes the references to application loggers owned by the given loader
   * so that they can be garbage collected.
   */
  private static void cleanupApplicationLogger(PolicyClassLoader loader)
  {
    // This is created only when a matching logger is found. If it stays null, the method returns
    // before anything is reset.
    List loggersToClear = null;

    Map loggers = ApplicationLogManager.getApplicationLoggers();

    if (loggers == null)
      return;

    // find out the loggers that need to be garbage collected
    Iterator iterator = loggers.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry e = (Map.Entry)iterator.next();
        
      // Get the Logger obj and its classloader
      Logger   logger       = (Logger)e.getKey();
      PolicyClassLoader value        = (PolicyClassLoader)e.getValue();
  
      // This is an identity match on the owning loader. Matches are collected first and reset only
      // after the loop, so the map is not changed while its iterator is in use.
      if (value == loader)
      {
        if (loggersToClear == null)
          loggersToClear = new ArrayList();
        loggersToClear.add(logger);
      }
    }

    // nothing to clear
    if (loggersToClear == null)
      return;

    // reset the application loggers
    iterator = loggersToClear.iterator();
    while (iterator.hasNext())
    {
      Logger logger = (Logger)iterator.next();
      resetApplicationLogger(logger);
    }

    // This rebuild runs once, after all removals. Cleared nodes keep a null logger, so the
    // surviving loggers need their parents set again.
    rebuildLoggerTree();
  }


  /**
   * Method that removes the reference of Level objects created for 
   * custom level.
   */
  private void cleanupApplicationLogLevels(PolicyClassLoader loader)
  {
    // get a list of what ever is cached...
    List cachedLevels = getCachedLogLevels();
    if (cachedLevels == null)
      return;

    // Iterate over a snapshot, because resetLogLevel removes entries from the live list.
    Object[] copyOfLogLevels=cachedLevels.toArray();
    /*
      This keeps track of the custom levels cached by JDK utilities. This list
      is iterated through to remove custom levels, when necessary, to summarily
      prevent the memory leak.
    */

    // cleanup
    for (int i=0; i< copyOfLogLevels.length; i++)
    {
      if (copyOfLogLevels[i]!=null)
      { 
        // i have a level
        ClassLoader cl = copyOfLogLevels[i].getClass().getClassLoader();
        
        // Only a Level whose class was defined by the destroyed loader matches. Standard levels
        // are bootstrap classes, whose getClassLoader() is null.
        if (cl==loader)
        {
          //  there is a strong reference to this classloader. 
          // now remove the reference from the list
          resetLogLevel((Level)copyOfLogLevels[i]);
        }
      }
    }
  }


  /**
   * Returns LogManager's private "loggers" table, or null if that field is missing or not
   * accessible. The cast requires the field to be a Hashtable.
   */
  private static Hashtable getCachedLoggersFromLogManager()
  {
    Hashtable loggersTbl = null;
    try
    {
      // Get a reference to the "loggers" variable in LogManager and make it
      // accessible
      Class c = (cachedLogManagerClass == null) 
                  ? (cachedLogManagerClass = classForName("java.util.logging.LogManager")) 
                  : cachedLogManagerClass;

      Field f = c.getDeclaredField("loggers");
      f.setAccessible(true);
 
      // Same lock (the LogManager Class object) that resetApplicationLogger holds while removing
      // from this table.
      synchronized (c)
      {
        loggersTbl = (Hashtable) f.get(ApplicationLogManager.getLogManager());
      }
    }
    catch (NoSuchFieldException e)
    {
      return null;
    }
    catch (IllegalAccessException e)
    {
      return null;
    }

    return loggersTbl;
  }

  /**
   * Given a LogManager$Node object and a Logger to delete, navigate thru all
   * the nodes starting from the parameter node and set the "logger" field
   * to null if it is same as deleteLogger.
   */ 
  private static void removeLoggerFromNodeTree(Object node, Logger deleteLogger)
  {
    // first navigate the node pointed to in the parameter
    Logger logger = (Logger) getReflected(node.getClass(), node, "logger");

    // Identity match. The node itself stays in the tree; only its logger reference is dropped.
    if (logger == deleteLogger)
    {
      // now set the logger field to null
      setReflected(node.getClass(), node, "logger", null);
    }

    // recur only if this level has children
    HashMap children = (HashMap) getReflected(node.getClass(), node, "children");
      
    // A missing "children" field also reads as null here, which ends the recursion at this node.
    if (children != null)
    {
      // now recur for all the children
      Iterator iterator = children.values().iterator();
      while (iterator.hasNext())
      {
        Object childNode = iterator.next();
        removeLoggerFromNodeTree(childNode, deleteLogger);
      }
    }
  }
    
  /**
   * Reset a logger. Usually called to clean up reference to a logger created 
   * by an application 
   */
  private static void resetApplicationLogger(Logger logger)
  {
    // The name is the key into LogManager's table.
    String loggerName = logger.getName(); 
    
    // get hold of a ref for accessing the cache
    Hashtable loggersTbl = getCachedLoggersFromLogManager();

    // Same lock as the read in getCachedLoggersFromLogManager.
    Class c = (cachedLogManagerClass == null) 
                ? (cachedLogManagerClass = classForName("java.util.logging.LogManager")) 
                : cachedLogManagerClass;
    synchronized(c)
    {
      // remove the entry from the cached list of loggers
      if (loggersTbl != null)
        loggersTbl.remove(loggerName);
    }

    // remove the logger from the root node
    Object rootNode =
        getReflected(cachedLogManagerClass == null ? 
                (cachedLogManagerClass = classForName("java.util.logging.LogManager"))
                      : 
                      cachedLogManagerClass,                  
                                  ApplicationLogManager.getLogManager(),    //handle
                                  "root");

    // remove the logger recursively
    if (rootNode != null)
    {
      removeLoggerFromNodeTree(rootNode, logger);
    }

    // remove the entry from the cached list of loggers
    ApplicationLogManager.removeApplicationLoggerFromList(logger);
  }

  /**
   * Rebuilds the entire logger tree (root node) in LogManager.
   */
  private static void rebuildLoggerTree()
  {
    //  get the root node
    Object rootNode =
        getReflected(cachedLogManagerClass == null ? 
                (cachedLogManagerClass = classForName("java.util.logging.LogManager"))
                      : 
                      cachedLogManagerClass,                  
                                  ApplicationLogManager.getLogManager(),    //handle
                                  "root");
    if (rootNode != null)
    {    
      rebuildLoggerTree(rootNode, null);
    }
  }

  /**
   * Rebuilds the logger tree below the given node in LogManager.
   */
  private static void rebuildLoggerTree(Object logNode, Object parentNode)
  {
    // get the logger for the node
  
    Logger logger = (Logger) getReflected(logNode.getClass(), logNode, "logger");

    // This is the root node. It becomes the first parent, and its own logger's parent is left
    // unchanged.
    if (parentNode == null) 
      parentNode = logNode;
    //  Special case for root node
    else if (logger != null)
    {
      // if a node with logger has been found reset the parent of this node
      //to the last node that had the logger set.
    
      Logger parentLogger = (Logger)getReflected(parentNode.getClass(), parentNode, "logger");
    
      // Nodes with a null logger are passed over, so each logger's parent becomes the nearest
      // ancestor holding one. Example: for root -> a (cleared) -> a.b, the parent of a.b becomes
      // the root logger.
      logger.setParent(parentLogger);
    
      // mark the parent node of the next node as this node if this node has a non-null logger.
      parentNode = logNode;
    }
    
    // get logNode's children
    HashMap children = (HashMap) getReflected(logNode.getClass(), logNode, "children");
    
    if (children != null)
    {
      // Now reset parents of all the children found for this node
    
      Iterator iterator = children.values().iterator();
    
      while (iterator.hasNext())
      {
        Object childNode = iterator.next();
        
        rebuildLoggerTree(childNode, parentNode);          
      }
    }
  }


  /**
   * Returns the log levels cached in the JDK Level class
   */
  static List getCachedLogLevels()
  {
    // Returns Level's live "known" list, not a copy, so removals by callers change Level's own
    // cache. Returns null if the field is missing or not accessible.
    ArrayList levelsList= null;

    try
    {
      // Get a reference to the Level class and find the levels cached
      // by the java.util.logging runtime
      Class cls =   (cachedLevelClass == null) ?
                      (cachedLevelClass = classForName("java.util.logging.Level"))
                :
                       cachedLevelClass;

      // make "known" field accessible
      Field reqdFld = cls.getDeclaredField("known");
      reqdFld.setAccessible(true);

      synchronized (cls)
      {
        // Get the known field from this class
        levelsList = (ArrayList) reqdFld.get(null);
      }
    }
    catch (NoSuchFieldException e)
    {
      return null;
    }
    catch (IllegalAccessException f)
    {
      return null;
    }
                  
    return levelsList;
  }


  /**
   *  Internal method to remove strong reference to the log levels
   *  which is set by the specified ApplicationLoader
   */
  private static void resetLogLevel(Level levelToReset)
  {
    // get a list of what ever is cached...
    ArrayList levelsList=(ArrayList)getCachedLogLevels();
    Object[] levelsListCopy=levelsList.toArray();

    Class c = (cachedLevelClass == null) 
                  ? (cachedLevelClass = classForName("java.util.logging.Level")) 
                  : cachedLevelClass;
    // Same lock (the Level Class object) that getCachedLogLevels holds while reading the field.
    synchronized(c)
    {
      // cleanup
      for (int i=0; i< levelsListCopy.length; i++)
      {
        Level level = (Level)levelsListCopy[i];

        if (level==levelToReset)
        {
          //  there is a strong reference to this classloader. 
          // now remove the reference from the list
          levelsList.remove(i);
        }
      }
    }
  }

  /**
   *  Helper method to initialize the AWT disposer thread
   *  by creating a frame
   */
  private static void initializeDisposerThread()
  {
    // NOTE: using the try/catch to ensure we dont affect things if there is 
    //exception due to cleaning up the awt classes.
    try
    {
      // ensure that the frame that is created is not disposed - since this will
      // result in the clearing of several things that are not necessarily the
      // things expected to be cleaned

      //if a frame has to be disposed frame.dispose() needs to be called
      new Frame();
    }
    catch (Throwable ignored)
    {}
  }

  /**
   *  Utility for accessing private, protected, or package-level
   *  Object instance fields.  
   */
  private static Object getReflected(Class clazz, Object obj, String fieldName)
  {
    try
    {
      // Reads and writes of one class's fields all take that Class object's lock, shared with
      // setReflected.
      synchronized (clazz)
      {
        Field f = clazz.getDeclaredField(fieldName);

        f.setAccessible(true);

        return f.get(obj);
      }
    }
    catch (NoSuchFieldException ignored)
    {
      // A missing field or failed access reads as null, the same as an unset field.
      return null;
    }
    catch (IllegalAccessException ignored)
    {
      return null;
    }
  }
                
  /**
   *  Utility for mutating private, protected, or package-level
   *  Object instance fields.  
   */
  private static void setReflected(Class clazz, Object obj, String fieldName, Object value)
  {
    try
    {
      synchronized (clazz)
      {
        Field f = clazz.getDeclaredField(fieldName);

        f.setAccessible(true);

        f.set(obj, value);
      }
    }
    catch (NoSuchFieldException ignored)
    {
      return;
    }
    catch (IllegalAccessException ignored)
    {
      return;
    }
  }

  /**
   *  Internal Utility for doing a Class.forName() without
   *  any checked Exceptions.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Rethrown as an unchecked error with the original as its cause, so callers need no throws
      // clause.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }

}//end of Class ObjectReferenceCleaner
