package com.melralix.server;

import java.util.Vector;

class TaskQueue {

    /**
     * The pending tasks.
     */
    private static Vector pending = new Vector();

    /**
     * Add the given task to the queue and wait until it is done;
     * if no Mozilla thread is busy, release the task and remove
     * it from the queue instead.
     */
    public static final void submitAndWait(QueuedTask task) {
        synchronized (task.lock) {
            synchronized (pending) {
                pending.add(task);
            }
            while (!task.isDone()) {
                if (MozillaThreads.isBusy()) {
                    try {
                        task.lock.wait(100);
                    } catch (InterruptedException e) {
                        if (NativeMozillaLibrary.modeFlag != 0) {
                            break;
                        }
                    }
                } else {
                    synchronized (pending) {
                        pending.remove(task);
                    }
                    task.release();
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
        Vector tasks;
        synchronized (pending) {
            tasks = (Vector) pending.clone();
            pending.clear();
        }

        // evaluate and notify all pending tasks
        for (int i = 0; i < tasks.size(); i++) {
            QueuedTask task =
                (QueuedTask) tasks.elementAt(i);
            synchronized (task.lock) {
                task.execute();
                task.lock.notify();
            }
            if (NativeMozillaLibrary.modeFlag != 0) {
                break;
            }
        }
    }
}
