package com.melralix.server;

import com.melralix.swing.event.BrowserAdapter;
import com.melralix.swing.event.BrowserEvent;

/**
 * When the title of the browser changes, the title bar of the frame is
 * updated.
 */
class TitleChangeAdapter extends BrowserAdapter {
	
	private final BrowserFrame frame;

	/**
	 * Instantiate an adapter that has access to the frame window.
	 */
	TitleChangeAdapter(BrowserFrame frame) {
		this.frame = frame;
	}
	
	/**
	 * When the title changes, update the frame title.
	 */
	public void onTitleChange(BrowserEvent event) {
		frame.setTitle(event.getTitle());
	}

}
