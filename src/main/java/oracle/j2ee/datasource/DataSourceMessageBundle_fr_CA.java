/*
 * Supplies French text for data-source log and error messages as a static two-column table that
 * maps each key of the form "J2EE DS-nnnnn" to a message pattern. The class keeps no state other
 * than that table, and getContents is the only way the table leaves the class, so anything in
 * LogMessageBundle that needs the text must go through that method. Patterns hold numbered
 * placeholders such as {0} and {1}, which are filled with values like an exception, a pool name or
 * a property name. A literal apostrophe inside a parameterized pattern is written as two
 * apostrophes, the escape that java.text.MessageFormat turns back into one.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Declares no constructor, so instances come from the implicit public no-argument constructor. Its
 * only members are the message table and its accessor, and anything from DataSourceMessageIDs is
 * inherited unchanged.
 */
public class DataSourceMessageBundle_fr_CA extends LogMessageBundle implements DataSourceMessageIDs {

   private static final Object [][] CONTENTS = {
    {"J2EE DS-00001","Une exception s''est produite lors du test de la connexion. Exception : {0}."},
    {"J2EE DS-00002","Une exception s''est produite lors de la fermeture de la connexion XAConnection dans ConnectionFactoryJDBCDriver.testConnection. Exception : {0}."},
    {"J2EE DS-00003","Constructeur de pool de connexions de source de données : l'adaptateur de ressource ne peut pas être NULL."},
    {"J2EE DS-00004","Constructeur de pool de connexions de source de données : la configuration ne peut pas être NULL."},
    {"J2EE DS-00005","Constructeur de pool de connexions de source de données : le nom de l'application était NULL. Affectation d'une chaîne vide au nom de l'application."},
    {"J2EE DS-00006","Une exception s''est produite lors de la définition du nombre minimal de connexions. Exception : {0}."},
    {"J2EE DS-00007","Une exception s''est produite lors de la définition du nombre maximal de connexions. Exception : {0}."},
    {"J2EE DS-00009","Une exception s''est produite lors de la définition du délai d''attente de connexion. Exception : {0}."},
    {"J2EE DS-00010","Une exception s''est produite lors de la définition du délai d''inactivité. Exception : {0}."},
    {"J2EE DS-00011","Une exception s''est produite lors de la définition de la propriété de gestionnaire de cache {0}. Exception : {1}."},
    {"J2EE DS-00012","Une exception s''est produite lors de la régénération du pool de connexions. Exception : {0}."},
    {"J2EE DS-00013","Une exception SQLException s''est produite lors de l''arrêt de la source OracleDataSource. Exception : {0}."},
    {"J2EE DS-00014","L'erreur NoSuchMethodError s'est produite lors de l'arrêt de la source OracleDataSource. Raison probable : ancienne version du pilote n'implémentant pas la méthode d'arrêt."},
    {"J2EE DS-00015","Evénement inconnu détecté : {0}"},
    {"J2EE DS-00008","Une exception s''est produite lors de la définition de la capacité initiale. Exception : {0}"},
    {"J2EE DS-00020","Exception lors de la définition de la propriété ''{0}'' sur la source DataSource. Exception : {1}"},
    {"J2EE DS-00021","Exception lors de la définition de la propriété ''{0}'' sur ''{1}'' sur ''{2}''. Exception : {3}"},
    {"J2EE DS-00022","Exception lors de la définition de l''utilisateur sur ''{0}''. Exception : {1}"},
    {"J2EE DS-00023","Exception lors de la définition du mot de passe sur ''{0}''. Exception : {1}"},
    {"J2EE DS-00024","Exception lors de la définition de l''URL sur ''{0}''. Exception : {1}"},
    {"J2EE DS-00025","Exception SQLException lors de la création de la source NativeDataSource ''{0}''. Exception : {1}"},
    {"J2EE DS-00026","Exception lors de la définition du nombre minimal de connexions sur le pool de connexions de connecteur ''{0}''. Exception : {1}"},
    {"J2EE DS-00027","Exception lors de la définition du nombre maximal de connexions sur le pool de connexions de connecteur ''{0}''. Exception : {1}"},
    {"J2EE DS-00028","Exception lors de la définition du délai d''attente sur le pool de connexions de connecteur ''{0}''. Exception : {1}"},
    {"J2EE DS-00029","Exception lors de la définition du délai d''inactivité sur le pool de connexions de connecteur ''{0}''. Exception : {1}"},
    {"J2EE DS-00030","Exception lors de la définition du modèle de pool de connexions sur le pool de connexions de connecteur ''{0}''. Exception : {1}"},
    {"J2EE DS-00031","Exception lors de la définition de la capacité initiale sur le pool de connexions de connecteur ''{0}''. Exception : {1}"},
    {"J2EE DS-00040","Exception lors du traitement des propriétés de pilote. Exception : {0}"},
    {"J2EE DS-00041","Définition de la propriété de pilote... La clé ou la valeur de la propriété de pilote est NULL."},
    {"J2EE DS-00042","Définition de la propriété de pilote ''{0}'' sur ''{1}''."},
    {"J2EE DS-00050","Exception lors de la création de la source DriverDataSource pour la factory de connexion ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00051","Exception lors de la définition du délai de connexion sur la source DataSource ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00052","Exception lors de la définition du délai de connexion sur la source ConnectionPoolDataSource ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00053","Exception lors de la définition du délai de connexion sur la source XADataSource ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00054","Objet proxy SQL ''{0}'' inconnu. Impossible de définir l''interface proxy ''{1}''."},
    {"J2EE DS-00055","Exception ClassNotFoundException lors de la création de l''interface proxy ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00060","Le noeud racine ne peut pas être NULL."},
    {"J2EE DS-00061","Une exception s''est produite lors de l''analyse des sources de données propriétaires. Exception : ''{0}''."},
    {"J2EE DS-00062","Une exception s''est produite lors de l''analyse du mapping des sources de données propriétaires. Exception : ''{0}''."},
    {"J2EE DS-00070","Une exception s''est produite lors de la création du nom d''objet pour ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00080","Une exception s''est produite lors de l''obtention du nombre maximal de connexions du pool de connexions de source de données ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00081","Une exception s''est produite lors de l''obtention du nombre minimal de connexions du pool de connexions de source de données ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00082","Une exception s''est produite lors de l''obtention des tailles du pool de connexions de source de données ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00083","Une exception s''est produite lors de l''obtention des statistiques d''Oracle Implicit Connection Cache ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00090","Le nom des statistiques DMS ne peut pas être NULL."},
    {"J2EE DS-00091","Le type DMS ne peut pas être NULL."},
    {"J2EE DS-00100","Construction de JDBCConnectionStatsImpl : le MBean de source de données JDBC ne peut pas être NULL."},
    {"J2EE DS-00101","Construction de JDBCConnectionStatsImpl : les statistiques des connexions DMS ne peuvent pas être NULL."},
    {"J2EE DS-00102","Exception MalformedObjectNameException lors de l''obtention du MBean pour ''{0}''."},
    {"J2EE DS-00110","Construction d'une source ManagedJDBCDataSource. Le nom de pool de connexions ne peut pas être NULL."},
    {"J2EE DS-00111","Construction d'une source ManagedJDBCDataSource. Le rappel ne peut pas être NULL."},
    {"J2EE DS-00112","Construction d'une source ManagedJDBCDataSource. Le rappel d'application ne peut pas être NULL."},
    {"J2EE DS-00113","Construction d'une source ManagedJDBCDataSource. La source de données gérée ne peut pas être NULL."},
    {"J2EE DS-00114","Construction d'une source ManagedJDBCDataSource. La configuration de la source de données gérée ne peut pas être NULL."},
    {"J2EE DS-00115","Une exception s''est produite lors du test de la connexion de la source de données gérée. Exception : ''{0}''."},
    {"J2EE DS-00116","Une exception s''est produite lors de la fermeture de la connexion de la source de données gérée au cours de l''opération testConnection. Exception : ''{0}''."},
    {"J2EE DS-00120","Construction d'une implémentation ManagedJDBCDataSourceCallBackImpl. La source de données gérée ne peut pas être NULL."},
    {"J2EE DS-00121","Construction d'une implémentation ManagedJDBCDataSourceCallBackImpl. La configuration de la source de données gérée ne peut pas être NULL."},
    {"J2EE DS-00130","Une exception s''est produite lors du test de la connexion de la source de données native. Exception : ''{0}''."},
    {"J2EE DS-00131","Une exception s''est produite lors de la fermeture de la connexion de la source de données native au cours de l''opération testConnection. Exception : ''{0}''."},
    {"J2EE DS-00140","L''adaptateur de ressource doit être une implémentation de ''{0}''."},
    {"J2EE DS-00141","Le pool de connexions ''{0}'' n''a pas pu être trouvé lors de la définition de la configuration de la source de données gérée."},
    {"J2EE DS-00142","Le pool de connexions de la source de données ne peut pas être NULL."},
    {"J2EE DS-00150","Exception lors de la suppression du pool de connexions de la source de données au cours de l''arrêt de l''adaptateur de ressource pour le pool ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00160","Action ''{0}'' non valide pour l''état ''{1}''."},
    {"J2EE DS-00170","isSameRM appelé sur XAResourceWrapper."},
    {"J2EE DS-00180","Pendant l'opération Commit, le XID est NULL."},
    {"J2EE DS-00181","Echec de la validation."},
    {"J2EE DS-00182","Pendant l'opération End, le XID est NULL."},
    {"J2EE DS-00183","Appeler Forget n'est pas valide sur une ressource emulated XAResource."},
    {"J2EE DS-00184","Pendant l'opération Prepare, le XID est NULL."},
    {"J2EE DS-00185","La validation sur la connexion physique a échoué au cours de l''opération Prepare. Exception : ''{0}''."},
    {"J2EE DS-00186","Appeler Recover n'est pas valide sur une ressource emulated XAResource."},
    {"J2EE DS-00187","Pendant l'opération Rollback, le XID est NULL."},
    {"J2EE DS-00188","L''annulation sur la connexion physique a échoué au cours de l''opération Rollback. Exception : ''{0}''."},
    {"J2EE DS-00191","Pendant l'opération Start, le XID est NULL."},
    {"J2EE DS-00189","La connexion physique est NULL."},
    {"J2EE DS-00190","La définition de la validation automatique sur la connexion a échoué. Exception : ''{0}''."},
    {"J2EE DS-00210","La source OracleXADataSource activée par ICC ne peut pas être NULL."},
    {"J2EE DS-00211","Une exception s''est produite lors de l''obtention de la ressource XAResource. Le pilote ne prend pas en charge l''obtention de la ressource XAResource à partir de l''objet de connexion. Exception : ''{0}''"},
    {"J2EE DS-00212","Une exception s''est produite lors de l''exécution de la méthode getXAResource. Exception : ''{0}''"},
    {"J2EE DS-00220","La source OracleXADataSource ne peut pas être NULL."},
    {"J2EE DS-00230","Une exception SQLException s''est produite dans initStatementCache lors de la fermeture de l''instruction préparée. Exception : ''{0}''"},
    {"J2EE DS-00231","Une exception SQLException s''est produite dans destroyStatementCache lors de la fermeture de l''instruction préparée. Exception : ''{0}''"},
    {"J2EE DS-00232","activateOracleSQLTrace : une exception SQLException s''est produite lors de l''activation de la trace Oracle SQL. Exception : ''{0}''"},
    {"J2EE DS-00233","activateOracleSQLTrace : une exception SQLException s''est produite lors de la fermeture de l''instruction après l''activation de la trace Oracle SQL. Exception : ''{0}''"},
    {"J2EE DS-00234","deactivateOracleSQLTrace : une exception SQLException s''est produite lors de la désactivation de la trace Oracle SQL. Exception : ''{0}''"},
    {"J2EE DS-00235","deactivateOracleSQLTrace : une exception SQLException s''est produite lors de la fermeture de l''instruction après la désactivation de la trace Oracle SQL. Exception : ''{0}''"},
    {"J2EE DS-00240","La classe de wrapper proxy dynamique ''{0}'' a été créée : superclasse ''{1}'' : cible  ''{2}''."},
    {"J2EE DS-00241","Une exception s''est produite lors de la création de la classe de wrapper proxy dynamique : ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00250","La méthode de pré-appel doit renvoyer void et doit avoir la même signature que la méthode cible :''{0}''."},
    {"J2EE DS-00260","Appel impossible sur la connexion : ''{0}''."},
    {"J2EE DS-00261","Une exception s''est produite lors de l''association du descripteur de connexion : ''{0}''."},
    {"J2EE DS-00262","La méthode ''{0}'' ne peut pas être appelée lorsqu''une transaction globale est active."},
    {"J2EE DS-00263","Tentative d''utilisation d''un descripteur fermé : ''{0}''."},
    {"J2EE DS-00264","Tentative d''utilisation d''un descripteur non valide : ''{0}''."},
    {"J2EE DS-00265","Une connexion non fermée a été détectée : ''{0}'' : ''{1}''."},
    {"J2EE DS-00266","Code d''erreur grave : ''{0}'' a été détecté lors du traitement de l''exception SQLException ''{1}''."},
    {"J2EE DS-00267","Une exception s''est produite lors du traitement de l''erreur grave. Exception : ''{0}''."},
    {"J2EE DS-00270","Transaction locale non validée : exécution d'une validation implicite : si la validation automatique a pour valeur false, la connexion doit être validée explicitement avant l'appel de l'opération Close."},
    {"J2EE DS-00280","Une exception s''est produite lors de la création de la configuration XML pour l''objet : ''{0}''. Exception : ''{1}''."},
    {"J2EE DS-00310","Obtention de la connexion de la factory de connexion : {0}"},
    {"J2EE DS-00311","Renvoyé à partir de l''obtention de la connexion du factory de connexion : {0}"},
    {"J2EE DS-00312","Une exception SQLException s''est produite lors de l''appel de getTransactionIsolation : {0}"},
    {"J2EE DS-00313","Une exception SQLException s''est produite lors de l''appel de setTransactionIsolation: {0}"}
   };

    /**
     * Returns the static table itself, the same array instance on every call, not a copy. A caller
     * that writes into the returned rows therefore changes the text that every later lookup in
     * this class sees. The method does no locale selection, filtering or key checking, and whoever
     * calls it is responsible for looking up keys and applying arguments.
     */
    protected Object [][] getContents() {
    	return CONTENTS;
    }
}
