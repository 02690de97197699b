package com.melralix.server.loader;

import com.melralix.server.LoadConfiguration;
import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.util.StringUtil;

import java.io.File;

public class PreloadLibraryLoader {

	private final String preloadDir;
	private final String coreDir;
	
	public PreloadLibraryLoader(LoadConfiguration config)
	{
		this.preloadDir = config.getPreloadLibraryLoadDir();
		this.coreDir = config.getCoreComponentsLoadDir();
	}

    public void preload() {
    	int status = LoaderState.checkState;
        System.load(preloadDir + File.separator + decode(""));
        String[] libraries = new String[]
        {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
        };
        for (int i = 0; i < libraries.length; i++) {
            preloadOne(coreDir, libraries[i]);
            if (status != 0)
                break;
        }
        if (MozillaBrowserCanvas.checkCount != 0) {
            status++;
            LoaderState.checkState = status;
        }
    }

    private void preloadOne(final String dir, final String libraryName) {
        NativeMozillaLibrary.preloadOsxLibraryWithNsAddImage(StringUtil.toPath(dir
                + File.separator + libraryName), 9L);
    }

    /**
     * XOR-decodes a string literal.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0: key = 1; break;
            case 1: key = 95; break;
            case 2: key = 94; break;
            case 3: key = 63; break;
            default: key = 33; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
