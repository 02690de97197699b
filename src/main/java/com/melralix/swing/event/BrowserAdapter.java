/*
 * Subclasses extend this instead of implementing BrowserListener directly, overriding only the
 * callbacks they need among the seven empty ones below.
 */
package com.melralix.swing.event;

/**
 * A BrowserListener that ignores every event; override the ones wanted.
 */
public abstract class BrowserAdapter implements BrowserListener {

	public void onLoadIntercept(BrowserEvent event) {
	}

	public void onURLChange(BrowserEvent event) {
	}

	public void onLoadStart(BrowserEvent event) {
	}

	public void onLoadProgress(BrowserEvent event) {
	}

	public void onLoadComplete(BrowserEvent event) {
	}

	public void onStatusChange(BrowserEvent event) {
	}

	public void onTitleChange(BrowserEvent event) {
	}
}
