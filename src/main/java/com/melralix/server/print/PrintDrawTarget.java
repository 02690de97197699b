package com.melralix.server.print;

import com.melralix.server.draw.DrawRegion;
import com.melralix.server.draw.DrawSubTarget;
import com.melralix.server.draw.DrawTarget;
import com.melralix.server.swing.drawtypes.DrawAction;

import java.awt.font.FontRenderContext;

/**
 * Draw target that records the draw actions of each printed page
 */
class PrintDrawTarget implements DrawTarget {
	/**
	 * Gets an font render context
	 */
	@Override
    public FontRenderContext getFontRenderContext() {
	    return new FontRenderContext(null, false, true);
	}

	/**
	 * Creates a draw sub target for the given clip region
	 */
	@Override
    public DrawTarget createTarget(DrawRegion clipRegion,
			int clipTranslateX, int clipTranslateY) {
		return new DrawSubTarget(getFontRenderContext(), clipRegion, clipTranslateX, clipTranslateY);
	}

	/**
	 * Records a draw action on the current page
	 */
	@Override
    public void draw(DrawAction drawAction) {
		if (recorder == null) {
			throw new IllegalStateException(decryptString(""));
		}
		recorder.record(drawAction);
	}

	/**
	 * Records the page currently being drawn
	 */
	private PageRecorder recorder = null;

	/**
	 * Method should be called before you draw anything on the print draw target
	 */
	public void beginPage() {
		if (recorder != null) {
			throw new IllegalStateException(decryptString(""));
		}
		recorder =	new PageRecorder();
	}

	/**
	 * Method should be called after you finish drawing on the print draw target
	 */
	public void endPage() {
		if (recorder == null) {
			throw new IllegalStateException(decryptString(""));
		}
		pageStore.addPage(recorder.getPage());
		recorder = null;
	}

	/**
	 * Stores all the pages and returns the page document
	 */
	private final PageStore pageStore = new PageStore();
	public PageDocument getPrintedPages() {
		return pageStore.getDocument();
	}
	private static String decryptString(String s) {
	char[] charArray = s.toCharArray();
	for(int i = 0, l = charArray.length; i < l; ++i) {
	charArray[i]^=new int[] { 74, 80, 88, 12, 56 }[i%5];
	}
	return new String(charArray);
	}
}
