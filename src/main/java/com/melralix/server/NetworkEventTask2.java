package com.melralix.server;

import com.melralix.swing.event.NetworkEvent;

import java.util.EventObject;

final class NetworkEventTask2 extends EventTask {

    /**
     * Initialise event task with the specified parameters.
     */
    NetworkEventTask2(TaskQueueThread queue,
                      MozillaBrowserCanvas canvas,
                      boolean[] results,
                      EventObject event) {
        super(queue, canvas, results, event);
    }

    /**
     * Fire the network event.
     */
    public void execute() {
        canvas.fireResourceHeaders((NetworkEvent)event);
        synchronized (results) {
            results[1] = true;
        }
    }
}
