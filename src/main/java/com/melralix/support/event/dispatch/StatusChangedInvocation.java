/*
 * Delivers a status-change notification through BrowserListeners.dispatch, with the same listener
 * and event types as LoadStartedInvocation.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.BrowserListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to BrowserListener.onStatusChange.
 */
public class StatusChangedInvocation implements EventDispatcher {

    private final BrowserListeners owner;

    public StatusChangedInvocation( BrowserListeners owner ) {
        this.owner = owner;
    }

    /**
     * Listener and event are cast to BrowserListener and BrowserEvent; other types throw
     * ClassCastException.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (BrowserListener)eventlistener ).onStatusChange( (BrowserEvent)eventobject );
    }
}
