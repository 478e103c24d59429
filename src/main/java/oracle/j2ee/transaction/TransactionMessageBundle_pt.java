/*
 * Supplies Portuguese text for the transaction manager's log messages as one fixed table of
 * identifier and pattern pairs, which the inherited LogMessageBundle code reaches through
 * getContents. Each row pairs an identifier of the form "J2EE JTA-" plus a number with a message
 * pattern whose numbered placeholders, such as {0} and {1}, stand for values a caller passes in,
 * like a transaction, a thread name or a resource. The table is built once, when the class is
 * initialised, and every instance shares it; the shown code only reads it.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The keys in the table are literal strings, so a row matches a caller's identifier only when the
 * two strings are equal character for character, including the space after "J2EE" and any leading
 * zeros in the number. A caller that asks for an identifier with no row here gets whatever
 * LogMessageBundle does for a missing key, not a row from this class.
 */
public class TransactionMessageBundle_pt extends LogMessageBundle implements TransactionMessageIDs{

   private static final Object[][] CONTENTS =

   {
                    {"J2EE JTA-00001",         "Begin a devolver a Transac\u00e7\u00e3o: {0} no Processo Leve: [{1}], "},
                    {"J2EE JTA-00002",         "N\u00e3o foi poss\u00edvel a Begin iniciar uma transac\u00e7\u00e3o no Processo Leve: [{0}]"},
                    {"J2EE JTA-00003",         "Incapaz de armazenar as altera\u00e7\u00f5es de configura\u00e7\u00e3o do transaction-manager.xml: {0}"},
                    {"J2EE JTA-00004",         "A aguardar a conclus\u00e3o da seguinte {0}, transac\u00e7\u00e3o em d\u00favida {1}: {2}"},
                    {"J2EE JTA-00005",         "A Anular Administrativamente a Transac\u00e7\u00e3o: {0}"},
                    {"J2EE JTA-00006",         "A anular a transac\u00e7\u00e3o: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00007",         "A confirmar a transac\u00e7\u00e3o: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00008",         "A definir o tempo de espera da transac\u00e7\u00e3o como: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00009",         "A marcar apenas a anula\u00e7\u00e3o da transac\u00e7\u00e3o: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00010",         "A retomar a transac\u00e7\u00e3o: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00011",         "A suspender a transac\u00e7\u00e3o: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00012",         "Forget foi chamado para a Xid: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00013",         "End foi chamado na Transac\u00e7\u00e3o: {0} com o indicador: {1} no Processo Leve: {2}"},
                    {"J2EE JTA-00014",         "A preparar a Transac\u00e7\u00e3o: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00015",         "Foi criada uma notifica\u00e7\u00e3o Antes da Conclus\u00e3o na Transac\u00e7\u00e3o: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00016",         "Foi efectuado o afluxo da confirma\u00e7\u00e3o para a Transac\u00e7\u00e3o: {0} onePhase: {1} no Processo Leve: {2}"},
                    {"J2EE JTA-00017",         "Foi efectuado o afluxo da anula\u00e7\u00e3o para a Transac\u00e7\u00e3o: {0} no Processo Leve: {1}"},
                    {"J2EE JTA-00018",         "Anula\u00e7\u00e3o Heur\u00edstica na Transac\u00e7\u00e3o: {0}"},
                    {"J2EE JTA-00019",         "Confirma\u00e7\u00e3o Heur\u00edstica na Transac\u00e7\u00e3o: {0}"},
                    {"J2EE JTA-00101",         "O in\u00edcio da transa\u00e7\u00e3o foi conclu\u00eddo com \u00eaxito"},
                    {"J2EE JTA-00102",         "A tentar acrescentar o Recurso de Confirma\u00e7\u00e3o em Fase \u00danica \u00e0 lista"},
                    {"J2EE JTA-00103",         "O Recurso de Confirma\u00e7\u00e3o em Fase \u00danica foi acrescentado \u00e0 lista com \u00eaxito"},
                    {"J2EE JTA-00104",         "{0} : Falha na adi\u00e7\u00e3o do recurso \u00e0 lista. {1}"},
                    {"J2EE JTA-00106",         "A anular a transac\u00e7\u00e3o {0} devido a {1}"},
                    {"J2EE JTA-00107",         "Erro no driver do recurso durante a anula\u00e7\u00e3o: {0}"},
                    {"J2EE JTA-00108",         "A opera\u00e7\u00e3o requer que a transac\u00e7\u00e3o esteja no estado ACTIVE mas est\u00e1 {1}; transac\u00e7\u00e3o: {0} "},
                    {"J2EE JTA-00109",         "A transac\u00e7\u00e3o foi marcada para anula\u00e7\u00e3o: {0}"},
                    {"J2EE JTA-00110",         "A anular devido a {0}"},
                    {"J2EE JTA-00112",         "Erro na anula\u00e7\u00e3o da transac\u00e7\u00e3o {0}"},
                    {"J2EE JTA-00113",         "N\u00e3o foi poss\u00edvel criar novamente a transac\u00e7\u00e3o a partir do dep\u00f3sito ap\u00f3s o erro de protocolo: {0} \n xid: {1}"},
                    {"J2EE JTA-00114",         "Estado de {0} = {1}"},
                    {"J2EE JTA-00115", "Ocorr\u00eancia de excep\u00e7\u00e3o na cria\u00e7\u00e3o de notifica\u00e7\u00f5es afterCompletion: {0}"},
                    {"J2EE JTA-00116", "O modo \u00e9 {0}"},
                    {"J2EE JTA-00117", "Erro em Synchronization.beforeCompletion() {0}"},
                    {"J2EE JTA-00118", "A anula\u00e7\u00e3o devido \u00e0 excep\u00e7\u00e3o durante a cria\u00e7\u00e3o do coordenador falhou num ou v\u00e1rios recursos {0}"},
                    {"J2EE JTA-00119", "Foi efectuado o afluxo de uma Xid inv\u00e1lida para o gestor de transac\u00e7\u00f5es: {0}"},
                    {"J2EE JTA-00120", "A acrescentar \u00e0 lista o recurso: {0}, recurso desencapsulado: {1}, transac\u00e7\u00e3o: {2}, ramo: {3}, factory: {4} no processo leve: {5}"},
                    {"J2EE JTA-00121", "Ocorr\u00eancia de excep\u00e7\u00e3o na cria\u00e7\u00e3o de notifica\u00e7\u00f5es ProtocolError: {0}"},
                    {"J2EE JTA-00122", "A definir o n\u00edvel de isolamento da transac\u00e7\u00e3o: {0} como {1} no processo leve: {2}"},

                    {"J2EE JTA-00111", "Erro em XAResource durante o End: {0}"},
                    {"J2EE JTA-00301", "A definir transaction-timeout como {0}"},
                    {"J2EE JTA-00302", "N\u00e3o foi especificado nenhum valor de tempo de espera. Ser\u00e1 utilizado o valor de tempo de espera {0}"},
                    {"J2EE JTA-00303", "Foi especificado um valor de tempo de espera inv\u00e1lido, {0}. Ser\u00e1 utilizado o valor de transaction-timeout {1}"},
                    {"J2EE JTA-00304", "A definir max-concurrent-transactions como {0}"},
                    {"J2EE JTA-00305", "N\u00e3o foi especificado nenhum valor de max-concurrent-transactions. Ser\u00e1 utilizado o valor {0}"},
                    {"J2EE JTA-00306", "Foi especificado um valor de contagem de repeti\u00e7\u00f5es inv\u00e1lido, {0}. Ser\u00e1 utilizado o valor de contagem de repeti\u00e7\u00f5es existente {1}"},
                    {"J2EE JTA-00401", "N\u00e3o \u00e9 poss\u00edvel ao coordenador prosseguir com a transac\u00e7\u00e3o {0} devido a um c\u00f3digo de erro xaerr."},
                    {"J2EE JTA-00402", "O coordenador est\u00e1 a tentar anular a transac\u00e7\u00e3o {0} devido a um c\u00f3digo de erro inesperado."},
                    {"J2EE JTA-00403", "N\u00e3o \u00e9 poss\u00edvel registar no di\u00e1rio o estado INVALID para a viola\u00e7\u00e3o de protocolo na transac\u00e7\u00e3o {0}"},
                    {"J2EE JTA-00404", "N\u00e3o foi poss\u00edvel encontrar o gestor de recupera\u00e7\u00f5es para concluir {0} a seguir \u00e0 falha de comunica\u00e7\u00e3o do ramo {1}"},
                    {"J2EE JTA-00405", "N\u00e3o foi poss\u00edvel efectuar forget do ramo {0} da transac\u00e7\u00e3o {1}"},
                    {"J2EE JTA-00406", "A enviar a transac\u00e7\u00e3o para o RecoveryManager devido a RMFAIL ou RMERR: TX={0} Ramo={1}"},
                    {"J2EE JTA-00601", "N\u00e3o foi especificado nenhum percurso do di\u00e1rio de transac\u00e7\u00f5es. Ser\u00e1 utilizado {0}"},
                    {"J2EE JTA-00602", "Incapaz de fechar a entrada de dados do ficheiro:{0} para a xid:{1}"},
                    {"J2EE JTA-00601", "N\u00e3o foi especificado nenhum percurso do di\u00e1rio de transac\u00e7\u00f5es. Ser\u00e1 utilizado o percurso do ficheiro: {0}"},
                    {"J2EE JTA-00603", "Incapaz de processar a transac\u00e7\u00e3o devido \u00e0 IOException: {0}"},
                    {"J2EE JTA-00604", "Um ficheiro vazio ou corrompido processou a StoreException: {0}"},
                    {"J2EE JTA-00605", "A ignorar um ficheiro inesperado no direct\u00f3rio do di\u00e1rio de transac\u00e7\u00f5es: {0}"},
                    {"J2EE JTA-00606", "O processo leve de Forget em batch para o dep\u00f3sito dos ficheiros de di\u00e1rio de transac\u00e7\u00f5es \u00e9 nulo. Ser\u00e1 efectuada uma tentativa para criar novamente: {0}"},
                    {"J2EE JTA-00607", "IOException durante o arquivo dos di\u00e1rios de transac\u00e7\u00f5es antigos. \u00c9 poss\u00edvel que o par\u00e2metro identificador do ficheiro ainda esteja aberto: {0}"},
                    {"J2EE JTA-00608", "Ocorr\u00eancia de falha durante a elimina\u00e7\u00e3o em batch dos di\u00e1rios de transac\u00e7\u00f5es: {0}"},
                    {"J2EE JTA-0060","Foi excedido o valor de max-open-files {0}. Se esta mensagem persistir, o valor dever\u00e1 ser aumentado para obter um desempenho ideal"},
                    {"J2EE JTA-00701", "{0} n\u00e3o \u00e9 uma inst\u00e2ncia de OracleXAResource. Para que os XAResources n\u00e3o Oracle participem na confirma\u00e7\u00e3o em duas fases, \u00e9 necess\u00e1rio especificar o coordenador de middle-tier no transaction-manager.xml"},
                    {"J2EE JTA-00702", "{0} n\u00e3o \u00e9 uma inst\u00e2ncia de XAResourceWrapper"},
                    {"J2EE JTA-00703", "XAResource \u00e9 nulo"},
                    {"J2EE JTA-00704", "dblink = {0}"},
                    {"J2EE JTA-00705", "N\u00e3o foi encontrada nenhuma origem de dados para OracleTwoPhaseCommitDriver {0}"},
                    {"J2EE JTA-00706", "Origem de dados de OracleTwoPhaseCommitDriver = {0}"},
                    {"J2EE JTA-00707", "A tentar obter a liga\u00e7\u00e3o: {0} {1}"},
                    {"J2EE JTA-00708", "Erro principal = {0} e Erro secund\u00e1rio = {1}"},
                    {"J2EE JTA-00709", "Foi acrescentada a Xid do recurso para {0}"},
                    {"J2EE JTA-00710", "XAException de OracleTwoPhaseCommitDriver.rollbackResource durante a limpeza da anula\u00e7\u00e3o {0}"},
                    {"J2EE JTA-00711", "SQLException durante a cria\u00e7\u00e3o da liga\u00e7\u00e3o ao coordenador na base de dados = {0}"},
                    {"J2EE JTA-00712", "XAException durante a limpeza do wrapper de XAResource {0} : {1}"},
                    {"J2EE JTA-00713", "dblink em OracleMultiPhaseArgs = {0}"},
                    {"J2EE JTA-00714", "{0}"},
                    {"J2EE JTA-00715", "Foi acrescentado o elemento {0} a dblinks"},

                    {"J2EE JTA-00801",                      "Incapaz de criar novamente na totalidade todos os ramos da transac\u00e7\u00e3o: {0} - {1}"},
                    {"J2EE JTA-00802",                      "A transac\u00e7\u00e3o {0} n\u00e3o \u00e9 decifr\u00e1vel devido \u00e0 incapacidade de criar novamente um ou v\u00e1rios ramos; ser\u00e1 novamente acrescentada \u00e0 fila de espera de recupera\u00e7\u00e3o: {1}"},
                    {"J2EE JTA-00803",                      "A transac\u00e7\u00e3o {0} n\u00e3o \u00e9 decifr\u00e1vel devido a {1}"},
                    {"J2EE JTA-00804",                      "Erro de protocolo na tentativa de recupera\u00e7\u00e3o de {0}: Erro de protocolo:  {1}"},
                    {"J2EE JTA-00805",                      "Falha na pesquisa de recupera\u00e7\u00e3o para {0}. \u00c9 poss\u00edvel que esta situa\u00e7\u00e3o se deva a privil\u00e9gios inadequados. Se for o caso, para assegurar que as futuras tentativas de recupera\u00e7\u00e3o n\u00e3o falham, certifique-se de que o xa-recovery-config especificado tem os privil\u00e9gios adequados para efectuar uma chamada de XAResource.recover (por exemplo, privil\u00e9gios select on DBA_PENDING_TRANSACTIONS, caso seja Oracle) : {1}"},
                    {"J2EE JTA-00806",                      "N\u00e3o existe uma rotina de tratamento do protocolo adequada"},
                    {"J2EE JTA-00901",                      "O coordenador detectou uma XAException devolvida pelo recurso durante a Ac\u00e7\u00e3o: {0}. Mensagem da Excep\u00e7\u00e3o: {1} - C\u00f3digo de Erro: {2} - Ramo: {3} - Processo Leve: {4} . Esta XAException poder\u00e1 ser esperada durante a recupera\u00e7\u00e3o) "},

                    {"J2EE JTA-99999",                      "{0}"},
            };

            /**
             * Returns the shared static array itself, not a copy, so every call gets the same row
             * objects. Any change a caller makes to the returned array or to one of its inner rows
             * would therefore also be seen by every later call on any instance. The method takes
             * no arguments and does no work beyond the field read, so it is cheap to call
             * repeatedly, and it cannot return null because the field is assigned once in its
             * declaration and is final.
             */
            protected Object[][] getContents()
            {
                // Naming the field through the class makes clear that the static table of this
                // class is returned. Java fields are not overridden, so a subclass that declared
                // its own CONTENTS field would not change what this method returns unless it also
                // overrode getContents.
                return TransactionMessageBundle_pt.CONTENTS;
            }
        }
