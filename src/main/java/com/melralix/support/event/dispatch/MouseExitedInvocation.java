/*
 * Adapts the mouse-exit handler to EventDispatcher so that MouseListeners.dispatch can deliver a
 * MouseEvent through it.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.MouseEvent;
import com.melralix.swing.event.MouseListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to MouseListener.onMouseExited.
 */
public class MouseExitedInvocation implements EventDispatcher {

    private final MouseListeners owner;

    public MouseExitedInvocation( MouseListeners owner ) {
        this.owner = owner;
    }

    /**
     * MouseListener and MouseEvent come from com.melralix.swing.event, not java.awt.event; mixing
     * them up fails the casts.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (MouseListener)eventlistener ).onMouseExited( (MouseEvent)eventobject );
    }
}
