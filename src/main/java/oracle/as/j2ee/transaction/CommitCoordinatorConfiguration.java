package oracle.as.j2ee.transaction;

import com.dorbevel.security.SecuritySensitive;
import com.dorbevel.server.InvalidConfigurationException;

import java.util.Objects;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The commit coordinator part of transaction-manager.xml: where the coordinator keeps its
 * transactions and the identity it connects with. Subclasses add the coordinator type.
 */
public abstract class CommitCoordinatorConfiguration {

    /** log directory or JNDI location of the data source */
    protected String m_location;

    /** user of the identity element, if any */
    protected String m_userName;

    /** decoded password of the identity element, if any */
    protected String m_password;

    /**
     * Creates a blank configuration; the subclass sets the values.
     */
    public CommitCoordinatorConfiguration() {
    }

    /**
     * Reads the identity shared by both coordinator types: the first identity element below the
     * transaction-manager root, whose password is decoded. Without one, user and password stay
     * null.
     * @param root the transaction-manager element
     * @throws InvalidConfigurationException declared for the subclasses' checks
     */
    public CommitCoordinatorConfiguration(Node root) throws InvalidConfigurationException {
        Element identity = (Element) ((Element) root).getElementsByTagName(
                                        TransactionManagerConfiguration.IDENTITY).item(0);
        if (identity != null) {
            m_userName = identity.getAttribute(TransactionManagerConfiguration.USER);
            m_password = SecuritySensitive.global().decode(
                            identity.getAttribute(TransactionManagerConfiguration.PASSWORD));
        }
    }

    /**
     * The coordinator type, "middle-tier" or "database".
     */
    public abstract String getCommitCoordinatorType();

    /**
     * The log type, "file", "database" or "none".
     */
    public abstract String getLogTypeString();

    public String getLocation() {
        return m_location;
    }

    public String getUserName() {
        return m_userName;
    }

    public String getPassword() {
        return m_password;
    }

    /**
     * Compares the values common to both coordinator types. Configurations of different
     * coordinator types are never equal, so subclasses may cast both arguments once this is true.
     * @param changedConfig changed configuration
     * @param originalConfig original configuration
     * @return true if both have the same type, log type, location and identity
     */
    boolean equals(CommitCoordinatorConfiguration changedConfig,
                   CommitCoordinatorConfiguration originalConfig) {
        return changedConfig.getClass() == originalConfig.getClass()
            && Objects.equals(changedConfig.getLogTypeString(), originalConfig.getLogTypeString())
            && Objects.equals(changedConfig.getLocation(), originalConfig.getLocation())
            && Objects.equals(changedConfig.getUserName(), originalConfig.getUserName())
            && Objects.equals(changedConfig.getPassword(), originalConfig.getPassword());
    }
}
