/*
 * Routes an event to the open handler of ProtocolChannelListener through
 * ProtocolListeners.dispatch; ProtocolEndInvocation does the same for the end handler.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to ProtocolChannelListener.onProtocolOpened.
 */
public class ProtocolOpenedInvocation implements EventDispatcher {

    private final ProtocolListeners owner;

    public ProtocolOpenedInvocation( ProtocolListeners owner ) {
        this.owner = owner;
    }

    /**
     * A listener or event of another type makes the cast throw ClassCastException.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (ProtocolChannelListener)eventlistener ).onProtocolOpened( (ProtocolChannelEvent)eventobject );
    }
}
