package com.melralix.server;

import com.melralix.server.pointer.MozillaPointer;

class NativeNetworkBridge implements BrowserCallback {

    /**
     * Load a url/post request in the given Mozilla control.
     */
    public void handleRequest(MozillaPointer p, int type, String url, byte[] data, String headers, String referrer) {
        NativeMozillaLibrary.loadURLWithPost(p, type, url, data, headers, referrer);
    }

    /**
     * Pass a cookie to the native layer.
     */
    public void handleEvent(String url, String cookie) {
        NativeMozillaLibrary.setCookie(url, cookie);
    }
}
