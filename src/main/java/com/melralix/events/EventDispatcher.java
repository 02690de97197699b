package com.melralix.events;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers one event to one listener through the listener method it stands for
 * (see ListenerSource.fireEvent).
 */
public interface EventDispatcher {

    public void dispatch( EventListener eventlistener, EventObject eventobject );
}
