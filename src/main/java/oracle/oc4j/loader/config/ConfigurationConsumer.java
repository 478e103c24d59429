package oracle.oc4j.loader.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.classloader.ClassLoaderQuery;
import oracle.classloader.ClassLoaderScope;
import oracle.classloader.ConfigurationOrigin;
import oracle.classloader.ConfigurationPolicy;
import oracle.classloader.ConfigurationType;
import oracle.classloader.PolicyClassLoader;
import oracle.classloader.ProtectionPolicy;
import oracle.classloader.SearchPolicy;
import oracle.classloader.util.ArrayUtils;
import oracle.classloader.util.VersionNumber;

/**
 * Class to consume the generated XML config classes. There are static methods
 * here to create instances of the following:<br><br>
 *
 * &lt;shared-library&gt;<br>
 * &lt;imports&gt;<br>
 * &lt;import-shared-library&gt;<br>
 */
public class ConfigurationConsumer
{
  // asterisk aka "star"
  private static final String STAR = "*";
  /**
   * Cached Class for PolicyClassLoader. It stays null until loadClass first fills it in
   * getImportedSharedLibraries.
   */
  static Class policyClassLoaderClass;

  /**
   * A useful method which returns the {@link PolicyClassLoader} created from
   * the prepared SharedLibraryType. Instantiates code sources and record the
   * effective search path. It may be closed with the<br>
   * <div style="padding-left: 2em;">
   * <code>
   * PolicyClassLoader.close()
   * </code>
   * </div><br>
   * method.
   *
   * @param config A valid SharedLibraryType.
   * @param sharedLibrariesDirectory The location for the shared libraries.
   * @param serverConfigDirectory The location for the server config files.
   * @param fileMustExist If true, code sources must exist at the time of
   *  construction.
   * @param originDescription A description of the origin of this element.
   * @return The PolicyClassLoader for the shared library.
   * @throws ConfigurationException if unable to create the loader.
   */
  public static PolicyClassLoader createSharedLibrary(
    SharedLibraryType config,
    File sharedLibrariesDirectory,
    File serverConfigDirectory,
    boolean fileMustExist,
    String originDescription)
    throws ConfigurationException
  {
    PolicyClassLoader result = null;
    String name = config.getName();
    // A null version text yields null here, which fails the check below. The parsed version also
    // names the library directory: name foo gives sharedLibrariesDirectory/foo/<version>.
    VersionNumber version = getVersion(config.getVersion());
    String parentName = config.getParentName();
    VersionNumber parentVersion = getVersion(config.getParentVersion());
    List codeSources = config.getCodeSources();
    List imports = config.getImports();
    boolean libraryCompatible = config.isLibraryCompatible();
    
    // sanity checks
    if(name == null || name.length() == 0)
      throw ConfigurationException.create("library.name.required");
    if(version == null)
      throw ConfigurationException
        .create("version.number.required", name);

    // calculate root
    File rootDir = null;
    
    // for library-compatible, use server-config
    if(libraryCompatible)
      rootDir = serverConfigDirectory; 
    else
      rootDir = new File(sharedLibrariesDirectory,
        name + File.separatorChar + version);

    // get origin for loader and elements
    ConfigurationOrigin loaderOrigin = new ConfigurationOrigin(
      OC4JConfigurationType.SERVER_SHARED_LIBRARY_ELEMENT, originDescription);

    // get parent
    PolicyClassLoader parent = null;
    
    // With no parent name, the latest API loader is used. Otherwise parentVersion is passed as
    // both bounds, so a given version must match exactly.
    if(parentName == null) {
      // Search for internal loader
      parent = ClassLoaderQuery.findLatestLoader(ClassLoaderQuery.API_LOADER_NAME);
    } else {
      // Search now using either specified version range or 0-0
      parent = ClassLoaderQuery.findLoader(parentName, parentVersion, parentVersion);
      if(parent == null) {
        // The message shows ZERO when no parent version was given.
        VersionNumber ver = parentVersion != null ? parentVersion : VersionNumber.ZERO;
        throw ConfigurationException.create("parent.not.found", parentName, ver);
      }
    }

    // shared libraries use the shared library protection policy
    ProtectionPolicy protectionPolicy =
      ProtectionPolicy.sharedLibraryPolicy(name);    
    
    // setup exception handling...
    try {

      // create the loader
      result = new PolicyClassLoader(name, version, parent, loaderOrigin,
        ConfigurationPolicy.SHARED, SearchPolicy.STANDARD,
        protectionPolicy);

      // All code sources share one origin derived from the loader's origin.
      ConfigurationOrigin codeSourceOrigin = new ConfigurationOrigin(
        ConfigurationType.SHARED_CODE_SOURCE_ELEMENT, loaderOrigin.getOrigin());

      // add code sources, supports relative and absolute paths, and doing all
      Iterator iterator = codeSources.iterator();

      // walk code-sources
      while (iterator.hasNext()) {
        CodeSourceType cs = (CodeSourceType)iterator.next();
        String path = cs.getPath();

        // handle all..
        if (path.equals(STAR)) {
          // "*" would scan rootDir, which is the server config directory when libraryCompatible is
          // set, so it is refused there.
          if (libraryCompatible) {
            throw ConfigurationException.create(
              "code.source.star.not.allowed");
          }

          // raise an error if the shared-library directory does not exist.
          if (!rootDir.exists()) {
            throw ConfigurationException.create(
              "code.source.root.not.found", rootDir);
          }

          // we validated that the root directory exists
          addArchiveCodeSourcesFrom(rootDir, result, codeSourceOrigin);
        } else {
          // else individual code source - any unexpected path errors are
          // thrown here
          File csFile = getCodeSourceFile (cs, rootDir, fileMustExist, name,
            originDescription);
          // The directory itself is added as a code source first, and its archives are added after
          // it.
          result.addCodeSource(csFile, codeSourceOrigin);
          // if library compatible, then we support * style code sources
          // using directories. For example file="foo/lib" and the
          // jar resources come from foo/lib/*.jar or *zip. Any others are
          // ignored.
          if (libraryCompatible && csFile.isDirectory())
            addArchiveCodeSourcesFrom(csFile, result, codeSourceOrigin);
        }
      }

      // add imports if any
      if (imports != null) {
        // Created lazily, so no origin is built when the imports list is empty.
        ConfigurationOrigin importOrigin = null;
        Iterator importIterator = imports.iterator();

        // walk imports
        while (importIterator.hasNext()) {
          ImportSharedLibraryType anImport =
            (ImportSharedLibraryType)importIterator.next();

          if (importOrigin == null) {
            importOrigin = new ConfigurationOrigin( ConfigurationType
              .SHARED_IMPORT_SHARED_LIBRARY_ELEMENT, loaderOrigin.getOrigin());
          }
          // A missing library throws here, and the handler below closes the partly built loader.
          result.importLoader(getSharedLibraryToImport(anImport), importOrigin);
        }
      }

      // assert configured - that means we have one or more code sources
      // or imports
      if (!result.isConfigured()) {
        // On this path the ConfigurationException handler below calls close() a second time.
        result.close();
        throw ConfigurationException.create(
          "shared.library.sub.element.required", name, originDescription);
      }

      // If no errors commit, else the exception handler will close the loader.
      result.commit();
    }

    // Close the loader and pass the exception through.
    catch (ConfigurationException e) {
      // If the constructor failed, result is still null and there is nothing to close.
      if (result != null)
        result.close();
      throw e;
    }

    // Close the loader and wrap any other error.
    catch (Exception e) {
      if (result != null)
        result.close();
      // Wraps other errors, such as an IOException from addArchiveCodeSourcesFrom, keeping the
      // original as the cause.
      throw new ConfigurationException(e);
    }

    // mark construction success
    config.setInstantiated(true);

    // The library is marked instantiated only after commit() succeeds.
    return result;
  }

  /**
   * Utility method which walks a directory adding code sources for any
   * resources which end in .jar or .zip. Only one level down is walked.
   *
   * @param directory The code source directory.
   * @param loader The PolicyClassLoader which contains the resources.
   * @param origin The origin associated with the code source. 
   * @return The number of resources added; 
   * @throws IOException if any of the paths are wrong or the file doesn't
   *  exist.
   */
  private static int addArchiveCodeSourcesFrom(File directory,
    PolicyClassLoader loader, ConfigurationOrigin origin) throws IOException
  {
    int resultCount = 0;
    // Lists direct children only, so subdirectories are not walked. File.listFiles gives no
    // guaranteed order, so archives are added in whatever order it returns them.
    File[] files = directory.listFiles();

    for(int i=0; i < files.length; i++) {
      File file = files[i];
      String fileName = file.getName();

      // The suffix match is case-sensitive, so "a.JAR" is skipped.
      if (fileName.endsWith(".zip") || fileName.endsWith(".jar")) {

        // throws IOException if not found or path is bad.
        loader.addCodeSource(file, origin);
        resultCount++;
      }
    }
    // Callers in this class ignore the count.
    return resultCount;
  }

  /**
   * Creates a new application loader for a parent and an application or
   * module name. It may be closed at anytime with the
   * <div style="padding-left: 2em;">
   * <code>
   * PolicyClassLoader.close()
   * </code>
   * </div>
   * method just like any PolicyClassLoader.
   * <p>
   * @param name The name of the application or module Ear archive.
   * @param version String as a version number.
   * @param parent The parent for the loader.
   * @param imports Prepared ImportedSharedLibrariesType structure.
   * @param originDescription Description of the origin of this element.
   * @param protectionPolicy A security policy for this loader.
   * @return A new PolicyClassLoader for this class
   * @throws ConfigurationException if creation fails.
   */
  public static PolicyClassLoader createApplicationLoader(String name,
    String version, ClassLoader parent, String originDescription,
    ImportedSharedLibrariesType imports, ProtectionPolicy protectionPolicy)
    throws ConfigurationException {
    
    // A null version becomes ZERO.
    VersionNumber vn = (version == null) ? VersionNumber.ZERO 
                                         : new VersionNumber(version);

    // With no additional libraries and null imports, the resulting loader inherits its parent's
    // imports.
    return createApplicationLoader(name, vn, parent, null /* additionalLibs */,
                                   originDescription, imports, protectionPolicy); 
  }

  /**
   * Creates a new application loader for a parent and an application or
   * module name, using the next unused version for that name. It may be
   * closed at anytime with the
   * <div style="padding-left: 2em;">
   * <code>
   * PolicyClassLoader.close()
   * </code>
   * </div>
   * method just like any PolicyClassLoader.
   * <p>
   * @param name The name of the application or module Ear archive.
   * @param parent The parent for the loader.
   * @param imports Prepared ImportedSharedLibrariesType structure.
   * @param originDescription Description of the origin of this element.
   * @param protectionPolicy A security policy for this loader.
   * @return A new PolicyClassLoader for this class
   * @throws ConfigurationException if creation fails.
   */
  public static PolicyClassLoader createApplicationLoader(String name, 
    ClassLoader parent, String originDescription,
    ImportedSharedLibrariesType imports, ProtectionPolicy protectionPolicy)
    throws ConfigurationException
  {
    // Get the next available version for this application (seed) name
    VersionNumber version = ClassLoaderQuery.getNextUnusedVersionFor(name);
   
    // Each call takes the next version that getNextUnusedVersionFor reports for this name.
    return createApplicationLoader(name, version, parent,
                                   null /* additionalLibs */, originDescription, 
                                   imports, protectionPolicy);
  }  

  /**
   * Creates a new application loader for a parent and an application or
   * module name. It may be closed at anytime with the
   * <div style="padding-left: 2em;">
   * <code>
   * PolicyClassLoader.close()
   * </code>
   * </div>
   * method just like any PolicyClassLoader.
   *
   * @param name The name of the application or module Ear archive.
   * @param version The version number of the application or module Ear archive.
   * @param parent The parent for the loader.
   * @param additionalLibs An array of PolicyClassLoaders to import in addition to 
   * imports and parent inherited imports.
   * @param imports Prepared ImportedSharedLibrariesType structure.
   * @param originDescription Description of the origin of this element.
   * @param protectionPolicy A security policy for this loader.
   * @return A new PolicyClassLoader for this class
   * @throws ConfigurationException if creation fails.
   */
  public static PolicyClassLoader createApplicationLoader(String name,
    VersionNumber version, ClassLoader parent, PolicyClassLoader[] additionalLibs,
    String originDescription, ImportedSharedLibrariesType imports,
    ProtectionPolicy protectionPolicy)
    throws ConfigurationException
  {
    PolicyClassLoader result = null;
    
    ConfigurationOrigin origin = new ConfigurationOrigin(
      OC4JConfigurationType.APPLICATION_ELEMENT, originDescription);      

    // inherit the parent's imports only when no imports or additional
    // libraries are given; otherwise they are computed explicitly
    if(imports == null && additionalLibs == null) {
      // Chosen only when neither imports nor additionalLibs is given. The loader then inherits its
      // parent's imports through the policy, and no explicit list is built.
      result = new PolicyClassLoader(name, version, parent, origin,
                                     OC4JConfigurationPolicy.APPLICATION_INHERIT_IMPORTS, 
                                     SearchPolicy.STANDARD, protectionPolicy);
    } else {
      result = new PolicyClassLoader(name, version, parent, origin,
                                     OC4JConfigurationPolicy.APPLICATION_DO_NOT_INHERIT_IMPORTS, 
                                     SearchPolicy.STANDARD, protectionPolicy);    
      // Otherwise the import list is computed explicitly. Inherited imports are merged into it
      // only when the parent has APPLICATION scope.
      try {
        addImportedSharedLibraries(result, originDescription, imports, additionalLibs);
      } catch (ConfigurationException e) {
        result.close();
        throw e;
      }
    }
      
    return result;
  }

  /**
   * Adds imports to the given loader using the supplied parameters of super
   * loaders and imports. First calls
   * <p>
   *  PolicyClassLoader[] getImportedSharedLibraries(ImportedSharedLibrariesType,
   *                       PolicyClassLoader, PolicyClassLoader[])
   * </p>
   * to prepare the imported libraries. Then each loader is added to the imports
   * of the given loader with defined origin.
   * @param loader Cannot be null.
   * @param originDescription Describing the loader import origins.
   * @param config Any imported shared libraries.
   * @param additionalLibs An array of PolicyClassLoaders to import in addition to 
   * imports and parent inherited imports.
   * @throws ConfigurationException if failure.
   */
  public static void addImportedSharedLibraries(PolicyClassLoader loader,
    String originDescription, ImportedSharedLibrariesType config,
    PolicyClassLoader[] additionalLibs) throws ConfigurationException
  {
    // The loader's own parent supplies the inherited imports.
    PolicyClassLoader[] imports = 
      getImportedSharedLibraries(config, loader.parent(), additionalLibs);
    
    // A null array means nothing is imported.
    if(imports == null)
      return;

    ConfigurationOrigin origin = new ConfigurationOrigin(OC4JConfigurationType
      .APPLICATION_IMPORT_SHARED_LIBRARY_ELEMENT, originDescription);

    // walk the array importing the specified loaders with origins tracked
    // back to the imports.
    for(int i=0; i< imports.length; i++) {
      PolicyClassLoader anImport = imports[i];
      // All imports share one origin and are added in array order.
      loader.importLoader(anImport, origin);
    }
  }

  /**
   * Gets any shared libraries to import from a preprepared
   * ImportedSharedLibrariesType instance. The following logic is used.
   *
   * First the inherited imports of an application parent are identified. Then
   * removals are applied, then the imported shared library entries are added,
   * followed by the remaining inherited imports and additional entries. Only
   * the first loader of each name is kept.
   *
   * @param entries A ImportedSharedLibrariesType which defines imports and
   *  removals or possibly everything.
   * @param parent The possibly null parent of the library.
   * @param additionalEntries An array of PolicyClassLoaders to import in addition to 
   * imports and parent inherited imports.
   * @return An array of PolicyClassLoaders to import or null indicating none.
   * @throws ConfigurationException when an import is not found.
   */
  static PolicyClassLoader[] getImportedSharedLibraries(
    ImportedSharedLibrariesType entries,
    PolicyClassLoader parent, PolicyClassLoader[] additionalEntries)
    throws ConfigurationException
  {
    // collect the imports (if any)
    List result = new ArrayList();
    PolicyClassLoader[] imports = null;

    // Inherited imports come only from a parent with APPLICATION scope. Any other parent, or a
    // null one, contributes none.
    if(parent != null && parent.getScope() == ClassLoaderScope.APPLICATION)
      imports = parent.getImports();

    if(entries != null) {

      // walk removals
      Iterator removalIterator = entries.getRemovals().iterator();
      while(removalIterator.hasNext()) {
        String removeInherited = (String)removalIterator.next();

        // special case - "*" removes all inherited imports
        if(removeInherited.equals(STAR)) {
          // "*" drops every inherited import and stops reading removals. Removals listed after "*"
          // are not applied to additionalEntries.
          imports = null;
          break;
        }
        
        // remove it
        remove(removeInherited, imports);
        
        // also remove from additionalEntries if any
        remove(removeInherited, additionalEntries);
      }

      // note any import can have a removal, so do the removals first,
      // while the actual loaders are instantiated last
      Iterator importIterator = entries.getImports().iterator();
      while(importIterator.hasNext()) {
        ImportSharedLibraryType anImport =
          (ImportSharedLibraryType)importIterator.next();
        // Throws if the library is not found. Nothing has been imported yet at this point, because
        // callers import only after this method returns.
        PolicyClassLoader loader = getSharedLibraryToImport(anImport);

        result.add(loader);

        // an explicit import replaces an inherited one with the same name
        remove(loader.getName(), imports);
        
        // also remove from additionalEntries if any
        remove(loader.getName(), additionalEntries);
      }
    }

    // everything passed (exception thrown if errors), so now copy the parent
    // imports if necessary.
    if(imports != null) {
      for(int i=0; i<imports.length; i++) {
         PolicyClassLoader parentImport = imports[i];
         // Skips slots cleared by remove().
         if(parentImport != null)
          result.add(parentImport);
       }
    }
    
    // add any additional entries
    if(additionalEntries != null) {
      for(int i=0; i<additionalEntries.length; i++) {
         PolicyClassLoader loaderToImport = additionalEntries[i];
         if(loaderToImport != null)
          result.add(loaderToImport);
       }
    }


    // keep only the first loader for each name
    Set names = new HashSet();
    // Keeps the first loader for each name, in list order: explicit imports, then inherited, then
    // additional. For example, explicit [A, B], inherited [A', C] and additional [C'] give [A, B,
    // C]. A' was cleared by name, and C' loses to the earlier C.
    Iterator iterator = result.iterator();

    while(iterator.hasNext()) {
      PolicyClassLoader loader = (PolicyClassLoader)iterator.next();
      String name = loader.getName();
      
      // if same name, then remove it and continue.
      if(!names.add(name))
        iterator.remove();
    }

    // Converts the merged list to a PolicyClassLoader[]. The Class is looked up by name only while
    // policyClassLoaderClass is still null, and the cached value is reused after that.
    return (PolicyClassLoader[])ArrayUtils.toArray(policyClassLoaderClass==null?(policyClassLoaderClass=loadClass("oracle.classloader.PolicyClassLoader")):policyClassLoaderClass,result,false);
  }
  
  /**
   * Gets any shared libraries to import from a preprepared
   * ImportedSharedLibrariesType instance, without additional entries.
   *
   * @param entries A ImportedSharedLibrariesType which defines imports and
   *  removals or possibly everything.
   * @param parent The possibly null parent of the library.
   * @return An array of PolicyClassLoaders to import or null indicating none.
   * @throws ConfigurationException when an import is not found.
   */
  static PolicyClassLoader[] getImportedSharedLibraries(
    ImportedSharedLibrariesType entries, PolicyClassLoader parent)
    throws ConfigurationException
  {
    return ConfigurationConsumer.getImportedSharedLibraries(entries, 
                                                            parent,
                                                            null);
  }

  /**
   * Clears the first loader with the given name in the array, if any.
   */
  private static void remove(String name, PolicyClassLoader[] loaders)
  {
    // A null array is ignored. Only the first matching slot is cleared, so later duplicates remain
    // until the name filter in getImportedSharedLibraries.
    if(loaders != null) {
      for(int i=0; i<loaders.length; i++) {
        if(loaders[i] != null && loaders[i].getName().equals(name)) {
          loaders[i] = null;
          break;
        }
      }
    }
  }

  /**
   * Helper method to calculate the correct code source path. If the path is
   * absolute, then it is left independent of the config item. If relative, then
   * it is made absolute relative to the configuration item directory. If the
   * root of a relative path doesn't exist, an exception is always thrown
   * regardless of the <code>fileMustExist</code> flag. If
   * <code>fileMustExist</code> is true, this method verifies that the file
   * exists.
   *
   * @param config A CodeSourceType element having an absolute or relative path.
   * @param relativeRoot A directory representing the root of the relative paths.
   * @param fileMustExist If true, the file must exist and exception is thrown
   *   otherwise.
   * @param configName The name of the configuration element.
   * @param configOrigin The origin of the configuration element for debugging.
   * @return A file representing the path.
   * @throws ConfigurationException if the file doesn't exist.
   */
  static File getCodeSourceFile(CodeSourceType config, File relativeRoot,
    boolean fileMustExist, String configName, String configOrigin)
    throws ConfigurationException
  {
    String path = config.getPath();
    File file = new File(path);

    // Absolute paths ignore relativeRoot entirely, so the root's existence is checked only for
    // relative paths.
    if(!file.isAbsolute())
    {
      if(!relativeRoot.exists())
        throw ConfigurationException.create("code.source.root.not.found",
          relativeRoot);

      // For example, root /lib/foo/1.0 with path "dir/foo.jar" gives /lib/foo/1.0/dir/foo.jar.
      file = new File(relativeRoot, path);
    }

    // When fileMustExist is false, a missing file is returned unchecked.
    if(fileMustExist && !file.exists())
      throw ConfigurationException.create(
        "code.source.not.found", file, configName, configOrigin);

    return file;
  }

  /**
   * Gets the shared loader for an ImportSharedLibraryType, within the
   * optional minVersion and maxVersion bounds.
   *
   * @param config The import ImportSharedLibraryType.
   * @return The PolicyClassLoader.
   * @throws ConfigurationException if no matching shared library is found.
   */
  static PolicyClassLoader getSharedLibraryToImport(
    ImportSharedLibraryType config) throws ConfigurationException
  {
    String name = config.getName();
    String min = config.getMinVersion();
    String max = config.getMaxVersion();
    // A missing bound stays null, and createNotFoundException uses which bounds are null to pick
    // its message.
    VersionNumber minVersion = min == null ? null : new VersionNumber(min);
    VersionNumber maxVersion = max == null ? null : new VersionNumber(max);
    PolicyClassLoader result =
      ClassLoaderQuery.findSharedLoader(name, minVersion, maxVersion);

    if (result == null) {    
      throw createNotFoundException (name, minVersion, maxVersion);
    }

    return result;
  }

  /**
   * Creates a shared library not found exception in response to 
   * <code>ClassLoaderQuery.findSharedLoader(name, minVersion, maxVersion)</code> returning
   * null. The messages differentiate between the cases in which a missing
   * minVersion, maxVersion or none brought the query to return null.
   */
  private static ConfigurationException createNotFoundException(String name, 
                                                       VersionNumber minVersion, 
                                                       VersionNumber maxVersion) {
    
    // If a version bound was given, a more specific exception is thrown
    // listing the versions which were found.
    if (minVersion == null && maxVersion == null) {

      // nothing found means not found, use the simple message
      return ConfigurationException.create("shared.library.not.found", name);
    }
    
    // lookup all loaders having the same base name, and maybe some version
    // number still works.
    PolicyClassLoader[] loaders = ClassLoaderQuery.findLoaders(name);

    // if there were none, then ok, we weren't found.
    if (loaders == null || !loaders[0].isSharedLoader()) {
      return ConfigurationException.create("shared.library.not.found", name);
    }

    // we found some, but not in the range, so tell the user what is available.
    StringBuffer buffer = new StringBuffer();

    // put a comma in front of all but the first entry.
    for(int i=0; i< loaders.length; i++) {
      PolicyClassLoader loader = loaders[i];
      if(i > 0)
        buffer.append(", ");
      // Versions are joined with ", ", so three loaders give "v1, v2, v3".
      buffer.append(loader.getVersionNumber());
    }

    String found = buffer.toString();

    // now make the exception matching the given bounds.
    if (minVersion == null)
      return ConfigurationException.create("shared.library.version.max.not.found",
          name, maxVersion, found);
    else if (maxVersion == null)
      return ConfigurationException.create("shared.library.version.min.not.found",
          name, minVersion, found);
    else
      return ConfigurationException.create("shared.library.version.not.found",
      name, minVersion, maxVersion, found);     
  }

  /**
   * Parses a version number from a text string, or returns null if none.
   */
  private static VersionNumber getVersion(String version)
  {
    // A null input returns null, which createSharedLibrary reports as a missing version.
    if (version != null)
      return new VersionNumber(version);

    return null;
  }
  
  /**
   * Loads the class by name. A ClassNotFoundException is turned into a NoClassDefFoundError that
   * carries it as the cause.
   */
  static Class loadClass(java.lang.String className) {
    try {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException nf) {
        throw new NoClassDefFoundError().initCause(nf);
      }
    } catch (Throwable t) {
      // Declaring a RuntimeException return type lets callers write "throw rethrow(t)", so the
      // compiler sees the method end. The NoClassDefFoundError from above passes through here as
      // is.
      throw rethrow(t);
    }
  }
  
  /**
   * The cast to T is unchecked, so it lets any Throwable, checked or not, be thrown unchanged
   * without a throws clause. This method never returns normally.
   */
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown)throws T{
    throw (T)thrown;
  }

}
