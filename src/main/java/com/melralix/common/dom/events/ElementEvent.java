/*
 * Carries one DOM element with a protocol channel event; the element is null until setElement is
 * called, and each later call replaces it.
 */
package com.melralix.common.dom.events;

import com.melralix.dom.server.Element;
import com.melralix.support.event.dispatch.ProtocolChannelEvent;

/**
 * A change of a DOM element (ElementActionTask).
 */
public class ElementEvent extends ProtocolChannelEvent {

    private Element element;

    public ElementEvent( Object source ) {
        super( source );
    }

    public Element getElement() {
        return element;
    }

    public void setElement( Element element ) {
        this.element = element;
    }
}
