package oracle.oc4j.admin.jmx.shared.util;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Builds ObjectNames (and ObjectName patterns) from their string form.
 */
public final class ObjectNameFactory {

    private ObjectNameFactory() {
    }

    public static ObjectName create(String name) throws MalformedObjectNameException {
        return new ObjectName(name);
    }
}
