/*
 * Supplies the Spanish wording for transaction-manager log messages as one fixed table that pairs
 * each message key with a text pattern. The class keeps no state except that static table, and its
 * single method returns the table to callers. Patterns carry numbered placeholders such as {0} and
 * {1} that stand for arguments supplied when a message is produced. Keys all take the form "J2EE
 * JTA-" plus a number, and the numbers are grouped in ranges by topic.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The class declares no constructor, so the implicit public no-argument constructor applies.
 * Instances hold no per-object data; every message comes from the static table. Implementing
 * TransactionMessageIDs adds no code here. Judging by the message text, the key ranges group
 * messages by topic. 00001–00019 trace transaction calls per thread, 001xx cover enlistment and
 * rollback errors, and 003xx cover timeout and limit settings. 004xx cover coordinator failures,
 * 006xx the transaction log files, 007xx the Oracle two-phase commit driver, 008xx recovery, and
 * 00901 XA exceptions returned by a resource.
 */
public class TransactionMessageBundle_es_ES extends LogMessageBundle implements TransactionMessageIDs {

	
	private static final Object[][] CONTENTS = {
		{"J2EE JTA-00001", "BEGIN est\u00e1 devolviendo la transacci\u00f3n: {0} en el thread: [{1}], "},
		{"J2EE JTA-00002", "BEGIN no ha podido iniciar una transacci\u00f3n en el thread: [{0}]"},
		{"J2EE JTA-00003", "No se han podido almacenar los cambios de configuraci\u00f3n de " +
				"transaction-manager.xml: {0}"},
		{"J2EE JTA-00004", "Esperando a que termine la siguiente transacci\u00f3n dudosa {0} {1}: {2}"},
		{"J2EE JTA-00005", "Realizando rollback administrativo de la transacci\u00f3n: {0}"},
		{"J2EE JTA-00006", "Realizando rollback de la transacci\u00f3n: {0} en el thread: {1}"},
		{"J2EE JTA-00007", "Confirmando la transacci\u00f3n: {0} en el thread: {1}"},
		{"J2EE JTA-00008", "Definiendo el timeout de la transacci\u00f3n en: {0} en el" +
				" thread: {1}"},
		{"J2EE JTA-00009", "Marcando s\u00f3lo rollback de la transacci\u00f3n: {0} en el thread: {1}"},
		{"J2EE JTA-00010", "Reanudando la transacci\u00f3n: {0} en el thread: {1}"},
		{"J2EE JTA-00011", "Suspendiendo la transacci\u00f3n: {0} en el thread: {1}"},
		{"J2EE JTA-00012", "FORGET llamado para XID: {0} en el thread: {1}"},
		{"J2EE JTA-00013", "END llamado en la transacci\u00f3n: {0} con el indicador: {1} en " +
				"el thread: {2}"},
		{"J2EE JTA-00014", "Preparando la transacci\u00f3n: {0} en el thread: {1}"},
		{"J2EE JTA-00015", "Notificaci\u00f3n antes de terminaci\u00f3n en la " +
				"transacci\u00f3n: {0} en el thread: {1}"},
		{"J2EE JTA-00016", "Confirmaci\u00f3n introducida para la transacci\u00f3n: {0} " +
				"onePhase: {1} en el thread: {2}"},
		{"J2EE JTA-00017", "Rollback introducido para la transacci\u00f3n: {0} en el thread: {1}"},
		{"J2EE JTA-00018", "Rollback heur\u00edstico en la transacci\u00f3n: {0}"},
		{"J2EE JTA-00019", "Confirmaci\u00f3n heur\u00edstica en la transacci\u00f3n: {0}"},
		{"J2EE JTA-00101", "El inicio de la transacci\u00f3n ha sido correcto"},
		{"J2EE JTA-00102", "Intentando inscribir un recurso de confirmaci\u00f3n de fase " +
				"\u00fanica"},
		{"J2EE JTA-00103", "Recurso de confirmaci\u00f3n de fase \u00fanica inscrito correctamente"},
		{"J2EE JTA-00104", "{0}: Fallo de inscripci\u00f3n de recurso. {1}"},
		{"J2EE JTA-00106", "Realizando rollback de la transacci\u00f3n: {0} debido a {1}"},
		{"J2EE JTA-00107", "Error en el controlador de recursos durante el rollback: {0}"},
		{"J2EE JTA-00108", "La operaci\u00f3n necesita que la transacci\u00f3n est\u00e9 en estado " +
				"activo pero es una transacci\u00f3n {1}: {0} "},
		{"J2EE JTA-00109", "Se ha marcado la transacci\u00f3n para el rollback: {0}"},
		{"J2EE JTA-00110", "Realizando rollback debido a {0}"},
		{"J2EE JTA-00112", "Error al realizar el rollback de la transacci\u00f3n {0}"},
		{"J2EE JTA-00113", "No se ha podido reconstruir la transacci\u00f3n a partir del " +
				"almac\u00e9n despu\u00e9s del error de protocolo: {0} \n XID: {1}"},
		{"J2EE JTA-00114", "{0} Estado = {1}"},
		{"J2EE JTA-00115", "Se ha producido una excepci\u00f3n al realizar notificaciones " +
				"afterCompletion: {0}"},
		{"J2EE JTA-00116", "el modo es {0}"},
		{"J2EE JTA-00117", "Error en Synchronization.beforeCompletion() {0}"},
		{"J2EE JTA-00118", "Fallo de rollback debido a una excepci\u00f3n durante la " +
		          "creaci\u00f3n del coordinador en uno o m\u00e1s recursos {0}"},
		{"J2EE JTA-00119", "Se ha introducido un XID no v\u00e1lido en el gestor de " +
						"transacciones: {0}"},
		{"J2EE JTA-00120", "Inscribiendo el recurso: {0}, recurso no ajustado: {1}, " +
				"transacci\u00f3n: {2}, bifurcaci\u00f3n: {3}, f\u00e1brica: {4} en el thread: {5}"},
		{"J2EE JTA-00121", "Se ha producido una excepci\u00f3n al realizar notificaciones " +
				"ProtocolError: {0}"},
		{"J2EE JTA-00122", "Definiendo el nivel de aislamiento de la transacci\u00f3n: {0} " +
				"a {1}, en el thread: {2}"},
		{"J2EE JTA-00111", "Error en el recurso XA durante la finalizaci\u00f3n: {0}"},
			
		{"J2EE JTA-00301", "Definiendo el timeout de la transacci\u00f3n en {0}"},
		{"J2EE JTA-00302", "No se ha especificado ning\u00fan valor de timeout; se utiliza " +
		         "el valor de timeout de {0}"},
		{"J2EE JTA-00303", "Se ha especificado un valor de timeout, {0}, no v\u00e1lido; " +
		         "se utiliza el valor de timeout de la transacci\u00f3n de {1}"},
		{"J2EE JTA-00304", "Definiendo el n\u00famero m\u00e1ximo de transacciones simult\u00e1neas en " +
				"{0}"},
		{"J2EE JTA-00305", "No se ha especificado ning\u00fan valor de n\u00famero m\u00e1ximo de " +
		         "transacciones simult\u00e1neas; se utiliza el valor de {0}"},
		{"J2EE JTA-00306", "Se ha especificado un valor de recuento de reintentos, {0}, no v\u00e1lido; " +
		         "se utiliza el valor de recuento de reintentos existente de {1}"},
			
		{"J2EE JTA-00401", "El coordinador no puede continuar la transacci\u00f3n {0} debido " +
		         "al c\u00f3digo de error xaerr."},
		{"J2EE JTA-00402", "El coordinador est\u00e1 intentando realizar el rollback de " +
		         "la transacci\u00f3n {0} debido a un c\u00f3digo de error inesperado."},
		{"J2EE JTA-00403", "No se puede registrar el estado no v\u00e1lido para la violaci\u00f3n " +
		         "de protocolo en la transacci\u00f3n {0}"},
		{"J2EE JTA-00404", "No se ha encontrado el gestor de recuperaci\u00f3n para terminar {0} " +
		         "despu\u00e9s del fallo de comunicaci\u00f3n para la bifurcaci\u00f3n {1}"},
		{"J2EE JTA-00405", "No se ha podido olvidar la bifurcaci\u00f3n {0} para la transacci\u00f3n {1}"},
		{"J2EE JTA-00406", "Enviando la transacci\u00f3n a RecoveryManager debido a RMFAIL o " +
		         "RMERR: TX={0} Bifurcaci\u00f3n={1}"},
		{"J2EE JTA-00601", "No se ha especificado ninguna ruta de acceso del log de " +
		         "transacciones; se utiliza {0}"},
 		{"J2EE JTA-00602", "No se ha podido cerrar la entrada para el archivo :{0} para XID:{1}"},
		{"J2EE JTA-00601", "No se ha especificado ninguna ruta de acceso del log de " +
                       "transacciones; se utiliza la ruta de acceso de archivo {0}"},
		{"J2EE JTA-00603", "No se ha podido procesar la transacci\u00f3n debido a la " +
                       "excepci\u00f3n de E/S: {0}"},
		{"J2EE JTA-00604", "Excepci\u00f3n de almacenamiento de archivo vac\u00edo o corrupto" +
                       " procesado: {0}"},
		{"J2EE JTA-00605", "Ignorando el archivo inesperado del directorio del log de " +
		         "transacciones: {0}"},
		{"J2EE JTA-00606", "El thread de olvido por lotes para el almac\u00e9n de archivos log " +
		         "de transacciones es nulo; se intentar\u00e1 reconstruir: {0}"},
		{"J2EE JTA-00607", "Excepci\u00f3n de E/S durante el archivado de logs de transacciones " +
		         "antiguos; puede que el manejador de archivos siga abierto: {0}"},
		{"J2EE JTA-00608", "Se ha producido un fallo durante la depuraci\u00f3n por lotes de los " +
		         "logs de transacciones: {0}"},
		{"J2EE JTA-0060", "Se ha superado el valor del n\u00famero m\u00e1ximo de archivos abiertos de " +
		         "{0}. Si contin\u00faa este mensaje, se debe aumentar este valor para obtener " +
                 "un rendimiento \u00f3ptimo"},
		{"J2EE JTA-00701", "{0} no es una instancia de OracleXAResource. Para que los " +
		         "recursos XA que no sean de Oracle participen en la confirmaci\u00f3n en dos " +
		         "fases, se debe especificar el coordinador de la capa media en " +
		         "transaction-manager.xml"},
		{"J2EE JTA-00702", "{0} no es una instancia de wrapper de recurso XA"},
		{"J2EE JTA-00703", "El recurso XA es nulo"},
		{"J2EE JTA-00704", "enlace de base de datos = {0}"},
		{"J2EE JTA-00705", "No se ha encontrado ning\u00fan origen de datos para " +
				"OracleTwoPhaseCommitDriver {0}"},
		{"J2EE JTA-00706", "origen de datos de OracleTwoPhaseCommitDriver = {0}"},
		{"J2EE JTA-00707", "Intentando obtener la conexi\u00f3n: {0} {1}"},
		{"J2EE JTA-00708", "Error primario = {0} y error secundario = {1}"},
		{"J2EE JTA-00709", "XID de recurso agregado para {0}"},
		{"J2EE JTA-00710", "Excepci\u00f3n XA OracleTwoPhaseCommitDriver.rollbackResource " +
				"durante la limpieza del rollback {0}" },
		{"J2EE JTA-00711", "Excepci\u00f3n SQL durante la creaci\u00f3n de la conexi\u00f3n del " +
				"coordinador en base de datos = {0}" },
		{"J2EE JTA-00712", "Excepci\u00f3n XA al limpiar el wrapper {0} del recurso XA: {1}"},
		{"J2EE JTA-00713", "enlace de base de datos en OracleMultiPhaseArgs = {0}"},
		{"J2EE JTA-00714", "{0}"},
		{"J2EE JTA-00715", "Elemento {0} agregado en enlaces de base de datos"},
			
		{"J2EE JTA-00801", "No se han podido reconstruir completamente todas las bifurcaciones " +
				"de la transacci\u00f3n: {0} - {1}"},
		{"J2EE JTA-00802", "No se puede resolver la transacci\u00f3n {0} debido a la " +
		        "incapacidad para reconstruir una o m\u00e1s bifurcaciones, por lo " +
		        "que se volver\u00e1 a agregar a la cola de recuperaci\u00f3n: {1}"},
		{"J2EE JTA-00803", "No se puede resolver la transacci\u00f3n {0} debido a {1}"},
		{"J2EE JTA-00804", "Error de protocolo al intentar recuperar {0} ProtocolError: {1}"},
		{"J2EE JTA-00805", "Fallo de exploraci\u00f3n de recuperaci\u00f3n para {0}. Puede que " +
				"se deba a que los privilegios no son adecuados. En este caso, para " +
				"asegurarse de que no fallen los futuros intentos de recuperaci\u00f3n, verifique " +
				"que el valor de configuraci\u00f3n de la recuperaci\u00f3n XA especificado " +
				"tiene privilegios adecuados para realizar llamadas XAResource.recover (como la " +
				"selecci\u00f3n de los privilegios DBA_PENDING_TRANSACTIONS en el caso de Oracle): {1}"},
		{"J2EE JTA-00806", "No existe ning\u00fan manejador de protocolos adecuado"},
			
		{"J2EE JTA-00901", "El coordinador ha obtenido una excepci\u00f3n XA devuelta desde " +
		         "el recurso durante la acci\u00f3n: {0}. Mensaje de excepci\u00f3n: {1} - " +
		         "C\u00f3digo de error: {2} - Bifurcaci\u00f3n: {3} - Thread: {4}. " +
		         "(Se puede esperar esta excepci\u00f3n XA durante la recuperaci\u00f3n) "},

		{"J2EE JTA-99999", "{0}"}
	};

	/**
	 * Returns the static CONTENTS array itself, not a copy, so every call and every instance share
	 * one table. Any change made through the returned reference would be visible to all of them.
	 * CONTENTS is private, so this protected method is the only way the table leaves the class.
	 * For example, key "J2EE JTA-00007" with a transaction and a thread as arguments yields
	 * "Confirmando la transacción: ... en el thread: ...".
	 */
	protected Object[][] getContents() {
		return CONTENTS;
	}
	
}
