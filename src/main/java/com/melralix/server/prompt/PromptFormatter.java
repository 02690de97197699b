package com.melralix.server.prompt;

/**
 * Used to create the text to render for a browser prompt box
 */
public class PromptFormatter {

	/**
	 * @param info A container for prompt information
	 * @return the text for a browser prompt box
	 */
	public String format(PromptInfo info) {
		String captionText = info.isPassword() ? decryptString("")
				: decryptString("");
		
		boolean required = info.isRequired();
		String requiredAttribute = (required) ? decryptString("")
				: decryptString("");
		
		// either the title (required prompts) or the message
		String details;
		build: {
			if (required && info.hasTitle()) {
				String titleText = info.getTitle(); 
				details = new StringBuffer().append(decryptString("")).append(escape(titleText))
				.append("").toString();
				break build;
			}
			
			if (info.hasMessage()) {
				String messageText = info.getMessage();
				details = new StringBuffer().append(decryptString("")).append(escape(messageText))
						.append("").toString();
			} else {
				details = "";
			}
		}
		
		StringBuffer html = new StringBuffer()
			.append(captionText)
			.append(decryptString(""))
			.append(requiredAttribute)
			.append(details)
			.append("");
		return html.toString();
	}

	/** The text with the characters markup gives a meaning replaced by their entities. */
	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

    private static String decryptString(String s) {
    char[] charArray = s.toCharArray();
    for(int i = 0, l = charArray.length; i < l; ++i) {
    charArray[i]^=new int[] { 49, 122, 46, 99, 69 }[i%5];
    }
    return new String(charArray);
    }
}
