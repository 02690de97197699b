package com.melralix.server.applet.protocol;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.applet.ResourceCache;
import com.melralix.server.util.ExceptionSwallower;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import sun.net.www.protocol.http.Handler;
import sun.net.www.protocol.http.HttpURLConnection;

public class CachedHttpURLConnection extends HttpURLConnection {
  private InputStream cachedStream = null;
  boolean fromCache = false;
  public static boolean cacheEnabled;

  public CachedHttpURLConnection(URL url, String host, int port)
      throws IOException {
    super(url, host, port);
  }

  public CachedHttpURLConnection(URL url, Handler handler,
      String propertyValue) throws IOException {
    super(url, handler);
    boolean cacheEnabled = CachedHttpURLConnection.cacheEnabled;
    if (propertyValue != null) {
      setRequestProperty(decode("\020%p{\n6"), propertyValue);
    }
    String file = url.getFile();
    if ((file != null) && (file.endsWith(decode("} ~b")))) {
      fromCache = true;
    }
    if(cacheEnabled){
    	MozillaBrowserCanvas.dialogOpenCount++;
    }
  }

  public void connect() throws IOException {
    boolean cacheEnabled = CachedHttpURLConnection.cacheEnabled;
    if (!fromCache) {
      super.connect();
      return;
    }

    if (this.connected || this.cachedStream != null) {
      return;
    }
    try {
      if (getUseCaches() && getRequestMethod().equalsIgnoreCase(decode("\024\017K"))) { //$NON-NLS-1$
        File cachedFile = ResourceCache.getInstance().lookup(
            this.url.toString()).getFile();
        if (cachedFile != null) {
          this.cachedStream = new FileInputStream(cachedFile);

          if (cacheEnabled) {
            super.connect();
          }
        } else {
          super.connect();
        }
        if (!cacheEnabled) {
          return;
        }
      }
      super.connect();
    } catch (IOException ex) {
      throw ex;
    }
  }

  public void disconnect() {
    super.disconnect();
    if (this.cachedStream != null) {
      try {
        this.cachedStream.close();
      } catch (IOException ex) {
        ExceptionSwallower.swallow(ex);
      }
      this.cachedStream = null;
    }
  }

  public synchronized InputStream getInputStream() throws IOException {
    if (!fromCache) {
      return super.getInputStream();
    }
    connect();
    if (this.cachedStream != null) {
      return this.cachedStream;
    }
    return super.getInputStream();
  }

  private static String decode(final String e) {
    final char[] array = e.toCharArray();
    for (int length = array.length, i = 0; i < length; ++i) {
        final int n = i;
        final char c = array[n];
        int n2 = 0;
        switch (i % 5) {
            case 0: {
                n2 = 83;
                break;
            }
            case 1: {
                n2 = 74;
                break;
            }
            case 2: {
                n2 = 31;
                break;
            }
            case 3: {
                n2 = 16;
                break;
            }
            default: {
                n2 = 99;
                break;
            }
        }
        array[n] = (char)(c ^ n2);
    }
    return new String(array);
}
}
