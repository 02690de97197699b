package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * A synchronized read of the title
 */
class TitleFetcher extends AsyncCanvasTask {
  /**
   * Constructor
   * @param canvas the canvas to query
   */
  public TitleFetcher(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  /**
   * Reads the title from the native layer
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    setResult(NativeMozillaLibrary.getTitle(canvas.getPointer(), canvas.getTreeLock(), SwingUtilities.isEventDispatchThread()));
    return false;
  }

  /**
   * @see com.melralix.server.AsyncCanvasTask#dispatch()
   */
  public void dispatch() {
    // fetch text from within the mozilla thread when required
    if (MozillaThreads.isBusyCounter())
      TaskQueue.submitAndWait(new LockedRunnable(canvas.getTreeLock(), this));
    else
      execute();
  }


}
