package com.melralix.support.event.dispatch;

/**
 * The Key listeners of a browser canvas.
 */
public class KeyListeners extends DispatchList {

    public KeyListeners() {
    }
}
