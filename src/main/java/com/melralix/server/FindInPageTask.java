/*
 * Waiting canvas task that runs a native text search in the canvas' page with the case, whole-word
 * and wrap options, passing the tree lock and whether the caller is on the event dispatch thread.
 */
package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Finds text in the page; the result is 1 when found
 */
class FindInPageTask extends AsyncCanvasTask {

  private final String text;

  private final boolean caseSensitive;

  private final boolean wholeWord;

  private final boolean wrap;

  public FindInPageTask(MozillaBrowserCanvas canvas, String text, boolean caseSensitive, boolean wholeWord, boolean wrap) {
    super(canvas);
    this.text= text;
    this.caseSensitive= caseSensitive;
    this.wholeWord= wholeWord;
    this.wrap= wrap;
  }

  public boolean execute() {
    boolean found= NativeMozillaLibrary.findInPage(canvas.getPointer(), text, caseSensitive, wholeWord, wrap, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread());
    // A miss gives 0. The result is an Integer, not a Boolean like the results of the history
    // queries.
    setResult(new Integer(found ? 1 : 0));
    return false;
  }
}
