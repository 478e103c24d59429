/*
 * Holds the Spanish text of the data source log messages as a table of key and message pairs, and
 * hands that table to its base class through getContents. Each key is "J2EE DS-" followed by a
 * five-digit number. Each message is one or a few Spanish sentences, and some carry numbered
 * placeholders such as {0} and {1} for the caller to fill with details like an exception or a pool
 * name. The class keeps no state beyond the one static table, so it needs no set-up call before
 * use.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The body adds only the table and the one override; everything else, such as how a key is looked
 * up or how placeholders are filled, comes from LogMessageBundle and DataSourceMessageIDs. The _es
 * suffix in the name matches the Spanish text of the messages. The key string is the only part of
 * an entry that names it, so a message is reached only through its exact key, including the space
 * after J2EE. A maintainer adding or changing a message should therefore keep the key spelled
 * exactly as the code that asks for it uses it, since a key with a stray character matches nothing
 * in this table.
 */
public class DataSourceMessageBundle_es extends LogMessageBundle
  implements DataSourceMessageIDs
{
  /**
   * Each inner array has exactly two elements: the key String at index 0 and the message String at
   * index 1. The entries are not in numeric key order (00008 follows 00015, and 00191 comes before
   * 00189). Numbers are also skipped, such as 00016 to 00019, so neither position nor gap-free
   * numbering can be relied on, though each key occurs once. A doubled single quote is how
   * java.text.MessageFormat writes one literal quote. Under that class, DS-00020 with arguments
   * "url" and "boom" becomes: Excepción al definir la propiedad 'url' en DataSource. Excepción:
   * boom. Entries without quotes, like DS-00001, insert the argument bare.
   */
  private static final Object[][] CONTENTS ={
    { "J2EE DS-00001",
      "Se ha producido una excepción al probar la conexión. Excepción: {0}."
    },
    { "J2EE DS-00002",
      "Se ha producido una excepción al cerrar XAConnection en ConnectionFactoryJDBCDriver.testConnection. Excepción: {0}."
    },
    { "J2EE DS-00003",
      "Constructor de pool de conexiones de origen de datos: El adaptador de recursos no puede ser nulo."
    },
    { "J2EE DS-00004",
      "Constructor de pool de conexiones de origen de datos: La configuración no puede ser nula."
    },
    { "J2EE DS-00005",
      "Constructor de pool de conexiones de origen de datos: El nombre de aplicación es nulo. Definiendo el nombre de la aplicación en una cadena vacía."
    },
    { "J2EE DS-00006",
      "Se ha producido una excepción al definir el mínimo de conexiones. Excepción: {0}."
    },
    { "J2EE DS-00007",
      "Se ha producido una excepción al definir el máximo de conexiones. Excepción: {0}."
    },
    { "J2EE DS-00009",
      "Se ha producido una excepción al definir el timeout de espera de conexión utilizada. Excepción: {0}."
    },
    { "J2EE DS-00010",
      "Se ha producido una excepción al definir el timeout de inactividad. Excepción: {0}."
    },
    { "J2EE DS-00011",
      "Se ha producido una excepción al definir la propiedad de gestor de caché {0}. Excepción: {1}."
    },
    { "J2EE DS-00012",
      "Se ha producido una excepción al refrescar el pool de conexiones. Excepción: {0}."
    },
    { "J2EE DS-00013",
      "Se ha producido una excepción SQL al parar OracleDataSource. Excepción: {0}."
    },
    { "J2EE DS-00014",
      "Se ha producido un error NoSuchMethodError al parar OracleDataSource. Probablemente se debe a una versión anterior del controlador que no implementa el método de parada."
    },
    { "J2EE DS-00015",
      "Se ha encontrado un evento desconocido: {0}"
    },
    { "J2EE DS-00008",
      "Se ha producido una excepción al definir la capacidad inicial. Excepción: {0}."
    },
    { "J2EE DS-00020",
      "Excepción al definir la propiedad ''{0}'' en DataSource. Excepción: {1}"
    },
    { "J2EE DS-00021",
      "Excepción al definir la propiedad ''{0}'' en ''{1}'' en ''{2}''. Excepción: {3}"
    },
    { "J2EE DS-00022",
      "Excepción al definir el usuario en ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00023",
      "Excepción al definir la contraseña en ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00024",
      "Excepción al definir la dirección URL en ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00025",
      "Excepción SQL al crear el NativeDataSource denominado ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00026",
      "Excepción al definir el mínimo de conexiones en el pool de conexiones del conector ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00027",
      "Excepción al definir el máximo de conexiones en el pool de conexiones del conector ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00028",
      "Excepción al definir el timeout de espera en el pool de conexiones del conector ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00029",
      "Excepción al definir el timeout de inactividad en el pool de conexiones del conector ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00030",
      "Excepción al definir el esquema del pool de conexiones en el pool de conexiones del conector ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00031",
      "Excepción al definir la capacidad inicial en el pool de conexiones del conector ''{0}''. Excepción: {1}"
    },
    { "J2EE DS-00040",
      "Excepción al procesar las propiedades del controlador. Excepción: {0}"
    },
    { "J2EE DS-00041",
      "Definiendo propiedad del controlador... La clave de propiedad del controlador o el valor es nulo."
    },
    { "J2EE DS-00042",
      "Definiendo la propiedad del controlador ''{0}'' en ''{1}''."
    },
    { "J2EE DS-00050",
      "Excepción al crear DriverDataSource para la fábrica de conexiones ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00051",
      "Excepción al definir el timeout de conexión en DataSource ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00052",
      "Excepción al definir el timeout de conexión en ConnectionPoolDataSource ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00053",
      "Excepción al definir el timeout de conexión en XADataSource ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00054",
      "Objeto de proxy SQL desconocido ''{0}''. No se ha podido definir la interfaz del proxy ''{1}''."
    },
    { "J2EE DS-00055",
      "Excepción ClassNotFoundException al crear la interfaz del proxy ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00060",
      "El nodo raíz no puede ser nulo."
    },
    { "J2EE DS-00061",
      "Se ha producido una excepción al analizar los orígenes de datos de legado. Excepción: ''{0}''."
    },
    { "J2EE DS-00062",
      "Se ha producido una excepción al analizar la asignación de orígenes de datos de legado. Excepción: ''{0}''."
    },
    { "J2EE DS-00070",
      "Se ha producido una excepción al crear ObjectName para ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00080",
      "Se ha producido una excepción al obtener el máximo de conexiones del pool de conexiones de origen de datos ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00081",
      "Se ha producido una excepción al obtener el mínimo de conexiones del pool de conexiones de origen de datos ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00082",
      "Se ha producido una excepción al obtener los tamaños del pool de conexiones del pool de conexiones de origen de datos ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00083",
      "Se ha producido una excepción al obtener las estadísticas de Implicit Connection Cache denominado ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00090",
      "El nombre de estadística de DMS no puede ser nulo."
    },
    { "J2EE DS-00091",
      "El tipo de DMS no puede ser nulo."
    },
    { "J2EE DS-00100",
      "Creando JDBCConnectionStatsImpl. El mbean del origen de datos jdbc no puede ser nulo."
    },
    { "J2EE DS-00101",
      "Creando JDBCConnectionStatsImpl. Las estadísticas de conexión de DMS no pueden ser nulas."
    },
    { "J2EE DS-00102",
      "Excepción MalformedObjectNameException al obtener mbean para ''{0}''."
    },
    { "J2EE DS-00110",
      "Creando ManagedJDBCDataSource. El nombre del pool de conexiones no puede ser nulo."
    },
    { "J2EE DS-00111",
      "Creando ManagedJDBCDataSource. La devolución de llamada no puede ser nula."
    },
    { "J2EE DS-00112",
      "Creando ManagedJDBCDataSource. La devolución de llamada de la aplicación no puede ser nula."
    },
    { "J2EE DS-00113",
      "Creando ManagedJDBCDataSource. El origen de datos gestionado no puede ser nulo."
    },
    { "J2EE DS-00114",
      "Creando ManagedJDBCDataSource. La configuración del origen de datos gestionado no puede ser nula."
    },
    { "J2EE DS-00115",
      "Se ha producido una excepción al probar las conexiones de los orígenes de datos gestionados. Excepción: ''{0}''."
    },
    { "J2EE DS-00116",
      "Se ha producido una excepción al cerrar la conexión del origen de datos gestionado durante testConnection. Excepción: ''{0}''."
    },
    { "J2EE DS-00120",
      "Creando ManagedJDBCDataSourceCallBackImpl. El origen de datos gestionado no puede ser nulo."
    },
    { "J2EE DS-00121",
      "Creando ManagedJDBCDataSourceCallBackImpl. La configuración del origen de datos gestionado no puede ser nula."
    },
    { "J2EE DS-00130",
      "Se ha producido una excepción al probar la conexión del origen de datos nativo. Excepción: ''{0}''."
    },
    { "J2EE DS-00131",
      "Se ha producido una excepción al cerrar la conexión del origen de datos nativo durante testConnection. Excepción: ''{0}''."
    },
    { "J2EE DS-00140",
      "El adaptador de recursos debe ser una implementación de ''{0}''."
    },
    { "J2EE DS-00141",
      "No se ha encontrado el pool de conexiones denominado ''{0}'' al definir la configuración de origen de datos gestionado."
    },
    { "J2EE DS-00142",
      "El pool de conexiones de origen de datos no puede ser nulo."
    },
    { "J2EE DS-00150",
      "Excepción al eliminar el pool de conexiones de origen de datos durante la parada del adaptador de recursos del pool denominado ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00160",
      "Acción ''{0}'' no válida para el estado ''{1}''."
    },
    { "J2EE DS-00170",
      "isSameRM llamado en XAResourceWrapper."
    },
    { "J2EE DS-00180",
      "El xid es nulo durante la confirmación."
    },
    { "J2EE DS-00181",
      "Fallo de confirmación."
    },
    { "J2EE DS-00182",
      "El xid es nulo durante la finalización."
    },
    { "J2EE DS-00183",
      "No es válido llamar a la función Forget en un recurso XA emulado."
    },
    { "J2EE DS-00184",
      "El xid es nulo durante la preparación."
    },
    { "J2EE DS-00185",
      "Fallo en la preparación de la confirmación de la conexión física. Excepción: ''{0}''."
    },
    { "J2EE DS-00186",
      "No es válido llamar a la función Recover en un recurso XA emulado."
    },
    { "J2EE DS-00187",
      "El xid es nulo durante el rollback."
    },
    { "J2EE DS-00188",
      "Durante el rollback; fallo al realizar el rollback en la conexión física. Excepción: ''{0}''."
    },
    { "J2EE DS-00191",
      "El xid es nulo durante el inicio."
    },
    { "J2EE DS-00189",
      "La conexión física es nula."
    },
    { "J2EE DS-00190",
      "Fallo de definición de la confirmación automática de la conexión. Excepción: ''{0}''."
    },
    { "J2EE DS-00210",
      "El OracleXADataSource con ICC activado no puede ser nulo."
    },
    { "J2EE DS-00211",
      "Se ha producido una excepción al obtener el recurso XA. El controlador no soporta la obtención del recuso XA desde el objeto de conexión. Excepción: ''{0}''"
    },
    { "J2EE DS-00212",
      "Se ha producido una excepción al ejecutar el método getXAResource. Excepción: ''{0}''"
    },
    { "J2EE DS-00220",
      "OracleXADataSource no puede ser nulo."
    },
    { "J2EE DS-00230",
      "Se ha producido una excepción SQL en initStatementCache al cerrar la sentencia preparada. Excepción: ''{0}''"
    },
    { "J2EE DS-00231",
      "Se ha producido una excepción SQL en destroyStatementCache al cerrar la sentencia preparada. Excepción: ''{0}''"
    },
    { "J2EE DS-00232",
      "Se ha producido una excepción SQL activateOracleSQLTrace al activar el rastreo de Oracle SQL. Excepción: ''{0}''"
    },
    { "J2EE DS-00233",
      "Se ha producido una excepción SQL activateOracleSQLTrace al cerrar la sentencia después de activar el rastreo de Oracle SQL. Excepción: ''{0}''"
    },
    { "J2EE DS-00234",
      "Se ha producido una excepción SQL deactivateOracleSQLTrace al desactivar el rastreo de Oracle SQL. Excepción: ''{0}''"
    },
    { "J2EE DS-00235",
      "Se ha producido una excepción SQL deactivateOracleSQLTrace al cerrar la sentencia, después de desactivar el rastreo de Oracle SQL. Excepción: ''{0}''"
    },
    { "J2EE DS-00240",
      "Clase wrapper del proxy dinámica ''{0}'' creada: superclase  ''{1}'': destino ''{2}''."
    },
    { "J2EE DS-00241",
      "Se ha producido una excepción durante la creación de la clase wrapper del proxy dinámica: ''{0}''. Excepción: ''{1}''."
    },
    { "J2EE DS-00250",
      "El método de prellamada debe devolver resultados vacíos y tener la misma firma que el método de destino: ''{0}''."
    },
    { "J2EE DS-00260",
      "No se puede llamar a la conexión: ''{0}''."
    },
    { "J2EE DS-00261",
      "Se ha producido una excepción durante la asociación del manejador de la conexión: ''{0}''."
    },
    { "J2EE DS-00262",
      "No se puede llamar al método ''{0}'' cuando hay una transacción global activa."
    },
    { "J2EE DS-00263",
      "Intento de utilizar un manejador cerrado: ''{0}''."
    },
    { "J2EE DS-00264",
      "Intento de utilizar un manejador no válido: ''{0}''."
    },
    { "J2EE DS-00265",
      "Se ha detectado una conexión sin cerrar: ''{0}'' : ''{1}''."
    },
    { "J2EE DS-00266",
      "Código de error fatal: ''{0}'' excepciones SQL de manejo detectadas: ''{1}''."
    },
    { "J2EE DS-00267",
      "Se ha producido una excepción al procesar el error fatal. Excepción : ''{0}''."
    },
    { "J2EE DS-00270",
      "Transacción local sin confirmar. Realizando confirmación implícita. Si la confirmación automática es falsa, la conexión se debe confirmar explícitamente antes de llamar a la función Close."
    },
    { "J2EE DS-00280",
      "Se ha producido una excepción al crear el XML de configuración para el objeto: ''{0}''.  Excepción: ''{1}''."
    },
    { "J2EE DS-00310",
      "Obteniendo conexiones de la fábrica de conexiones: {0}"
    },
    { "J2EE DS-00311",
      "Devueltas al obtener conexiones de la fábrica de conexiones: {0}"
    },
    { "J2EE DS-00312",
      "Se ha producido una excepción SQL al llamar a getTransactionIsolation: {0}"
    },
    { "J2EE DS-00313",
      "Se ha producido una excepción SQL al llamar a setTransactionIsolation: {0}"
    },
  };

  /**
   * Returns the table built in CONTENTS as the Object[][] the base class asks for, with no work
   * done per call. The same array instance comes back every time, not a copy. Because the field is
   * static and shared by all instances, any change a caller made to a row through the result would
   * show in every later call and for every other caller. The field is final only as a reference,
   * so its rows and their elements stay writable.
   */
  protected Object[][] getContents()
  {
    // CONTENTS is assigned once in a static initializer, so it is filled before any instance
    // exists. This method therefore never returns null or a partly built table. An empty result
    // could only come from an empty initializer, and the initializer here holds one row for each
    // message key listed above.
    return CONTENTS;
  }
}
