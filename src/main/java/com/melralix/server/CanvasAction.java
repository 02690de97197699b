package com.melralix.server;

/**
 * A command run against a canvas on the Mozilla thread.
 */
public abstract class CanvasAction implements Runnable {

  /** the canvas to operate on (may be <code>null</code>) */
  protected final MozillaBrowserCanvas canvas;

  /**
   * Constructor
   * @param canvas the canvas to operate on
   */
  public CanvasAction(MozillaBrowserCanvas canvas) {
    this.canvas= canvas;
  }

  /**
   * Does the work of the command.
   * @return true to be run again later, false when done
   */
  public abstract boolean execute();

  /**
   * Runs the command and posts it to the Mozilla thread again while it asks for it.
   */
  public void run() {
    if (execute())
      NativeMozillaLibrary.runOnMozillaThread(this);
  }

  /**
   * Hands the command to the canvas.
   */
  public void post() {
    canvas.submitTask(this);
  }
}
