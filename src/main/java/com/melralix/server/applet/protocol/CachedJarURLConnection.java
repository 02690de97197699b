package com.melralix.server.applet.protocol;

import com.melralix.server.applet.ResourceCache;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import sun.net.www.protocol.jar.Handler;
import sun.net.www.protocol.jar.JarURLConnection;

public class CachedJarURLConnection extends JarURLConnection {
  String entryName = ""; //$NON-NLS-1$
  private URL cachedUrl = null;

  public CachedJarURLConnection(URL url, Handler handler,
      String entryName) throws MalformedURLException, IOException {
    super(url, handler);
    this.entryName = entryName;
  }

  public void connect() throws IOException {
    if (!connected) {
      URL plainJarURL = super.getJarFileURL();
      String protocol = plainJarURL.getProtocol();
      if (protocol.equalsIgnoreCase(decode(")u\037T")) || protocol.equalsIgnoreCase(decode(")u\037T|"))) { //$NON-NLS-1$ //$NON-NLS-2$
        URL cachedFileURL = ResourceCache.getInstance().lookup(
            plainJarURL.toString()).getFile().toURL();
        cachedFileURL.openConnection();
        cachedUrl = cachedFileURL;
      }
    }
    super.connect();
  }

  public URL getJarFileURL() {
    if (cachedUrl != null)
      return cachedUrl;
    return super.getJarFileURL();
  }
  private static String decode(final String e) {
    final char[] array = e.toCharArray();
    for (int length = array.length, i = 0; i < length; ++i) {
        final int n = i;
        final char c = array[n];
        int n2 = 0;
        switch (i % 5) {
            case 0: {
                n2 = 65;
                break;
            }
            case 1: {
                n2 = 1;
                break;
            }
            case 2: {
                n2 = 107;
                break;
            }
            case 3: {
                n2 = 36;
                break;
            }
            default: {
                n2 = 15;
                break;
            }
        }
        array[n] = (char)(c ^ n2);
    }
    return new String(array);
}
}
