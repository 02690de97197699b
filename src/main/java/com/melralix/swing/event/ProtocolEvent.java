package com.melralix.swing.event;

/**
 * A request for a URL of a registered scheme; the listener answers through it.
 */
public abstract class ProtocolEvent extends java.util.EventObject {

	private final String url;

	protected ProtocolEvent(Object source, String url) {
		super(source);
		this.url = url;
	}

	public String getURL() {
		return url;
	}

	/** Starts the answer, with its mime type. */
	public abstract void onStartRequest(String mimeType);

	/** Sends a part of the answer. */
	public abstract void onDataAvailable(byte[] data);

	/** Ends the answer with a status code. */
	public abstract void onStopRequest(int statusCode);
}
