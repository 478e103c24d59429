/*
 * Supplies the Portuguese text for the data source log messages, as a static table of pairs whose
 * first element is a message key such as "J2EE DS-00001" and whose second is the message pattern.
 * The class name carries the standard "_pt" locale suffix that Java resource bundle naming uses to
 * pick a language-specific bundle. Its only behaviour is getContents, which hands the whole table
 * to the LogMessageBundle superclass.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Holds no instance state; everything a lookup needs sits in the static CONTENTS table, so
 * instances differ only in what the LogMessageBundle superclass does with that table. Implementing
 * DataSourceMessageIDs brings that interface's constants into scope here, though none of them are
 * referenced in this class.
 */
public class DataSourceMessageBundle_pt
  extends LogMessageBundle
  implements DataSourceMessageIDs
{
   private static final Object[][] CONTENTS = {
      { "J2EE DS-00001",
        "Ocorr\u00eancia de excep\u00e7\u00e3o no teste da liga\u00e7\u00e3o. " +
        "Excep\u00e7\u00e3o: {0}."
      }, 
      { "J2EE DS-00002",
        "Ocorr\u00eancia de excep\u00e7\u00e3o no fecho de XAConnection em " +
        "ConnectionFactoryJDBCDriver.testConnection. Excep\u00e7\u00e3o: {0}."
      }, 
      { "J2EE DS-00003", 
        "Criador do pool de liga\u00e7\u00f5es da origem de dados: " + 
        "n\u00e3o \u00e9 poss\u00edvel que o Resource Adapter seja nulo."
      },
      { "J2EE DS-00004", 
        "Criador do pool de liga\u00e7\u00f5es da origem de dados: " +
        "n\u00e3o \u00e9 poss\u00edvel que a configura\u00e7\u00e3o seja nula."
      },
      { "J2EE DS-00005", 
        "Criador do pool de liga\u00e7\u00f5es da origem de dados: " +
        "o nome da aplica\u00e7\u00e3o \u00e9 nulo. A definir o nome da " +
        "aplica\u00e7\u00e3o como uma cadeia de caracteres vazia."
      },
      { "J2EE DS-00006", 
        "Ocorr\u00eancia de excep\u00e7\u00e3o na defini\u00e7\u00e3o do n\u00famero " +
        "m\u00ednimo de liga\u00e7\u00f5es. Excep\u00e7\u00e3o: {0}."
      },
      { "J2EE DS-00007", 
        "Ocorr\u00eancia de excep\u00e7\u00e3o na defini\u00e7\u00e3o do n\u00famero " +
        "m\u00e1ximo de liga\u00e7\u00f5es. Excep\u00e7\u00e3o: {0}."
      },  
      { "J2EE DS-00009", 
        "Ocorr\u00eancia de excep\u00e7\u00e3o na defini\u00e7\u00e3o do tempo de " +
        "espera da liga\u00e7\u00e3o utilizado: Excep\u00e7\u00e3o: {0}."
      },
      { "J2EE DS-00010", 
        "Ocorr\u00eancia de excep\u00e7\u00e3o na defini\u00e7\u00e3o do tempo de " +
        "espera de inactividade. Excep\u00e7\u00e3o: {0}."
      },
      { "J2EE DS-00011", 
        "Ocorr\u00eancia de excep\u00e7\u00e3o na defini\u00e7\u00e3o da " +
        "propriedade {0} do gestor da cache. Excep\u00e7\u00e3o: {1}."
      },
      { "J2EE DS-00012", 
        "Ocorr\u00eancia de excep\u00e7\u00e3o na renova\u00e7\u00e3o do pool " +
        "de liga\u00e7\u00f5es. Excep\u00e7\u00e3o: {0}."
      },
      { "J2EE DS-00013", 
        "Ocorr\u00eancia de SQLException na paragem da OracleDataSource. " +
        "Excep\u00e7\u00e3o: {0}."
      },
      { "J2EE DS-00014", 
        "Ocorr\u00eancia de NoSuchMethodError na paragem da OracleDataSource. " +
        "\u00c9 poss\u00edvel que esta situa\u00e7\u00e3o se deva a " +
        "uma vers\u00e3o mais antiga do driver que n\u00e3o implementa o " +
        "m\u00e9todo de paragem."
      },
      { "J2EE DS-00015",
         "Foi encontrado um evento desconhecido:  {0}" },
      { "J2EE DS-00008",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na defini\u00e7\u00e3o da capacidade inicial. " +
        "Excep\u00e7\u00e3o: {0}." },
      { "J2EE DS-00020",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o da propriedade ''{0}'' na Origem de Dados. " + 
        "Excep\u00e7\u00e3o: {1}"},
      { "J2EE DS-00021",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o da propriedade ''{0}'' para ''{1}'' em ''{2}''. " + 
        "Excep\u00e7\u00e3o: {3}"},
      { "J2EE DS-00022",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do utilizador em ''{0}''. Excep\u00e7\u00e3o: {1}"},
      { "J2EE DS-00023",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o da senha em ''{0}''. Excep\u00e7\u00e3o: {1}"},
      { "J2EE DS-00024",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do URL em ''{0}''. Excep\u00e7\u00e3o: {1}"},
      { "J2EE DS-00025",
        "SQLException na cria\u00e7\u00e3o da NativeDataSource com o nome " + 
        "''{0}''. Excep\u00e7\u00e3o: {1}"},
      { "J2EE DS-00026",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do n\u00famero m\u00ednimo de liga\u00e7\u00f5es no pool " +
        "de liga\u00e7\u00f5es do conector ''{0}''. Excep\u00e7\u00e3o: {1}" },
      { "J2EE DS-00027",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do n\u00famero m\u00e1ximo de liga\u00e7\u00f5es no pool " +
        "de liga\u00e7\u00f5es do conector ''{0}''. Excep\u00e7\u00e3o: {1}" },
      { "J2EE DS-00028",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do tempo de espera no pool " +
        "de liga\u00e7\u00f5es do conector ''{0}''. Excep\u00e7\u00e3o: {1}" },
      { "J2EE DS-00029",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do tempo de espera de inactividade " +
        "no pool de liga\u00e7\u00f5es do conector ''{0}''. Excep\u00e7\u00e3o: {1}" },
      { "J2EE DS-00030",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do esquema do pool de liga\u00e7\u00f5es " +
        "no pool de liga\u00e7\u00f5es do conector ''{0}''. Excep\u00e7\u00e3o: {1}" },
      { "J2EE DS-00031",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o da capacidade inicial no pool de " +
        "liga\u00e7\u00f5es do conector ''{0}''. Excep\u00e7\u00e3o: {1}" },
      { "J2EE DS-00040",
        "Excep\u00e7\u00e3o no processamento das propriedades do driver. Excep\u00e7\u00e3o: {0}" },
      { "J2EE DS-00041",
        "A definir a propriedade do driver... A chave ou valor da propriedade do driver " +
        "\u00e9 nula."},
      { "J2EE DS-00042",
        "A definir a propriedade do driver ''{0}'' como ''{1}''."},
      { "J2EE DS-00050",
        "Excep\u00e7\u00e3o na cria\u00e7\u00e3o da DriverDataSource para a factory da liga\u00e7\u00e3o " +
        "''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00051",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do Tempo de Espera de entrada em " +
        "sess\u00e3o na Origem de Dados ''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00052",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do Tempo de Espera de entrada em " +
        "sess\u00e3o na ConnectionPoolDataSource ''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00053",
        "Excep\u00e7\u00e3o na defini\u00e7\u00e3o do Tempo de Espera de entrada em " +
        "sess\u00e3o na XADataSource ''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00054",
        "O objecto do proxy de SQL ''{0}'' \u00e9 desconhecido. Incapaz de definir " +
        "a interface do proxy ''{1}''."},
      { "J2EE DS-00055",
        "ClassNotFoundException na cria\u00e7\u00e3o da interface do proxy ''{0}''. " + 
        "Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00060",
        "N\u00e3o \u00e9 poss\u00edvel que o n\u00f3 raiz seja nulo."},
      { "J2EE DS-00061",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na an\u00e1lise das origens de dados anteriores. " +
        "Excep\u00e7\u00e3o: \"{0}\"."},
      { "J2EE DS-00062",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na an\u00e1lise da correspond\u00eancia das " +
        "origens de dados anteriores. Excep\u00e7\u00e3o: ''{0}''."},
      { "J2EE DS-00070",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na cria\u00e7\u00e3o do ObjectName para " + 
        "''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00080",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na obten\u00e7\u00e3o do n\u00famero m\u00e1ximo " +
        "de liga\u00e7\u00f5es a partir do pool de liga\u00e7\u00f5es da origem de dados " +
        "''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00081",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na obten\u00e7\u00e3o do n\u00famero m\u00ednimo " +
        "de liga\u00e7\u00f5es a partir do pool de liga\u00e7\u00f5es da origem de dados " +
        "''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00082",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na obten\u00e7\u00e3o das dimens\u00f5es do pool " +
        "de liga\u00e7\u00f5es a partir do pool de liga\u00e7\u00f5es da origem de dados " +
        "''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00083",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na obten\u00e7\u00e3o das estat\u00edsticas da " +
        "Cache de Liga\u00e7\u00f5es Impl\u00edcitas com o nome ''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00090",
        "N\u00e3o \u00e9 poss\u00edvel que o nome das estat\u00edsticas de DMS seja nulo." },
      { "J2EE DS-00091",
        "N\u00e3o \u00e9 poss\u00edvel que o tipo de DMS seja nulo." },
      { "J2EE DS-00100",
        "A criar JDBCConnectionStatsImpl: N\u00e3o \u00e9 poss\u00edvel que o mbean " +
        "da origem de dados de JDBC seja nulo."},
      { "J2EE DS-00101",
        "A criar JDBCConnectionStatsImpl: N\u00e3o \u00e9 poss\u00edvel que as estat\u00edsticas " +
        "da liga\u00e7\u00e3o de DMS sejam nulas."},
      { "J2EE DS-00102",
        "MalformedObjectNameException na obten\u00e7\u00e3o do mbean para ''{0}''."},
      { "J2EE DS-00110",
        "A criar ManagedJDBCDataSource. N\u00e3o \u00e9 poss\u00edvel que o nome do " +
        "pool de liga\u00e7\u00f5es seja nulo."},
      { "J2EE DS-00111",
        "A criar ManagedJDBCDataSource. N\u00e3o \u00e9 poss\u00edvel que a callback " +
        "seja nula."},
      { "J2EE DS-00112",
        "A criar ManagedJDBCDataSource. N\u00e3o \u00e9 poss\u00edvel que a " +
        "callback da aplica\u00e7\u00e3o seja nula."},
      { "J2EE DS-00113",
        "A criar ManagedJDBCDataSource. N\u00e3o \u00e9 poss\u00edvel que a origem " +
        "de dados gerida seja nula."},
      { "J2EE DS-00114",
        "A criar ManagedJDBCDataSource. N\u00e3o \u00e9 poss\u00edvel que a " +
        "configura\u00e7\u00e3o da origem de dados gerida seja nula."},
      { "J2EE DS-00115",
        "Ocorr\u00eancia de excep\u00e7\u00e3o no teste da liga\u00e7\u00e3o da origem " + 
        "de dados gerida. Excep\u00e7\u00e3o: ''{0}''."},
      { "J2EE DS-00116",
        "Ocorr\u00eancia de excep\u00e7\u00e3o no fecho da Liga\u00e7\u00e3o da origem " +
        "de dados gerida durante testConnection. Excep\u00e7\u00e3o: ''{0}''."}, 
      { "J2EE DS-00120",
        "A criar ManagedJDBCDataSourceCallBackImpl. N\u00e3o \u00e9 poss\u00edvel " +
        "que a origem de dados gerida seja nula."},
      { "J2EE DS-00121",
        "A criar ManagedJDBCDataSourceCallBackImpl. N\u00e3o \u00e9 poss\u00edvel " +
        "que a configura\u00e7\u00e3o da origem de dados gerida seja nula."},
      { "J2EE DS-00130",
        "Ocorr\u00eancia de excep\u00e7\u00e3o no teste da liga\u00e7\u00e3o da origem " + 
        "de dados nativa. Excep\u00e7\u00e3o: ''{0}''."},
      { "J2EE DS-00131",
        "Ocorr\u00eancia de excep\u00e7\u00e3o no fecho da Liga\u00e7\u00e3o da " +
        "origem de dados nativa durante testConnection. Excep\u00e7\u00e3o: ''{0}''."},
      { "J2EE DS-00140",
        "\u00c9 necess\u00e1rio que o Resource Adapter seja uma implementa\u00e7\u00e3o de ''{0}''."},
      { "J2EE DS-00141",
        "N\u00e3o foi poss\u00edvel encontrar o pool de liga\u00e7\u00f5es com o " + 
        "nome ''{0}'' durante a defini\u00e7\u00e3o da configura\u00e7\u00e3o da origem de dados gerida."},
      { "J2EE DS-00142",
        "N\u00e3o \u00e9 poss\u00edvel que o pool de liga\u00e7\u00f5es da origem de dados seja nulo."},
      { "J2EE DS-00150",
        "Excep\u00e7\u00e3o na remo\u00e7\u00e3o do pool de liga\u00e7\u00f5es da origem de " +
        "dados durante a paragem do Resource Adapter do pool ''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00160",
        "A ac\u00e7\u00e3o ''{0}'' \u00e9 inv\u00e1lida para o estado ''{1}''."},
      { "J2EE DS-00170",
        "isSameRM foi chamado em XAResourceWrapper."}, 
      { "J2EE DS-00180",
        "A xid \u00e9 nula durante a confirma\u00e7\u00e3o."}, 
      { "J2EE DS-00181",
        "Falha na confirma\u00e7\u00e3o."}, 
      { "J2EE DS-00182",
        "A xid \u00e9 nula durante o t\u00e9rmino."},
      { "J2EE DS-00183",
        "A chamada de forget \u00e9 inv\u00e1lida num XAResource emulado."},
      { "J2EE DS-00184",
        "A xid \u00e9 nula durante a prepara\u00e7\u00e3o."},
      { "J2EE DS-00185",
        "Falha na confirma\u00e7\u00e3o da liga\u00e7\u00e3o f\u00edsica durante a " + 
        "prepara\u00e7\u00e3o. Excep\u00e7\u00e3o: ''{0}''."},
      { "J2EE DS-00186",
        "A chamada de recover \u00e9 inv\u00e1lida num XAResource emulado."},
      { "J2EE DS-00187",
        "A xid \u00e9 nula durante a anula\u00e7\u00e3o."},
      { "J2EE DS-00188",
        "Falha na anula\u00e7\u00e3o da liga\u00e7\u00e3o f\u00edsica durante a an" + 
        "ula\u00e7\u00e3o. Excep\u00e7\u00e3o: ''{0}''."},
      { "J2EE DS-00191",
        "A xid \u00e9 nula durante o in\u00edcio."},
      { "J2EE DS-00189",
        "A liga\u00e7\u00e3o f\u00edsica \u00e9 nula."},
      { "J2EE DS-00190",
        "Falha na defini\u00e7\u00e3o da confirma\u00e7\u00e3o autom\u00e1tica na liga\u00e7\u00e3o. " +
        "Excep\u00e7\u00e3o: ''{0}''"},
      { "J2EE DS-00210",
        "N\u00e3o \u00e9 poss\u00edvel que a OracleXADataSource activada para ICC seja nula."},
      { "J2EE DS-00211",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na obten\u00e7\u00e3o do XAResource. O driver " + 
        "n\u00e3o suporta a obten\u00e7\u00e3o do XAResource a partir do objecto " + 
        "da liga\u00e7\u00e3o. Excep\u00e7\u00e3o: ''{0}''"},
      { "J2EE DS-00212",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na execu\u00e7\u00e3o do m\u00e9todo getXAResource. " +
        "Excep\u00e7\u00e3o: ''{0}''"},  
      { "J2EE DS-00220",
        "N\u00e3o \u00e9 poss\u00edvel que a OracleXADataSource seja nula."},   
      { "J2EE DS-00230",
        "Ocorr\u00eancia de SQLException em initStatementCache no fecho da " +
        "instru\u00e7\u00e3o preparada. Excep\u00e7\u00e3o: ''{0}''"}, 
      { "J2EE DS-00231",
        "Ocorr\u00eancia de SQLException em destroyStatementCache no fecho da " +
        "instru\u00e7\u00e3o preparada. Excep\u00e7\u00e3o: ''{0}''"}, 
      { "J2EE DS-00232",
        "Ocorr\u00eancia de SQLException em activateOracleSQLTrace na activa\u00e7\u00e3o " +
        "do diagn\u00f3stico do Oracle SQL. Excep\u00e7\u00e3o: ''{0}''"}, 
      { "J2EE DS-00233",
        "Ocorr\u00eancia de SQLException em activateOracleSQLTrace no fecho da " +
        "instru\u00e7\u00e3o ap\u00f3s a activa\u00e7\u00e3o do diagn\u00f3stico do Oracle SQL. " +
        "Excep\u00e7\u00e3o: ''{0}''"},
      { "J2EE DS-00234",
        "Ocorr\u00eancia de SQLException em deactivateOracleSQLTrace na " +
        "desactiva\u00e7\u00e3o do diagn\u00f3stico do Oracle SQL. Excep\u00e7\u00e3o: ''{0}''"}, 
      { "J2EE DS-00235",
        "Ocorr\u00eancia de SQLException em deactivateOracleSQLTrace no fecho " +
        "da instru\u00e7\u00e3o ap\u00f3s a desactiva\u00e7\u00e3o do diagn\u00f3stico do " +
        "Oracle SQL. Excep\u00e7\u00e3o: ''{0}''"},
      { "J2EE DS-00240",
        "A classe do wrapper do proxy din\u00e2mico ''{0}'' foi criada: superclasse " +
        "''{1}'': destino ''{2}''."},
      { "J2EE DS-00241",
        "Ocorr\u00eancia de Excep\u00e7\u00e3o durante a cria\u00e7\u00e3o da classe do wrapper do proxy " +
        "din\u00e2mico: ''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00250",
        "\u00c9 necess\u00e1rio que o m\u00e9todo de pr\u00e9-invoca\u00e7\u00e3o devolva um " + 
        "valor nulo e tenha a mesma assinatura que o m\u00e9todo de destino:" +
        "''{0}''."},
      { "J2EE DS-00260",
        "N\u00e3o \u00e9 poss\u00edvel invocar na liga\u00e7\u00e3o: ''{0}''."},
      { "J2EE DS-00261",
        "Ocorr\u00eancia de excep\u00e7\u00e3o durante a associa\u00e7\u00e3o " + 
        "do par\u00e2metro identificador da liga\u00e7\u00e3o: ''{0}''."},
      { "J2EE DS-00262",
        "N\u00e3o \u00e9 poss\u00edvel chamar o m\u00e9todo ''{0}'' quando est\u00e1 activa " +
        "uma transac\u00e7\u00e3o global."},
      { "J2EE DS-00263",
        "Tentativa de utiliza\u00e7\u00e3o de um par\u00e2metro identificador fechado: " +
        "''{0}''."},
      { "J2EE DS-00264",
        "Tentativa de utiliza\u00e7\u00e3o de um par\u00e2metro identificador inv\u00e1lido: " +
        "''{0}''."}, 
      { "J2EE DS-00265",
        "Foi detectada uma liga\u00e7\u00e3o n\u00e3o fechada: ''{0}'': ''{1}''."},
      { "J2EE DS-00266",
        "C\u00f3digo de erro fatal: ''{0}'' detectado no tratamento da " + 
        "SQLException: ''{1}''."},
      { "J2EE DS-00267",
        "Ocorr\u00eancia de excep\u00e7\u00e3o no processamento do erro fatal. " + 
        "Excep\u00e7\u00e3o: ''{0}''."},
      { "J2EE DS-00270",
        "Transac\u00e7\u00e3o local n\u00e3o confirmada: A efectuar confirma\u00e7\u00e3o " + 
        "impl\u00edcita!: Se a confirma\u00e7\u00e3o autom\u00e1tica for falsa, " + 
        "\u00e9 necess\u00e1rio que a liga\u00e7\u00e3o seja confirmada explicitamente antes " + 
        "da chamada do fecho." },
      { "J2EE DS-00280",
        "Ocorr\u00eancia de excep\u00e7\u00e3o na cria\u00e7\u00e3o do " + 
        "XML de configura\u00e7\u00e3o do objecto: ''{0}''. Excep\u00e7\u00e3o: ''{1}''."},
      { "J2EE DS-00310",
        "A obter a liga\u00e7\u00e3o a partir da factory da liga\u00e7\u00e3o: {0}" },
      { "J2EE DS-00311",
        "Devolvido ap\u00f3s a obten\u00e7\u00e3o da liga\u00e7\u00e3o a partir da factory " + 
        "da liga\u00e7\u00e3o: {0}" },
      { "J2EE DS-00312",
        "Ocorr\u00eancia de SQLException durante a chamada de getTransactionIsolation: {0}" },
      { "J2EE DS-00313",
        "Ocorr\u00eancia de SQLException durante a chamada de setTransactionIsolation: {0}" }
   };
   
   /**
    * Overrides the superclass hook that supplies the key and pattern pairs for this locale. It
    * does no work of its own and never changes or filters the table; whatever the superclass does
    * with the rows, such as indexing or formatting them, happens outside this method.
    */
   protected Object[][] getContents()
   {
      // Returns the same static array on every call rather than building a new one. Any change
      // made to an element through this reference would therefore show up in every later use of
      // the table within the same class loader.
      return CONTENTS;
   }
}
