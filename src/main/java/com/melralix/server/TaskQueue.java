package com.melralix.server;

import java.util.Vector;

class TaskQueue {

    /**
     * The pending tasks.
     */
    private static Vector s = new Vector();

    /**
     * Add the given task to the queue and wait until it is done;
     * if no Mozilla thread is busy, release the task and remove
     * it from the queue instead.
     */
    public static final void submitAndWait(QueuedTask t) {
        synchronized (t.lock) {
            synchronized (s) {
                s.add(t);
            }
            while (!t.isDone()) {
                if (MozillaThreads.isBusy()) {
                    try {
                        t.lock.wait(100);
                    } catch (InterruptedException e) {
                        if (NativeMozillaLibrary.modeFlag != 0) {
                            break;
                        }
                    }
                } else {
                    synchronized (s) {
                        s.remove(t);
                    }
                    t.release();
                    break; // exit
                }
            }
        }
    }

    /**
     * Run and notify all pending tasks.
     */
    public static final void flushQueue() {

        MessagePump.getInstance().pump();

        // copy the current list of tasks
        Vector t;
        synchronized (s) {
            t = (Vector) s.clone();
            s.clear();
        }

        // evaluate and notify all pending tasks
        for (int i = 0; i < t.size(); i++) {
            QueuedTask r =
                (QueuedTask) t.elementAt(i);
            synchronized (r.lock) {
                r.execute();
                r.lock.notify();
            }
            if (NativeMozillaLibrary.modeFlag != 0) {
                break;
            }
        }
    }
}
