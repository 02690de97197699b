package com.melralix.server.loader;

import com.melralix.server.LoadConfiguration;

import java.io.File;

public class CoreLibraryLoader {
	private static final String EMPTY = "";

	private final String coreDir;
	private final String runtimeDir;
	
	public CoreLibraryLoader(LoadConfiguration config) {
		this.coreDir = config.getCoreComponentsLoadDir();
		this.runtimeDir = config.getRuntimeLibraryLoadDir();
	}
	
	public void loadAll() {
		if(System.getProperty(decode("")) == null)
		{
			loadFromRuntime(decode(""));
			loadFromRuntime(decode(""));
		}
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

	private void loadFromRuntime(String name) {
		try {
			loadLibrary(runtimeDir, name);
		} catch (final UnsatisfiedLinkError e) {
			reportLinkError(e);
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
			case 0: key = 64; break;
			case 1: key = 85; break;
			case 2: key = 114; break;
			case 3: key = 78; break;
			default: key = 28; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
