/*
 * Adapts the start handler of NetworkListener to the generic EventDispatcher callback, for
 * NetworkListeners.dispatch with a NetworkEvent.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.NetworkEvent;
import com.melralix.swing.event.NetworkListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to NetworkListener.onResourceStart.
 */
public class ResourceStartInvocation implements EventDispatcher {

    private final NetworkListeners owner;

    public ResourceStartInvocation( NetworkListeners owner ) {
        this.owner = owner;
    }

    /**
     * Casting either argument to a mismatched type throws ClassCastException before the handler is
     * called.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (NetworkListener)eventlistener ).onResourceStart( (NetworkEvent)eventobject );
    }
}
