/*
 * Spanish texts for EJB deployment log messages. The static initializer builds a 48-row table of
 * {ID, pattern} pairs when the class loads, and getContents returns it to the LogMessageBundle
 * base for lookup by ID. Row i here carries the same ID as row i of the German deployment bundle;
 * patterns use {n} slots for the arguments passed with each log call.
 */
package com.dorbevel.server.ejb.logging.i18n;

import oracle.j2ee.logging.EJBMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class EJBDeploymentMessageBundle_es extends LogMessageBundle
   implements EJBMessageIDs
{
   /**
    * Class-wide table, written once by the static block below and never replaced; each row holds
    * the ID at index 0 and the pattern at index 1.
    */
   private static final Object[][] CONTENTS;

   public EJBDeploymentMessageBundle_es()
   {
   }

   /**
    * No copy is made: the same array object goes to the base class on every call.
    */
   @Override
	protected Object[][] getContents()
   {
      return CONTENTS;
   }

   static
   {
   	// Sized to the 48 rows assigned below; adding a message means raising this length too, or
   	// class initialization fails with ArrayIndexOutOfBoundsException.
   	Object[][] arrayOfObject =
   	new Object[48][];
   	
      // Index i holds ID 03001 plus i through index 46, so index 12 is 03013. A leading [{0}]
      // means argument 0 is the scope label and details start at {1}.
      arrayOfObject[0] = new Object[] { "J2EE EJB-03001", "[{0}] El módulo EJB no contiene ningún bean." };
      arrayOfObject[1] = new Object[] { "J2EE EJB-03002", "[{0}] No está soportada la definición de varias entradas de gestor de persistencia. Ya se ha definido el gestor de persistencia en {1}." };
      arrayOfObject[2] = new Object[] { "J2EE EJB-03003", "[{0}] Se ha producido una excepción al notificar el gestor de persistencia (operación {1}): {2}." };
      arrayOfObject[3] = new Object[] { "J2EE EJB-03004", "[{0}] Se ha producido una excepción al obtener el nombre del origen de datos por defecto: {1}." };
      // When this pattern is formatted with java.text.MessageFormat, each doubled single quote
      // prints as one, so ''name'' appears as 'name' and {0} is still substituted.
      arrayOfObject[4] = new Object[] { "J2EE EJB-03005", "[{0}] No está soportado el uso de pm-name. Especifique la sintaxis pm utilizando <persistence-manager> ''name'' en su lugar." };
      // Neither a placeholder nor a scope prefix appears, so this message is logged without
      // arguments.
      arrayOfObject[5] = new Object[] { "J2EE EJB-03006", "El valor de 'native_cmp' está anticuado y se eliminará en una futura versión. Utilice 'orion' en su lugar." };
      arrayOfObject[6] = new Object[] { "J2EE EJB-03007", "[{0}] La etiqueta {1} sólo es válida para beans de sesión con estado." };
      // Worked example: arguments ("shop", "ejb", "orders.jar", "ok") yield [shop:ejb] Desplegando
      // el módulo orders.jar: ok.
      arrayOfObject[7] = new Object[] { "J2EE EJB-03008", "[{0}:{1}] Desplegando el módulo {2}: {3}." };
      arrayOfObject[8] = new Object[] { "J2EE EJB-03009", "[{0}:{1}] Error al cargar el módulo {2}: {3}." };
      // 03010 to 03012 carry no scope prefix; {0} is directly the class name or error detail.
      arrayOfObject[9] = new Object[] { "J2EE EJB-03010", "No se ha podido cargar la clase del gestor de persistencia {0}." };
      arrayOfObject[10] = new Object[] { "J2EE EJB-03011", "Acceso no válido al instanciar la clase del gestor de persistencia: {0}." };
      arrayOfObject[11] = new Object[] { "J2EE EJB-03012", "La clase del gestor de persistencia no implementa la interfaz PersistenceManager: {0}." };
      arrayOfObject[12] = new Object[] { "J2EE EJB-03013", "[{0}] Creando directorio raíz controlado por mensajes." };
      arrayOfObject[13] = new Object[] { "J2EE EJB-03014", "[{0}] Enlazando directorio raíz remoto en la ubicación de JNDI {1}." };
      arrayOfObject[14] = new Object[] { "J2EE EJB-03015", "[{0}] Enlazando fábrica de beans remota en la ubicación de JNDI {1}." };
      arrayOfObject[15] = new Object[] { "J2EE EJB-03016", "[{0}] Enlazando directorio raíz local en la ubicación de JNDI: {1}." };
      arrayOfObject[16] = new Object[] { "J2EE EJB-03017", "[{0}] Enlazando fábrica de beans local en la ubicación de JNDI {1}." };
      arrayOfObject[17] = new Object[] { "J2EE EJB-03018", "[{0}] Anulando el enlace de {1}." };
      arrayOfObject[18] = new Object[] { "J2EE EJB-03019", "[{0}] Notificando el gestor de persistencia (operación {1})." };
      arrayOfObject[19] = new Object[] { "J2EE EJB-03020", "[{0}] No se ha podido cargar el archivo de clase: {1}." };
		arrayOfObject[20] = new Object[] { "J2EE EJB-03021",
				"[{0}] The <method-params> tag is currently ignored for the {1} tag because the signature is well-known." };
      // Two scope slots and no detail slot, so two arguments cover it.
      arrayOfObject[21] = new Object[] { "J2EE EJB-03022", "[{0}:{1}] ejbTimeout sólo soporta los tipos de transacción NOTSUPPORTED y REQUIRESNEW. Definiendo NOTSUPPORTED por defecto." };
      arrayOfObject[22] = new Object[] { "J2EE EJB-03023", "[{0}:{1}] Ignorando el atributo de transacción para el método de creación de directorio raíz de sesión." };
      arrayOfObject[23] = new Object[] { "J2EE EJB-03024", "[{0}] No está soportado el uso del modo de bloqueo old_pessimistic. Se utilizará el modo de bloqueo por defecto en su lugar." };
      arrayOfObject[24] = new Object[] { "J2EE EJB-03025", "[{0}] JAR no contiene ningún bean de entidad de CMP. Se ignorará el nodo <persistence-manager> especificado." };
		// Only {0} is a slot; the colon following it is literal, so one argument is enough.
		arrayOfObject[25] = new Object[] { "J2EE EJB-03026",
				"[{0}:] Ya no está soportada la propiedad del sistema ejbdeploy.batch. Puede especificar el modo de compilación por lotes en cada aplicación con el atributo batch-compile en orion-application.xml." };
      // The pattern ends with {1} and no period, so the detail text closes the line.
      arrayOfObject[26] = new Object[] { "J2EE EJB-03027", "[{0}] Se ha producido un error al desplegar el módulo EJB: {1}" };
      arrayOfObject[27] = new Object[] { "J2EE EJB-03028", "[{0}] Se ha seleccionado sustituir el gestor de persistencia {1}. Se ha activado el modo de prueba. No lo utilice en producción." };
      arrayOfObject[28] = new Object[] { "J2EE EJB-03029", "[{0}] Se ha seleccionado sustituir el gestor de persistencia. Ignorando la configuración de {1}." };
      arrayOfObject[29] = new Object[] { "J2EE EJB-03030", "Modo de prueba Orion: Ignorando la cadena EJQ-QL no soportada o no válida: {0}." };
      arrayOfObject[30] = new Object[] { "J2EE EJB-03031", "[{0}] Modo de prueba Orion: Desactivando el buscador {1}." };
      arrayOfObject[31] = new Object[] { "J2EE EJB-03032", "[{0}] Modo de prueba Orion: Desactivando el método de selección {1}." };
      arrayOfObject[32] = new Object[] { "J2EE EJB-03033", "[{0}] El indicador USE_JAAS está anticuado. Utilice la etiqueta <jazn> en orion-application.xml para configurar el soporte de JAAS." };
      arrayOfObject[33] = new Object[] { "J2EE EJB-03034", "[{0}] Inicializando PersistenceUnitManager." };
      arrayOfObject[34] = new Object[] { "J2EE EJB-03035", "[{0}] Analizando el archivo META-INF/persistence.xml desde la raíz de persistencia {1}." };
      arrayOfObject[35] = new Object[] { "J2EE EJB-03036", "[{0}] Inicializando EntityManagerFactory denominada {1} con el proveedor de persistencia {2}." };
      arrayOfObject[36] = new Object[] { "J2EE EJB-03037", "[{0}] Destruyendo PersistenceUnitManager." };
      arrayOfObject[37] = new Object[] { "J2EE EJB-03038", "[{0}] Cerrando EntityManagerFactory denominada {1}." };
      arrayOfObject[38] = new Object[] { "J2EE EJB-03039", "El proveedor de persistencia de la presentación preliminar de TopLink está activado y persistence.xml no está soportado." };
      arrayOfObject[39] = new Object[] { "J2EE EJB-03040", "[{0}] Enlazando EntityManagerFactory denominada {1} en el espacio de nombres de JNDI de la aplicación en {2}." };
      arrayOfObject[40] = new Object[] { "J2EE EJB-03041", "[{0}] La anotación @Interceptor está anticuada. Utilice @Interceptors en su lugar." };
      // Three slots: {0} is the scope, {1} the enclosing tag and {2} the subtag, the latter two
      // wrapped in angle brackets.
      arrayOfObject[41] = new Object[] { "J2EE EJB-03042", "[{0}]: Subetiqueta <{1}>: <{2}> no soportada en esta versión, se supone que es una clase de componente." };
      // Without a scope prefix, {0} and {1} are the tag and subtag.
      arrayOfObject[42] = new Object[] { "J2EE EJB-03043", "Subetiqueta <{0}>: <{1}> no soportada y se ignorará." };
      arrayOfObject[43] = new Object[] { "J2EE EJB-03044", "[{0}]: Falta la declaración del tipo de bean de sesión (sin estado o con estado) para el bean {1}" };
      arrayOfObject[44] = new Object[] { "J2EE EJB-03045", "[{0}]: El tipo de bean no se ha redefinido correctamente en {1} como {2}." };
      arrayOfObject[45] = new Object[] { "J2EE EJB-03046", "[{0}]: El bean de sesión no tiene al menos una interfaz de negocios definida para el acceso del cliente. No se puede acceder al bean ni se puede utilizar en tiempo de ejecución." };
      arrayOfObject[46] = new Object[] { "J2EE EJB-03047", "[{0}]: El tipo de gestión de transacción del bean se ha sustituido incorrectamente en xml con {1}. Por lo tanto, el comportamiento de tiempo de ejecución del bean no está definido." };
      // Index 47 carries 03049, so here the index-plus-03001 pattern of the earlier rows gives
      // way.
      arrayOfObject[47] = new Object[] { "J2EE EJB-03049", "El disparador de replicación se ha restablecido de {0} a {1}." };
      // A static final field allows a single assignment, so the filled local array is published
      // here in one step.
      CONTENTS = arrayOfObject;
   }
}
