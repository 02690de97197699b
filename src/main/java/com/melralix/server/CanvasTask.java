package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * A task run against a canvas. When run on the GUI thread while the browser
 * threads are busy, the task is handed to the task queue thread instead of
 * being executed directly.
 */
abstract class CanvasTask implements Runnable {

    TaskQueueThread      thread    = null;

    final MozillaBrowserCanvas canvas;

    /**
     * Creates a task for the given canvas.
     */
    public CanvasTask( MozillaBrowserCanvas canvas ) {
        this.canvas = canvas;
    }

    /**
     * Sets the task queue thread.
     */
    public void setThread( TaskQueueThread thread ) {
        this.thread = thread;
    }

    /**
     * Defines the behavior of the task.
     */
    public abstract void execute();

    /**
     * Executes the task directly; always returns false.
     */
    public boolean runInline() {
        execute();
        return false;
    }

    /**
     * Executes the task, or passes it to the task queue thread when called
     * from the GUI thread while the browser threads are busy.
     */
    public void run() {
        if( ( canvas == null ) || ( canvas.isDestroyed() ) ) {
            // The canvas has been destroyed.
            return;
        }

        if( MozillaThreads.isBusy() && SwingUtilities.isEventDispatchThread() ) {
            if( thread == null ) {
                // No queue to hand the task to.
                return;
            }

            thread.enqueue( new CanvasTaskRunner( this ) );
            if( NativeMozillaLibrary.breakFlag == 0 ) {
                return;
            }
        }

        execute();
    }
}
