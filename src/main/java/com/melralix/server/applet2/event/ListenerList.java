package com.melralix.server.applet2.event;

import com.melralix.server.util.LockHolder;
import com.melralix.swing.event.AppletListener;

import java.util.LinkedList;
import java.util.List;

class ListenerList
{

    public ListenerList()
    {
        lock = new ListenerLock(this);
        listeners = new LinkedList();
    }

    public void add(AppletListener l)
    {
        if(l != null)
            synchronized(lock)
            {
                listeners.add(l);
            }
    }

    public void remove(AppletListener l)
    {
        if(l != null)
            synchronized(lock)
            {
                listeners.remove(l);
            }
    }

    public void clear()
    {  
        synchronized(lock)
        {
            listeners.clear();
        }
    }

    public AppletListener[] snapshot()
    {
        AppletListener listenerArray[];
        synchronized(lock)
        {
            listenerArray = (AppletListener[])listeners.toArray(new AppletListener[listeners.size()]);
        }
        return listenerArray;
    }

    private final LockHolder lock;
    private final List listeners;
}
