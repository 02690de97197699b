package com.melralix.server.dom.marshal;

import com.melralix.server.dom.binding.ProxyHandler;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;

public class PointerMarshaller implements ValueMarshaller {
    public MarshalledValue marshal(Class expected, Object value) {
        ManagedSupportsPointer pointer = ProxyHandler.pointerOf(value);
        if (pointer != null) {
            return MarshalledValue.ofPointer(pointer);
        } else {
            return null;
        }
    }
}
