package com.melralix.server;

import com.melralix.server.log.DebugLog;
import com.melralix.swing.event.BrowserEvent;

import java.util.EventObject;

final class BrowserEventTask extends EventTask {

    /**
     * Initialise event task with the specified parameters.
     */
    BrowserEventTask(TaskQueueThread queue,
                     MozillaBrowserCanvas canvas,
                     boolean[] results,
                     EventObject event) {
        super(queue, canvas, results, event);
    }

    /**
     * Fire before load event.
     */
    public void execute() {
        DebugLog.log(decode(""));
        boolean response = canvas.fireBeforeLoad((BrowserEvent)event);
        DebugLog.log(decode(""));
        synchronized (results) {
            results[0] = response;
            results[1] = true;
            results.notify();
        }
        DebugLog.log(decode(""));
    }

    private static String decode(String s) {
        char[] ca = s.toCharArray();
        for (int i = 0, n = ca.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 127; break;
                case 1:  key = 42; break;
                case 2:  key = 73; break;
                case 3:  key = 62; break;
                default: key = 75; break;
            }
            ca[i] ^= key;
        }
        return new String(ca);
    }
}
