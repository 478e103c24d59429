package oracle.oc4j.admin.management.util;

import com.dorbevel.server.ApplicationServer;

import java.util.Enumeration;
import java.util.Vector;

import oracle.dms.console.NounFactoryIntf;
import oracle.dms.instrument.Noun;
import oracle.dms.instrument.NounIntf;

/**
 *  Utilitary methods for accessing the DMS noun tree.
 */
public final class DMSHelper {

    /**
     *  Retreives the children nouns of given root.
     *
     *  @param rootName the root of the dms nount tree.
     *  @return the names of the children, or an empty array if none is found.
     */
    public static String[] getDMSChildrenName (String rootName) {

        // Without a noun factory the DMS tree cannot be reached, so the caller gets an empty array
        // rather than null.
        NounFactoryIntf factory = ApplicationServer.nounFactory();
        if (factory == null) {
            return new String[0];
        }

        // Get the root noun.
        NounIntf rootNoun = factory.get (rootName);

        // Casting null is allowed, so the null check below also covers a missing root. A root that
        // is not a Noun throws ClassCastException.
        Noun rNoun = (Noun) rootNoun;
        if (rNoun == null) {
            return new String[0];
        }

        // Get the list of nouns beneath the root.
        Vector childNouns = rNoun.getNouns();
        // Names keep the order of the child Vector. Every child must be a Noun.
        String[] res = new String[ childNouns.size() ];

        {
            int i=0;
            for (Enumeration e = childNouns.elements(); e.hasMoreElements();) {
                Noun child = (Noun) e.nextElement();
                res[i++] = child.getName();
            }
        }

        return res;
    }
}
