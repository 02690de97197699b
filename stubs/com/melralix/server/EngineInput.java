/*
 * THE ENGINE STAND-IN (part of NativeMozillaLibrary's stand-in, not part of the product): the engine's
 * default action of a click on a file input: the project's file chooser (FileChooserTask) picks the
 * file, whose path becomes the input's value.
 */
package com.melralix.server;

import com.melralix.events.BrowserEvent2;

import org.w3c.dom.Element;

final class EngineInput {

    private EngineInput() {
    }

    static void upload(MozillaBrowserCanvas canvas, Element e) {
        if ("input".equals(e.getNodeName()) && "file".equalsIgnoreCase(e.getAttribute("type"))) {
            BrowserEvent2 event = new BrowserEvent2(canvas, "Open", "File Upload");
            boolean[] results = new boolean[2];
            new FileChooserTask(canvas.getMozillaThread(), canvas, results, event, true);
            NativeMozillaLibrary.await(canvas, results, 0);
            if (event.getStatus() != null) {
                e.setAttribute("value", event.getStatus());
            }
        }
    }
}
