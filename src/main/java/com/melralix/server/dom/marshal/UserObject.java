package com.melralix.server.dom.marshal;

import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.util.Preconditions;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.traversal.NodeFilter;

/**
 * A Java object handed to the native side as a DOM call argument (an event listener or
 * a node filter); the native side calls it back through this holder.
 */
public class UserObject {
    private final Object object;
    private final DomServicesForNative services;

    public UserObject(Object object, DomServicesForNative services) {
        Preconditions.requireNonNull(object, "object");
        Preconditions.requireNonNull(services, "services");
        this.object = object;
        this.services = services;
    }

    public Object getObject() {
        return object;
    }

    public boolean isAssignableTo(Class type) {
        return type.isInstance(object);
    }

    public DomServicesForNative getDomServicesForNative() {
        return services;
    }

    public void handleEvent(Event event) {
        ((EventListener) object).handleEvent(event);
    }

    public short acceptNode(Node node) {
        return ((NodeFilter) object).acceptNode(node);
    }

    public String toString() {
        return "UserObject[" + object + "]";
    }
}
