package com.melralix.swing.event;

import java.applet.Applet;

/**
 * An event about an applet of a page.
 */
public abstract class AppletEvent {

	public abstract Applet getApplet();
}
