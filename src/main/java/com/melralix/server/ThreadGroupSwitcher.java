package com.melralix.server;

import com.melralix.server.util.BrowserAction;
import com.melralix.server.util.ExceptionSwallower;

import java.lang.reflect.Field;

/**
 * Switches the Thread Group of the current Mozilla thread to the canvas's
 * group before executing requests.
 */
class ThreadGroupSwitcher
{
    private final Field groupField;

    public ThreadGroupSwitcher()
    {
        this.groupField = FieldLookup.getField();
    }

    public Object runInGroup(MozillaBrowserCanvas canvas, BrowserAction action)
    {
        checkBrowserThread();
        Thread thread = Thread.currentThread();
        ThreadGroup browserGroup = canvas.getThreadGroup();
        ThreadGroup originalGroup = thread.getThreadGroup();

        if(originalGroup == browserGroup)
        {
            return action.execute();
        }

        boolean switched = setThreadGroup(thread, browserGroup);

        try
        {
            return action.execute();
        }
        finally
        {
            if(switched)
            {
                setThreadGroup(thread, originalGroup);
            }
        }
    }

    private boolean setThreadGroup(Thread t, ThreadGroup g)
    {
        try
        {
            groupField.set(t, g);
            return true;
        }
        catch(Exception e)
        {
            ExceptionSwallower.swallow(e);
            return false;
        }
    }

    private void checkBrowserThread()
    {
        if(BrowserFactory.isMozillaThread() == false)
        {
            throw new IllegalStateException(decodeXor(""));
        }
    }

    private static String decodeXor(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        
        for(int i = 0; i < len; i++)
        {
            int charRef = i;
            char c = chars[charRef];

            switch(i % 5)
            {
                case 0: c ^= 0x6a; break;
                case 1: c ^= 0x06; break;
                case 2: c ^= 0x51; break;
                case 3: c ^= 0x62; break;
                default: c ^= 0x0f; break;
            }

            chars[charRef] = c;
        }

        return new String(chars);
    }
}
