/*
 * Reads and changes JSP settings held in the application server's default HTTP application
 * configuration. The class does no set-up when constructed; every accessor first calls init while
 * the descriptor field is still null, so the first call of any method does the lookup and later
 * calls reuse the cached descriptors. Timeout, TLD caching, null printing and taglib locations go
 * through typed descriptor methods. The other settings are string properties on the servlet
 * descriptor named "jsp". persistUpdates hands the result to storeDeployment, so a caller sets
 * values first and persists them afterwards.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.XMLApplicationServerConfig;
import com.dorbevel.server.http.deployment.HttpApplicationDescriptor;
import com.dorbevel.server.http.deployment.ServletDescriptor;

import java.io.IOException;

public class JSPConfigCallBack implements JSPConfigCallBackIf
{

  /**
   * Cached default HTTP application descriptor, null until init runs. Every accessor tests only
   * this field before use and relies on init having set servlet in the same call, so the two
   * fields must be assigned together.
   */
  private HttpApplicationDescriptor httpApplicationDescriptor=null;
  /**
   * Servlet descriptor registered as "jsp" in the default application. It holds the string-valued
   * flags such as debug_mode, which the boolean accessors store as "true" or "false".
   */
  private ServletDescriptor servlet=null;

  /**
   * Gets the server singleton's configuration, casts it to the XML-backed config type, takes the
   * default HTTP application's descriptor and then its "jsp" servlet. The order matters because
   * the servlet lookup goes through that descriptor. A configuration of another class fails with
   * ClassCastException. The declared IOException and InstantiationException pass through to
   * whichever accessor triggered init.
   */
  private void init()throws IOException, InstantiationException
   {
      XMLApplicationServerConfig xc =
       (XMLApplicationServerConfig)ApplicationServer.getInstance().getConfig();

      httpApplicationDescriptor =
        (HttpApplicationDescriptor)xc.getDefaultHttpApplicationConfig().getConfiguration();

      servlet =  httpApplicationDescriptor.getServletDescriptor("jsp",false);
   }


  /** get/set JspTimeout */
  public int getJspTimeout()  throws IOException, InstantiationException
  {
    // Lazy-init guard repeated in every accessor, so the first call on a fresh instance pays for
    // the lookup.
    if (httpApplicationDescriptor==null) init();
    // Read from the descriptor itself, not from a servlet property.
    return  httpApplicationDescriptor.getJSPTimeout();
   }

   public void setJspTimeout(int j) throws IOException, InstantiationException
  {
    if (httpApplicationDescriptor==null) init();
    // Changes the descriptor object only; persistUpdates is the call that asks for it to be
    // stored.
    httpApplicationDescriptor.setJSPTimeout(j);
   }


   /** get/set JspCacheTlds */
   public String getJspCacheTlds()  throws IOException, InstantiationException
  {
    if (httpApplicationDescriptor==null) init();
    return  httpApplicationDescriptor.getJspCacheTlds();
   }

   public void setJspCacheTlds(String j) throws IOException, InstantiationException
  {
    if (httpApplicationDescriptor==null) init();
    httpApplicationDescriptor.setJspCacheTlds(j);
   }


    /** get/set JspPrintNulls (true/false) */

   public boolean getJspPrintNull()  throws IOException, InstantiationException
  {
    if (httpApplicationDescriptor==null) init();
    return  httpApplicationDescriptor.getJspPrintNull();
 }

   public void setJspPrintNull(boolean p) throws IOException, InstantiationException
   {
    if (httpApplicationDescriptor==null) init();
    httpApplicationDescriptor.setJspPrintNull(p);
   }


   /** get/set  TaglibLocations   i.e. '/WEB-INF/lib/lib/maglib.tld,/WEB-INF/lib/lib/maglib2.tld'*/

   public String getJspTaglibLocation()  throws IOException, InstantiationException
  {
   if (httpApplicationDescriptor==null) init();
   // Returned as one string, so splitting the comma-separated paths is left to the caller.
   return httpApplicationDescriptor.getTaglibLocations();
    }

   public void setJspTaglibLocation(String p) throws IOException, InstantiationException
   {
 if (httpApplicationDescriptor==null) init();
    httpApplicationDescriptor.setTaglibLocations(p);
   }



  /** get/set debug - the "debug_mode" servlet property (true/false) */
   public boolean getdebug() throws IOException, InstantiationException
  {
     if (httpApplicationDescriptor==null) init();
     String value= servlet.getProperty("debug_mode");
    // Calling equals on the literal keeps this null-safe. A null value, or any text other than
    // exactly lowercase "true" (for example "TRUE" or "yes"), gives false with no exception.
    return ("true".equals(value));
  }


   public void setdebug(boolean debug) throws IOException, InstantiationException
    {
     if (httpApplicationDescriptor==null) init();
     // Stores the literal "true" or "false" so that the getter's exact comparison reads the flag
     // back.
     servlet.setProperty("debug_mode",debug?"true":"false");
    }

  /** get/set externalResource - the "external_resource" servlet property (true/false) */

  public boolean getexternalResource() throws IOException, InstantiationException
 {
     if (httpApplicationDescriptor==null) init();
     String value=servlet.getProperty("external_resource");
     return ("true".equals(value));
  }


   public void setexternalResource(boolean extres  ) throws IOException, InstantiationException
    {
      if (httpApplicationDescriptor==null) init();
      servlet.setProperty("external_resource",extres?"true":"false");
     }

  /** get/set staticTextInChars */
public boolean getstaticTextInChars() throws IOException, InstantiationException
{
  if (httpApplicationDescriptor==null) init();
  String value = servlet.getProperty("static_text_in_chars");
  // Same exact-match rule: only the string "true" yields true.
  return ("true".equals(value));
}


 public void setstaticTextInChars(boolean inChar) throws IOException, InstantiationException
  {
    if (httpApplicationDescriptor==null) init();
    servlet.setProperty("static_text_in_chars",  inChar?"true":"false");
    }

  /**  get/set tagReuseDefault */

   public String gettagReuseDefault() throws IOException, InstantiationException
  {
     if (httpApplicationDescriptor==null) init();
     // Returned exactly as stored, with no boolean conversion or default, because tag reuse is
     // kept here as free-form text.
     return servlet.getProperty("tag_reuse_default");
  }


   public void settagReuseDefault( String defaultTagReuse ) throws IOException, InstantiationException
    {
      if (httpApplicationDescriptor==null) init();
      // The value is passed through with no check on its content.
      servlet.setProperty("tag_reuse_default",defaultTagReuse);
     }

 /** get/set reduceTagCode (true/false) */
public boolean getreduceTagCode() throws IOException, InstantiationException
{
   if (httpApplicationDescriptor==null) init();
   String value=servlet.getProperty("reduce_tag_code");
   return  ("true".equals(value));
}


   public void setreduceTagCode( boolean tagCode ) throws IOException, InstantiationException
    {
     if (httpApplicationDescriptor==null) init();
     servlet.setProperty("reduce_tag_code",tagCode?"true":"false");
    }






  /** get/set emitDebugInfo - the "emit_debuginfo" servlet property (true/false) */


   public boolean getemitDebugInfo() throws IOException, InstantiationException
   {
      if (httpApplicationDescriptor==null) init();
      String value = servlet.getProperty("emit_debuginfo");
    return ("true".equals(value));
   }


   public void setemitDebugInfo(boolean emitDebugInfo) throws IOException, InstantiationException
    {
      if (httpApplicationDescriptor==null) init();
      servlet.setProperty("emit_debuginfo",emitDebugInfo?"true":"false");
    }


  /** get/set runMode, stored as the "main_mode" servlet property */
  public String getrunMode() throws IOException, InstantiationException
 {
    if (httpApplicationDescriptor==null) init();
    // Stored under the key "main_mode", which is not derived from the accessor name; setrunMode
    // uses the same key.
    return  servlet.getProperty("main_mode");
  }


  public void setrunMode(String  runMode) throws IOException, InstantiationException
   {
     if (httpApplicationDescriptor==null) init();
      servlet.setProperty("main_mode", runMode);
   }

  /** get/set checkPrecompile[true/false] */

  public boolean getcheckPrecompile() throws IOException, InstantiationException
 {
    if (httpApplicationDescriptor==null) init();
    String value = servlet.getProperty("precompile_check");
  // Backed by the "precompile_check" property, so the key differs from the accessor's name.
  return ("true".equals(value));
  }

  public void setcheckPrecompile(boolean check) throws IOException, InstantiationException
  {
    if (httpApplicationDescriptor==null) init();
    servlet.setProperty("precompile_check", check?"true":"false");
  }

  /** get/set xmlValidate, bool flag indicates whether XML validation will occur */

  public boolean getxmlValidate() throws IOException, InstantiationException
 {
      if (httpApplicationDescriptor==null) init();
      String  value= servlet.getProperty("xml_validate");
    return ("true".equals(value));
  }

  public void setxmlValidate(boolean valid) throws IOException, InstantiationException
   {
    if (httpApplicationDescriptor==null) init();
    servlet.setProperty("xml_validate",valid?"true":"false");
   }

 /** get/set forgiveDupDirAttr (true/false) */

  public boolean getforgiveDupDirAttr() throws IOException, InstantiationException
 {
    if (httpApplicationDescriptor==null) init();
    String value = servlet.getProperty("forgive_dup_dir_attr");
    return ("true".equals(value));
  }


 public void setforgiveDupDirAttr( boolean duplicate) throws IOException, InstantiationException
  {
    if (httpApplicationDescriptor==null) init();
    servlet.setProperty("forgive_dup_dir_attr", duplicate?"true":"false");
  }

 /**  get/set extraImportList , string contains packages, separated by comma
 *    i.e. "a.b.c , b.c.*"
  */


public String getextraImportList() throws IOException, InstantiationException
 {
   if (httpApplicationDescriptor==null) init();
   // Kept under "extra_imports" as one raw string; this class neither splits nor trims the
   // comma-separated entries.
   return servlet.getProperty("extra_imports");
 }


public void setextraImportList( String importList )  throws IOException, InstantiationException
{
  if (httpApplicationDescriptor==null) init();
   servlet.setProperty("extra_imports", importList);
}


  // Public methods

  public void persistUpdates() throws IOException, InstantiationException
  {
     if (httpApplicationDescriptor==null) init();
     // Calls storeDeployment on the descriptor. init runs first, so a persist on a fresh instance
     // still has a descriptor to store.
     httpApplicationDescriptor.storeDeployment();
  }

}
