/*
 * Supplies European Portuguese text for the clustering log messages. A fixed table pairs each of
 * the seventeen J2EE CLSTR IDs with a pattern containing {n} markers for the logging call's
 * arguments, and getContents gives the table to the LogMessageBundle base class.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_pt extends LogMessageBundle implements  ClusteringMessageIDs
{
  /**
   * Entry 00007 writes ''{0}'' so that, in a MessageFormat-style pattern, the argument appears
   * between literal apostrophes and is still substituted. Entries 00001 and 00004 use two
   * arguments each.
   */
  private static final Object[][] CONTENTS = {
      { "J2EE CLSTR-00001", "Erro na obtenção da lista de servidores a partir do OPMN no host {0}:{1}. Verifique se o OPMN está em execução."},
      { "J2EE CLSTR-00002", "Foi encontrada uma excepção"},
      { "J2EE CLSTR-00003", "Configuração de Cluster: {0}"},
      { "J2EE CLSTR-00004", "Serviço em cluster {0}: {1} iniciado"},
      { "J2EE CLSTR-00005", "Sessão em Cluster de HTTP criada com a ID = {0}"},
      { "J2EE CLSTR-00006", "Sessão em Cluster de EJB criada com a ID = {0}"},
      { "J2EE CLSTR-00007", "Sessão em Cluster de Persistência criada com a ID = ''{0}''"},
      { "J2EE CLSTR-00008", "A Sessão em Cluster de HTTP {0} foi actualizada"},
      { "J2EE CLSTR-00009", "A Sessão em Cluster de EJB {0} foi actualizada"},
      { "J2EE CLSTR-00010", "Ocorrência de failover da Sessão de HTTP para a ID {0}"},
      { "J2EE CLSTR-00011", "Ocorrência de failover da Sessão de EJB para a ID {0}"},
      { "J2EE CLSTR-00012", "A Invalidar a Sessão de HTTP {0}"},
      { "J2EE CLSTR-00013", "A Invalidar/Retirar a Sessão de EJB {0}"},
      { "J2EE CLSTR-00014", "A Tornar a Sessão {0} Persistente na Base de Dados"},
      { "J2EE CLSTR-00015", "A Obter a Sessão {0} da Base de Dados"},
      { "J2EE CLSTR-00016", "Foram encontrados Peers de ORMI no cluster: {0}"},
      { "J2EE CLSTR-00017", "Foram encontrados Peers de ORMI restritos no cluster: {0}"},
  };
  
  /**
   * Returns the shared static array directly rather than a copy. Callers read it but must not
   * modify it.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
