package com.melralix.server.applet2.protocol;

import com.melralix.server.applet2.AppletSupport;
import com.melralix.swing.applet.CustomStreamHandlerFactory;

import java.io.IOException;
import java.net.URLConnection;

import sun.net.www.protocol.http.Handler;

public class CookieAwareHandler extends Handler
{

    public CookieAwareHandler(CustomStreamHandlerFactory factory)
    {
        this.factory = factory;
    }

    protected URLConnection openConnection(java.net.URL url) throws IOException
    {
        if(!AppletSupport.isAppletThread())
            return super.openConnection(url);
        String cookie = factory.getCookieForDomain(url.getHost());
        URLConnection connection = openCachedConnection(url);
        if(cookie != null)
            connection.setRequestProperty(unscramble("d\032lFJB"), cookie);
        return connection;
    }

    private URLConnection openCachedConnection(java.net.URL url) throws IOException
    {
        if(url.getPath().toLowerCase().endsWith(unscramble("\t\037b_")))
            return new CachedHttpURLConnection(url, this, com.melralix.server.applet.AppletCache.getInstance());
        else
            return super.openConnection(url);
    }

    public static void init()
    {
    }

    // XOR-decodes a scrambled string constant.
    private static String unscramble(String s) {
    	char[] cs = s.toCharArray();
    	for(int i2 = 0; i2 < cs.length; i2++) {
    		int value;
    		switch(i2%5) {
    			case 0: value = 39; break;
    			case 1: value = 117; break;
    			case 2: value = 3; break;
    			case 3: value = 45; break;
    			default: value = 35; break;
    		}
    		cs[i2] = (char) (cs[i2] ^ value);
    	}
    	return new String(cs);
    }
    
    private final CustomStreamHandlerFactory factory;
}
