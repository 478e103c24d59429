/*
 * Base list bundle mapping error-code strings and a few named keys to message patterns. The config
 * exception helper loads it by this class's name. Locale variants such as _de and _es are picked
 * first when their locale matches, and they fall back here for any key they lack.
 */
package oracle.j2ee.admin.jmx.exception.config;

import java.util.ListResourceBundle;

import oracle.j2ee.admin.jmx.exception.MBeanExceptionErrorCode;

public class ConfigMBeanExceptionMessages 
    extends ListResourceBundle
    implements MBeanExceptionErrorCode {

    /**
     * Each row is {key, pattern}, and numeric keys come from Integer.toString of a code, e.g.
     * OC4J_EXIST gives "55". The {n} slots are filled by MessageFormat.format, so arguments
     * {"home", "grp"} yield: oc4j instance "home" already exists in oc4j group "grp". A single
     * quote is a quoting character to MessageFormat and would need doubling in any new pattern.
     */
    private Object[][] contents = {
        {Integer.toString(NOT_IMPLEMENT_YET), "function is not implemented yet"},
        {Integer.toString(MALFORMED_OBJECT_NAME), "malformed object name"},
        {Integer.toString(MBEAN_REG_FAIL), "register mbean failed: {0}"},
        {Integer.toString(INVALID_NAME), "invalid name {0}"},
        {Integer.toString(INVALID_NAME_WITH_HINT), "invalid name {0}, valid names are: {1}"},
        {Integer.toString(INVALID_VALUE_TYPE), "invalid value type {0}"},
        {Integer.toString(INVALID_VALUE), "invalid value {0}"},
        {Integer.toString(UNREMOVABLE_ATTR), "can not remove unremovable attribute {0}"},
        {Integer.toString(INVALID_PARAM_CATE), "invalid parameter category: {0}, comp={1}"},
        {Integer.toString(INVALID_PARAM_NAME), "invalid parameter name: {0}, category={1}, comp={2}"},
        {Integer.toString(INVALID_PARAM_VALUE), "invalid parameter value: {0}, param={1}, category={2}, type={3}"},
        {Integer.toString(XML_PARSING_ERROR), "xml parsing error: {0}"},
        {Integer.toString(XML_TAG_MISSING), "xml tag <{0}> is missing in {1}"},
        {Integer.toString(INVALID_ATTR_NAME), "invalid attribute name: {0} in tag <{1}>"},
        {Integer.toString(INVALID_ATTR_VALUE), "invalid attribute value: {0} for attr {1} in tag <{2}>"},
	{Integer.toString(FILE_NOT_FOUND), "file not found: {0}"},
	{Integer.toString(FILE_WRITE_ERROR), "file {0} write error: {1}"},
	{Integer.toString(OC4JGROUP_EXIST), "oc4j group already exists: {0}"},
	{Integer.toString(OC4JGROUP_NOT_FOUND), "oc4j group not found: {0}"},
	{Integer.toString(INVALID_OC4JGROUP_NAME), "invalid oc4j group name: {0}"},
	{Integer.toString(CREATE_OC4JGROUP_FAIL), "create oc4j group fails: {0}"},
	{Integer.toString(OC4JGROUP_NOT_REMOVABLE), "oc4j group not removable: {0}"},
	{Integer.toString(OC4J_EXIST), "oc4j instance \"{0}\" already exists in oc4j group \"{1}\""},
	{Integer.toString(OC4J_NOT_FOUND), "oc4j instance \"{0}\" not found in oc4j group \"{1}\""},
	{Integer.toString(INVALID_OC4J_NAME), "invalid oc4j instance name: {0}"},
	{Integer.toString(CREATE_OC4J_FAIL), "create oc4j instance fails: {0}"},
	{Integer.toString(START_OC4J_FAIL), "start oc4j instance \"{0}\" fails: {1}"},
	{Integer.toString(OC4J_NOT_REMOVABLE), "oc4j instance is not removable: {0}"},
	{Integer.toString(INVALID_TARGET_OC4JGROUP_NAME), "invalid target oc4j group name: {0}"},
	{Integer.toString(UNCHANGEABLE_ID), "changing attribute id is not allowed: {0}"},
	{Integer.toString(INVALID_JVMOPTION), "invalid jvm option: {0}"},
	{Integer.toString(INVALID_JVMOPTIONS), "invalid jvm options: {0}"},
	{Integer.toString(JVMOPTION_NOT_FOUND), "jvm option not found: {0}"},
	{Integer.toString(OC4J_ALIVE), "can not disable, move, or remove live oc4j instance: {0}"},	
	{Integer.toString(INVALID_OC4JOPTION), "invalid oc4j option: {0}"},
	{Integer.toString(INVALID_OC4JOPTIONS), "invalid oc4j options: {0}"},
	{Integer.toString(OC4JOPTION_NOT_FOUND), "oc4j option not found: {0}"},
	{Integer.toString(OC4JGROUP_ALIVE), "can not disable or remove live oc4j group: {0}"},
	{Integer.toString(OPTIC_ERROR), "optic error: {0}"},
	{Integer.toString(REMOVE_OC4J_FAIL), "remove oc4j instance fails: {0}"},

	{"OpmnIsDown", "OPMN is down"},
	{"GroupNotFound", "oc4j group not found"},
	{"Oc4jNotFound", "oc4j not found"},
	{"EmptyString", "empty string"},
    };

    /**
     * Returns the array itself, which ListResourceBundle reads when it builds its lookup table.
     * The four named keys at the end are looked up through the helper's string overload, which
     * returns the key itself when no entry matches, so a missing row shows the key text rather
     * than failing.
     */
    public Object[][] getContents() {
        return contents;
    }

}
