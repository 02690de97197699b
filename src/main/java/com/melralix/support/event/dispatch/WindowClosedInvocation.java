/*
 * Adapts WindowListener to the generic EventDispatcher callback, for WindowListeners.dispatch with
 * a WindowEvent; dispatch casts both arguments and calls the one handler.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.WindowEvent;
import com.melralix.swing.event.WindowListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to WindowListener.onWindowResize.
 */
public class WindowClosedInvocation implements EventDispatcher {

    private final WindowListeners owner;

    public WindowClosedInvocation( WindowListeners owner ) {
        this.owner = owner;
    }

    /**
     * WindowListener and WindowEvent come from com.melralix.swing.event; other types throw
     * ClassCastException.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (WindowListener)eventlistener ).onWindowResize( (WindowEvent)eventobject );
    }
}
