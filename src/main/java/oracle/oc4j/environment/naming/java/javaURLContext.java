/*
 * Restricts lookups on the wrapped context to the java:comp/env namespace. The prefix is stripped
 * before the name is forwarded, and any other name fails.
 */
package oracle.oc4j.environment.naming.java;

import com.dorbevel.naming.FilterContext;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class javaURLContext extends FilterContext {
                                      
    public javaURLContext(Context j2eeContext) {
        super(j2eeContext);
    }

    /**
     * For example, "java:comp/env/jdbc/ds" becomes a lookup of "jdbc/ds". The bare "java:comp/env"
     * returns the context itself, and "java:comp" throws NameNotFoundException.
     */
    public Object lookup(String name)  throws NamingException
    {
        if(name.equals("java:comp/env"))
        {
            return getContext();
        }
        else if(name.startsWith("java:comp/env/"))
        {
            String remainingName = name.substring("java:comp/env/".length());

            return getContext().lookup(remainingName);
        }
        else
        {
            throw new NameNotFoundException("Name does not exist in the environment naming context");
        }
    }

}
