/*
 * Supplies Brazilian Portuguese texts for data source log messages, each keyed by a string of the
 * form "J2EE DS-nnnnn". A single static two-column table holds the key and text pairs, and
 * getContents hands that table to the LogMessageBundle base class, which does any lookup by key.
 * The texts cover connection pool setup, driver property handling, statistics gathering, emulated
 * XA transaction steps, SQL trace switching and misuse of connection handles. Placeholders such as
 * {0} are filled in at format time from the arguments of the logging call, most often a pool or
 * data source name and the caught exception.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _pt_BR suffix follows the java.util.ResourceBundle naming convention for a language plus
 * country variant, so the class name itself carries the locale it serves. Implementing
 * DataSourceMessageIDs makes any constants that interface declares inherited members of this
 * class; the table below writes its keys as string literals and does not refer to them. The class
 * keeps no instance state, so every instance serves the same content.
 */
public class DataSourceMessageBundle_pt_BR  extends LogMessageBundle implements DataSourceMessageIDs {    
    
    /**
     * Each row is a two-element array with the key first and the localized pattern second. Every
     * key appears once, but rows are not in numeric order (DS-00008 follows DS-00015, DS-00191
     * comes before DS-00189), so code reading the table must match on the key column, not on
     * position. The patterns use java.text.MessageFormat syntax, where a doubled single quote
     * prints one literal quote. Example: DS-00021 with arguments "timeout", "30", "pool" and an
     * exception e yields "...propriedade 'timeout' para '30' em 'pool'. Exceção: " followed by e's
     * toString text.
     */
    private static final Object[][] CONTENTS = {            
    //   Message ID                    Message text
    {     "J2EE DS-00001",              "Ocorreu uma exceção ao testar a conexão: Exceção: {0}."},             
    {     "J2EE DS-00002",              "Ocorreu uma exceção ao fechar XAConnection no ConnectionFactoryJDBCDriver.testConnection. Exceção: {0}."},             
    {     "J2EE DS-00003",              "Pool de conexões da origem de dados constructur: o adaptador de recursos não pode ser nulo."},             
    {     "J2EE DS-00004",              "Pool de conexões da origem de dados constructur: a configuração não pode ser nula."},             
    {     "J2EE DS-00005",              "Pool de conexões da origem de dados constructur: o nome da aplicação era nulo. Definir o nome da aplicação para esvaziar string."},             
    {     "J2EE DS-00006",              "Ocorreu uma exceção durante a definição do número mínimo de conexões. Exceção: {0}."},
    {     "J2EE DS-00007",              "Ocorreu uma exceção durante a definição do número máximo de conexões. Exceção: {0}."},
    {     "J2EE DS-00009",              "Ocorreu uma exceção durante a definição do timeout de espera de conexão utilizado: Exceção: {0}."},
    {     "J2EE DS-00010",              "Ocorreu uma exceção durante a definição do timeout de inatividade. Exceção: {0}."},
    {     "J2EE DS-00011",              "Ocorreu uma exceção durante a definição da propriedade do gerenciador de cache {0}. Exceção: {1}."},
    {     "J2EE DS-00012",              "Ocorreu uma exceção durante a renovação do pool de conexÕES. Exceção: {0}."},
    {     "J2EE DS-00013",              "Ocorreu uma exceção de SQL durante a interrupção do OracleDataSource. Exceção: {0}."},
    {     "J2EE DS-00014",              "NoSuchMethodError ocorrido durante a interrupção do OracleDataSource.  Provavelmente isso ocorre devido a uma versão anterior do driver que não implementa o método de interrupção."},
    {     "J2EE DS-00015",              "Evento desconhecido encontrado: {0}"},           
    {    "J2EE DS-00008",              "Ocorreu uma exceção durante a definição da capacidade inicial. Exceção: {0}."},
    {    "J2EE DS-00020",              "Ocorreu uma exceção durante a definição da propriedade ''{0}'' na Origem de Dados. Exceção: {1}"},
    {    "J2EE DS-00021",              "Ocorreu uma exceção durante a definição da propriedade ''{0}'' para ''{1}'' em ''{2}''. Exceção: {3}"},
    {    "J2EE DS-00022",              "Ocorreu uma exceção durante a definição do usuário em ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00023",              "Ocorreu uma exceção durante a definição da senha em ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00024",              "Ocorreu uma exceção durante a definição do URL em ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00025",              "Ocorreu uma exceção de SQL ao criar NativeDataSource nomeado ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00026",              "Ocorreu uma exceção ao definir o número mínimo de conexões no pool de conexões do conector ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00027",              "Ocorreu uma exceção durante a definição do número máximo de conexões no pool de conexões do conector ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00028",              "Ocorreu uma exceção durante a definição do timeout de espera no pool de conexões do conector ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00029",              "Ocorreu uma exceção durante a definição do timeout de inatividade no pool de conexão do conector  ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00030",              "Ocorreu uma exceção durante a definição do esquema do pool de conexões no pool de conexões do conector  ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00031",              "Exceção durante a definição da capacidade inicial no pool de conexões do conector ''{0}''. Exceção: {1}"},
    {    "J2EE DS-00040",              "Ocorreu uma exceção durante o processamento das propriedades do driver: Exceção: {0}"},
    {    "J2EE DS-00041",              "Definindo a propriedade do driver...A chave ou valor da propriedade do driver é nulo."},
    {    "J2EE DS-00042",              "Definindo a propriedade do driver {0} para {1}."},
    {    "J2EE DS-00050",              "Ocorreu uma exceção durante a criação do DriverDataSource para o factory de conexão ''{0}''. Exceção: ''{1}''."},
    {    "J2EE DS-00051",              "Ocorreu uma exceção ao definir o Timeout de login na Origem de Dados ''{0}''. Exceção: ''{1}''."},
    {    "J2EE DS-00052",              "Ocorreu uma exceção ao definir o Timeout de login em ConnectionPoolDataSource ''{0}''. Exceção: ''{1}''."},
    {    "J2EE DS-00053",              "Ocorreu uma exceção ao definir o Timeout de login em XADataSource ''{0}''. Exceção: ''{1}''."},
    {    "J2EE DS-00054",              "Objeto de proxy SQL desconhecido ''{0}''. Não é possível definir a interface de proxy ''{1}''."},
    {    "J2EE DS-00055",              "ClassNotFoundException durante a criação da interface de proxy ''{0}''. Exceção: ''{1}''."},
    {    "J2EE DS-00060",              "O nó-raiz não pode ser nulo."},
    {    "J2EE DS-00061",              "Ocorreu uma exceção durante a análise da origem de dados do legado.  Exceção: ''{0}''."},
    {    "J2EE DS-00062",              "Ocorreu uma exceção durante a análise do mapa de origens de dados do legado.  Exceção: \"{0}''."},
    {    "J2EE DS-00070",              "Ocorreu uma exceção durante a criação de ObjectName para ''{0}''.  Exceção: ''{1}''."},
    {    "J2EE DS-00080",              "Ocorreu uma exceção durante a obtenção do número máximo de conexões do pool de conexões da origem de dados ''{0}''. Exceção: ''{1}''."},
    {    "J2EE DS-00081",              "Ocorreu uma exceção durante o obtenção do número mínimo de conexões do pool de conexões da origem de dados ''{0}''. Exceção: ''{1}''."},
    {    "J2EE DS-00082",              "Ocorreu uma exceção durante o obtenção dos tamanhos do pool de conexões de origem de dados ''{0}''. Exceção: ''{1}''."},
    {    "J2EE DS-00083",              "Ocorreu uma exceção durante a obtenção das estatísticas do Cache de Conexão Implícita nomeado ''{0}''. Exceção: ''{1}''."},
    {    "J2EE DS-00090",              "O nome da estatística DMS não pode ser nulo"},
    {    "J2EE DS-00091",              "O tipo de DMS não pode ser nulo."},
    {    "J2EE DS-00100",              "Construindo JDBCConnectionStatsImpl: O mbean da origem de dados jdbc não pode ser nulo."},
    {    "J2EE DS-00101",              "Construindo JDBCConnectionStatsImpl: As estatísticas de conexões DMS não podem ser nulas."},    
    {    "J2EE DS-00102",              "MalformedObjectNameException durante a obtenção de mbean para ''{0}''."},
    {    "J2EE DS-00110",              "Construindo um ManagedJDBCDataSource.  O nome do pool de conexões não pode ser nulo."},
    {    "J2EE DS-00111",              "Construindo um ManagedJDBCDataSource. O callback não pode ser nulo."},
    {    "J2EE DS-00112",              "Construindo um ManagedJDBCDataSource. O callback da aplicação não pode ser nulo."},        
    {    "J2EE DS-00113",              "Construindo uma ManagedJDBCDataSource. A origem de dados gerenciada não pode ser nula."},
    {    "J2EE DS-00114",              "Construindo uma ManagedJDBCDataSource. A configuração de origem de dados gerenciada não pode ser nula."},
    {    "J2EE DS-00115",              "Ocorreu uma exceção durante o teste da conexão da origem de dados gerenciada. Exceção: ''{0}''."},
    {    "J2EE DS-00116",              "Ocorreu uma exceção durante o fechamento da Conexão da origem de dados gerenciada durante a Conexão de teste. Exceção: ''{0}''."},
    {    "J2EE DS-00120",              "Construindo uma ManagedJDBCDataSourceCallBackImpl. A origem de dados gerenciada não pode ser nula."},
    {    "J2EE DS-00121",              "Construindo uma ManagedJDBCDataSourceCallBackImpl. A configuração de origem de dados gerenciada não pode ser nula."},    
    {    "J2EE DS-00130",              "Ocorreu uma exceção durante o teste de conexão da origem de dados nativa. Exceção: ''{0}''."},
    {    "J2EE DS-00131",              "Ocorreu uma exceção durante o fechamento da Conexão da origem de dados nativa durante a Conexão de teste. Exceção: ''{0}''."},
    {    "J2EE DS-00140",              "O adaptador de recursos deve ser uma implementação de ''{0}''."},
    {    "J2EE DS-00141",              "O pool de conexões nomeado ''{0}'' não pôde ser encontrado durante a definição da configuração da origem de dados gerenciada."},
    {    "J2EE DS-00142",              "O pool de conexões da origem de dados não pode ser nulo."},
    {    "J2EE DS-00150",              "Exceção ao remover o pool de conexões da origem de dados durante a interrupção do adaptador de recursos para o pool nomeado ''{0}''. Exceção: ''{1}''."},         
    {    "J2EE DS-00160",              "Ação inválida ''{0}'' para o estado ''{1}''."},
    {    "J2EE DS-00170",              "isSameRM chamado em XAResourceWrapper."},
    {    "J2EE DS-00180",              "Durante o commit o xid é nulo."},    
    {    "J2EE DS-00181",              "Falha de commit."},
    {    "J2EE DS-00182",              "Durante o final o xid é nulo."},
    {    "J2EE DS-00183",              "É inválido para esquecimento de chamada em um XAResource emulado."},
    {    "J2EE DS-00184",              "Durante a preparação o xid é nulo."},
    {    "J2EE DS-00185",              "Durante a preparação houve falha de commit na conexão física. Exceção: ''{0}''."},
    {    "J2EE DS-00186",              "É inválido para recuperação de chamada em um XAResource emulado."},
    {    "J2EE DS-00187",              "Durante o rollback o xid é nulo."},
    {    "J2EE DS-00188",              "Durante o rollback, houve falha de rollback na conexão física. Exceção:  ''{0}''."},
    {    "J2EE DS-00191",              "Durante a inicialização o xid é nulo."},
    {    "J2EE DS-00189",              "A conexão física é nula."},
    {    "J2EE DS-00190",              "Falha na definição de commit automático na conexão. Exceção: \"{0}"},
    {    "J2EE DS-00210",              "A OracleXADataSource ativada por ICC não pode ser nula."},
    {    "J2EE DS-00211",              "Ocorreu uma exceção ao obter XAResource. O driver não suporta a obtenção de XAResource do objeto de conexão. Exceção: ''{0}''"},
    {    "J2EE DS-00212",              "Ocorreu uma exceção durante a execução do método getXAResource.  Exceção: ''{0}''"},
    {    "J2EE DS-00220",              "O OracleXADataSource não pode ser nulo."},
    {    "J2EE DS-00230",              "Em initStatementCache ocorreu uma Exceção de SQL durante o fechamento da instrução preparada. Exceção: ''{0}''"},        
    {    "J2EE DS-00231",              "Em destroyStatementCache ocorreu uma Exceção de SQL durante o fechamento da instrução preparada. Exceção: ''{0}''"},                
    {    "J2EE DS-00232",              "activateOracleSQLTrace - Ocorreu uma Exceção de SQL durante a ativação do rastreamento do Oracle SQL. Exceção: ''{0}''"},                
    {    "J2EE DS-00233",              "activateOracleSQLTrace - Ocorreu uma Exceção de SQL durante o fechamento da instrução, após a ativação do rastreamento do Oracle SQL. Exceção: ''{0}''"},                
    {    "J2EE DS-00234",              "deactivateOracleSQLTrace - Ocorreu uma Exceção de SQL durante a desativação do rastreamento do Oracle SQL. Exceção: ''{0}''"},                
    {    "J2EE DS-00235",              "deactivateOracleSQLTrace - Ocorreu uma Exceção de SQL durante o fechamento da instrução, após a desativação do rastreamento do Oracle SQL. Exceção: ''{0}''"},                
    {    "J2EE DS-00240",              "Classe do encapsulador de proxy dinâmico ''{0}'' criada : superclasse  ''{1}'' : alvo  ''{2}''."},
    {    "J2EE DS-00241",              "Ocorreu uma exceção durante a criação da classe do encapsulador de proxy dinâmico : ''{0}''. Exceção: ''{1}''."},    
    {    "J2EE DS-00250",              "O método de pré-chamada deve retornar vazio e ter a mesma assinatura do método alvo:''{0}''."},    
    {    "J2EE DS-00260",              "Não é possível chamar em uma conexão: ''{0}''."},
    {    "J2EE DS-00261",              "Ocorreu uma exceção durante a associação de handles de conexão: ''{0}''."},
    {    "J2EE DS-00262",              "O método ''{0}'' não pode ser chamado quando uma transação global está ativa."},
    {    "J2EE DS-00263",              "Tentativa de usar um handle fechado: ''{0}''."},
    {    "J2EE DS-00264",              "Tentativa de usar um handle inválido : ''{0}''."}, 
    {    "J2EE DS-00265",              "Conexão não encerrada detectada: ''{0}'' : ''{1}''."},     
    {    "J2EE DS-00266",              "Código de erro fatal : ''{0}'' detectou tratamento de SQLException : ''{1}''."},     
    {    "J2EE DS-00267",              "Ocorreu uma exceção durante o processamento do erro fatal. Exceção: ''{0}''."},     
    {    "J2EE DS-00270",              "Transação local não submetida a commit : Efetuando commit implícito! : Se o commit automático for falso, a conexão deve ser submetida a commit explicitamente antes do encerramento da chamada."},     
    {    "J2EE DS-00280",              "Ocorreu uma exceção durante a criação do XML de configuração do objeto: ''{0}''.  Exceção: ''{1}''."},    
    {    "J2EE DS-00310",              "Obtendo conexão do factory de conexão: {0}"},    
    {    "J2EE DS-00311",              "Retornado ao obter a conexão do factory de conexão: {0}"},    
    {    "J2EE DS-00312",              "Ocorreu Exceção de SQL ao chamar getTransactionIsolation: {0}"},        
    {    "J2EE DS-00313",              "Ocorreu Exceção de SQL ao chamar setTransactionIsolation: {0}"},                      
    };
    
    /**
     * Returns the CONTENTS array itself, not a copy. Every call therefore sees the same rows, and
     * a caller that writes into the array or one of its rows changes the text for every later
     * lookup in the running process. The method is protected, so ordinary callers outside the
     * package and class hierarchy cannot reach the table directly. The signature matches the
     * getContents hook that java.util.ListResourceBundle declares for supplying key and value
     * pairs as a two-dimensional array. Because argument counts differ per row, from none in
     * DS-00060 to four in DS-00021, callers must pass as many arguments as the highest placeholder
     * index in the chosen text.
     */
    protected Object[][] getContents() 
    { 
      // Nothing is computed per call. CONTENTS is a static final field, so its rows are built once
      // when the class initializes, and the same non-null reference comes back on every call.
      // Under MessageFormat rules, extra arguments beyond the highest placeholder are ignored. A
      // missing argument leaves its placeholder, for example "{1}", printed literally in the
      // output. Rows such as DS-00003 or DS-00189, which have no placeholder at all, come out
      // unchanged apart from quote handling. A single unpaired quote starts a quoted section in
      // which later placeholders are printed as plain text.
      return CONTENTS; 
    }
}
