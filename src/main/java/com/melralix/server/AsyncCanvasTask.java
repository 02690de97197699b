package com.melralix.server;

/**
 * A canvas command with a result; {@link #getResult()} waits for it.
 */
public abstract class AsyncCanvasTask extends CanvasAction {

  private final BlockingValue result= new BlockingValue();

  /**
   * Constructor
   * @param canvas the canvas to query (may be <code>null</code>)
   */
  public AsyncCanvasTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  /**
   * Sets the result, once.
   */
  protected void setResult(Object value) {
    result.set(value);
  }

  /**
   * Waits for the result and returns it.
   */
  public Object getResult() {
    return result.get();
  }

  /**
   * Executes the task; while a Java event callback holds the Mozilla thread, the task is handed to it
   */
  public void dispatch() {
    if (canvas != null && MozillaThreads.isBusyCounter())
      TaskQueue.submitAndWait(new LockedRunnable(canvas.getTreeLock(), this));
    else
      execute();
  }

  /**
   * @see com.melralix.server.AsyncCanvasTask#dispatch()
   */
  public void run() {
    dispatch();
  }
}
