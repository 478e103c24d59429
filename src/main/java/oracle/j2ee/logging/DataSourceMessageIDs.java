/*
 * Declares the message ID strings for data source, connection pool, XA resource and connection
 * handle log messages as named constants, so logging code can refer to a message by constant
 * instead of repeating its ID. Each value has the form "J2EE DS-" plus five digits, and related
 * keys share a numbered block, such as 00001 to 00015, 00180 to 00191 and 00300 to 00313. The ID
 * string, not the constant name, is what a bundle's rows are keyed by, as the JNDI bundle's rows
 * show.
 */
package oracle.j2ee.logging;

/**
 * Fields of an interface are implicitly public, static and final, so a class that implements it,
 * as the JNDI bundle does with its own ID interface, can use the keys without qualification.
 */
public interface DataSourceMessageIDs
{
    /**
     * Each value is a compile-time constant, so the compiler copies it into every class that reads
     * it; after a value changes, each user must be recompiled or it keeps logging under the old
     * ID.
     */
    public static final String KEY_TESTCONNECTIONEXCEPTION="J2EE DS-00001";
    public static final String KEY_TESTCONNECTIONCLOSEXACONNECTION="J2EE DS-00002";
    /**
     * Renaming a constant touches only Java sources, but changing its string breaks the match with
     * any message text stored under the old ID.
     */
    public static final String KEY_DATASOURCECONNECTIONPOOLCONSTRUCTORRESOURCEADAPTERNULL="J2EE DS-00003";
    public static final String KEY_DATASOURCECONNECTIONPOOLCONSTRUCTORCONFIGURATIONNULL="J2EE DS-00004";
    public static final String KEY_DATASOURCECONNECTIONPOOLCONSTRUCTORAPPNAMENULL="J2EE DS-00005";
    public static final String KEY_DATASOURCECONNECTIONPOOLSETMINCONNECTIONS="J2EE DS-00006";
    public static final String KEY_DATASOURCECONNECTIONPOOLSETMAXCONNECTIONS="J2EE DS-00007";
    public static final String KEY_DATASOURCECONNECTIONPOOLSETINITIALCAPACITY="J2EE DS-00008";
    public static final String KEY_DATASOURCECONNECTIONPOOLSETUSEDCONNECTIONWAITTIMEOUT="J2EE DS-00009";
    public static final String KEY_DATASOURCECONNECTIONPOOLSETINACTIVITYTIMEOUT="J2EE DS-00010";
    public static final String KEY_DATASOURCECONNECTIONPOOLSETCACHEMANAGERPROPERTY="J2EE DS-00011";
    public static final String KEY_DATASOURCECONNECTIONPOOLREFRESHCONNECTIONPOOL="J2EE DS-00012";
    public static final String KEY_DATASOURCECONNECTIONPOOLSTOPORACLEDATASOURCE="J2EE DS-00013";
    public static final String KEY_DATASOURCECONNECTIONPOOLSTOPORACLEDATASOURCENOSUCHMETHODERROR="J2EE DS-00014";
    /**
     * The first block ends at 00015 and the next key is 00020, so 00016 to 00019 hold no key and
     * numbers are not contiguous across the file.
     */
    public static final String KEY_DATASOURCECONNECTIONPOOLUNKOWNEVENTENCOUNTERED="J2EE DS-00015";
    /**
     * The run 00020 to 00025 is followed directly by 00026 to 00031, unlike most blocks, which
     * begin on a multiple of ten.
     */
    public static final String KEY_SETDATASOURCEPROPERTY="J2EE DS-00020";
    public static final String KEY_SETPROPERTY="J2EE DS-00021";
    public static final String KEY_SETUSER="J2EE DS-00022";
    public static final String KEY_SETPASSWORD="J2EE DS-00023";
    public static final String KEY_SETURL="J2EE DS-00024";
    public static final String KEY_CREATENATIVEDATASOURCE="J2EE DS-00025";
    public static final String KEY_CONNECTORCONNECTIONPOOLSETMINCONNECTIONS="J2EE DS-00026";
    public static final String KEY_CONNECTORCONNECTIONPOOLSETMAXCONNECTIONS="J2EE DS-00027";
    public static final String KEY_CONNECTORCONNECTIONPOOLSETWAITTIMEOUT="J2EE DS-00028";
    public static final String KEY_CONNECTORCONNECTIONPOOLSETINACTIVITYTIMEOUT="J2EE DS-00029";
    public static final String KEY_CONNECTORCONNECTIONPOOLSETSCHEME="J2EE DS-00030";
    public static final String KEY_CONNECTORCONNECTIONPOOLSETINITIALCAPACITY="J2EE DS-00031";
    /**
     * The driver property block starts at 00040, leaving 00032 to 00039 without a key.
     */
    public static final String KEY_DRIVERPROPERTIES="J2EE DS-00040";
    public static final String KEY_SETDRIVERPROPERTYNULL="J2EE DS-00041";
    public static final String KEY_SETDRIVERPROPERTY="J2EE DS-00042";
    public static final String KEY_CREATEDRIVERDATASOURCEEXCEPTION="J2EE DS-00050";
    public static final String KEY_SETDATASOURCELOGINTIMEOUT="J2EE DS-00051";
    public static final String KEY_SETCONNECTIONPOOLDATASOURCELOGINTIMEOUT="J2EE DS-00052";
    public static final String KEY_SETXADATASOURCELOGINTIMEOUT="J2EE DS-00053";
    public static final String KEY_EXCEPTIONSETTINGPROXYINTERFACES="J2EE DS-00054";
    public static final String KEY_CLASSNOTFOUNDEXCEPTIONCREATINGPROXYINTERFACE="J2EE DS-00055";
    /**
     * Most blocks from here on begin on a multiple of ten regardless of how many keys the one
     * before it holds, for example 00055 is followed by 00060.
     */
    public static final String KEY_LEGACYDATASOURCESCONFIGROOTNODENULL="J2EE DS-00060";
    public static final String KEY_EXCEPTIONPARSINGLEGACYDATASOURCESCONFIG="J2EE DS-00061";
    public static final String KEY_EXCEPTIONPARSINGLEGACYDATASOURCESCONFIGMAP="J2EE DS-00062";
    /**
     * A block may hold a single key; the next block still starts at the following multiple of ten,
     * 00080 here.
     */
    public static final String KEY_UNREGISTERDEPENDENTSEXCEPTION="J2EE DS-00070";
    public static final String KEY_UPDATEPOOLSIZEUPPERBOUNDGETMAXCONNECTIONS="J2EE DS-00080";
    public static final String KEY_UPDATEPOOLSIZELOWERBOUNDGETMINCONNECTIONS="J2EE DS-00081";
    public static final String KEY_UPDATEPOOLSIZEGETPOOLSIZES="J2EE DS-00082";
    public static final String KEY_GETICCSTATISTICS="J2EE DS-00083";
    public static final String KEY_DMSJDBCCONNECTIONSTATSSTATNAMENULL="J2EE DS-00090";
    public static final String KEY_DMSJDBCCONNECTIONSTATSDMSTYPENULL="J2EE DS-00091";
    public static final String KEY_JDBCCONNECTIONSTATSIMPLMBEANNULL="J2EE DS-00100";
    public static final String KEY_JDBCCONNECTIONSTATSIMPLDMSCONNECTIONSTATSNULL="J2EE DS-00101";
    public static final String KEY_JDBCCONNECTIONSTATSIMPLGETJDBCDATASOURCE="J2EE DS-00102";
    public static final String KEY_MANAGEDJDBCDATASOURCEPOOLNAMENULL="J2EE DS-00110";
    public static final String KEY_MANAGEDJDBCDATASOURCECALLBACKNULL="J2EE DS-00111";
    public static final String KEY_MANAGEDJDBCDATASOURCEAPPLICATIONCALLBACKNULL="J2EE DS-00112";
    public static final String KEY_MANAGEDJDBCDATASOURCEMANAGEDDATASOURCENULL="J2EE DS-00113";
    public static final String KEY_MANAGEDJDBCDATASOURCEMANAGEDDATASOURCECONFIGNULL="J2EE DS-00114";
    public static final String KEY_MANAGEDJDBCDATASOURCETESTCONNECTION="J2EE DS-00115";
    public static final String KEY_MANAGEDJDBCDATASOURCETESTCONNECTIONCLOSECONNECTION="J2EE DS-00116";
    /**
     * Two keys can differ only in their middle word, as here and in the block at 00110, so a new
     * name should be compared against the whole list before use.
     */
    public static final String KEY_MANAGEDJDBCDATASOURCECALLBACKIMPLMANAGEDDATASOURCENULL="J2EE DS-00120";
    public static final String KEY_MANAGEDJDBCDATASOURCECALLBACKIMPLMANAGEDDATASOURCECONFIGNULL="J2EE DS-00121";
    public static final String KEY_NATIVEJDBCDATASOURCETESTCONNECTION="J2EE DS-00130";
    public static final String KEY_NATIVEJDBCDATASOURCETESTCONNECTIONCLOSECONNECTION="J2EE DS-00131";
    public static final String KEY_MANAGEDCONNECTIONFACTORYSETRESOURCEADAPTERINVALIDIMPLEMENTATIONCLASS="J2EE DS-00140";
    public static final String KEY_MANAGEDCONNECTIONFACTORYSETMANAGEDDATASOURCECONFIGXML="J2EE DS-00141";
    public static final String KEY_MANAGEDCONNECTIONFACTORYSETDATASOURCECONNECTIONPOOL="J2EE DS-00142";
    public static final String KEY_RESOURCEADAPTERSTOPREMOVECONNECTIONPOOL="J2EE DS-00150";
    /**
     * Blocks 00150, 00160 and 00170 each hold one key.
     */
    public static final String KEY_TXSTATEHANDLEINVALIDACTION="J2EE DS-00160";
    public static final String KEY_XARESOURCEWRAPPERISSAMERMCALLED="J2EE DS-00170";
    /**
     * This block runs from 00180 to 00191, more than ten numbers, and does not collide with
     * another block because the next one starts at 00210.
     */
    public static final String KEY_EMULATEDXARESOURCECOMMITXIDNULL="J2EE DS-00180";
    public static final String KEY_EMULATEDXARESOURCECOMMITFAILED="J2EE DS-00181";
    public static final String KEY_EMULATEDXARESOURCEENDXIDNULL="J2EE DS-00182";
    public static final String KEY_EMULATEDXARESOURCEFORGET="J2EE DS-00183";
    public static final String KEY_EMULATEDXARESOURCEPREPAREXIDNULL="J2EE DS-00184";
    public static final String KEY_EMULATEDXARESOURCEPREPARECOMMITFAILED="J2EE DS-00185";
    public static final String KEY_EMULATEDXARESOURCERECOVER="J2EE DS-00186";
    public static final String KEY_EMULATEDXARESOURCEROLLBACKXIDNULL="J2EE DS-00187";
    public static final String KEY_EMULATEDXARESOURCEROLLBACKFAILED="J2EE DS-00188";
    /**
     * This key takes 00191 although it is declared before 00189 and 00190, so declaration order
     * does not give numeric order; read every line of a block to find its highest value before
     * adding a key.
     */
    public static final String KEY_EMULATEDXARESOURCESTARTXIDNULL="J2EE DS-00191";
    public static final String KEY_EMULATEDXARESOURCEPHYSICALCONNECTIONNULL="J2EE DS-00189";
    public static final String KEY_EMULATEDXARESOURCESETAUTOCOMMITFAILED="J2EE DS-00190";
    /**
     * The numbering jumps from 00191 to 00210, so 00192 to 00209 hold no key.
     */
    public static final String KEY_ICCORACLEXADATASOURCENULL="J2EE DS-00210";
    public static final String KEY_ICCGETXARESOURCE="J2EE DS-00211";
    public static final String KEY_ICCEXECUTEXARESOURCE="J2EE DS-00212";
    public static final String KEY_ORACLEXADATASOURCENULL="J2EE DS-00220";
    /**
     * The 00230 block has six keys that come in pairs, each pair sharing a prefix and differing
     * only by a CLOSE part in the name.
     */
    public static final String KEY_MCI_INITSTATEMENTCACHECLOSEPREPAREDSTATEMENT="J2EE DS-00230";
    public static final String KEY_MCI_DESTROYSTATEMENTCACHECLOSEPREPAREDSTATEMENT="J2EE DS-00231";
    public static final String KEY_MCI_ACTIVATEORACLESQLTRACEEXCEPTION="J2EE DS-00232";
    public static final String KEY_MCI_ACTIVATEORACLESQLTRACECLOSEEXCEPTION="J2EE DS-00233";
    public static final String KEY_MCI_DEACTIVATEORACLESQLTRACEEXCEPTION="J2EE DS-00234";
    public static final String KEY_MCI_DEACTIVATEORACLESQLTRACECLOSEEXCEPTION="J2EE DS-00235";
    public static final String KEY_DYNAMICPROXYCLASSCREATED="J2EE DS-00240";
    public static final String KEY_DYNAMICPROXYCLASSCREATION="J2EE DS-00241";
    public static final String KEY_PREINVOKEINBUILDMETHOD="J2EE DS-00250";
    /**
     * The 00260 block holds eight keys, 00260 to 00267, with no gaps inside it.
     */
    public static final String KEY_INTERCEPT="J2EE DS-00260";
    public static final String KEY_ASSOCIATEMANAGEDCONNECTION="J2EE DS-00261";
    public static final String KEY_GLOBALTXACTIVE="J2EE DS-00262";
    public static final String KEY_CLOSEDHANDLE="J2EE DS-00263";
    public static final String KEY_INVALIDHANDLE="J2EE DS-00264";
    public static final String KEY_UNCLOSEDHANDLE="J2EE DS-00265";
    public static final String KEY_CONNECTIONHANDLEFATALERROR="J2EE DS-00266";
    public static final String KEY_HANDLEFATALERROREXCEPTION="J2EE DS-00267";
    /**
     * 00270 and 00280 are one-key blocks, and the numbering then jumps to 00300.
     */
    public static final String KEY_UNCOMMITTEDLOCALTX="J2EE DS-00270";
    public static final String KEY_DSCONFIG_CREATE_XML="J2EE DS-00280";
    public static final String KEY_DEBUG_CONNECTION_OPENED="J2EE DS-00300";
    public static final String KEY_DEBUG_CONNECTION_CLOSED="J2EE DS-00301";
    public static final String KEY_DEBUG_PHYSICAL_CONNECTION_OBTAINED="J2EE DS-00302";
    public static final String KEY_DEBUG_PHYSICAL_CONNECTION_RELEASED="J2EE DS-00303";
    /**
     * The last two blocks, 00300 and 00310, hold four keys each.
     */
    public static final String KEY_BEFORE_GET_CONNECTION="J2EE DS-00310";
    public static final String KEY_AFTER_GET_CONNECTION="J2EE DS-00311";
    public static final String KEY_SQLEX_GETTXISOLATION="J2EE DS-00312";
    /**
     * This is the highest ID in use, 00313; no two constants share a value, and a new key must
     * keep that true, since two keys with one ID would resolve to the same message text.
     */
    public static final String KEY_SQLEX_RESETTXISOLATION="J2EE DS-00313";
}
