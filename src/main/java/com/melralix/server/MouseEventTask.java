package com.melralix.server;

import com.melralix.dom.server.Element;
import com.melralix.server.pointer.NodePointer;
import com.melralix.swing.dom.IElement;
import com.melralix.swing.event.MouseEvent;

import java.awt.Point;
import java.awt.event.InputEvent;

/**
 * Internal class to store mouse event info to be fired some time in the future
 */
public class MouseEventTask extends CanvasTask {
	// action codes
  public final static	int ACTION_MOUSE_DOWN     = 1, 
                          ACTION_MOUSE_UP_TWO   = 2,
							            ACTION_MOUSE_UP_THREE = 3, 
							            ACTION_MOUSE_CLICK    = 4,
							            ACTION_MOUSE_MOVE     = 7;
	
	// internal member variables
	private final int action, 
	                  modifiers;
	private int x, y;
  
	private final IElement element;

	/**
	 * Constructs a new mouse action task for the specified canvas, at the location of the actual
	 * browser canvas.
	 */
	public MouseEventTask(MozillaBrowserCanvas canvas, int action,
                    int modifiers, int x, int y, NodePointer np){
		super(canvas);
		this.action = action;
		this.modifiers = modifiers;
		this.x = x;
		this.y = y;
		this.element = new Element(np, canvas, canvas.dispatcher);
	}

  
	public void execute() {
		// get the window's point of origin with regard to the screen
		if (canvas.isShowing()) {
			Point point = canvas.getLocationOnScreen();
			x -= (int) point.getX() - 1;
			y -= (int) point.getY() - 1;
		}
		
		boolean isPopupTrigger = false;
	    switch(BrowserFactory.getPlatform() ){
	    	case 1:
	    		isPopupTrigger = ( (modifiers & InputEvent.BUTTON3_DOWN_MASK ) > 0);
	    		break;
	    	case 4:
	    		isPopupTrigger = ( (modifiers & InputEvent.BUTTON3_DOWN_MASK ) > 0);
	    		break;
	    	case 3:
	    	case 0:
	    		isPopupTrigger = ((modifiers & InputEvent.BUTTON3_DOWN_MASK ) > 0);
	    		break;
	    	case 2:
	    		isPopupTrigger = ((modifiers & InputEvent.BUTTON3_DOWN_MASK ) > 0) || ( (modifiers & InputEvent.BUTTON1_DOWN_MASK) > 0) && 
			             ((modifiers & InputEvent.CTRL_DOWN_MASK) > 0);
	    }
		dispatchMouseEvent(action, isPopupTrigger);
	}
	
	// internal method used to dispatch a mouse event.
	private void dispatchMouseEvent(int action, boolean dispatchPopup) {

		MouseEvent event = null;
		switch (action) {
			case ACTION_MOUSE_DOWN:
				event = new MouseEvent(canvas.getComponent(),
							MouseEvent.MOUSE_PRESSED, modifiers, x, y, 1,
							dispatchPopup);
				event.setTargetElement(element);
				canvas.fireMousePressed(event);
				break;	
				
			case ACTION_MOUSE_CLICK:
        event = new MouseEvent(canvas.getComponent(),
							MouseEvent.MOUSE_CLICKED, modifiers, x, y, 1, dispatchPopup);
				event.setTargetElement(element);
				canvas.fireMouseClicked(event);				
				// dispatch the typical mouse click sequence
				dispatchClick(dispatchPopup);
				break;
				
			case ACTION_MOUSE_UP_THREE:
				event = new MouseEvent(canvas.getComponent(),
							MouseEvent.MOUSE_RELEASED, modifiers, x, y, 1, dispatchPopup);
				event.setTargetElement(element);
				canvas.fireMouseReleased(event);
				break;
				
			case ACTION_MOUSE_UP_TWO:
				event = new MouseEvent(canvas.getComponent(),
							MouseEvent.MOUSE_CLICKED, modifiers, x, y, 2, dispatchPopup);
				event.setTargetElement(element);
				canvas.fireMouseReleased(event);
				break;
				
			case ACTION_MOUSE_MOVE:
				event = new MouseEvent(canvas.getComponent(),
									        MouseEvent.MOUSE_MOVED, modifiers, x, y, 1);
				event.setTargetElement(element);
				// the canvas has no motion listeners: a move is no exit
				break;
		}				
	}
	
	// dispatches the down event when the second or third button is held
	private void dispatchClick(boolean dispatchPopup) {
		// send the down event(s)
		if ((modifiers & InputEvent.BUTTON2_MASK) != 0 ||
				((modifiers & InputEvent.BUTTON3_MASK) != 0))
			dispatchMouseEvent(ACTION_MOUSE_DOWN, dispatchPopup);
	}
}
