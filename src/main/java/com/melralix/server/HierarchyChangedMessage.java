package com.melralix.server;

import com.melralix.server.pointer.SwingWindowPointer;
import java.awt.Component;

/**
 * Tells the engine that a window with an attached native component was added to or removed from
 * its container.
 */
public class HierarchyChangedMessage extends CanvasAction {
    private final SwingWindowPointer pointer;
    private final boolean removed;
    private final Component nativeComponent;

    public HierarchyChangedMessage(MozillaBrowserCanvas canvas, SwingWindowPointer pointer, boolean removed,
                                   Component nativeComponent) {
        super(canvas);
        this.pointer = pointer;
        this.removed = removed;
        this.nativeComponent = nativeComponent;
    }

    public void post() {
        canvas.submitTask(this);
    }

    public boolean execute() {
        NativeMozillaLibrary.swingWindowHierarchyChanged(pointer, removed, nativeComponent);
        return false;
    }
}
