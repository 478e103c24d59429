package oracle.oc4j.admin.management.shared;

/**
 * A shared library import, as passed to the server configuration's shared-library edits.
 */
public class ImportSharedLibrary
{
}
