/*
 * Canvas action that reports a focus gain or loss of one window to the native library, together
 * with the oppositeInside flag. It finishes after one run, since execute returns false.
 */
package com.melralix.server;

import com.melralix.server.pointer.SwingWindowPointer;

/**
 * Tells the engine that a window gained or lost the keyboard focus.
 */
public class FocusChangedMessage extends CanvasAction {
    private final boolean gained;
    private final SwingWindowPointer pointer;
    private final boolean oppositeInside;

    public FocusChangedMessage(MozillaBrowserCanvas canvas, boolean gained, SwingWindowPointer pointer,
                               boolean oppositeInside) {
        super(canvas);
        this.gained = gained;
        this.pointer = pointer;
        this.oppositeInside = oppositeInside;
    }

    public boolean execute() {
        NativeMozillaLibrary.swingWindowFocusChanged(pointer, gained, oppositeInside);
        return false;
    }
}
