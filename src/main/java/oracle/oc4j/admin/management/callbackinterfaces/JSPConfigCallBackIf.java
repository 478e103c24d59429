/*
 * Contract for reading and changing the JSP settings of the default web application, implemented
 * by JSPConfigCallBack. Each value has a getter and setter pair. Every method declares IOException
 * and InstantiationException because an implementation may load server configuration lazily on
 * whichever call comes first. The setters change configuration objects, and persistUpdates is the
 * separate step that stores them.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import java.io.IOException;

public interface JSPConfigCallBackIf
{


  /** get/set JspTimeout */
  public int getJspTimeout()  throws IOException, InstantiationException ;
  /**
   * The timeout is a plain int; no range is enforced at this level.
   */
  public void setJspTimeout(int j) throws IOException, InstantiationException;


   /** get/set JspCacheTlds */

    public String getJspCacheTlds()  throws IOException, InstantiationException ;
    public void setJspCacheTlds(String j) throws IOException, InstantiationException;


    /** get/set JspPrintNulls (true/false) */

  public boolean getJspPrintNull()  throws IOException, InstantiationException ;
  public void setJspPrintNull(boolean p) throws IOException, InstantiationException;


   /** get/set  TaglibLocations   i.e. '/WEB-INF/lib/lib/maglib.tld,/WEB-INF/lib/lib/maglib2.tld'*/

   public String getJspTaglibLocation()  throws IOException, InstantiationException;
   /**
    * Paths travel as one comma-separated string, not as a list.
    */
   public void setJspTaglibLocation(String p) throws IOException, InstantiationException;

 /* servlet properties*/

  /** get/set debug (true/false) */

     public boolean getdebug() throws IOException, InstantiationException;
     /**
      * In JSPConfigCallBack this maps to the "debug_mode" servlet property, which reads as true
      * only for the exact text "true".
      */
     public void setdebug(boolean debug) throws IOException, InstantiationException;


  /** get/set externalResource (true/false) */

    public boolean getexternalResource() throws IOException, InstantiationException;
    public void setexternalResource(boolean extres  ) throws IOException, InstantiationException;


  /** get/set staticTextInChars */
  public boolean getstaticTextInChars() throws IOException, InstantiationException;
  /**
   * Stored as the "static_text_in_chars" servlet property in JSPConfigCallBack.
   */
  public void setstaticTextInChars( boolean value ) throws IOException, InstantiationException;


   /**  get/set tagReuseDefault */

    public String gettagReuseDefault() throws IOException, InstantiationException;
    /**
     * Unlike most flags here, tag reuse is a string rather than a boolean.
     */
    public void settagReuseDefault( String defaultTagReuse ) throws IOException, InstantiationException;


 /** get/set reduceTagCode (true/false) */

    public boolean getreduceTagCode() throws IOException, InstantiationException;
    public void setreduceTagCode(boolean valid ) throws IOException, InstantiationException;

  /** get/set emitDebugInfo (true/false) */


    public boolean getemitDebugInfo() throws IOException, InstantiationException;
    public void setemitDebugInfo( boolean value ) throws IOException, InstantiationException;


  /** get/set runMode */

    public String getrunMode() throws IOException, InstantiationException;
    /**
     * In JSPConfigCallBack the value is kept under the "main_mode" servlet property.
     */
    public void setrunMode(String  runMode) throws IOException, InstantiationException;

  /** get/set checkPrecompile[true/false]*/

    public boolean getcheckPrecompile() throws IOException, InstantiationException;
    /**
     * Implemented through the "precompile_check" servlet property.
     */
    public void setcheckPrecompile(boolean  value) throws IOException, InstantiationException;

  /** get/set xmlValidate, bool flag indicates whether XML validation will occur */

    public boolean getxmlValidate() throws IOException, InstantiationException;
    public void setxmlValidate(boolean value ) throws IOException, InstantiationException;


 /** get/set forgiveDupDirAttr (true/false) */

    public boolean getforgiveDupDirAttr() throws IOException, InstantiationException;
    /**
     * Implemented through the "forgive_dup_dir_attr" servlet property.
     */
    public void setforgiveDupDirAttr(boolean value ) throws IOException, InstantiationException;

 /**  get/set extraImportList , string contains packages, separated by comma
 *    i.e. "a.b.c , b.c.*"
  */


    public String getextraImportList()  throws IOException, InstantiationException;
    /**
     * Implemented through the "extra_imports" servlet property, stored as the raw comma-separated
     * string.
     */
    public void setextraImportList( String value )  throws IOException, InstantiationException;


    // Public methods
    public void persistUpdates() throws IOException, InstantiationException;

}
