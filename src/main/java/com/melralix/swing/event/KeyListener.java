package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Receives the key events of the page of a browser canvas.
 */
public interface KeyListener extends EventListener {

	public void onKeyPressed(KeyEvent event);

	public void onKeyReleased(KeyEvent event);

	public void onKeyTyped(KeyEvent event);
}
