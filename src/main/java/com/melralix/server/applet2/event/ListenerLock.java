package com.melralix.server.applet2.event;

import com.melralix.server.util.LockHolder;

class ListenerLock extends LockHolder
{

    ListenerLock(ListenerList owner)
    {
        super();
        this.owner = owner;
    }

    private final ListenerList owner;
}
