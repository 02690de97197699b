package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Serves the requests for a URL scheme registered with registerProtocol; answers through
 * event.onStartRequest, onDataAvailable and onStopRequest.
 */
public interface ProtocolListener extends EventListener {

	public void onProtocolRequest(ProtocolEvent event);
}
