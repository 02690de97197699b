package com.melralix.server;

import java.io.File;

public class BrowserFactory$DefaultLoadConfiguration implements LoadConfiguration {

  public String getPreloadLibraryLoadDir() {
    return BrowserFactory.getDefaultLoadDir();
  }

  public String getPrivateAssemblyLoadDir() {
    return BrowserFactory.getDefaultLoadDir();
  }

  public String getCoreComponentsLoadDir() {
    return BrowserFactory.getDefaultLoadDir()+File.separator+decode("");
  }

  public String getNativeLibraryLoadDir() {
    return BrowserFactory.getDefaultLoadDir();
  }

  public String getGtkWrapperLoadDir() {
    return BrowserFactory.getDefaultLoadDir();
  }

  public String getRuntimeLibraryLoadDir() {
    return BrowserFactory.getDefaultLoadDir()+File.separator+decode("");
  }

  private static String decode(String encodedText) {
    char[] crypt = encodedText.toCharArray();
    int cryptLen = crypt.length;
    for (int i=0; i<cryptLen; i++) {
      switch (i%5) {
        case 0:
          crypt[i] = (char)(crypt[i] ^ 105);
          break;

        case 1:
          crypt[i] = (char)(crypt[i] ^ 27);
          break;

        case 2:
          crypt[i] = (char)(crypt[i] ^ 30);
          break;

        case 3:
          crypt[i] = (char)(crypt[i] ^ 60);
          break;

        default:
          crypt[i] = (char)(crypt[i] ^ 10);
          break;
      }
    }
    return new String(crypt);
  }

}
