package com.melralix.server;

import java.util.EventObject;

public abstract class EventTask implements Runnable {

    final MozillaBrowserCanvas canvas;

    final boolean[] results;

    final EventObject event;

    private final boolean async;

    private boolean running = false;

    /**
     * Defines the maximum number of times to flush while there are blocking calls.
     */
    private static final int MAX_PUMP_COUNT = 10;

    /**
     * Initialise blocking event task with
     * the specified parameters.
     */
    public EventTask(TaskQueueThread queue,
                    MozillaBrowserCanvas canvas,
                    boolean[] results,
                    EventObject event) {
        this.canvas = canvas;
        this.results = results;
        this.event = event;
        this.async = false;

        // count the task in the thread pool and enqueue it
        MozillaThreads.busyCounter.increment();
        queue.enqueue(new EventTaskRunner(this));
    }

    /**
     * Initialise event task with the specified parameters.
     */
    public EventTask(TaskQueueThread queue,
                     MozillaBrowserCanvas canvas,
                     boolean[] results,
                     EventObject event,
                     boolean async) {
        this.canvas = canvas;
        this.results = results;
        this.event = event;
        this.async = async;

        // count the task in the thread pool
        MozillaThreads.busyCounter.increment();

        // flush queued tasks and pump system messages
        // while there are blocking calls
        for (int i = 0; MozillaThreads.hasBlockingCalls() && i < MAX_PUMP_COUNT; i++) {
            TaskQueue.flushQueue();
            MessagePump.getInstance().pumpNoWait();
            if (NativeMozillaLibrary.modeFlag != 0) {
                break;
            }
        }

        // enqueue the task-completion object
        // after flushing above
        queue.enqueue(new FlushedEventTaskRunner(this));
    }

    /**
     * Executes the task once and once only.
     */
    public final void run() {
        synchronized (this) {
            if (!running) {
                running = true;
                execute();
                MozillaThreads.removeTask(this);
                MozillaThreads.busyCounter.decrement();
            }
        }
    }

    /**
     * Defines the business logic of this task.
     */
    public abstract void execute();

    /**
     * Returns the async flag of the given task.
     */
    static boolean isAsync(EventTask t) {
        return t.async;
    }
}
