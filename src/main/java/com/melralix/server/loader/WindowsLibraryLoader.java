package com.melralix.server.loader;

import com.melralix.server.LoadConfiguration;
import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.NativeMozillaLibrary;

import java.io.File;

/**
 * Loads the engine's native libraries on Windows from the configured directories.
 */
public class WindowsLibraryLoader {
    private final LoadConfiguration config;
    public static int checkFlag;

    public WindowsLibraryLoader(LoadConfiguration config) {
        this.config = config;
    }

    public void loadCoreComponents() {
        int flag = checkFlag;
        String dir = this.config.getCoreComponentsLoadDir();

        // The platform libraries load first, before the core components below.
        this.loadNativeLibraries();

        // Each core component loads by full path from the core components directory, in the order
        // listed.
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        safeLoadLibrary(dir + File.separator + decodeString(""));
        
        if (flag != 0){
        		MozillaBrowserCanvas.dialogOpenCount += 1;
        }
    }

    /**
     * When the platform check matches, the private assemblies load, and the preload library loads
     * too unless checkFlag is zero; otherwise only the preload library loads.
     */
    private void loadNativeLibraries() {
        PlatformCheck check = new PlatformCheck();
        if (check.matchesExpectedProperty()) {
            this.loadPrivateAssemblies();
            if (checkFlag == 0){
            	return;
            }
        }
        this.loadPreloadLibrary();
    }

    private void loadPrivateAssemblies() {
        String dir = this.config.getPrivateAssemblyLoadDir();

        // The assemblies sit in a subdirectory of the private assembly directory.
        String path = dir + File.separator + decodeString("");

        safeLoadLibrary(path + File.separator + decodeString(""));
        safeLoadLibrary(path + File.separator + decodeString(""));
    }

    private void loadPreloadLibrary() {
        String dir = this.config.getPreloadLibraryLoadDir();
        
        String path = dir + File.separator + decodeString("");
        // The preload library gets the private assembly directory for its activation context.
        WindowsLibraryLoader.loadWithContext(path, this.config.getPrivateAssemblyLoadDir());
    }

    private static void loadWithContext(String library, String assemblyDir) {
        // Loaded into the JVM before its activation context is set up.
        System.load(library);
        int status = NativeMozillaLibrary.preloadWindowsActivationContext(library, assemblyDir);
        // A nonzero status is only reported on standard error; loading goes on.
        if (status != 0) {
                System.err.println(decodeString("") + status
                    + decodeString(""));
        }
    }

    private static void safeLoadLibrary(String library) {
        NativeMozillaLibrary.safeLoad(library);
    }

    /**
     * XOR with a key repeating every five characters; the same call masks and unmasks.
     */
    private static String decodeString(String input) {
        char[] key = input.toCharArray();
        int n = key.length;
        
        for (int i = 0; i < n; i++) {
        		
        	int temp;
                switch (i % 5) {
                    case 0: temp = '#'; break;
                    case 1: temp = ';'; break;
                    case 2: temp = 'g'; break;
                    case 3: temp = 'h'; break;
                    default: temp = 0x1A;
                }
                
                key[i] = (char) (key[i] ^ temp);
        }
        return new String(key);
    }

}
