/*
 * Persists each timer as a serialized file in one directory, named from the timer's kind,
 * application id, container id and timer id. writePersistentStore serializes a timer to its file.
 * readPersistentStore lists the directory through TimerFilter and deserializes each readable file
 * of the requested kind. rmPersistentStore deletes the file whose name getFilenameFromTimer builds
 * for that timer. All three hold _persistentStoreLock so that reads, writes and deletes on one
 * store do not interleave, and errors never propagate: they are only printed when container
 * service debugging is on.
 */
package oracle.ias.container.timer.internal;

import com.dorbevel.util.ServicesProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;

import oracle.ias.container.timer.Timer;
import oracle.ias.container.timer.TimerService;

public class FileTimerStore implements TimerStoreInterface {

    public static final String timerFilenamePrefix = "ejb";
    public static final String cronFilenamePrefix  = "cron";
    public static final String filenameSeparator   = ".";
    public static final String filenameSuffix      = ".timer";
    /**
     * Resolved once at class load; when no TimerService instance exists yet, the working directory
     * "." is used.
     */
    private static String _homeDirectoryPath = TimerService.instance()==null?".":TimerService.instance().getTempDir();
    /**
     * Avoids a doubled persistence segment: a temp dir such as /t/persistence gives
     * /t/persistence/timerPersistentStore, while /t/tmp gives
     * /t/tmp/persistence/timerPersistentStore.
     */
    public static final String persistentStoreDir  = "persistence".equals((new File(_homeDirectoryPath)).getName())?(_homeDirectoryPath+File.separator+"timerPersistentStore"):(_homeDirectoryPath+File.separator+"persistence"+File.separator+"timerPersistentStore");
    private File rootDir;
    /**
     * Container id that TimerFilter matches, so each store reads back only its own container's
     * files.
     */
    private long _containerId=0;
    /**
     * Serializes every file operation of this store instance.
     */
    Object _persistentStoreLock;

    FileTimerStore(long containerId)  {

        _persistentStoreLock = new Object();
        if (ServicesProperties.getContainerServiceDebug())
            System.out.println("FileTimerStore ctor");
        rootDir = new File(persistentStoreDir);
        // Also creates missing parent directories; the result is not checked, so if creation fails
        // the later file operations fail and are only logged.
        rootDir.mkdirs();
        this._containerId = containerId;
    }

    /**
     * Builds prefix.appId.containerId.timerId.timer, for example ejb.app1.7.42.timer. The literal
     * prefixes equal timerFilenamePrefix and cronFilenamePrefix, which readPersistentStore tests,
     * and the container id sits just before the timer id, where TimerFilter looks for it.
     */
    private String getFilenameFromTimer(Timer timer, boolean isCron) {

        String filename = null;
        String cID = new String("." + timer.getContainerId());
        String appID = new String("." + timer.getApplicationId());
        String tID = new String("." + timer.getTimerId() + ".timer");

        if (isCron) {
            filename = new String("cron" + appID + cID + tID);
        } else {
            filename = new String("ejb" + appID + cID + tID);
        }
        return filename;
    }

    public void writePersistentStore(Timer timer, boolean isCron) {

        // skip timers without an application id
        if (timer.getApplicationId() == null) return;

        String filename = getFilenameFromTimer(timer, isCron);
        
        synchronized(_persistentStoreLock) {

        try {
                File f = new File(rootDir,filename);
            // Truncates any earlier file for the same timer, so a rewrite replaces the stored
            // state.
            FileOutputStream fos = new FileOutputStream(f);
            boolean written = false;
            try {

            ObjectOutputStream out = new ObjectOutputStream(fos);

            out.writeObject(timer);
            out.flush();
            out.close();
            written = true;
            } finally {
                fos.close();
                // Serialization stopped part way, so the truncated file is removed rather than
                // left to fail on the next read.
                if (!written) f.delete();
            }

            if ( ServicesProperties.getContainerServiceDebug() )
                System.out.println("wrote timer to file " + filename);

        }
        catch ( Exception e ) {
            if ( ServicesProperties.getContainerServiceDebug() )
                System.out.println("Error writing timer to file " + filename + " " + e);
        }
        }
    }

    /**
     * Accepts only regular files ending in ".timer", with more than the suffix, whose container
     * id segment (the one before the timer id) equals this container's id, so each container
     * reads only its own timers.
     */
    private class TimerFilter implements  FilenameFilter {
        
        public boolean accept(File dir, String name) {
            if (new File(dir, name).isDirectory()) {
                return false;
            }
            if (name.endsWith(FileTimerStore.filenameSuffix)) {
                if (name.length() > FileTimerStore.filenameSuffix.length()) {
                    String shortName = name.substring(0,name.length()-FileTimerStore.filenameSuffix.length());
                    // Example: ejb.app1.7.42.timer is shortened to ejb.app1.7.42, and the text
                    // before its last dot, ejb.app1.7, must end with .7 for container 7. Dots
                    // inside the application id do not matter, since only the tail is tested.
                    int lastSep = shortName.lastIndexOf(FileTimerStore.filenameSeparator);
                    return (lastSep != -1 && shortName.substring(0, lastSep).endsWith(FileTimerStore.filenameSeparator+_containerId));
                }
                return false;
            } else {
                return false;
            }
        }
    }
    
    public Collection readPersistentStore(boolean isCron) {

        ArrayList list = new ArrayList();
        
        synchronized(_persistentStoreLock) {

        if ( ServicesProperties.getContainerServiceDebug() )
            System.out.println("readPersistentStore ... ");

        String filename =  "";

        try {
            // listFiles returns null when the directory cannot be listed; Array.getLength then
            // throws NullPointerException, the outer catch logs it, and an empty list is returned.
            File allFiles[] = rootDir.listFiles(new TimerFilter());
            for (int i=0;i<Array.getLength(allFiles) ;i++ ) {

                // The filter has already narrowed the files to this container; this test picks the
                // kind, cron files for isCron and ejb files otherwise.
                if ( isCron && allFiles[i].getName().startsWith(cronFilenamePrefix) || (!isCron && allFiles[i].getName().startsWith(timerFilenamePrefix)) ) {
                    
                    filename = allFiles[i].getName();
                    
                    if ( ServicesProperties.getContainerServiceDebug() )
                        System.out.println("reading timer from file " + filename);

                    // An exception while reading a file skips just this file; the scan continues.
                    try {
                        FileInputStream fis = new FileInputStream(allFiles[i]);
                        try {
                        ObjectInputStream in = new ObjectInputStream(fis);

                        Timer timer = (Timer)in.readObject();
                        in.close();

                        list.add(timer);
                        } finally {
                            // Closing the raw stream in finally releases the file handle even when
                            // readObject or the cast throws.
                            fis.close();
                        }
                    } catch (Exception e) {
                        if ( ServicesProperties.getContainerServiceDebug() )
                            System.out.println("Error reading timer from file " + filename + " " + e);
                    }
                }
            }
        }
        catch ( Exception e ) {
            if ( ServicesProperties.getContainerServiceDebug() )
                System.out.println("Error reading timer from file " + filename + " " + e);
        }
        }
        return list;
    }

    public void rmPersistentStore(Timer timer, boolean isCron) {

        String filename = getFilenameFromTimer(timer, isCron);

        synchronized(_persistentStoreLock) {

        try {
            File f = new File(rootDir,filename);
            // A missing file only makes delete return false, which is printed in debug mode and
            // otherwise ignored.
            boolean done = f.delete();

            if ( ServicesProperties.getContainerServiceDebug() )
                System.out.println("deleting timer from file " + filename + " " + done);

        }
        catch ( NullPointerException e ) {
            if ( ServicesProperties.getContainerServiceDebug() )
                System.out.println("Error deleting timer from file " + filename + " " + e);
        }
    }
    }

}
