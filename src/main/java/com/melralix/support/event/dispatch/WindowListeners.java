package com.melralix.support.event.dispatch;

/**
 * The Window listeners of a browser canvas.
 */
public class WindowListeners extends DispatchList {

    public WindowListeners() {
    }
}
