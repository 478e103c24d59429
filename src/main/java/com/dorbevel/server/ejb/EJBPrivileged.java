/*
 * Gives container code a user lookup from ThreadState and two operations that may need privilege:
 * a role check against a user and address, and creation of prepared statements on a
 * DataSourceConnection. Each privileged method checks OC4JSecurity.isSecurityOn() on every call.
 * Inside doPrivileged, the same call is placed in an anonymous action. The three
 * getCustomStatement overloads differ only in which arguments they forward, and they handle errors
 * the same way. The user helpers call ThreadState directly and never enter a privileged block.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.User;
import com.dorbevel.server.Flag;
import com.dorbevel.server.RuntimeSecurityRole;
import com.dorbevel.server.ThreadState;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.oc4j.security.OC4JPrivilegedAction;
import oracle.oc4j.security.OC4JSecurity;

// PrivilegedActions made available through this class will only perform
// their task within OC4JSecurity.doPrivileged(...) when OC4J security is on.
// When security is off, the action executes inline.
public class EJBPrivileged {

    public static User getUser(final ThreadState threadState) {
        return ThreadState.getUser(threadState);
    }

    /**
     * A thread with no user yields an empty string here, so callers can build messages without a
     * null check on the User.
     */
    public static String getUserName(final ThreadState threadState) {
        User user = getUser(threadState);
        return (user == null) ? "" : user.getName();
    }

    public static boolean impliesUser(final RuntimeSecurityRole runtimeRole,
                                      final User user,
                                      final AddressContainer addressContainer) {
        if (!OC4JSecurity.isSecurityOn()) {
            return runtimeRole.impliesUser(user, addressContainer);
        }

        // The NoException action lets doPrivileged be called here without a try block, which this
        // method needs because it declares no checked exceptions.
        OC4JPrivilegedAction.NoException action =
        new OC4JPrivilegedAction.NoException()
        {
            public Object oc4jRun() {

                // oc4jRun must return an Object, so the result is boxed here and unboxed once
                // doPrivileged returns.
                return (runtimeRole.impliesUser(user, addressContainer) ?
                        Boolean.TRUE : Boolean.FALSE);
            }
        };
        return ((Boolean)OC4JSecurity.doPrivileged(action)).booleanValue();
    }

    public static PreparedStatement getCustomStatement(
                                   final DataSourceConnection connection,
                                   final Flag flag,
                                   final String syntax)
                                   throws SQLException {
        if (!OC4JSecurity.isSecurityOn()) {
            return connection.getCustomStatement(flag, syntax);
        }

        OC4JPrivilegedAction action = new OC4JPrivilegedAction() {
            public Object oc4jRun() throws SQLException {
                return connection.getCustomStatement(flag, syntax);
            }
        };

        // doPrivileged is handled broadly. SQLException and unchecked exceptions are rethrown as
        // they are, and any other Exception is wrapped in a RuntimeException, so the method still
        // declares only SQLException.
        try {
            return (PreparedStatement) OC4JSecurity.doPrivileged(action);
        } catch (SQLException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static PreparedStatement getCustomStatement(
                                   final DataSourceConnection connection,
                                   final String syntax)
                                   throws SQLException {
        if (!OC4JSecurity.isSecurityOn()) {
            return connection.getCustomStatement(syntax);
        }

        OC4JPrivilegedAction action = new OC4JPrivilegedAction() {
            public Object oc4jRun() throws SQLException {
                return connection.getCustomStatement(syntax);
            }
        };

        // Same exception unwrapping as the overload that takes a Flag.
        try {
            return (PreparedStatement) OC4JSecurity.doPrivileged(action);
        } catch (SQLException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Passes the caching flag, batch size and commit-delay setting through unchanged on both
     * paths; only DataSourceConnection interprets them.
     */
    public static PreparedStatement getCustomStatement(
                                   final DataSourceConnection connection,
                                   final Flag isCached,
                                   final String syntax,
                                   final int executeBatchSize,
                                   final boolean delayUntilCommit)
                                   throws SQLException {
        if (!OC4JSecurity.isSecurityOn()) {
            return connection.getCustomStatement(isCached, syntax,
                                                 executeBatchSize,
                                                 delayUntilCommit);
        }

        OC4JPrivilegedAction action = new OC4JPrivilegedAction() {
            public Object oc4jRun() throws SQLException {
                return connection.getCustomStatement(isCached, syntax,
                                                     executeBatchSize,
                                                     delayUntilCommit);
            }
        };

        try {
            return (PreparedStatement) OC4JSecurity.doPrivileged(action);
        } catch (SQLException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

}
