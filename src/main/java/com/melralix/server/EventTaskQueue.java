package com.melralix.server;

import java.util.LinkedList;

class EventTaskQueue {

    /**
     * List of pending tasks.
     */
    private final LinkedList tasks = new LinkedList();

    /**
     * The synchronization lock for the queue.
     */
    private final Object lock = new Object();

    /**
     * Add a new task to the task queue.
     */
    public void enqueue(EventTask task) {
        synchronized (lock) {
            tasks.add(task);
        }
    }

    /**
     * Run the first pending task.
     */
    public void runNext() {
        EventTask task = null;
        synchronized (lock) {
            if (!tasks.isEmpty()) {
                task = (EventTask)tasks.getFirst();
            }
        }
        if (task != null) {
            task.run(); // outside the lock: a task's modal dialog must not hold up enqueue and dequeue
        }
    }

    /**
     * Remove a task from the task queue.
     */
    public void dequeue(EventTask task) {
        synchronized (lock) {
            tasks.remove(task);
        }
    }
}
