package com.melralix.server.applet2.protocol;

import com.melralix.server.util.LockHolder;

class RegistryLock extends LockHolder
{

    RegistryLock(StreamHandlerRegistry owner)
    {
        super();
        registry = owner;
    }

    private final StreamHandlerRegistry registry;
}
