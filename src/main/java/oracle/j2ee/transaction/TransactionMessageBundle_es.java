/*
 * Supplies the Spanish text for the transaction manager's log messages, keyed by strings of the
 * form "J2EE JTA-nnnnn". One static table pairs each key with a pattern whose numbered
 * placeholders {0}, {1} and so on are filled from the caller's arguments, and the inherited bundle
 * code reaches that table only through getContents. Keys fall into numbered blocks: per-thread
 * operation traces (000xx), transaction lifecycle errors (001xx), timeout and limit configuration
 * (003xx), coordinator failures (004xx), the file-based transaction log (006xx), the database
 * two-phase commit driver (007xx), recovery (008xx), XA exceptions returned by resources (009xx)
 * and a pass-through default (99999).
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Combines the inherited bundle behaviour with the message-ID interface, so any constants that
 * interface declares can be used here without qualification; only the text table belongs to this
 * locale variant. A row is matched by its exact key string, so a new message needs a row whose key
 * is the same string the logging code passes, character for character, including the "J2EE JTA-"
 * prefix and the five-digit number.
 */
public class TransactionMessageBundle_es extends LogMessageBundle implements TransactionMessageIDs
{
	private static final Object[][] CONTENTS =
	{
	  { "J2EE JTA-00001", "BEGIN est\u00E1 devolviendo la transacci\u00F3n: {0} en el thread: [{1}], " },
	  { "J2EE JTA-00002", "BEGIN no ha podido iniciar una transacci\u00F3n en el thread: [{0}]" },
	  { "J2EE JTA-00003", "No se han podido almacenar los cambios de configuraci\u00F3n de transaction-manager.xml: {0}" },
	  { "J2EE JTA-00004", "Esperando a que termine la siguiente transacci\u00F3n dudosa {0} {1}: {2}" },
	  { "J2EE JTA-00005", "Realizando rollback administrativo de la transacci\u00F3n: {0}" },
	  { "J2EE JTA-00006", "Realizando rollback de la transacci\u00F3n: {0} en el thread: {1}" },
	  { "J2EE JTA-00007", "Confirmando la transacci\u00F3n: {0} en el thread: {1}" },
	  { "J2EE JTA-00008", "Definiendo el timeout de la transacci\u00F3n en: {0} en el thread: {1}" },
	  { "J2EE JTA-00009", "Marcando s\u00F3lo rollback de la transacci\u00F3n: {0} en el thread: {1}" },
	  { "J2EE JTA-00010", "Reanudando la transacci\u00F3n: {0} en el thread: {1}" },
	  { "J2EE JTA-00011", "Suspendiendo la transacci\u00F3n: {0} en el thread: {1}" },
	  { "J2EE JTA-00012", "FORGET llamado para XID: {0} en el thread: {1}" },
	  { "J2EE JTA-00013", "END llamado en la transacci\u00F3n: {0} con el indicador: {1} en el thread: {2}" },
	  { "J2EE JTA-00014", "Preparando la transacci\u00F3n: {0} en el thread: {1}" },
	  { "J2EE JTA-00015", "Notificaci\u00F3n antes de terminaci\u00F3n en la transacci\u00F3n: {0} en el thread: {1}" },
	  { "J2EE JTA-00016", "Confirmaci\u00F3n introducida para la transacci\u00F3n: {0} onePhase: {1} en el thread: {2}" },
	  { "J2EE JTA-00017", "Rollback introducido para la transacci\u00F3n: {0} en el thread: {1}" },
	  { "J2EE JTA-00018", "Rollback heur\u00EDstico en la transacci\u00F3n: {0}" },
	  { "J2EE JTA-00019", "Confirmaci\u00F3n heur\u00EDstica en la transacci\u00F3n: {0}" },

	  { "J2EE JTA-00101", "El inicio de la transacci\u00F3n ha sido correcto" },
	  { "J2EE JTA-00102", "Intentando inscribir un recurso de confirmaci\u00F3n de fase \u00FAnica" },
	  { "J2EE JTA-00103", "Recurso de confirmaci\u00F3n de fase \u00FAnica inscrito correctamente" },
	  { "J2EE JTA-00104", "{0}: Fallo de inscripci\u00F3n de recurso. {1}" },
	  { "J2EE JTA-00106", "Realizando rollback de la transacci\u00F3n: {0} debido a {1}" },
	  { "J2EE JTA-00107", "Error en el controlador de recursos durante el rollback: {0}" },
	  { "J2EE JTA-00108", "La operaci\u00F3n necesita que la transacci\u00F3n est\u00E9 en estado activo pero es una transacci\u00F3n {1}: {0} " },
	  { "J2EE JTA-00109", "Se ha marcado la transacci\u00F3n para el rollback: {0}" },
	  { "J2EE JTA-00110", "Realizando rollback debido a {0}" },
	  { "J2EE JTA-00112", "Error al realizar el rollback de la transacci\u00F3n {0}" },
	  { "J2EE JTA-00113", "No se ha podido reconstruir la transacci\u00F3n a partir del almac\u00E9n despu\u00E9s del error de protocolo: {0} \n XID: {1}" },
	  { "J2EE JTA-00114", "{0} Estado = {1}" },
	  { "J2EE JTA-00115", "Se ha producido una excepci\u00F3n al realizar notificaciones afterCompletion: {0}" },
	  { "J2EE JTA-00116", "el modo es {0}" },
	  { "J2EE JTA-00117", "Error en Synchronization.beforeCompletion() {0}" },
	  { "J2EE JTA-00118", "Fallo de rollback debido a una excepci\u00F3n durante la creaci\u00F3n del coordinador en uno o m\u00E1s recursos {0}" },
	  { "J2EE JTA-00119", "Se ha introducido un XID no v\u00E1lido en el gestor de transacciones: {0}" },
	  { "J2EE JTA-00120", "Inscribiendo el recurso: {0}, recurso no ajustado: {1}, transacci\u00F3n: {2}, bifurcaci\u00F3n: {3}, f\u00E1brica: {4} en el thread: {5}" },
	  { "J2EE JTA-00121", "Se ha producido una excepci\u00F3n al realizar notificaciones ProtocolError: {0}" },
	  { "J2EE JTA-00122", "Definiendo el nivel de aislamiento de la transacci\u00F3n: {0} a {1}, en el thread: {2}"},
	  { "J2EE JTA-00111", "Error en el recurso XA durante la finalizaci\u00F3n: {0}" },

	  { "J2EE JTA-00301", "Definiendo el timeout de la transacci\u00F3n en {0}" },
	  { "J2EE JTA-00302", "No se ha especificado ning\u00FAn valor de timeout; se utiliza el valor de timeout de {0}" },
	  { "J2EE JTA-00303", "Se ha especificado un valor de timeout, {0}, no v\u00E1lido; se utiliza el valor de timeout de la transacci\u00F3n de {1}" },
	  { "J2EE JTA-00304", "Definiendo el n\u00FAmero m\u00E1ximo de transacciones simult\u00E1neas en {0}" },
	  { "J2EE JTA-00305", "No se ha especificado ning\u00FAn valor de n\u00FAmero m\u00E1ximo de transacciones simult\u00E1neas; se utiliza el valor de {0}" },
	  { "J2EE JTA-00306", "Se ha especificado un valor de recuento de reintentos, {0}, no v\u00E1lido; se utiliza el valor de recuento de reintentos existente de {1}" },

	  { "J2EE JTA-00401", "El coordinador no puede continuar la transacci\u00F3n {0} debido al c\u00F3digo de error xaerr." },
	  { "J2EE JTA-00402", "El coordinador est\u00E1 intentando realizar el rollback de la transacci\u00F3n {0} debido a un c\u00F3digo de error inesperado." },
	  { "J2EE JTA-00403", "No se puede registrar el estado no v\u00E1lido para la violaci\u00F3n de protocolo en la transacci\u00F3n {0}" },
	  { "J2EE JTA-00404", "No se ha encontrado el gestor de recuperaci\u00F3n para terminar {0} despu\u00E9s del fallo de comunicaci\u00F3n para la bifurcaci\u00F3n {1}" },
	  { "J2EE JTA-00405", "No se ha podido olvidar la bifurcaci\u00F3n {0} para la transacci\u00F3n {1}" },
	  { "J2EE JTA-00406", "Enviando la transacci\u00F3n a RecoveryManager debido a RMFAIL o RMERR: TX={0} Bifurcaci\u00F3n={1}" },


      { "J2EE JTA-00601", "No se ha especificado ninguna ruta de acceso del log de transacciones; se utiliza {0}" },
      { "J2EE JTA-00602", "No se ha podido cerrar la entrada para el archivo :{0} para XID:{1}" },
      { "J2EE JTA-00601", "No se ha especificado ninguna ruta de acceso del log de transacciones; se utiliza la ruta de acceso de archivo {0}" },
      { "J2EE JTA-00603", "No se ha podido procesar la transacci\u00F3n debido a la excepci\u00F3n de E/S: {0}" },
      { "J2EE JTA-00604", "Excepci\u00F3n de almacenamiento de archivo vac\u00EDo o corrupto procesado: {0}" },
      { "J2EE JTA-00605", "Ignorando el archivo inesperado del directorio del log de transacciones: {0}" },
      { "J2EE JTA-00606", "El thread de olvido por lotes para el almac\u00E9n de archivos log de transacciones es nulo; se intentar\u00E1 reconstruir: {0}" },
      { "J2EE JTA-00607", "Excepci\u00F3n de E/S durante el archivado de logs de transacciones antiguos; puede que el manejador de archivos siga abierto: {0}" },
      { "J2EE JTA-00608", "Se ha producido un fallo durante la depuraci\u00F3n por lotes de los logs de transacciones: {0}" },
      { "J2EE JTA-0060" , "Se ha superado el valor del n\u00FAmero m\u00E1ximo de archivos abiertos de {0}. Si contin\u00FAa este mensaje, se debe aumentar este valor para obtener un rendimiento \u00F3ptimo" },
	  // 700 section
      { "J2EE JTA-00701", "{0} no es una instancia de OracleXAResource. Para que los recursos XA que no sean de Oracle participen en la confirmaci\u00F3n en dos fases, se debe especificar el coordinador de la capa media en transaction-manager.xml" },
      { "J2EE JTA-00702", "{0} no es una instancia de wrapper de recurso XA" },
      { "J2EE JTA-00703", "El recurso XA es nulo" },
      { "J2EE JTA-00704", "enlace de base de datos = {0}" },
      { "J2EE JTA-00705", "No se ha encontrado ning\u00FAn origen de datos para OracleTwoPhaseCommitDriver {0}" },
      { "J2EE JTA-00706", "origen de datos de OracleTwoPhaseCommitDriver = {0}" },
      { "J2EE JTA-00707", "Intentando obtener la conexi\u00F3n: {0} {1}" },
      { "J2EE JTA-00708", "Error primario = {0} y error secundario = {1}" },
      { "J2EE JTA-00709", "XID de recurso agregado para {0}" },
      { "J2EE JTA-00710", "Excepci\u00F3n XA OracleTwoPhaseCommitDriver.rollbackResource durante la limpieza del rollback {0}" },
      { "J2EE JTA-00711", "Excepci\u00F3n SQL durante la creaci\u00F3n de la conexi\u00F3n del coordinador en base de datos = {0}" },
      { "J2EE JTA-00712", "Excepci\u00F3n XA al limpiar el wrapper {0} del recurso XA: {1}" },
      { "J2EE JTA-00713", "enlace de base de datos en OracleMultiPhaseArgs = {0}" },
      { "J2EE JTA-00714", "{0}" },
      { "J2EE JTA-00715", "Elemento {0} agregado en enlaces de base de datos" },

      // 800 section
      { "J2EE JTA-00801", "No se han podido reconstruir completamente todas las bifurcaciones de la transacci\u00F3n: {0} - {1}" },
      { "J2EE JTA-00802", "No se puede resolver la transacci\u00F3n {0} debido a la incapacidad para reconstruir una o m\u00E1s bifurcaciones, por lo que se volver\u00E1 a agregar a la cola de recuperaci\u00F3n: {1}" },
      { "J2EE JTA-00803", "No se puede resolver la transacci\u00F3n {0} debido a {1}" },
      { "J2EE JTA-00804", "Error de protocolo al intentar recuperar {0} ProtocolError: {1}" },
      { "J2EE JTA-00805", "Fallo de exploraci\u00F3n de recuperaci\u00F3n para {0}. Puede que se deba a que los privilegios no son adecuados. En este caso, para asegurarse de que no fallen los futuros intentos de recuperaci\u00F3n, verifique que el valor de configuraci\u00F3n de la recuperaci\u00F3n XA especificado tiene privilegios adecuados para realizar llamadas XAResource.recover (como la selecci\u00F3n de los privilegios DBA_PENDING_TRANSACTIONS en el caso de Oracle): {1}" },
      { "J2EE JTA-00806", "No existe ning\u00FAn manejador de protocolos adecuado" },
	
      // 900 section
      { "J2EE JTA-00901", "El coordinador ha obtenido una excepci\u00F3n XA devuelta desde el recurso durante la acci\u00F3n: {0}."
		+" Mensaje de excepci\u00F3n: {1} - C\u00F3digo de error: {2} - Bifurcaci\u00F3n: {3} - Thread: {4}."
		+" (Se puede esperar esta excepci\u00F3n XA durante la recuperaci\u00F3n) " },

      // Default section
      { "J2EE JTA-99999", "{0}" },
    };

	/**
	 * Hook through which the inherited bundle code obtains the key/message pairs. It takes no key
	 * or locale argument and returns the whole table at once, so looking up a single key and
	 * substituting arguments into its pattern are left to the caller. Rows are returned in source
	 * order, not sorted by key, so the caller cannot rely on numeric ordering. Because JTA-00901
	 * is three string literals joined with +, the compiler folds it into one constant string, and
	 * the caller receives one pattern with five placeholders.
	 */
	protected Object[][] getContents() 
	{
		// Returns the static array itself rather than a copy. Every call therefore yields the same
		// object, and the rows seen by one caller are the rows seen by all callers. A change made
		// to an element through the returned reference would be visible to every later call in the
		// same class loader.
		return CONTENTS;
	}
}
