/*
 * Turns a generic dispatch call into a key-release callback, for use with KeyListeners.dispatch
 * and a KeyEvent.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.KeyEvent;
import com.melralix.swing.event.KeyListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to KeyListener.onKeyReleased.
 */
public class KeyReleasedInvocation implements EventDispatcher {

    private final KeyListeners owner;

    public KeyReleasedInvocation( KeyListeners owner ) {
        this.owner = owner;
    }

    /**
     * KeyListener and KeyEvent are the types from com.melralix.swing.event, not the java.awt.event
     * ones.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (KeyListener)eventlistener ).onKeyReleased( (KeyEvent)eventobject );
    }
}
