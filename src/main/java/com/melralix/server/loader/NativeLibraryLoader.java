package com.melralix.server.loader;

import com.melralix.server.LoadConfiguration;

import java.io.File;

public class NativeLibraryLoader
{
	private final String libraryName;
	private final String coreDir;
	private final String nativeDir;
	
	public NativeLibraryLoader(LoadConfiguration config) {
		this.libraryName = decode("");
		this.coreDir = config.getCoreComponentsLoadDir();
		this.nativeDir = config.getNativeLibraryLoadDir();
	}
	
    public void loadAll() {
    	loadPrimary();

    	loadFromCore(decode(""));
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		
		String[] dependencies = new String[]{		
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
		};
		
		loadIfPresent(decode(""), dependencies);
		
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		loadFromCore(decode(""));
		tryLoadCore(decode(""));
    }

    private void loadPrimary() {
    	loadIfExists(decode(""));
    	loadIfExists(decode(""));
    }

    private void loadIfExists(String library) {
    	final String fileName = nativeDir + File.separator + library;
		final File nativeSharedLibrary = new File(fileName);
		if(nativeSharedLibrary.exists()
		   && nativeSharedLibrary.isFile()) 
		{
			try {
				loadLibrary(nativeDir, library);
			} catch(final UnsatisfiedLinkError expected) {
				// ignore
			}
		}
	}

	private void loadFromCore(String name) {
		loadLibrary(coreDir, name);
	}

	private void loadCoreList(String[] list) {
		for(String name: list) {
			loadFromCore(name);
			if(LoaderState.checkState != 0) {
				break;
			}
		}
	}
	
	private boolean tryLoadCore(String name) {
		try {
			loadFromCore(name);
			return true;
		} catch (final UnsatisfiedLinkError e) {
			reportLinkError(e);
			return false;
		}
	}

	private void reportLinkError(final UnsatisfiedLinkError e) {
		if (System.getProperty(decode("")) != null) {
			System.err.println(decode(""));
			e.printStackTrace(System.err);
		}
	}

	private void loadIfPresent(String library, String[] dependencies) {
		if(tryLoadCore(library)) {
			loadCoreList(dependencies);
		}
	}
	
	private void loadLibrary(String dir, String name) {
		System.load(dir + File.separator + name);
	}

	/**
	 * XOR-decodes a string literal.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 121; break;
			case 1: key = 70; break;
			case 2: key = 10; break;
			case 3: key = 94; break;
			default: key = 39; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
