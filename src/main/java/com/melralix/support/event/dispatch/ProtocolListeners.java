package com.melralix.support.event.dispatch;

/**
 * The Protocol listeners of a browser canvas.
 */
public class ProtocolListeners extends DispatchList {

    public ProtocolListeners() {
    }
}
