package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Receives the javascript events of a browser canvas.
 */
public interface JavascriptListener extends EventListener {

	/** A script is about to show a dialog or status; call event.blockDialog() to stop it. */
	public void onJavascriptDialog(JavascriptEvent event);

	/** A script reported an error. */
	public void onJavascriptError(JavascriptEvent event);
}
