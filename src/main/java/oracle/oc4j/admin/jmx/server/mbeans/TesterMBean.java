/*
 * Declares the standard MBean management interface of a test bean. It covers read-write attributes
 * such as Count, Threshold, Properties, Vector and TreeSet, increment and decrement operations,
 * listener and notification operations, application and web-module registration, deliberate
 * exception throwing and several persistence variants. Under standard MBean naming, each getX or
 * isX with a matching setX forms attribute X. A lone getter forms a read-only attribute and a lone
 * setter a write-only one. Every other method becomes an operation.
 */
package oracle.oc4j.admin.jmx.server.mbeans;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

public interface TesterMBean {
    
    /**
     * getrandomAttribute and setrandomAttribute form the read-write attribute randomAttribute,
     * whose name keeps its lowercase first letter.
     */
    public String getrandomAttribute();

    public void setrandomAttribute(String val);

    public void registerListener(String objectName);

    public void unregisterListener(String objectName);

    public String[] listMBeansWithListener();

    public void fireEvent();

    public void setCount(Integer count);

    public void beginAttributeChangeNotification(String mbeanName) throws Exception;

    public int endAttributeChangeNotification(String mbeanName) throws Exception;

    public Integer getCount();

    public void setThreshold(Integer threshold);

    public Integer getThreshold();

    /**
     * increment and decrement are each overloaded with and without an Integer amount, and JMX
     * tells these operations apart by their signatures.
     */
    public Integer increment(Integer amount);

    public Integer increment();

    public Integer decrement(Integer amount);

    public Integer decrement();

    public Vector checkSerialization(Hashtable h, String key, Integer threshold);

    public void throwException() throws ParseException;
    
    public void throwRuntimeException();

    public void registerApplication(String app) throws Exception;

    public void unregisterApplication(String app) throws Exception;

    public void registerWebModule(String app, 
                                  String module) throws Exception;
    public void unregisterWebModule(String app,
                                    String module) throws Exception;

    public Locale getLocale();
    
    public Locale getTheLocale();    
    
    public boolean isWorking();
    
    public void generateDocumentation(String outputDir) 
        throws IOException;
    
    public void setProperties(Properties props);
 
    public Properties getProperties();
    
    public void setVector(Vector vec);
    
    public Vector getVector();
    
    public void setTreeSet(TreeSet set);
    
    public TreeSet getTreeSet();
    
    public void testProperties(Properties p);    
    
    /**
     * getoverloaded is paired with two setoverloaded setters, one taking List and one taking
     * ArrayList.
     */
    public List getoverloaded() ;

    public void setoverloaded(List newMatrix);

    public void setoverloaded(ArrayList newMatrix);
    
    public String getattributeWithMbeanReStart();

    public void setattributeWithMbeanReStart(String val);
    
    public String operationWithMbeanReStart();

    /**
     * getstate with setstate forms the read-write attribute state, while getstore has no setter
     * and forms the read-only attribute store.
     */
    public int getstate();
    
    public void setstate(int param);

    public int getstore () ;

    public void persistentOperation();

    /**
     * setpersistentAttribute and the other persistent* setters below have no getters, so each is a
     * write-only attribute. Each is paired with a persistent* operation of the same suffix.
     */
    public void setpersistentAttribute(String val);

    public void persistentOperationNoMoreOftenThan ();

    public void setpersistentAttributeNoMoreOftenThan (String val);

    public void persistentOperationNoMoreOftenThanLong ();

    public void setpersistentAttributeNoMoreOftenThanLong (String val);

    public void persistentOperationOnTimer ();

    public void setpersistentAttributeOnTimer (String val);
    
    public void persistentOperationOnUnregister ();

    public void setpersistentAttributeOnUnregister (String val);
}
