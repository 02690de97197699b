package com.melralix.server;

import com.melralix.swing.event.BadCertificateEvent;

import java.util.EventObject;

final class BadCertificateTask extends EventTask {

    /**
     * Initialise event task with the specified parameters.
     */
    BadCertificateTask(TaskQueueThread queue,
                    MozillaBrowserCanvas canvas,
                    boolean[] results,
                    EventObject event) {
        super(queue, canvas, results, event);
    }

    /**
     * Fire the certificate dialog for a request.
     */
    public void execute() {
        short action = canvas.fireBadCertificate((BadCertificateEvent)event);
        if (action == -1) {
            NativeMozillaLibrary.setRunningModeless(true);
            BadCertificateDialog d = new BadCertificateDialog(((BadCertificateEvent)event).getCertificate());
            d.show((BadCertificateEvent)event);
            action = d.getChoice();
            NativeMozillaLibrary.setRunningModeless(false);
        }
        ((BadCertificateEvent)event).setAction(action);
        synchronized (results) {
            results[0] = true;
        }
    }
}
