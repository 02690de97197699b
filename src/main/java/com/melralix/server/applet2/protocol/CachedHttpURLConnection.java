package com.melralix.server.applet2.protocol;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.ExceptionSwallower;
import com.melralix.server.util.Preconditions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import sun.net.www.protocol.http.Handler;
import sun.net.www.protocol.http.HttpURLConnection;

// Serves cacheable requests from a locally cached file when one exists.
class CachedHttpURLConnection extends HttpURLConnection
{

    public CachedHttpURLConnection(java.net.URL url, Handler handler, com.melralix.server.applet.AppletCache cache)
        throws IOException
    {
        super(url, handler);
        cachedStream = null;
        boolean reentrant = StreamHandlerRegistry.reentrant;
        Preconditions.requireNonNull(cache, unscramble(""));
        this.cache = cache;
        if (MozillaBrowserCanvas.dialogOpenCount != 0) StreamHandlerRegistry.reentrant = !reentrant;
    }

    public void connect()
        throws IOException
    {
        if(connected)
            return;
        InputStream stream = openCachedStream();
        if(stream != null)
        {
            cachedStream = stream;
            connected = true;
            if(!StreamHandlerRegistry.reentrant) return;
        }
        super.connect();
    }

    private boolean shouldUseCache()
    {
        return getUseCaches() && unscramble("\033\"\024").equalsIgnoreCase(getRequestMethod());
    }

    private InputStream openCachedStream()
    {
        if(!shouldUseCache())
        {
            return null;
        } else
        {
            File file = cache.lookup(url.toString()).getFile();
            return file == null ? null : fileInputStream(file);
        }
    }

    private InputStream fileInputStream(File file)
    {
        try
        {
            return new FileInputStream(file);
        }
        catch(FileNotFoundException exception)
        {
            return null;
        }
    }

    public void disconnect()
    {
        super.disconnect();
        if(cachedStream != null)
            try
            {
                cachedStream.close();
            }
            catch(IOException exception)
            {
                ExceptionSwallower.swallow(exception);
            }
        cachedStream = null;
    }

    public InputStream getInputStream()
        throws IOException
    {
        connect();
        return cachedStream == null ? super.getInputStream() : cachedStream;
    }

    // XOR-decodes a scrambled string constant.
    private static String unscramble(String s) {
    	char[] cs = s.toCharArray();
    	for(int i2 = 0; i2 < cs.length; i2++) {
    		int value;
    		switch(i2%5) {
    			case 0: value = 92; break;
    			case 1: value = 103; break;
    			case 2: value = 64; break;
    			case 3: value = 126; break;
    			default: value = 80; break;
    		}
    		cs[i2] = (char) (cs[i2] ^ value);
    	}
    	return new String(cs);
    }
    
    private final com.melralix.server.applet.AppletCache cache;
    private InputStream cachedStream;
}
