/*
 * Lets a plain Runnable travel as a ScriptRequest: execute runs the task on the calling thread and
 * always answers null.
 */
package com.melralix.server.applet2.js.foreign;

import com.melralix.server.applet2.js.dispatch.ScriptRequest;

class RunnableRequest implements ScriptRequest {
    
    private final ForeignObjectBridge bridge;
    private final Runnable task;
    
    RunnableRequest(ForeignObjectBridge bridge, Runnable task) {
        this.bridge = bridge;
        this.task = task;
    }
    
    @Override
    public Object execute() {
        // An exception thrown by the task propagates out of execute, and null is not returned in
        // that case.
        task.run();
        return null;
    }
}
