package com.melralix.server;

import com.melralix.events.BrowserEvent2;
import com.melralix.swing.event.PromptEvent;

import java.util.EventObject;

final class SavePromptTask extends EventTask {

    /**
     * Initialise save prompt task with the specified parameters.
     */
    SavePromptTask(TaskQueueThread queue,
                   MozillaBrowserCanvas canvas,
                   boolean[] results,
                   EventObject event,
                   boolean blocking) {
        super(queue, canvas, results, event, blocking);
    }

    /**
     * Fire the prompt for attempting to save a url.
     */
    public void execute() {
        BrowserEvent2 e = (BrowserEvent2)event;
        PromptEvent p = new PromptEvent(canvas, 8,
                                        decode(""),
                                        e.getUrl(), null, null, null, null, e.getMessage());
        if (!canvas.firePrompt(p) && canvas.getOptionsService().isSaveDialogsEnabled()) {
            FileDialogHelper d = new FileDialogHelper();
            d.showSaveDialog(p);
            if (d.getResult() == 0) {
                e.setStatus(d.getSelectedPath());
            }
            if (NativeMozillaLibrary.modeFlag != 0) {
                e.setStatus(p.getFileSavePath());
            }
        } else {
            e.setStatus(p.getFileSavePath());
        }
        synchronized (results) {
            results[0] = true;
            results.notifyAll();
        }
    }

    private static String decode(String s) {
        char[] ca = s.toCharArray();
        for (int i = 0, n = ca.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 101; break;
                case 1:  key = 75; break;
                case 2:  key = 65; break;
                case 3:  key = 30; break;
                default: key = 103; break;
            }
            ca[i] ^= key;
        }
        return new String(ca);
    }
}
