package com.melralix.server.applet2.protocol;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.ExceptionWrapper;
import com.melralix.server.util.LockHolder;
import com.melralix.swing.applet.CustomStreamHandlerFactory;

public class StreamHandlerRegistry
{

    private StreamHandlerRegistry(UrlHandlerInstaller installer)
    {
        lock = new RegistryLock(this);
        installed = false;
        factory = null;
        this.installer = installer;
    }

    public void installHandler(Class cls)
    {
        boolean skip = reentrant;
        CustomStreamHandlerFactory factory = instantiate(cls);
        synchronized(lock)
        {
            ensureNotInstalled();
            installFactory(factory);
            this.factory = factory;
        }
        if (skip) MozillaBrowserCanvas.dialogOpenCount++;

    }

    // The factory can only be installed once per JVM.
    private void ensureNotInstalled()
    {
        if(installed)
            throw new IllegalStateException();
        else
            installed = true;
    }

    private void installFactory(CustomStreamHandlerFactory factory)
    {
        try
        {
            installer.installFactory(factory);
        }
        catch(Error e)
        {
            throw ExceptionWrapper.withMessage(unscramble(""), e);
        }
    }

    private void installDefault()
    {
        try
        {
            installHandler(handlerClass != null ? handlerClass : (handlerClass = loadClass(unscramble("\b\025\030\032\\\016\026\007U]\002\002[GF\002\024\022\032P\033\n\031QEE9\000GE\004\027&@C\016\033\030|P\005\036\031QC-\033\026@^\031\003"))));
        }
        catch(IllegalStateException | SecurityException exception) { }
    }

    public void setCookie(String domain, String cookie)
    {
        installDefault();
        CustomStreamHandlerFactory currentFactory = currentFactory();
        if(currentFactory != null)
            currentFactory.setCookieForDomain(domain, cookie);
    }

    private CustomStreamHandlerFactory currentFactory()
    {
        synchronized(lock)
        {
            return factory;
        }
    }

    private CustomStreamHandlerFactory instantiate(Class cls)
    {
        try
        {
            return (CustomStreamHandlerFactory)cls.newInstance();
        }
        catch(InstantiationException e)
        {
            throw ExceptionWrapper.wrap(e);
        }
        catch(IllegalAccessException e)
        {
            throw ExceptionWrapper.wrap(e);
        }
    }

    public static StreamHandlerRegistry getInstance()
    {
        return instance;
    }

    static StreamHandlerRegistry create(UrlHandlerInstaller installer)
    {
        return new StreamHandlerRegistry(installer);
    }

    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    // XOR-decodes a scrambled string constant.
    private static String unscramble(String s) {
    	char[] cs = s.toCharArray();
    	for(int i2 = 0; i2 < cs.length; i2++) {
    		int value;
    		switch(i2%5) {
    			case 0: value = 107; break;
    			case 1: value = 122; break;
    			case 2: value = 117; break;
    			case 3: value = 52; break;
    			default: value = 49; break;
    		}
    		cs[i2] = (char) (cs[i2] ^ value);
    	}
    	return new String(cs);
    }
    
    private final UrlHandlerInstaller installer;
    private LockHolder lock;
    private boolean installed;
    private CustomStreamHandlerFactory factory;
    private static StreamHandlerRegistry instance = create(new UrlHandlerInstaller());
    static Class handlerClass;
    public static boolean reentrant;

}
