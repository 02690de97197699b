package com.melralix.support.event.dispatch;

/**
 * The Network listeners of a browser canvas.
 */
public class NetworkListeners extends DispatchList {

    public NetworkListeners() {
    }
}
