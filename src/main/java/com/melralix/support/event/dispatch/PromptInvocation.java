/*
 * Carries a PromptEvent to PromptListener through the EventDispatcher contract, for use with
 * PromptListeners.dispatch.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.PromptEvent;
import com.melralix.swing.event.PromptListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to PromptListener.onPrompt.
 */
public class PromptInvocation implements EventDispatcher {

    private final PromptListeners owner;

    public PromptInvocation( PromptListeners owner ) {
        this.owner = owner;
    }

    /**
     * Casts each argument to its concrete type; any other type throws ClassCastException.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (PromptListener)eventlistener ).onPrompt( (PromptEvent)eventobject );
    }
}
