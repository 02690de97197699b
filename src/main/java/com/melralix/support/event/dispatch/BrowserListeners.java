package com.melralix.support.event.dispatch;

/**
 * The Browser listeners of a browser canvas.
 */
public class BrowserListeners extends DispatchList {

    public BrowserListeners() {
    }
}
