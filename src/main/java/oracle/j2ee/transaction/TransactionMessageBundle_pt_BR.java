/*
 * Supplies Brazilian Portuguese text for transaction-manager log and error messages, keyed by
 * message ID strings of the form "J2EE JTA-nnnnn". A single static table pairs each ID with a
 * message template. getContents hands that table to the LogMessageBundle base class. Callers look
 * up a template by its ID and fill in the numbered placeholders such as {0} and {1} with their own
 * arguments. The class holds no other state, so the table is the whole contract between the
 * callers and this locale.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _pt_BR suffix on the class name follows the locale naming pattern used by
 * java.util.ResourceBundle. Translations of the same messages are expected to reuse these exact ID
 * strings as keys. The class declares no methods or fields of its own beyond the table and
 * getContents.
 */
public class TransactionMessageBundle_pt_BR extends LogMessageBundle implements TransactionMessageIDs 
{
	/**
	 * Each row holds two elements, the ID key first and the template second. The ID blocks roughly
	 * follow the text: 000xx are per-thread trace lines, 001xx are transaction lifecycle errors,
	 * 003xx report timeout and concurrency settings, 004xx come from the coordinator, 006xx
	 * concern transaction log files, 007xx concern the two-phase commit driver, 008xx concern
	 * recovery, and 00901 reports XAExceptions. Placeholders are indexes, not positions. In 00108,
	 * {1} appears before {0}, so a call with arguments ("tx42", "COMMITTED") places "COMMITTED"
	 * first and "tx42" at the end. Rows 00714 and 99999 consist only of "{0}", so the first
	 * argument becomes the entire message.
	 */
	static final private Object[][] CONTENTS =
	{

		{ "J2EE JTA-00001", "Começar a retornar Transação : {0} no Thread: [{1}], "},
		{ "J2EE JTA-00002", "Não foi possível iniciar uma transação no Thread: [{0}]"},
		{ "J2EE JTA-00003", "Não é possível armazenar alterações de configuração do transaction-manager.xml : {0}"},
		{ "J2EE JTA-00004", "Aguardando a seguinte {0} transação duvidosa {1} ser concluída : {2}"},
		{ "J2EE JTA-00005", "Fazendo Rollback da transação administrativamente: {0}"},
		{ "J2EE JTA-00006", "Fazendo Rollback da transação: {0} no Thread: {1}"},
		{ "J2EE JTA-00007", "Commit da transação: {0} no Thread: {1}"},
		{ "J2EE JTA-00008", "Definindo timeout da transação para: {0} no Thread: {1}"},
		{ "J2EE JTA-00009", "Fazendo somente rollback da transação: {0} no Thread: {1}"},
		{ "J2EE JTA-00010", "Retomando transação: {0} no Thread: {1}"},
		{ "J2EE JTA-00011", "Suspendendo transação: {0} no Thread: {1}"},
		{ "J2EE JTA-00012", "Esquecer chamada para Xid: {0} no Thread: {1}"},
		{ "J2EE JTA-00013", "Finalizar chamada na transação: {0} com o flag: {1} no Thread: {2}"},
		{ "J2EE JTA-00014", "Preparando transação: {0} no Thread: {1}"},
		{ "J2EE JTA-00015", "Notificação antes da conclusão feita na transação: {0} no Thread: {1}"},
		{ "J2EE JTA-00016", "Fluxo de commit da transação: {0} onePhase: {1} no Thread: {2}"},
		{ "J2EE JTA-00017", "Fluxo de rollback da transação: {0} no Thread: {1}"},
		{ "J2EE JTA-00018", "Rollback Heurístico na transação: {0}"},
		{ "J2EE JTA-00019", "Commit Heurístico na transação: {0}"},
		{ "J2EE JTA-00101", "Início de transação bem-sucedido" },
		{ "J2EE JTA-00102", "Tentando incluir Recurso de Commit de Uma Única Fase" },
		{ "J2EE JTA-00103", "Recurso de Commit de Uma Única Fase incluída com sucesso" },
		{ "J2EE JTA-00104", "{0} : Falha na inclusão do recurso. {1}" },
		{ "J2EE JTA-00106", "Fazendo rollback da transação : {0} devido ao {1}"},
		{ "J2EE JTA-00107", "Erro no driver do recurso durante o rollback: {0}" },
		{ "J2EE JTA-00108", "A operação exige que a transação esteja no estado ACTIVE, mas é uma transação {1}: {0} " },
		{ "J2EE JTA-00109", "A transação foi marcada para rollback: {0}" },
		{ "J2EE JTA-00110", "Fazendo rollback devido a {0}" },
		{ "J2EE JTA-00112", "Erro ao fazer rollback da transação {0}" },
		{ "J2EE JTA-00113", "Não foi possível reconstruir transação do armazenamento após o erro do protocolo: {0} \n xid : {1}"},
		{ "J2EE JTA-00114", "{0} Estado = {1}" },
		{ "J2EE JTA-00115", "Ocorreu uma exceção ao fazer notificações após a conclusão: {0}" },
		{ "J2EE JTA-00116","O modo é {0}" },
		{ "J2EE JTA-00117", "Erro na Synchronization.beforeCompletion() {0}" },
		{ "J2EE JTA-00118", "Falha do rollback devido à exceção durante a criação do coordenador em um ou mais recursos {0}" },
		{ "J2EE JTA-00119","Um Xid inválido foi levado para o gerenciador de transações: {0}"},
		{ "J2EE JTA-00120","Incluindo recurso: {0}, recurso descompactado: {1}, transação: {2}, ramificação: {3}, factory: {4} no thread: {5}" },
		{ "J2EE JTA-00121", "Ocorreu uma exceção ao fazer notificações de ProtocolError: {0}" },
		{ "J2EE JTA-00122","Definindo nível de isolamento da transação: {0}, para {1}, no thread: {2}" },
		{ "J2EE JTA-00111", "Erro no XAResource durante o final: {0}"},
		{ "J2EE JTA-00301", "Definindo timeout da transação para {0}" },
		{ "J2EE JTA-00302", "Não há valor de timeout especificado, usando valor de timeout de {0}"},
		{ "J2EE JTA-00303", "Valor de timeout inválido, {0}, especificado, usando valor do timeout de transação de {1}"},
		{ "J2EE JTA-00304", "Definindo o máximo de transações simultâneas para {0}"},
		{ "J2EE JTA-00305", "Não há valor máximo de transações simultâneas especificado, usando valor de {0}"},
		{ "J2EE JTA-00306", "Valor da contagem de repetições inválido, {0}, especificado, usando valor existente da contagem de repetições de {1}"},
		{ "J2EE JTA-00401", "O coordenador não pode proceder com a transação {0} devido ao código de erro do xaerr."},
		{ "J2EE JTA-00402", "O coordenador está tentando fazer rollback na transação {0} devido a um código de erro inesperado."},
		{ "J2EE JTA-00403", "Não é possível registrar estado INVALID para violação de protocolo na transação {0}"},
		{ "J2EE JTA-00404", "Não foi possível encontrar o gerenciador de recuperação para concluir {0} a seguinte falha de comunicação da ramificação {1}" },
		{ "J2EE JTA-00405", "Não foi possível esquecer ramificação {0} para a transação {1}" },
		{ "J2EE JTA-00406", "Enviando transação ao RecoveryManager devido a RMFAIL ou RMERR: TX={0} Branch={1}" },
		{ "J2EE JTA-00601", "Não há caminho do log de transação especificado, usando {0}" },
		{ "J2EE JTA-00602", "Não é possível fechar entrada do arquivo: {0} para o xid: {1}" },
		{ "J2EE JTA-00601", "Não há caminho do log de transação especificado, usando o caminho de arquivo: {0}" },
		{ "J2EE JTA-00603", "Não é possível processar transação devido a IOException : {0}" },
		{ "J2EE JTA-00604", "Arquivo vazio ou corrompido processou a StoreException : {0}" },
		{ "J2EE JTA-00605", "Ignorando arquivo inesperado no diretório do log de transações : {0}" },
		{ "J2EE JTA-00606", "O thread de esquecimento em batch do armazenamento do arquivo do log de transações é nulo; será feita uma tentativa de reconstrução : {0}" },
		{ "J2EE JTA-00607", "IOException durante o arquivamento de logs de transações antigos, o tratamento de arquivos ainda pode estar aberto : {0}" },
		{ "J2EE JTA-00608", "Ocorreu uma falha durante a expurgação de batch dos logs de transação : {0}" },
		{ "J2EE JTA-0060","O valor máximo de arquivos abertos de {0} foi excedido.  Se essa mensagem persistir, o valor deverá ser aumentado para melhorar o desempenho" },
		{ "J2EE JTA-00701","{0} não é uma instância do OracleXAResource.  Para que não-Oracle XAResources participem de commit de duas fases, o coordenador da camada intermediária deve ser especificado no transaction-manager.xml" },
		{ "J2EE JTA-00702","{0} não é uma instância do XAResourceWrapper" },
		{ "J2EE JTA-00703","O XAResource é nulo" },
		{ "J2EE JTA-00704","dblink = {0}" },
		{ "J2EE JTA-00705","Não foram encontradas origens de dados do OracleTwoPhaseCommitDriver {0}" },
		{ "J2EE JTA-00706","Origem de dados do OracleTwoPhaseCommitDriver = {0}" },
		{ "J2EE JTA-00707","Tentando obter conexão : {0} {1}" },
		{ "J2EE JTA-00708","Erro Primário = {0} e erro Secundário = {1}" },
		{ "J2EE JTA-00709","Xid de recurso adicionado a {0}" },
		{ "J2EE JTA-00710","OracleTwoPhaseCommitDriver.rollbackResource XAException durante a limpeza de rollback {0}" },
		{ "J2EE JTA-00711","SQLException durante a criação da conexão com o coordenador do banco de dados = {0}" },
		{ "J2EE JTA-00712","XAException durante a limpeza do compactador XAResource {0} : {1}" },
		{ "J2EE JTA-00713","dblink em OracleMultiPhaseArgs = {0}" },
		{ "J2EE JTA-00714","{0}" },
		{ "J2EE JTA-00715","Elemento {0} adicionado aos dblinks" },
		{ "J2EE JTA-00801","Não é possível reconstruir completamente todas as ramificações da transação : {0} - {1}" },
		{ "J2EE JTA-00802","A transação {0} não pode ser resolvida devido à impossibilidade de reconstruir uma ou mais ramificações e será adicionada de volta à fila de recuperação : {1}" },
		{ "J2EE JTA-00803","A transação {0} não pode ser resolvida devido a {1}" },
		{ "J2EE JTA-00804","Erro do protocolo ao tentar recuperar {0}  Protocoleror :  {1}" },
		{ "J2EE JTA-00805","Falha na pesquisa de recuperação de {0}.  Talvez, isso ocorra devido a privilégios inadequados. Se esse for o caso, para garantir o sucesso das próximas tentativas de recuperação, verifique se o xa-recovery-config especificado tem privilégios adequados para conduzir uma chamada de XAResource.recover (como selecionar privilégios do DBA_PENDING_TRANSACTIONS no caso da Oracle) : {1}" },
		{ "J2EE JTA-00806","Não há handler de protocolos apropriado" },
		{ "J2EE JTA-00901","O coordenador detectou uma XAException do recurso durante a Ação: {0}. Mensagem de Exceção: {1} - Código de Erro: {2} - Ramificação: {3} - Thread: {4} .  Esta XAException pode ser esperada durante a recuperação) " },
		{ "J2EE JTA-99999","{0}" } 
	}; 

   /**
    * Returns the same static array on every call instead of building a new one. Every caller and
    * the base class therefore share one table, and any of them must treat it as read-only.
    * Changing an element would change the text for everyone who uses this class afterward. A
    * message is added by appending a two-element row to CONTENTS, and this method needs no change.
    */
   protected Object[][] getContents() {
	// The array is created once, when the class is initialized. Returning it does no allocation or
	// copying, so repeated lookups cost nothing beyond the reference.
	return CONTENTS;
   }
}
