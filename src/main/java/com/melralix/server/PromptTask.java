package com.melralix.server;

import com.melralix.swing.event.PromptEvent;

import java.util.EventObject;

class PromptTask extends EventTask {

    private final MozillaBrowserCanvas owner;

    /**
     * Initialise the prompt task with the supplied parameters.
     */
    PromptTask(MozillaBrowserCanvas owner,
               TaskQueueThread queue,
               MozillaBrowserCanvas canvas,
               boolean[] results,
               EventObject event,
               boolean blocking) {
        super(queue, canvas, results, event, blocking);
        this.owner = owner;
    }

    /**
     * Fire the prompt event.
     */
    public void execute() {
        boolean response = canvas.firePrompt((PromptEvent)event);
        synchronized (results) {
            results[0] = response;
            results[1] = true;
            results.notify();
        }
    }
}
