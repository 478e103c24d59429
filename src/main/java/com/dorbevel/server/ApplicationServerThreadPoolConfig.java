/*
 * Holds the server's thread-pool settings in two static tables: configs, prefilled with default
 * entries for the system, RMI request, RMI connection and HTTP pools, and customConfigs, filled by
 * readCustomThreadPool. Each ConfigX starts implicit with default values and becomes explicit once
 * a setter changes a value, and the write methods skip implicit entries. read parses the old
 * single element with prefixed attributes, readNewFormat parses one named element per pool, and
 * write emits either per-pool elements or, when oldFormatOutput is set, the old single element.
 * Because the tables are static, every instance reads and writes the same entries.
 */
package com.dorbevel.server;

import com.dorbevel.xml.XMLUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.oc4j.configuration.ConfigException;
import oracle.oc4j.configuration.XMLSerializableBase;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public class ApplicationServerThreadPoolConfig extends XMLSerializableBase {

  /**
   * Default for oldFormatOutput, read as each instance is created; changing it later does not
   * affect existing instances.
   */
  public static boolean THREADPOOL_OUTPUT_OLDFORMAT = false;

  /**
   * One pool's settings, plus an implicit flag that stays true while the entry still holds its
   * untouched defaults.
   */
  public static class ConfigX {
    private int  minPoolSize;
    private int  maxPoolSize;
    private int  queueSize;

    private long keepAliveTime;
    private boolean debug;
    private long stackSize;

    private String poolName;
    private boolean implicit;

    private ApplicationServerThreadPoolConfig astpc;
    /**
     * Element name used by write: "thread-pool" by default, "custom-thread-pool" for entries made
     * by readCustomThreadPool.
     */
    private String nodeNm;

    public ConfigX(String name) { this(name, "thread-pool"); }
    public ConfigX(String name, String nodeName) { assignDefault(); this.nodeNm = nodeName; poolName = name; }

    public void setASTPC(ApplicationServerThreadPoolConfig c) { this.astpc = c; }

    /**
     * Assigns the fields directly rather than through the setters, so the entry stays implicit.
     */
    private void assignDefault() {
      minPoolSize = DEFAULT_MIN;
      maxPoolSize = DEFAULT_MAX;
      queueSize   = DEFAULT_Q_CAPACITY;
      keepAliveTime = DEFAULT_KEEPALIVETIME;
      debug = DEFAULT_DEBUG;
      stackSize = DEFAULT_STACKSIZE;
      implicit = true;
    }

    public boolean isDebug() { return debug; }
    /**
     * Only true marks the entry explicit, so setting false on an implicit entry keeps it out of
     * the written config.
     */
    public void   setDebug(boolean b) { debug = b; if (b) {implicit = false;} }
  
    public long   getKeepAliveTime() { return keepAliveTime; }
    public void   setKeepAliveTime(long time) { keepAliveTime = time; implicit = false; }
  
    public int    getMaxPoolSize() { return maxPoolSize; }
    public void   setMaxPoolSize(int max) { maxPoolSize = max; implicit = false; }
  
    public int   getMinPoolSize() { return minPoolSize; }
    public void  setMinPoolSize(int min) { minPoolSize = min; implicit = false; }

    public int  getQueueSize() { return queueSize; }
    public void setQueueSize(int queue) { queueSize = queue; implicit = false; }

    public long getStackSize() { return stackSize; }
    public void setStackSize(long stack) { stackSize = stack; implicit = false; }

    public boolean isImplicit() { return this.implicit; }
    public void setImplicit(boolean b) { implicit = b; }

    public String getPoolName() { return poolName; }

    /**
     * An implicit entry writes nothing; otherwise one self-closing element, for example
     * <thread-pool name="http" min="2" max="10" queue="0" keepAlive="600000" stackSize="0"/>. The
     * debug attribute appears only when it is true.
     */
    public void write(PrintWriter out, String indent) throws java.io.IOException {
      if (isImplicit()) return;

            out.print(indent + "<"+nodeNm+" name=\""+getPoolName()+"\"");
            out.print(" min=\"" + getMinPoolSize() + "\"");
            out.print(" max=\"" + getMaxPoolSize() + "\"");
            out.print(" queue=\"" + getQueueSize() + "\"");
            out.print(" keepAlive=\"" + getKeepAliveTime() + "\"");
            out.print(" stackSize=\"" + getStackSize() + "\"");

            if (isDebug())
            {
              out.println(" debug=\"true\" />");
            }
            else
            {
              out.println("/>");
            }
    }

    public void read(String xmin, String xmax, String xqS, String xkA, String xd, String dstS) {

      // With every attribute absent the entry is left untouched and implicit.
      if (xmin==null && xmax==null && xqS==null && xkA==null && xd==null && dstS==null)
        return;

      // Each present value goes through its setter and so marks the entry explicit; a non-numeric
      // value throws NumberFormatException.
      if (xmin != null)          { setMinPoolSize (Integer.parseInt( xmin )); }
      if (xmax != null)          { setMaxPoolSize(Integer.parseInt( xmax )); }
      if (xkA  != null)             { setKeepAliveTime(Long.parseLong ( xkA )); }
      if (xqS  != null)              { setQueueSize(Integer.parseInt ( xqS )); }
      if (dstS != null)             { setStackSize(Long.parseLong(dstS)); }
      // Debug is set only for "true" in any letter case; any other value leaves it unchanged.
      if (xd != null && xd.compareToIgnoreCase("true") == 0)            { setDebug(true); }

      // The check includes defaults for any side not given: max="5" alone gives 0 and 5 and
      // passes, while min="2000" alone fails against the default max of 1024. The values are
      // already stored when this throws.
      validate(minPoolSize, maxPoolSize);
    }

    /**
     * Accepts min >= 0, max >= 1 and min <= max: (0,1) passes, while (2,1), (-1,5) and (0,0)
     * throw. It checks only its arguments, so the FromMBean setters can test a proposed pair
     * before changing anything.
     */
    void validate(int minPoolSize, int maxPoolSize) {

      if ((maxPoolSize < minPoolSize)
          || (minPoolSize < 0)
          || (maxPoolSize < 1)) {

        throw new IllegalArgumentException("min cannot be bigger than max");
      }
    }
  }

  /**
   * The TP_ names other than TP_JCA are the keys the static initializer puts into configs.
   */
  public static final String TG_SYS            = "SystemThreadGroup";
  public static final String   TP_SYS          = "system";

  public static final String TG_RMI_REQ        = "RMIRequestThreadGroup";
  public static final String   TP_RMI_REQ      = "rmi request";

  public static final String TG_RMI_CONN       = "RMIConnectionThreadGroup";
  public static final String   TP_RMI_CONN     = "rmi connection";

  public static final String TG_HTTP           = "HTTPThreadGroup";
  public static final String   TP_HTTP         = "http";

  public static final String   TP_JCA          = "jca"; 

  public static final int DEFAULT_MIN            = 0;
  public static final int DEFAULT_MAX            = 1024;
  public static final int DEFAULT_Q_CAPACITY     = 0;
  /**
   * 10 * 60 * 1000 gives 600000.
   */
  public static final long DEFAULT_KEEPALIVETIME = 10 * 60 * 1000L;
  public static final long DEFAULT_STACKSIZE     = 0L;
  public static final boolean DEFAULT_DEBUG      = false;



  /**
   * Built-in entries keyed by pool name.
   */
  private static Hashtable configs = new Hashtable();
  /**
   * Entries from readCustomThreadPool keyed by their name attribute; a later entry with the same
   * name replaces the earlier one.
   */
  private static Hashtable customConfigs = new Hashtable();

  static {  populateKnownThreadPoolConfigs(); }

  /**
   * Puts fresh default entries for the four built-in pools, replacing any with the same key, so
   * calling it again resets them to implicit defaults. After purgeAllConfigs it must run again
   * before getConfig, the constructors or read, which throw IllegalArgumentException for missing
   * entries.
   */
  public static void populateKnownThreadPoolConfigs() {
    ConfigX config;

    config = new ConfigX(TP_SYS );                  configs.put( config.getPoolName(), config );
    config = new ConfigX(TP_RMI_REQ );              configs.put( config.getPoolName(), config );
    config = new ConfigX(TP_RMI_CONN );             configs.put( config.getPoolName(), config );
    config = new ConfigX(TP_HTTP );                 configs.put( config.getPoolName(), config );
  }

  public static void purgeAllConfigs() {
    configs       .clear();
    customConfigs .clear();
  }

  public static ConfigX getConfig(String name) {

    ConfigX x = (ConfigX) configs.get( name );

    if (x != null) return x;

    throw new IllegalArgumentException( "Pool " + name + " not recognized");
  }

  public static ConfigX  getCustomConfig(String name) {

    return (ConfigX) customConfigs.get(name);
  }

  public ApplicationServerThreadPoolConfig() {
    super();

    // Links the shared built-in entries to this instance; since the entries are static, the most
    // recently created instance is the one they point to.
    getConfig(TP_SYS)        .setASTPC(this);
    getConfig(TP_HTTP)       .setASTPC(this);
    getConfig(TP_RMI_REQ)    .setASTPC(this);
    getConfig(TP_RMI_CONN)   .setASTPC(this);
  }

  public ApplicationServerThreadPoolConfig(Node node) throws ConfigException {
    super(node);

    getConfig(TP_SYS)        .setASTPC(this);
    getConfig(TP_HTTP)       .setASTPC(this);
    getConfig(TP_RMI_REQ)    .setASTPC(this);
    getConfig(TP_RMI_CONN)   .setASTPC(this);
  }

  private boolean oldFormatOutput = THREADPOOL_OUTPUT_OLDFORMAT;
  public void setOldFormatOutput(boolean b) { oldFormatOutput = b; }

  /**
   * In the old format one element carries three pools: plain attribute names for HTTP, a cx-
   * prefix for RMI connection and an rmiRequest- prefix for RMI request, the two RMI pools taking
   * no debug or stackSize. The system pool is not read here.
   */
  public void read(Node node) throws org.w3c.dom.DOMException {
    ConfigX x;

    x = getConfig(TP_HTTP);
    x.read ( XMLUtils.getNodeAttribute(node,  "min"),
             XMLUtils.getNodeAttribute(node,  "max"),
             XMLUtils.getNodeAttribute(node,  "queue"),
             XMLUtils.getNodeAttribute(node,  "keepAlive"),
             XMLUtils.getNodeAttribute(node,  "debug"),
             XMLUtils.getNodeAttribute(node,  "stackSize"));

    x = getConfig(TP_RMI_CONN);
    x.read ( XMLUtils.getNodeAttribute(node,  "cx-min"),
             XMLUtils.getNodeAttribute(node,  "cx-max"),
             XMLUtils.getNodeAttribute(node,  "cx-queue"),
             XMLUtils.getNodeAttribute(node,  "cx-keepAlive"),
             null, null);

    x = getConfig(TP_RMI_REQ);
    x.read ( XMLUtils.getNodeAttribute(node,  "rmiRequest-min"),
             XMLUtils.getNodeAttribute(node,  "rmiRequest-max"),
             XMLUtils.getNodeAttribute(node,  "rmiRequest-queue"),
             XMLUtils.getNodeAttribute(node,  "rmiRequest-keepAlive"),
             null, null);
  }

  /**
   * If read throws, the entry is never put into customConfigs. An element with no settings is
   * stored but stays implicit, so write later skips it.
   */
  public void readCustomThreadPool(Node node) throws org.w3c.dom.DOMException {

    ConfigX x = new ConfigX( XMLUtils.getNodeAttribute(node,  "name"), "custom-thread-pool");

    x.read ( XMLUtils.getNodeAttribute(node,  "min"),
             XMLUtils.getNodeAttribute(node,  "max"),
             XMLUtils.getNodeAttribute(node,  "queue"),
             XMLUtils.getNodeAttribute(node,  "keepAlive"),
             XMLUtils.getNodeAttribute(node,  "debug"),
             XMLUtils.getNodeAttribute(node,  "stackSize"));

    customConfigs.put(x.getPoolName(), x);
  }

  public void readNewFormat(Node node) throws org.w3c.dom.DOMException {
    String tpNm = XMLUtils.getNodeAttribute(node,  "name");
    // Throws IllegalArgumentException for any name outside the built-in table, including custom
    // pool names and TP_JCA.
    ConfigX x   = getConfig( tpNm );

    x.read ( XMLUtils.getNodeAttribute(node,  "min"),
             XMLUtils.getNodeAttribute(node,  "max"),
             XMLUtils.getNodeAttribute(node,  "queue"),
             XMLUtils.getNodeAttribute(node,  "keepAlive"),
             XMLUtils.getNodeAttribute(node,  "debug"),
             XMLUtils.getNodeAttribute(node,  "stackSize"));
  }

  public void write(PrintWriter out, String indent) throws java.io.IOException {

    if (oldFormatOutput) {
      old_write(out, indent);
      return;
    }

        getConfig(TP_SYS)       .write(out, indent);
        getConfig(TP_RMI_REQ)   .write(out, indent);
        getConfig(TP_RMI_CONN)  .write(out, indent);
        getConfig(TP_HTTP)      .write(out, indent);

        // Custom entries follow the four built-in ones, in the Hashtable's iteration order.
        Iterator it = customConfigs.values().iterator();
        while (it.hasNext()) {
          ConfigX config = (ConfigX) it.next();
          config.write(out, indent);
        }
  }

  /**
   * The element is always written, even with no attributes when all three pools are implicit; the
   * system pool and custom pools have no place in this form.
   */
  public void old_write(PrintWriter out, String indent) throws java.io.IOException {
    out.print(indent + "\t<global-thread-pool");

    ConfigX x = getConfig(TP_HTTP);

    if (!x.isImplicit()) {
      out.print(" min=\"" + x.getMinPoolSize() + "\"");
      out.print(" max=\"" + x.getMaxPoolSize() + "\"");
      out.print(" queue=\"" + x.getQueueSize() + "\"");
      out.print(" keepAlive=\"" + x.getKeepAliveTime() + "\"");
      out.print(" stackSize=\"" + x.getStackSize() + "\"");
      if (x.isDebug())
        out.print(" debug=\"true\"");
    }

    x = getConfig(TP_RMI_CONN);

    if (!x.isImplicit()) {
      out.print(" cx-min=\"" + x.getMinPoolSize() + "\"");
      out.print(" cx-max=\"" + x.getMaxPoolSize() + "\"");
      out.print(" cx-queue=\"" + x.getQueueSize() + "\"");
      out.print(" cx-keepAlive=\"" + x.getKeepAliveTime() + "\"");
    }

    x = getConfig(TP_RMI_REQ);

    if (!x.isImplicit()) {
      out.print(" rmiRequest-min=\"" + x.getMinPoolSize() + "\"");
      out.print(" rmiRequest-max=\"" + x.getMaxPoolSize() + "\"");
      out.print(" rmiRequest-queue=\"" + x.getQueueSize() + "\"");
      out.print(" rmiRequest-keepAlive=\"" + x.getKeepAliveTime() + "\"");
    }

    out.println(" />");
  }
}
