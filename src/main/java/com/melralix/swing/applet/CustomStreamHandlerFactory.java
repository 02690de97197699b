package com.melralix.swing.applet;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.applet2.protocol.CookieAwareHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import sun.net.www.protocol.jar.Handler;

public class CustomStreamHandlerFactory implements java.net.URLStreamHandlerFactory {

	private final Map cookies;
	
	public static int initCount;
	
	public CustomStreamHandlerFactory() {
		int i = initCount;
	    this.cookies = Collections.synchronizedMap(new HashMap());
		CookieAwareHandler.init();
		if (i != 0) {
            MozillaBrowserCanvas.dialogOpenCount++;
        }
	}
	
    public String getCookieForDomain(String host) {
	    return (String)this.cookies.get(host);
    }
    
	public void setCookieForDomain(String host, String cookie) {
	    this.cookies.put(host, cookie);
	}
    
	public java.net.URLStreamHandler createURLStreamHandler(String protocol) {
		if (decodeString("@\035h").equalsIgnoreCase(protocol)) {
			return new Handler();
		} else if (decodeString("B\bn\003").equalsIgnoreCase(protocol)) {
			return new CookieAwareHandler(this);
		} else if (decodeString("L\025v\026").equalsIgnoreCase(protocol)) {
			return new sun.net.www.protocol.file.Handler();
		} else if (decodeString("L\bj").equalsIgnoreCase(protocol)) {
			return new sun.net.www.protocol.ftp.Handler();
		} else {
			return null;
		}
	}
	
    private static String decodeString(String encodedStr) {
        char[] buffer = encodedStr.toCharArray();
        int length = buffer.length;
        for (int i = 0; i < length; i++) {
            switch (i % 5) {
                case 0:
                    buffer[i] ^= 0x2a;
                    break;
                case 1:
                    buffer[i] ^= 0x7c;
                    break;
                case 2:
                    buffer[i] ^= 0x1a;
                    break;
                case 3:
                    buffer[i] ^= 0x73;
                    break;
                default:
                    buffer[i] ^= 0x60;
                    break;
            }
        }
        return new String(buffer);
    }
	
}
