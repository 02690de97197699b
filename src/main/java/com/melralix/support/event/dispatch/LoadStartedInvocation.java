/*
 * Fires a load-start notification through BrowserListeners.dispatch; StatusChangedInvocation uses
 * the same listener and event types with another handler.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.BrowserListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to BrowserListener.onLoadStart.
 */
public class LoadStartedInvocation implements EventDispatcher {

    private final BrowserListeners owner;

    public LoadStartedInvocation( BrowserListeners owner ) {
        this.owner = owner;
    }

    /**
     * A mismatched listener or event makes the cast throw ClassCastException.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (BrowserListener)eventlistener ).onLoadStart( (BrowserEvent)eventobject );
    }
}
