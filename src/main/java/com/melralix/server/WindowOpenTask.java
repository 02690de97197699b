package com.melralix.server;

import com.melralix.swing.event.WindowEvent;

/**
 * Task that reports a popup window request to the canvas.
 */
class WindowOpenTask extends CanvasTask {
	private final WindowEvent event;
	 
	public WindowOpenTask(MozillaBrowserCanvas canvas,
												int width,
												int height,
												MozillaBrowserCanvas browser,
												long popupFlags){
		super(canvas);
		event = new PopupWindowEvent(canvas, width, height, browser, popupFlags);
	}
	
	public void execute() {
	  if (canvas.windowListeners.isEmpty()) {
	    // nobody handles the popup, so show it in a frame of its own
	    new BrowserFrame(this.canvas, event.getPopupBrowser());
	  }
	  else
	    canvas.fireWindowOpened(event);
	}
}
