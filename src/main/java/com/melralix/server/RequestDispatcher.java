package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Dispatches the requests of a canvas to the Mozilla thread.
 */
public class RequestDispatcher {

  public RequestDispatcher() {
  }

  /**
   * Runs a query in the caller's thread (its natives wait for the Mozilla thread);
   * posts a command to the Mozilla thread.
   * @param task the request
   */
  public void submit(CanvasAction task) {
    // An AsyncCanvasTask runs on the caller's thread; every other task is posted and this returns
    // at once.
    if (task instanceof AsyncCanvasTask)
      task.run();
    else
      NativeMozillaLibrary.runOnMozillaThread(task);
  }

  /**
   * Runs a command on the Mozilla thread and waits until it is done.
   * @param task the request
   */
  public void submitAndWait(CanvasAction task) {
    // On the Mozilla thread the task runs inline rather than queuing behind itself.
    if (BrowserFactory.isMozillaThread())
      task.run();
    else
      NativeMozillaLibrary.runOnMozillaThreadSynchronously(task,
          task.canvas != null ? task.canvas.getTreeLock() : this, SwingUtilities.isEventDispatchThread());
  }

  /**
   * Runs a query of the DOM.
   * @param task the request
   */
  public void dispatch(AsyncCanvasTask task) {
    task.run();
  }
}
