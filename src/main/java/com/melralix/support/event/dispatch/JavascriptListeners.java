package com.melralix.support.event.dispatch;

/**
 * The Javascript listeners of a browser canvas.
 */
public class JavascriptListeners extends DispatchList {

    public JavascriptListeners() {
    }
}
