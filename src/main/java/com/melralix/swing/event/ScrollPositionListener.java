package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Receives the scroll position changes of a document.
 */
public interface ScrollPositionListener extends EventListener {

	public void onScrollPositionChange(ScrollEvent event);
}
