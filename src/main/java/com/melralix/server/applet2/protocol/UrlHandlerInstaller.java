package com.melralix.server.applet2.protocol;

import java.net.URL;
import java.net.URLStreamHandlerFactory;

class UrlHandlerInstaller
{

    UrlHandlerInstaller()
    {
    }

    public void installFactory(URLStreamHandlerFactory factory)
    {
        URL.setURLStreamHandlerFactory(factory);
    }
}
