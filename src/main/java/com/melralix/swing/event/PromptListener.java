package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Receives the dialogs a page asks for; a listener that answers calls event.blockPromptDialog().
 */
public interface PromptListener extends EventListener {

	public void onPrompt(PromptEvent event);
}
