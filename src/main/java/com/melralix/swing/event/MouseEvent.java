package com.melralix.swing.event;

import com.melralix.swing.dom.IElement;

import java.awt.Component;

/**
 * A mouse event of the page of a browser canvas, with the element under the mouse.
 */
public class MouseEvent extends java.awt.event.MouseEvent {

	private IElement targetElement;

	public MouseEvent(Component source, int id, int modifiers, int x, int y, int clickCount, boolean popupTrigger) {
		super(source, id, System.currentTimeMillis(), modifiers, x, y, clickCount, popupTrigger);
	}

	public MouseEvent(Component source, int id, int modifiers, int x, int y, int clickCount) {
		this(source, id, modifiers, x, y, clickCount, false);
	}

	public IElement getTargetElement() {
		return targetElement;
	}

	public void setTargetElement(IElement targetElement) {
		this.targetElement = targetElement;
	}
}
