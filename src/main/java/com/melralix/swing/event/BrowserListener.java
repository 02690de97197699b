package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Receives the page events of a browser canvas.
 */
public interface BrowserListener extends EventListener {

	/** A page is about to load; call event.blockLoad() to stop it. */
	public void onLoadIntercept(BrowserEvent event);

	/** The browser URL changed. */
	public void onURLChange(BrowserEvent event);

	/** A page started loading. */
	public void onLoadStart(BrowserEvent event);

	/** A page is still loading. */
	public void onLoadProgress(BrowserEvent event);

	/** A page finished loading. */
	public void onLoadComplete(BrowserEvent event);

	/** The status text changed. */
	public void onStatusChange(BrowserEvent event);

	/** The page title changed. */
	public void onTitleChange(BrowserEvent event);
}
