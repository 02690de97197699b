package com.melralix.support.event.dispatch;

import java.util.EventListener;

/**
 * Receives the events of a canvas's protocol listeners (see ProtocolListeners).
 */
public interface ProtocolChannelListener extends EventListener {

    public void onProtocolOpened( ProtocolChannelEvent event );

    public void onProtocolClosed( ProtocolChannelEvent event );

    public void onProtocolData( ProtocolChannelEvent event );

    public void onProtocolError( ProtocolChannelEvent event );

    public void onProtocolEnd( ProtocolChannelEvent event );
}
