/*
 * Supplies Brazilian Portuguese text for the clustering log messages. A static table maps the
 * seventeen J2EE CLSTR IDs to patterns whose {n} markers take the logging call's arguments, and
 * getContents returns that table to the LogMessageBundle base class.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_pt_BR extends LogMessageBundle implements  ClusteringMessageIDs
{
  /**
   * Rows pair a key with its text. As in the other Portuguese table, entry 00007 surrounds {0}
   * with doubled apostrophes, and entries 00001 and 00004 each expect arguments {0} and {1}.
   */
  private static final Object[][] CONTENTS = {
      { "J2EE CLSTR-00001", "Erro ao obter lista do servidor do OPMN no host {0}:{1}.  Verifique se o OPMN está sendo executado."},
      { "J2EE CLSTR-00002", "Exceção encontrada"},
      { "J2EE CLSTR-00003", "Configuração de Cluster: {0}"},
      { "J2EE CLSTR-00004", "{0} Serviço de Clusterização: {1} iniciado"}, 
      { "J2EE CLSTR-00005", "Sessão de Clusterização HTTP criada com id = {0}"},
      { "J2EE CLSTR-00006", "Sessão de Clusterização EJB criada com id = {0}"},
      { "J2EE CLSTR-00007", "Sessão de Clusterização de Persistência criada com id = ''{0}''"},
      { "J2EE CLSTR-00008", "Sessão de Clusterização HTTP {0} atualizada"},
      { "J2EE CLSTR-00009", "Sessão de Clusterização EJB {0} atualizada"},
      { "J2EE CLSTR-00010", "Ocorreu um failover na Sessão HTTP para id {0}"},
      { "J2EE CLSTR-00011", "Ocorreu um failover na Sessão EJB para id {0}"},
      { "J2EE CLSTR-00012", "Invalidando Sessão HTTP {0}"},
      { "J2EE CLSTR-00013", "Invalidando/Removendo Sessão EJB {0}"},
      { "J2EE CLSTR-00014", "Persistindo Sessão {0} no Banco de Dados"},
      { "J2EE CLSTR-00015", "Recuperando Sessão {0} do Banco de Dados"},
      { "J2EE CLSTR-00016", "ORMI de mesmo nível encontrados no cluster: {0}"},
      { "J2EE CLSTR-00017", "ORMI de mesmo nível seguro encontrado no cluster: {0}"},
  };
  
  /**
   * Gives back the one static array for every lookup. It is not copied, so it must stay
   * unmodified.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
