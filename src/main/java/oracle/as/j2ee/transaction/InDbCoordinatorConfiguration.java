package oracle.as.j2ee.transaction;

import com.dorbevel.server.InvalidConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The in-database coordinator of transaction-manager.xml: the database named by the data source
 * at the location runs the two-phase commit, so the middle tier keeps no log.
 */
public class InDbCoordinatorConfiguration extends CommitCoordinatorConfiguration {

    private static final String NO_LOCATION = "location must be specified in "
                                            + "transaction-manager.xml for the database coordinator";

    /**
     * Reads the database element: its location attribute, and the identity element below it.
     * @param root the transaction-manager element
     * @throws InvalidConfigurationException if the location is blank
     */
    public InDbCoordinatorConfiguration(Node root) throws InvalidConfigurationException {
        super(root);
        Element database = (Element) ((Element) root).getElementsByTagName(
                                        TransactionManagerConfiguration.DATABASE_COORDINATOR).item(0);
        m_location = checkLocation(database.getAttribute(TransactionManagerConfiguration.LOCATION));
    }

    /**
     * @param location the JNDI location of the coordinating data source
     * @param userName the user to connect as, or null
     * @param password the password to connect with, or null
     * @throws InvalidConfigurationException if the location is blank
     */
    public InDbCoordinatorConfiguration(String location, String userName, String password)
            throws InvalidConfigurationException {
        m_location = checkLocation(location);
        m_userName = userName;
        m_password = password;
    }

    private static String checkLocation(String location) throws InvalidConfigurationException {
        if (location == null || location.trim().equals("")) {
            throw new InvalidConfigurationException(NO_LOCATION);
        }
        return location;
    }

    public String getCommitCoordinatorType() {
        return TransactionManagerConfiguration.DATABASE_COORDINATOR;
    }

    /**
     * The middle tier keeps no log for this coordinator.
     */
    public String getLogTypeString() {
        return MiddleTierCoordinatorConfiguration.NULL_LOG_STRING;
    }
}
