/*
 * Routes an event to the end handler of ProtocolChannelListener; used with
 * ProtocolListeners.dispatch and a ProtocolChannelEvent.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to ProtocolChannelListener.onProtocolEnd.
 */
public class ProtocolEndInvocation implements EventDispatcher {

    private final ProtocolListeners owner;

    public ProtocolEndInvocation( ProtocolListeners owner ) {
        this.owner = owner;
    }

    /**
     * Both types live in this package, so no import is needed; wrong types fail the casts.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (ProtocolChannelListener)eventlistener ).onProtocolEnd( (ProtocolChannelEvent)eventobject );
    }
}
