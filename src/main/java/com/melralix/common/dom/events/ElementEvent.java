package com.melralix.common.dom.events;

import com.melralix.dom.server.Element;
import com.melralix.server.MozillaBrowserCanvas;

import java.util.EventObject;

/**
 * A change of the page's DOM: the element attached, detached, updated, replaced or removed.
 * The source is the canvas showing the page.
 */
public class ElementEvent extends EventObject {

    private Element element;

    public ElementEvent(MozillaBrowserCanvas canvas) {
        super(canvas);
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }
}
