package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Receives the window requests of a page (popups, close, resize).
 */
public interface WindowListener extends EventListener {

	/** The page opens a new window; event.getPopupBrowser() holds its canvas. */
	public void onNewWindow(WindowEvent event);

	/** The page closes its window. */
	public void onWindowDestroy(WindowEvent event);

	/** The page asks for its window to take event.getWidth() x event.getHeight(). */
	public void onWindowResize(WindowEvent event);
}
