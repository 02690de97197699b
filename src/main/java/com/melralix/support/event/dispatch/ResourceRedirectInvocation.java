/*
 * Adapts the redirect handler of NetworkListener to EventDispatcher, for
 * NetworkListeners.dispatch; ResourceStartInvocation shares the same listener and event types.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.NetworkEvent;
import com.melralix.swing.event.NetworkListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to NetworkListener.onResourceRedirect.
 */
public class ResourceRedirectInvocation implements EventDispatcher {

    private final NetworkListeners owner;

    public ResourceRedirectInvocation( NetworkListeners owner ) {
        this.owner = owner;
    }

    /**
     * The casts assume NetworkListener and NetworkEvent from com.melralix.swing.event; other types
     * throw ClassCastException.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (NetworkListener)eventlistener ).onResourceRedirect( (NetworkEvent)eventobject );
    }
}
