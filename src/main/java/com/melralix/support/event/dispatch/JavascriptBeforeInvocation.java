/*
 * Bridges the untyped EventDispatcher callback to JavascriptListener, for use with
 * JavascriptListeners.dispatch and a JavascriptEvent.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.JavascriptEvent;
import com.melralix.swing.event.JavascriptListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to JavascriptListener.onJavascriptDialog.
 */
public class JavascriptBeforeInvocation implements EventDispatcher {

    private final JavascriptListeners owner;

    public JavascriptBeforeInvocation( JavascriptListeners owner ) {
        this.owner = owner;
    }

    /**
     * Casts both arguments; a listener or event of another type fails with ClassCastException
     * before any handler runs.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (JavascriptListener)eventlistener ).onJavascriptDialog( (JavascriptEvent)eventobject );
    }
}
