/*
 * Reads a property of a foreign script object, packaged as a ScriptRequest. Both a property name
 * and an index are stored, and execute passes both, together with the pointer, to
 * NativeMozillaLibrary.foreignObjectGetProperty and returns its result to whoever runs the
 * request.
 */
package com.melralix.server.applet2.js.foreign;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.applet2.js.dispatch.ScriptRequest;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;

class GetPropertyRequest implements ScriptRequest {
    
    private final ForeignObjectBridge bridge;
    private final ManagedSupportsPointer pointer;
    private final String property;
    private final int index;
    
    GetPropertyRequest(ForeignObjectBridge bridge, ManagedSupportsPointer pointer,
                       String property, int index) {
        this.bridge = bridge;
        this.pointer = pointer;
        this.property = property;
        this.index = index;
    }
    
    @Override
    public Object execute() {
        return NativeMozillaLibrary.foreignObjectGetProperty(pointer, property, index);
    }
}
