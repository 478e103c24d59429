/*
 * Holds the Hungarian log message patterns for annotation parsing as a fixed table of nine
 * key–pattern rows, which getContents returns unchanged.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_hu extends LogMessageBundle
  implements DeploymentMessageIDs
{
    /**
     * Each row is {key, pattern}. Hungarian word order puts {1} before {0} in 01004, 01007 and
     * 01008, and 01009 runs {2}, {1}, {0}. The argument list is still read by index, so a caller
     * passes the arguments in the same order as for every other locale. For example, in 01007 {0}
     * still gets the first argument, even though it appears after {1} in the text.
     */
    private static final Object[][] CONTENTS =
    {
        {
            "J2EE DEP-01001",
            "A(z) {0} modul elemz\u00E9s\u00E9nek megkezd\u00E9se jegyzetek keres\u00E9s\u00E9hez"
        }, 
        {
            "J2EE DEP-01002",
            "Jegyzetek keres\u00E9se a(z) {0} oszt\u00E1lyban"
        }, 
        {
            "J2EE DEP-01003",
            "A rendszer jegyzettel ell\u00E1tott oszt\u00E1lyt tal\u00E1lt: {0}."
        },
        {
            "J2EE DEP-01004",
            "A(z) {1} jegyzettel ell\u00E1tott {0} oszt\u00E1ly jegyzeteinek elemz\u00E9se"
        }, 
        {
            "J2EE DEP-01005",
            "A(z) {0} oszt\u00E1lyban l\u00E9v\u0151 jegyzetek elemz\u00E9se"
        }, 
        {
            "J2EE DEP-01006",
            "Oszt\u00E1lyszint\u0171 jegyzet elemz\u00E9se: {0}"
        }, 
        {
            "J2EE DEP-01007",
            "A(z) {1} mez\u0151n\u00E9l tal\u00E1lhat\u00F3 {0} jegyzet elemz\u00E9se"
        }, 
        {
            "J2EE DEP-01008",
            "A(z) {1} met\u00F3dusn\u00E1l tal\u00E1lhat\u00F3 {0} jegyzet elemz\u00E9se"
        }, 
        {
            "J2EE DEP-01009",
            "A(z) {2} oszt\u00E1lyn\u00E1l defini\u00E1lt {1} jegyzet {0} attrib\u00FAtuma nem " +
            "t\u00E1mogatott, \u00E9s a rendszer figyelmen k\u00EDv\u00FCl hagyja."
        }
    };
    /**
     * Returns the static table by reference; writing into it would change the messages for all
     * later callers.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
