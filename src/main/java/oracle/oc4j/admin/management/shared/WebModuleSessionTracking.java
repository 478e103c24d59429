package oracle.oc4j.admin.management.shared;

/**
 * The session tracking settings of a web module, as OC4JWebModuleCallBackIf gets and sets them.
 */
public class WebModuleSessionTracking
{
}
