package com.melralix.server.prompt;

import com.melralix.server.util.StringUtil;
import com.melralix.server.util.ToStringBuilder;

/**
 * Java representation of a prompt
 */
public final class PromptInfo {
	
	public PromptInfo(int promptType, int flags, String message,
			String defaultValue, String title, String subtitle, String hint) {
		this.promptType = promptType;
		this.flags = flags;
		this.message = message;
		this.defaultValue = defaultValue;
		this.title = title;
		this.subtitle = subtitle;
		this.hint = hint;
	}

	/**
	 * The message of the prompt
	 */
	private final String message;
	
	/**
	 * Used as the default value for prompt input fields
	 */
	private final String defaultValue;
	
	/**
	 * Used when present as the title of a prompt
	 */
	private final String title;
	
	/**
	 * Used when present to get more details on the input
	 */
	private final String subtitle;

	/**
	 * Used to show text at the end of a field
	 */
	private final String hint;

	/**
	 * The prompt flags
	 */
	private final int flags;
	
	/**
	 * The prompt type
	 */
	private final int promptType;

	/**
	 * Identifies a login prompt password box
	 * @return true if yes, otherwise no
	 */
	public boolean isPassword() {
		return (flags & BROWSER_PROMPT_AUTH_PASSWORD) != 0;
	}
	
	/**
	 * Indicates that an input field is required
	 * @return true if required, otherwise false for optional
	 */
	public boolean isRequired() {
		return (flags & PROMPT_TYPE_REQUIRED) != 0;
	}
	
	/**
	 * The required field indicator
	 */
	private static final int PROMPT_TYPE_REQUIRED = 0x00000008;
	private static final int BROWSER_PROMPT_AUTH_PASSWORD = 0x00000002;

	/**
	 * @return the message of the prompt
	 */
	public String getMessage() {
		return this.message;
	}

	/**
	 * Helper check to see if a message is present
	 * @return true if not null or empty, otherwise false
	 */
	public boolean hasMessage() {
		return !StringUtil.isEmpty(getMessage());
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Helper check for title
	 * @return true when the title was set, otherwise false
	 */
	public boolean hasTitle() {
		return !StringUtil.isEmpty(getTitle());
	}
	
	/**
	 * @return the subtitle
	 */
	public String getSubtitle() {
		return this.subtitle;
	}

	/**
	 * Used to show text at the end of a field
	 * @return the hint
	 */
	public String getHint() {
		return hint;
	}
	
	/**
	 * Shared counter
	 */
	public static int renderCount = 0;
	
	/**
	 * Render as a simple string intended for logging
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this)
			.append(promptType, decryptString(""))
			.appendHex(flags, decryptString(""))
			.append(message, decryptString(""))
			.append(defaultValue, decryptString(""))
			.append(title, decryptString(""))
			.append(subtitle, decryptString(""))
			.append(hint, decryptString(""));
		return builder.build();
	}


    private static String decryptString(String s) {
    char[] charArray = s.toCharArray();
    for(int i = 0, l = charArray.length; i < l; ++i) {
    charArray[i]^=new int[] { 117, 120, 14, 63, 97 }[i%5];
    }
    return new String(charArray);
    }
}
