/*
 * Calls a named function on a foreign script object, packaged as a ScriptRequest. execute hands
 * the object's managed pointer, the method name and the argument array to
 * NativeMozillaLibrary.foreignObjectCallFunction and returns whatever it answers. The native call
 * therefore happens on the thread that runs execute, not on the thread that built the request.
 */
package com.melralix.server.applet2.js.foreign;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.applet2.js.dispatch.ScriptRequest;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;

class CallFunctionRequest implements ScriptRequest {
    
    private final ForeignObjectBridge bridge;
    private final ManagedSupportsPointer pointer;
    private final String method;
    private final Object[] variants;
    
    CallFunctionRequest(ForeignObjectBridge bridge, ManagedSupportsPointer pointer,
                        String method, Object[] variants) {
        this.bridge = bridge;
        this.pointer = pointer;
        this.method = method;
        this.variants = variants;
    }
    
    @Override
    public Object execute() {
        return NativeMozillaLibrary.foreignObjectCallFunction(pointer, method, variants);
    }
}
