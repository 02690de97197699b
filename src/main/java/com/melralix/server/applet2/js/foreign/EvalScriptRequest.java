/*
 * Evaluates a script string against a foreign object's pointer, packaged as a ScriptRequest.
 * execute calls NativeMozillaLibrary.foreignObjectEval and answers its result on whichever thread
 * runs the request, not on the thread that built it.
 */
package com.melralix.server.applet2.js.foreign;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.applet2.js.dispatch.ScriptRequest;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;

class EvalScriptRequest implements ScriptRequest {
    
    private final ForeignObjectBridge bridge;
    private final ManagedSupportsPointer pointer;
    private final String script;
    
    EvalScriptRequest(ForeignObjectBridge bridge, ManagedSupportsPointer pointer, String script) {
        this.bridge = bridge;
        this.pointer = pointer;
        this.script = script;
    }
    
    @Override
    public Object execute() {
        return NativeMozillaLibrary.foreignObjectEval(pointer, script);
    }
}
