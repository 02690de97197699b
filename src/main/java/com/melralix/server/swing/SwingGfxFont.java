package com.melralix.server.swing;

import com.melralix.server.swing.font.FontCoverage;
import com.melralix.server.swing.font.FontRegistry;
import com.melralix.server.swing.font.FontSpec;
import com.melralix.server.swing.font.GlyphHistogram;
import com.melralix.server.swing.font.GlyphLayout;
import com.melralix.server.swing.font.GlyphLayoutResult;
import com.melralix.server.swing.font.GlyphRun;
import com.melralix.server.swing.font.GlyphRunFactory;
import com.melralix.server.swing.font.GlyphVectorWrapper;
import com.melralix.server.swing.font.GlyphPositions;
import com.melralix.server.swing.font.TextRun;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

/**
 * SwingGfxFont represents a font and its associated metrics.
 * 
 * The SwingGfxFont wraps around a java.awt.Font object.  It provides access to the Font object
 * and uses its java.awt.FontMetrics object to fill in its own SwingGfxFontMetrics object.
 * Some of those metrics are estimated from others.
 */
public class SwingGfxFont {

	// AWT font metrics for this font object
	private FontMetrics fontMetrics;

	// metrics for this font.
	private final SwingGfxFontMetrics metrics;

	// The AWT font
	private Font font;

	private final FontSpec fontSpec;

	private String familyName;


	/*
	 * Names of the font families available on this machine
	 */
	private static String[] availableFamilies = null;
	static {
		availableFamilies = 
			GraphicsEnvironment.getLocalGraphicsEnvironment().
			getAvailableFontFamilyNames();
	}
	/**
	 * Look through all available font families and return a
	 * boolean indicating whether the given family is available
	 * @param family the family name
	 * @return true if family is available; otherwise false
	 */
	private static boolean isFamilyAvailable(String family) {
		for (int f = 0; f < availableFamilies.length; f++) {
			if (family.equalsIgnoreCase(availableFamilies[f])) {
				return true;
			}
			if (SwingWindow.abortFlag) { break; }
		} 
		return false;
	}

	/**
	 * Constructor
	 */
	public SwingGfxFont(String familyName, FontSpec fontSpec) {
		this.familyName = familyName;
		this.fontSpec = fontSpec;
		metrics = new SwingGfxFontMetrics();
		initMetrics();
	}

	/**
	 * Perform any required logic in order to create the
	 * font metrics.
	 */
	private void initMetrics() {
		boolean préc = SwingWindow.abortFlag;
		// get the properties for the currently requested font
		int style = fontSpec.getStyle();
		float size = fontSpec.getSize();

		// Map some requested family names to others
		resolve: {
			if (familyName.equals(decryptString("HHQ,\005"))) {
				familyName = decryptString("hHQ,\005");
				if (!préc) { break resolve; }
			} 
			if (familyName.equals(decryptString("HLM6NHHQ,\005"))) {
				familyName = decryptString("hLM60^_J#");
				if (!préc) { break resolve; }
			} 
			if (familyName.equals(decryptString("VBM*\020KL@ "))) {
				familyName = decryptString("vBM*\020KL@ \007");
				if (!préc) { break resolve; }
			} 
			if (familyName.equals(decryptString(""))) {
				familyName = decryptString("");
				if (!préc) { break resolve; }
			} 
			if (familyName.equals(decryptString(""))) {
				familyName = decryptString("");
				if (!préc) { break resolve; }
			} 
			if (familyName.equals(decryptString(""))) {
				familyName = decryptString("");
			} 
		}

		// grab the font from our registry
		Font font = FontRegistry.getFont(familyName, style, size);

		// Only create the font directly if the family is available
		if ((font == null) && isFamilyAvailable(familyName)) { 
			font = createFont(familyName, style, size); 
		}
		// fall back to a base font
		if (font == null) { font = createFont(decryptString("\177DB)\f\\"), style, size); }

		if (font != null) {

			this.font = font;

			// retrieve metrics and set the SwingGfxFontMetrics object
			this.fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(this.font);

			// Space character metrics
			metrics.spaceWidth = ((int) this.fontMetrics.getStringBounds(" ",
					GraphicsContextProvider.getGraphics()).getWidth());

			// general metrics
			metrics.maxAdvance = this.fontMetrics.getMaxAdvance();
			metrics.aveCharWidth = this.fontMetrics.charWidth('x');

			// ascent, descent, and heights
			metrics.maxDescent = this.fontMetrics.getMaxDescent();
			metrics.maxAscent = this.fontMetrics.getMaxAscent();
			metrics.maxHeight = metrics.maxAscent + metrics.maxDescent;
			metrics.internalLeading = this.fontMetrics.getLeading();

			LineMetrics awtLineMetrics = this.font.getLineMetrics(
					decryptString(""),
					GraphicsContextProvider.getGraphics().getFontRenderContext());
			metrics.externalLeading = metrics.internalLeading;
			metrics.underlineSize = (int) (awtLineMetrics.getUnderlineThickness() + 0.5);
			if (metrics.underlineSize < 1.0) { metrics.underlineSize = 1.0; };
			double underlineOffset = (awtLineMetrics.getUnderlineOffset() + 0.5) * -1.0;
			if (underlineOffset > -1.0 && underlineOffset < 0.0) { underlineOffset = -1.1; };
			metrics.underlineOffset = (int) underlineOffset;

			metrics.strikeoutSize = awtLineMetrics.getStrikethroughThickness() + 0.5;
			if (metrics.strikeoutSize < 1.0) { metrics.strikeoutSize = 1.0; };
			double strikeoutOffset = (awtLineMetrics.getStrikethroughOffset() + 0.5) * -1.0;
			if (strikeoutOffset > -1.0 && strikeoutOffset < 0.0) { strikeoutOffset = -1.1; };
			metrics.strikeoutOffset = (int) strikeoutOffset;

			metrics.xHeight = (int) (metrics.maxAscent * 0.56);
			metrics.emAscent = metrics.maxAscent;
			metrics.emDescent = metrics.maxDescent;
			metrics.emHeight = metrics.maxAscent;
			metrics.height = metrics.maxHeight;
			metrics.superscriptOffset = metrics.height * (1.0 / 3);
			metrics.subscriptOffset = metrics.height * (1.0 / 6);

		} // if
	}

	private Font createFont(String family, int style, float size) {
		Font f = new Font(family, Font.PLAIN, 1);
		f = f.deriveFont(style, size);
		return f;
	}

	
	public int getSpaceGlyph() {
		FontRenderContext context = new FontRenderContext(null, true, true);
		TextRun layoutResult =
			layoutText(context, new char[] {' '}, false, 60d);
		return layoutResult.getGlyphs()[0];
	}

	/**
	 * Get the SwingGfxFontMetrics of this SwingGfxFont
	 * @return The SwingGfxFontMetrics of this SwingGfxFont
	 */
	public SwingGfxFontMetrics getMetrics() {
		return this.metrics;
	}

	/**
	 * Get the AWT Font of this SwingGfxFont
	 * @return The AWT Font of this SwingGfxFont
	 */
	public Font getFont() {
		return this.font;
	}

	/**
	 * get whether the current font can display a given character
	 * @param value the character to check
	 * @return true if the current font can display the given character; otherwise false
	 */
	boolean canDisplay(char value) {
		boolean ok = false;
		if (this.font != null) {
			ok = this.font.canDisplay(value);
		}
		return ok;
	}

	/**
	 * get the width in pixels of a single character using this SwingGfxFont
	 * @return the width in pixels of a single character using this SwingGfxFont
	 */
	int getCharWidth(char charValue) {
		int value = 0;
		if (this.fontMetrics != null) {
			String minValue =  Character.toString(charValue).concat("");

			Rectangle2D bounds = this.fontMetrics.
				getStringBounds(minValue, GraphicsContextProvider.getGraphics());

			if (bounds != null) {
				value = (int) bounds.getWidth();
			}
		}
		return value;
	}

	/**
	 * get the glyph bounds of the given character using this SwingGfxFont
	 * @param context the font render context to use
	 * @param charValue The character to get the bounds for
	 * @return the glyph bounds of the given character using this SwingGfxFont
	 */
	public double[] getGlyphBounds(FontRenderContext context, char charValue) {
		double[]  value = {0, 0, this.metrics.aveCharWidth, this.metrics.xHeight};

		if (context != null && font != null) {
			char[] chars = new char[] {charValue};
			GlyphVector glyphVector = font.createGlyphVector(context, chars);
			if (glyphVector != null && glyphVector.getNumGlyphs() > 0) {
				GlyphMetrics glyphMetrics = glyphVector.getGlyphMetrics(0);
				if (glyphMetrics != null) {
					Rectangle2D glyphRect = glyphMetrics.getBounds2D();
					value[0] = glyphRect.getX(); 
					value[1] = glyphRect.getY(); 
					value[2] = glyphRect.getWidth(); 
					value[3] = glyphRect.getHeight(); 
				}
			}
		}
		return value;
	}

	/**
	 * Layout the glyphs for the given text.
	 * @param frc the font render context to use
	 * @param text the text to layout
	 * @param rightToLeft true if text is RTL. Layout is left-to-right when the text
	 * is not RTL.
	 * @param maxWidth passed on to compute the advances
	 * @return the result of laying out the given text
	 */
	public TextRun layoutText(
			FontRenderContext frc, char[] text, boolean rightToLeft, double maxWidth) 
	{	// turns the rightToLeft boolean into an AWT rendering flag
		int rtlFlag = rightToLeft ? Font.LAYOUT_RIGHT_TO_LEFT : Font.LAYOUT_LEFT_TO_RIGHT;
		GlyphVector glyphVector = 
			getFont().layoutGlyphVector(frc, text, 0, text.length, rtlFlag);
		GlyphRun glyphRun = GlyphRunFactory.create(new GlyphVectorWrapper(glyphVector), rightToLeft);
		int[] glyphs
			= glyphRun.getGlyphCodes(); 
		int[] advances = glyphRun.getAdvances(maxWidth);
		int[] clusters =
			computeClusters(glyphRun, text.length);
		return new TextRun(glyphs, advances, clusters);
	}

	private int[] computeClusters(GlyphRun run, int textLength) {
		if (!run.hasComplexGlyphs()) {
			return null;
		}

		GlyphHistogram histogram = 
			new GlyphHistogram(run, textLength);
		return histogram.computeHistogram();
	}

	/**
	 * Layout the given glyphs.
	 * @param frc The FontRenderContext to use.
	 * @param glyphs The glyphs to layout.
	 * @param lineLayout The line layout that places the glyphs.
	 */
	public GlyphLayoutResult layoutGlyphs(FontRenderContext frc, int[] glyphs,
			GlyphPositions lineLayout) 
	{
		lineLayout.reverseIfRightToLeft(glyphs);
		GlyphVector glyphVector = GlyphLayout.getInstance()
			.createGlyphVector(getFont(), frc, glyphs);
		GlyphVectorSink glyphSink =
			new GlyphVectorSink(this, glyphVector);
		double width = lineLayout.layoutGlyphs(glyphSink);
		return new GlyphLayoutResult(glyphVector, width);
	}
	public static boolean isSupported(String family, boolean bold, boolean italic, int codePoint) {
		FontCoverage coverage = FontCoverage.create(family, bold, italic);
		return coverage.canDisplay(codePoint);
	}
	private static String decryptString(String s) {
	char[] charArray = s.toCharArray();
	for(int i = 0, l = charArray.length; i < l; ++i) {
	charArray[i]^=new int[] { 59, 45, 35, 69, 99 }[i%5];
	}
	return new String(charArray);
	}
}
