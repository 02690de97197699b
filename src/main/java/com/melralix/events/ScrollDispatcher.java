/*
 * Delivers scroll events: dispatch casts the listener to ScrollPositionListener and the event to
 * ScrollEvent, so handing it any other listener or event type throws a ClassCastException.
 */
package com.melralix.events;

import com.melralix.swing.event.ScrollEvent;
import com.melralix.swing.event.ScrollPositionListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers a scroll event to a ScrollPositionListener.
 */
public class ScrollDispatcher implements EventDispatcher {

    private final ScrollListenerList owner;

    public ScrollDispatcher( ScrollListenerList owner ) {
        this.owner = owner;
    }

    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (ScrollPositionListener)eventlistener ).onScrollPositionChange( (ScrollEvent)eventobject );
    }
}
