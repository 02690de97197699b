package com.melralix.support.event.dispatch;

import com.melralix.events.EventDispatcher;
import com.melralix.events.ListenerSource;

import java.util.EventObject;

/**
 * A list of listeners of one kind; dispatch delivers an event to each of them
 * through the given invocation.
 */
public abstract class DispatchList extends ListenerSource {

    public void dispatch( EventDispatcher invocation, EventObject event ) {
        fireEvent( invocation, event );
    }
}
