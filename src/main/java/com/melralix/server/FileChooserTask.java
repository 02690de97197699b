package com.melralix.server;

import com.melralix.events.BrowserEvent2;
import com.melralix.swing.event.PromptEvent;

import java.util.EventObject;

final class FileChooserTask extends EventTask {

    /**
     * Initialise event task with the specified parameters.
     */
    FileChooserTask(TaskQueueThread queue,
                    MozillaBrowserCanvas canvas,
                    boolean[] results,
                    EventObject event,
                    boolean blocking) {
        super(queue, canvas, results, event, blocking);
    }

    /**
     * Fire the file prompt for the event.
     */
    public void execute() {
        BrowserEvent2 e = (BrowserEvent2)event;
        PromptEvent p =
            new PromptEvent(canvas, 8, e.getTarget(),
                            e.getUrl(), null, null, null, null, e.getMessage());
        if (!canvas.firePrompt(p)) {

            // show the file dialog
            FileDialogHelper d = new FileDialogHelper();
            d.showDialog(p, e.getTarget());
            if (d.getResult() == 0) {
                e.setStatus(d.getSelectedPath());
            }
        } else {
            e.setStatus(p.getFileSavePath());
        }
        synchronized (results) {
            results[0] = true;
        }
    }
}
