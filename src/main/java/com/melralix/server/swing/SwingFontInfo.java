package com.melralix.server.swing;

/**
 * Provides font info to the browser
 *
 */
public class SwingFontInfo {

	/**
	 * The font name
	 */
	String fontName = decryptString("");
	
	/**
	 * The font size
	 */
	int fontSize = 12;
	
	/**
	 * The font style
	 */
	int fontStyle = 0;

	/**
	 * Gets the font family name
	 * @return the font family
	 */
	public String getFontName() {
		return fontName;
	}

	/**
	 * Sets the font family name
	 * @param fontName the font name
	 */
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	/**
	 * Gets the font size
	 * @return the font size
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * Sets the font size for the font
	 * @param fontSize the size
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Gets the font style
	 * @return the style flags
	 */
	public int getFontStyle() {
		return fontStyle;
	}

	/**
	 * Sets the font style
	 * @param fontStyle the style flags
	 */
	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}
	private static String decryptString(String s) {
	char[] charArray = s.toCharArray();
	for(int i = 0, l = charArray.length; i < l; ++i) {
	charArray[i]^=new int[] { 25, 28, 114, 73, 75 }[i%5];
	}
	return new String(charArray);
	}
}
