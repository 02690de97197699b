package com.melralix.support.event.dispatch;

import com.melralix.swing.event.ProtocolEvent;
import com.melralix.swing.event.ProtocolListener;

import java.util.Hashtable;

/**
 * The URL schemes registered on a canvas, each with the listener that serves its requests.
 */
public class ProtocolRegistry {

    private final Hashtable protocols = new Hashtable();

    public ProtocolRegistry() {
    }

    public void register( String scheme, ProtocolListener listener ) {
        protocols.put( scheme, listener );
    }

    /** Hands a request to the listener of its scheme. */
    public void dispatch( String scheme, ProtocolEvent event ) {
        ProtocolListener listener = (ProtocolListener)protocols.get( scheme );
        if( listener != null )
            listener.onProtocolRequest( event );
    }

    public void clear() {
        protocols.clear();
    }
}
