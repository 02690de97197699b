/*
 * Adapts BadCertificateListener to the generic EventDispatcher callback, so
 * BadCertificateListeners.dispatch can hand it to fireEvent together with a BadCertificateEvent.
 */
package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.BadCertificateEvent;
import com.melralix.swing.event.BadCertificateListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers an event to BadCertificateListener.onBadCertificate.
 */
public class BadCertificateInvocation implements EventDispatcher {

    private final BadCertificateListeners owner;

    public BadCertificateInvocation( BadCertificateListeners owner ) {
        this.owner = owner;
    }

    /**
     * Both casts throw ClassCastException if the listener or event is of another type.
     */
    public void dispatch( EventListener eventlistener, EventObject eventobject ) {
        ( (BadCertificateListener)eventlistener ).onBadCertificate( (BadCertificateEvent)eventobject );
    }
}
