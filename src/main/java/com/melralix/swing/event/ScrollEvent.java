package com.melralix.swing.event;

/**
 * The new scroll position of a document.
 */
public class ScrollEvent extends java.util.EventObject {

	private final int x;
	private final int y;

	public ScrollEvent(Object source, int x, int y) {
		super(source);
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
