package com.melralix.server;

import com.melralix.server.pointer.ChannelPointer;
import com.melralix.server.request.ChannelEvent;
import com.melralix.swing.event.ProtocolEvent;

/**
 * Task that dispatches a protocol event for a channel to the canvas.
 */
class ProtocolEventTask extends CanvasTask {
	private final ProtocolEvent event;
	
	public ProtocolEventTask(MozillaBrowserCanvas canvas, 
													 String eventType,
													 ChannelPointer p){
		super(canvas);
		event = new ChannelEvent(canvas, eventType, p);
	}

	public void execute(){
		canvas.dispatchProtocolEvent(event);
	}
}
