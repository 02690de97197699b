package com.melralix.support.event.dispatch;

/**
 * The Mouse listeners of a browser canvas.
 */
public class MouseListeners extends DispatchList {

    public MouseListeners() {
    }
}
