/*
 * Listener told through onAppletStarted when an applet of a page starts.
 */
package com.melralix.swing.event;

import java.util.EventListener;

public interface AppletListener extends EventListener {

	public void onAppletStarted(AppletEvent event);
}
