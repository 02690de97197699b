package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Receives the network events of a browser canvas.
 */
public interface NetworkListener extends EventListener {

	public void onResourceStart(NetworkEvent event);

	public void onResourceReset(NetworkEvent event);

	public void onResourceEnd(NetworkEvent event);

	public void onResourceFailed(NetworkEvent event);

	public void onResourceRedirect(NetworkEvent event);

	/** An HTTP response arrived (status, headers, certificate). */
	public void onResourceData(NetworkEvent event);

	/** The headers of a request or response are available. */
	public void onResourceHeaders(NetworkEvent event);
}
