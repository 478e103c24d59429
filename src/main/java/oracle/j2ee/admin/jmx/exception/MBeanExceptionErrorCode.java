/*
 * Shared table of numeric error codes, grouped into ranges by area. The exception and
 * message-bundle classes implement this interface so the constants can be used unqualified, and
 * each code is turned into a bundle key with Integer.toString to find its message text.
 */
package oracle.j2ee.admin.jmx.exception;

public interface MBeanExceptionErrorCode {

    //common error
    public final static int NOT_IMPLEMENT_YET = 1;
    /**
     * Values within a range need not be consecutive. A code has text only if the bundles list a
     * key equal to its decimal string; otherwise the helper's lookup yields "unknown error code:
     * N".
     */
    public final static int MALFORMED_OBJECT_NAME = 2;
    public final static int MBEAN_REG_FAIL = 3;

    //admin mbean error, from 10 to 50
    public final static int INVALID_NAME = 12;
    public final static int INVALID_NAME_WITH_HINT = 13;
    public final static int INVALID_VALUE_TYPE = 14;
    public final static int INVALID_VALUE = 15;
    public final static int UNREMOVABLE_ATTR = 16;
    public final static int INVALID_PARAM_CATE = 17;
    public final static int INVALID_PARAM_NAME = 18;
    public final static int INVALID_PARAM_VALUE = 19;
    public final static int XML_PARSING_ERROR = 21;
    public final static int XML_TAG_MISSING = 22;
    public final static int INVALID_ATTR_NAME = 23;
    public final static int INVALID_ATTR_VALUE = 24;
    
    //config mbean error, from 50 to 100
    public final static int OC4JGROUP_EXIST = 50;
    public final static int OC4JGROUP_NOT_FOUND = 51;
    public final static int INVALID_OC4JGROUP_NAME = 52;
    public final static int CREATE_OC4JGROUP_FAIL = 53;
    public final static int OC4JGROUP_NOT_REMOVABLE = 54;
    public final static int OC4J_EXIST = 55;
    public final static int OC4J_NOT_FOUND = 56;
    public final static int INVALID_OC4J_NAME = 58;
    public final static int CREATE_OC4J_FAIL = 59;
    public final static int OC4J_NOT_REMOVABLE = 60;
    public final static int INVALID_TARGET_OC4JGROUP_NAME = 61;
    public final static int UNCHANGEABLE_ID = 62;
    public final static int REMOVE_OC4J_FAIL = 63;
    public final static int START_OC4J_FAIL = 66;
    public final static int INVALID_JVMOPTION = 67;
    public final static int INVALID_JVMOPTIONS = 68;
    public final static int JVMOPTION_NOT_FOUND = 69;
    public final static int OC4J_ALIVE = 70;
    public final static int INVALID_OC4JOPTION = 71;
    public final static int INVALID_OC4JOPTIONS = 72;
    public final static int OC4JOPTION_NOT_FOUND = 73;
    public final static int OC4JGROUP_ALIVE = 74;
    /**
     * Every value must stay distinct, because two constants sharing a number would map to the same
     * bundle key and so to the same message.
     */
    public final static int OPTIC_ERROR = 90;
    
    //file error, from 100 to 150
    public final static int FILE_NOT_FOUND = 101;
    public final static int FILE_WRITE_ERROR = 102;

}
