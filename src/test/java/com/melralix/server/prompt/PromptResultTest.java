package com.melralix.server.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melralix.swing.event.PromptEvent;

import org.junit.Test;

public class PromptResultTest {

	private static PromptEvent answered(int type, int button) {
		// Both user name and password are set, so each assertion shows which one the prompt type
		// selects.
		PromptEvent event = new PromptEvent(new Object(), type, "t", "m", null, null, null, null, null);
		event.setUserName("user");
		event.setPassword("secret");
		event.setButtonResult(button);
		return event;
	}

	/** The native side reads the entered text and whether OK (button 1) was pressed. */
	@Test
	public void textComesFromThePasswordOrTheUserNameByPromptType() {
		// Type 7 reads the user name; button 1 counts as confirmed.
		PromptResult text = new PromptResult(answered(7, 1));
		assertEquals("user", text.getStringValue());
		assertTrue(text.getConfirmValue());
		// Type 5 reads the password; button 0 is not confirmed, and the raw button value is passed
		// on.
		PromptResult password = new PromptResult(answered(5, 0));
		assertEquals("secret", password.getStringValue());
		assertFalse(password.getConfirmValue());
		assertEquals(0, password.getButtonValue());
	}
}
