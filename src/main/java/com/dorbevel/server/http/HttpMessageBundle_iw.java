/*
 * Supplies Hebrew text for the HTTP server's log messages, keyed by IDs of the form "J2EE
 * HTTP-nnnnn", and hands the table out through getContents.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_iw extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * The right-to-left text keeps Latin tokens such as HttpServer, tldcache and the {n}
   * placeholders inline. Each {n} still picks the n-th argument, so HTTP-00004 fills {0}, {1} and
   * {2} from the first, second and third arguments. Each key appears once, not in numeric order.
   */
  private static final Object[][] CONTENTS = { 
    
    { "J2EE HTTP-00005", "\"שגיאת שרת פנימית במהלך שירות לבקשת HTTP של: {0}" }, 
    { "J2EE HTTP-00002", "שגיאה פנימית בעת אישור לביצוע של תגובת HTTP" }, 
    { "J2EE HTTP-00006", "שגיאה פנימית ב-HttpServer" }, 
    { "J2EE HTTP-00007", "\"הועלתה שגיאה פנימית בעת נסיון ליצור מופע של ברירת המחדל של יישום אינטרנט עבור האתר: {0}" }, 
    { "J2EE HTTP-00003", "שגיאה פנימית בעת נסיון ליצור מופע של יישום אינטרנט. {0}" }, 
    { "J2EE HTTP-00004", "שגיאה פנימית בעת נסיון ליצור מופע של יישום האינטרנט: {0} שהוגדר עבור אתר האינטרנט {1}. {2}" }, 
    { "J2EE HTTP-00008", "שגיאה בעת עדכון תצורה של האתר: {0}" }, 
    { "J2EE HTTP-00009", "שגיאה בעת בניית tldcache עבור היישום: {0}" }, 
    { "J2EE HTTP-00001", "התגלה חריג" }, 
    { "J2EE HTTP-00010", "הועלתה שגיאה פנימית בעת נסיון לאתחל את אתר האינטרנט: {0}. בדוק את הרשומות בקובץ: {1}" }, 
    { "J2EE HTTP-00011", "listener של שרת http אותחל ביציאה: {0}" }, 
    { "J2EE HTTP-00012", "מאתחל את אתר האינטרנט: {0}" }, 
    { "J2EE HTTP-00013", "אתר האינטרנט: {0} אותחל" }, 
    { "J2EE HTTP-00014", "מאתחל את יישום האינטרנט: {0}" }, 
    { "J2EE HTTP-00015", "יישום האינטרנט: {0} אותחל" }, 
    { "J2EE HTTP-10001", "לא ניתן ליצור http listener מאובטח עקב {0}" } };

  /**
   * Returns the static array itself, shared by all callers.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
