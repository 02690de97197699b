package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Receives the mouse events of the page of a browser canvas.
 */
public interface MouseListener extends EventListener {

	public void onMousePressed(MouseEvent event);

	public void onMouseReleased(MouseEvent event);

	public void onMouseClicked(MouseEvent event);

	public void onMouseEntered(MouseEvent event);

	public void onMouseExited(MouseEvent event);
}
