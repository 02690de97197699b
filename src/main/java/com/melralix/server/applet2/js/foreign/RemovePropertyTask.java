/*
 * Removes a named property from a foreign script object when run. It is a Runnable with no result,
 * so RunnableRequest can wrap it to send it through the same request path as the calls that return
 * values.
 */
package com.melralix.server.applet2.js.foreign;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;

class RemovePropertyTask implements Runnable {
    
    private final ForeignObjectBridge bridge;
    private final ManagedSupportsPointer pointer;
    private final String property;
    
    RemovePropertyTask(ForeignObjectBridge bridge, ManagedSupportsPointer pointer, String property) {
        this.bridge = bridge;
        this.pointer = pointer;
        this.property = property;
    }

    @Override
    public void run() {
        NativeMozillaLibrary.foreignObjectRemoveProperty(pointer, property);
    }
}
