package oracle.ias.container.persistence;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.toplink.exceptions.DatabaseException;
import oracle.toplink.exceptions.TopLinkException;
import oracle.toplink.expressions.Expression;
import oracle.toplink.expressions.ExpressionBuilder;
import oracle.toplink.jndi.JNDIConnector;
import oracle.toplink.platform.database.oracle.Oracle9Platform;
import oracle.toplink.queryframework.ReadObjectQuery;
import oracle.toplink.sessions.DatabaseLogin;
import oracle.toplink.sessions.Project;
import oracle.toplink.sessions.UnitOfWork;
import oracle.toplink.threetier.ClientSession;
import oracle.toplink.threetier.ServerSession;
import oracle.toplink.tools.schemaframework.TableCreator;
import oracle.toplink.tools.workbench.XMLProjectReader;

/**
 * A non-transactional implementation of the InternalPM interface,
 * backed by a TopLink server session.
 */
public class NonTransactionalInternalPM implements InternalPM
{
   
    ServerSession serverSession;
    ClassLoader classloader;
    String applicationName;
    boolean initialized = false;
    boolean debugFlag = true;
    String  defaultDataSourceName;
    /**
     * Maps a caller id to its one open unit of work; writeObject(id, ...) and deleteObject(id,
     * ...) remove the entry after committing.
     */
    private HashMap transactions = new HashMap();
   /**
    * Constructor
    */
    protected NonTransactionalInternalPM(String applicationName, ClassLoader classloader)
    {
        this.classloader = classloader;
        this.applicationName = applicationName;
    }
    
    
   /**
    * Intialize a TopLink Server Session and TopLink Project
    */
    public void initSession(String projectFileName, String defaultDataSourceName, boolean debugFlag) 
    {
        this.defaultDataSourceName = defaultDataSourceName;
        this.debugFlag = debugFlag;
        
        Project project;
        // The project file is read with the application loader, which is also given
        // to the conversion manager further down.
        project = new XMLProjectReader().read( projectFileName, classloader );       
        // construct the "login" piece of the database platform
        DatabaseLogin login = project.getLogin();

        // No credentials are set because connections come from the JNDI data source named by
        // defaultDataSourceName.
        login.setUserName( null );
        login.setEncryptedPassword( null );
        login.setEncryptionClassName("oracle.toplink.internal.security.JCEEncryptor");
        login.useOracleThinJDBCDriver();
        login.usePlatform( new Oracle9Platform() );
        // Byte arrays and streams are bound as statement parameters rather than written into the
        // SQL text.
        login.setUsesByteArrayBinding( true );
        login.setUsesStreamsForBinding( true );
        // tell TopLink to use the external connection pool
        login.useExternalConnectionPooling();
        try
        {
            // initialize the context to do a lookup for the data source
            InitialContext ic = new InitialContext();
            JNDIConnector jndiconnector = new JNDIConnector( ic , this.defaultDataSourceName );
            login.setConnector(jndiconnector);
        } catch(NamingException e)
        {
            throw new InternalPersistenceException("Error creating namingcontext: " + e.getMessage());	
        }

        // set the login for project
        project.setDatasourceLogin( login );
        // create the server session
        serverSession = (ServerSession)project.createServerSession();
        // On TopLink's scale 0 logs everything and 8 turns logging off, so debug mode gives full
        // logging.
        int logLevel = this.debugFlag ? 0 : 8;
        serverSession.setLogLevel( logLevel );

		//
		// set the class loader on the database platform
		//
  		serverSession.getDatasourcePlatform().getConversionManager().setLoader( classloader );        
		//
		// login the session
		//
        serverSession.login();
        // Only reached after a successful login; if any earlier step throws, initialized stays
        // false.
        this.initialized =true;
    }

   /**
    * Delete the objects in the Collection
    *
    */
    public final void delete(Collection objects) 
    {
        Object handle = acquireHandle();
        delete( handle, objects);
        commit(handle);
    }
    
   /**
    * Delete the objects in the Collection
    *
    */
    public final void delete(Object handle, Collection objects) 
    {
        try
        {
            // A null handle is replaced by a newly acquired unit of work, committed here.
            if (handle == null)
                delete(objects);
            else
                ((UnitOfWork)handle).deleteAllObjects(objects);                
        } catch(DatabaseException  e)
        {
            String message = "TOPLink exception deleting objects: " + e.getMessage();
            throw e;
        }
    }

   /**
    * Delete the object
    *
    */
    public final void delete(Object object) 
    {
        Object handle = acquireHandle();
        delete( handle, object);
        commit(handle);
    }
    /**
    * Delete the object
    *
    */
    public final void delete(Object handle, Object object) 
    {
        try
        {
            // A null handle is replaced by a newly acquired unit of work, committed here.
            if (handle == null)
            {
                delete(object);
                return;
            }

            ((UnitOfWork)handle).deleteObject(object);
        } catch(TopLinkException e)
        {
        	String msg ="DatabaseException deleting objects: " + e.getMessage();
            throw e;
        }
    }

   /**
    * returns the server session
    */
    protected final ServerSession getServerSession()
    {
        return serverSession;
    }


   /**
    * returns an instance of the client data access session
    */
    public ClientSession getClientSession()
    {
        // Every call acquires a new client session; the caller releases it.
        return getServerSession().acquireClientSession();
    }

    /**
     * The handle must be a UnitOfWork. Callers should change the returned working copy, not the
     * argument.
     */
    public Object registerObject(Object handle, Object object)
    {
        return ((UnitOfWork)handle).registerObject(object);
    }

    public Collection registerObjects(Object handle, Collection objects)
    {
        return ((UnitOfWork)handle).registerAllObjects(objects);
    }

    public Object createNewInstance(Object handle, Class domainClass) 
    {
        return ((UnitOfWork)handle).newInstance( domainClass );
    }

    /**
     * Copies the changes held in object onto the unit of work's registered copy and returns that
     * copy.
     */
    public Object mergeObject(Object handle, Object object)
    {
        return ((UnitOfWork)handle).mergeClone(object);
    }


    public Object deepMergeObject(Object handle, Object object)
    {
        Object newObject = ((UnitOfWork)handle).refreshObject(object);
        newObject = ((UnitOfWork)handle).deepMergeClone(object);
        
        return newObject;
    }

    public Object refreshObject(Object object) 
    {
        return getServerSession().refreshObject(object);
    }


   /**
    * Register the object in a newly acquired handle.
    *
    */
    public Object insert(Object object) 
    {
        Object handle = acquireHandle();
        Object newObject = registerObject( handle, object);
        commit(handle);
        return newObject;
    }


   /**
    * Merge the updates made to the object into a newly acquired handle.
    *
    */  
    public Object update(Object object)
    {
        Object handle = acquireHandle();
        Object newObject =  mergeObject( handle, object);
        commit(handle);
        return newObject;
    }


   /**
    * Acquire a database handle.
    *
    */
    protected final Object acquireHandle() 
    {
        // Each handle is a new unit of work on its own new client session, released by commit.
        return getClientSession().acquireUnitOfWork();
    }

   /**
    * Acquire the database handle stored for the given id,
    * creating and storing one if none is present.
    */
    protected final Object acquireHandle(String id) 
    {
        Object aHandle = null;
        
        // Repeated calls with the same id return the same handle until the entry is removed.
        aHandle = transactions.get( id);

        if (aHandle == null)
        {
            aHandle =  acquireHandle();
            transactions.put( id, aHandle );
        }
        
        return aHandle;
    }


   /**
    * Commit the handle
    * 
    */
    public void commit(Object handle) 
    {
        ((UnitOfWork)handle).commit();
        ((UnitOfWork)handle).getParent().release();
    }


   /**
    * Write the state of an object
    * <p>
    * Write the object to the underlying datastore.
    *
    */
    public void writeObject(Object object) {
        UnitOfWork uow = getClientSession().acquireUnitOfWork();							
        uow.deepMergeClone(object);
        commit(uow);
    }

  

   /**
    * Delete the state of an object
    * <p>
    * Delete the object from the underlying datastore.
    *
    */
    public void deleteObject(Object object) {
        UnitOfWork uow = getClientSession().acquireUnitOfWork();							
        uow.deleteObject(object);
        commit(uow);
    }

    
   /**
    * Merge the state of this object into the handle specified by the id.  It will 
    * check the transactions map for a handle, and if one is not present, then 
    * insert a new one.
    *
    */
    public final void writeObject(String id, Object object) {
        
        Object aHandle = acquireHandle( id);

        mergeObject(aHandle, object);
            
        // Finally commit and return
        commit(aHandle);        
        
        // Removed only after commit returns. If commit throws, the entry stays and the next call
        // with this id reuses that handle.
        transactions.remove(id);
    }

   /**
    * Delete the state of this object.
    *
    */
    public final void deleteObject(String id, Object object) 
    {
        Object aHandle = acquireHandle( id);

        delete(aHandle, object);
            
        // Finally commit and return
        commit(aHandle);        
        
        transactions.remove(id);
    }

   /**
    * Select from the underlying datastore using the primary key as the criteria.
    *
    */
    public final Object selectById(Class domainClass, Object key)
    {
        return selectById( (String)null, domainClass, key);
    }


   /**
    * Select from the underlying datastore using the primary key as the criteria.
    *
    */
    public final Object selectById(String id, Class domainClass, Object key)
    {
        // The id is not used; every call reads through a newly acquired unit of work.
        Object handle = acquireHandle();
        Object object = selectById( handle, domainClass, key );
        commit(handle);
        return object;
    }

   /**
    * Select from the underlying datastore using the primary key as the criteria.
    *
    */
    public final Object selectById(Object handle, Class domainClass, Object key)
    {
        // Assumes the primary key is mapped to an attribute named "id".
        return selectById( handle, domainClass, "id", key);
    }

   /**
    * Select from the underlying datastore using the given attribute as the criteria.
    *
    */
    public final Object selectById(Object handle, Class domainClass, String attributeName, Object key)
    {
        try
        {
            Object object = null;
            ExpressionBuilder builder = new ExpressionBuilder();
            Expression expression = builder.get(attributeName).equal( key );
            ReadObjectQuery query = new ReadObjectQuery(domainClass);
            
            // Without a handle the cache is skipped, so the row is always read from the database.
            // With a handle the query runs in that unit of work.
            if (handle == null )
            {
                 
		        // execute a query
		        // do not check the cache
		        query.dontCheckCache();

                query.setSelectionCriteria( expression );
                object = getServerSession().executeQuery(query);                
            }
            else 
            {
	            query.setSelectionCriteria( expression );
	            object = ((UnitOfWork)handle).executeQuery(query);
            }

            return object;
        } catch(TopLinkException e)
        {
            String message = "TOPLinkException reading object: " + e.getMessage();
            throw e;
        }
    } 
    
    /** 
     * Create the database tables
     */
     public void createTables(TableCreator tableCreator) throws InternalPersistenceException
     {
        try
        {
            tableCreator.createTables( getServerSession() );
        } catch(Exception e)
        {
            throw new InternalPersistenceException( "Error creating tables: " + e.getMessage() );
        }
     }

    public boolean isInitialized()
    {
        return initialized;
    }

    public boolean isDebug()
    {
        return this.debugFlag;
    }

    public boolean isTransactional()
    {
        return false;
    }

    public void destroy()
    {
        // Locks on the session itself. After logout the field is nulled and initialized cleared,
        // so later calls do nothing.
        if ((this.serverSession != null) && this.isInitialized())
        {
            synchronized(this.serverSession)
            {
                if (this.serverSession != null)
                {
                    this.serverSession.logout();
                    this.serverSession = null;
                    this.initialized  = false;
		        }
	        }
	    }
    }

    public String getDefaultDataSourceName()
    {
        return defaultDataSourceName;
    }

    public String getSessionName()
    {
        // Returns null before initSession completes and after destroy.
        if (this.initialized)
        {
            return this.serverSession.getName();
        }
        return null;
    }

    public String getApplicationName()
    {
        return this.applicationName;
    } 
    
    public Timestamp getDatabaseTimeStamp()
    {
        if (isInitialized())
        {
            // The time comes from the database server, not the local clock.
            return getServerSession().getPlatform().getTimestampFromServer( getServerSession(), getServerSession().getName() );
        } else
        {
            throw new InternalPersistenceException( "The Persistence Manager Session has not be initialized" );
        }
    }

}
