package com.melralix.server.dom.binding;

import com.melralix.server.pointer.managed.ManagedSupportsPointer;

public interface ProxyFactory {
    Object create(ManagedSupportsPointer pointer, String name);
}
