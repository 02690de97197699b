package com.melralix.server.prompt;

import com.melralix.swing.event.PromptEvent;

/**
 * The answer of a prompt dialog, read by the native side after the dialog closed.
 */
public final class PromptResult {

	/** The prompt type whose text goes in as a password. */
	private static final int PROMPT_TYPE_PASSWORD = 5;

	private final PromptEvent event;

	public PromptResult(PromptEvent event) {
		this.event = event;
	}

	/**
	 * The text entered: a password prompt stores it as the password, the others as the user name
	 */
	public String getStringValue() {
		return event.getDialogType() == PROMPT_TYPE_PASSWORD ? event.getPassword() : event.getUserName();
	}

	public boolean getCheckValue() {
		return event.getCheckValue();
	}

	/**
	 * True when the dialog was confirmed (button 1 is OK/yes)
	 */
	public boolean getConfirmValue() {
		return event.getButtonResult() == 1;
	}

	public int getButtonValue() {
		return event.getButtonResult();
	}
}
