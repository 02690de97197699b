/*
 * THE ENGINE STAND-IN (part of NativeMozillaLibrary's stand-in, not part of the product): the engine's
 * default actions of the mouse: a click on a file input asks the project's file chooser (FileChooserTask),
 * whose path becomes the input's value; the pointer's shape follows what it is over (the cursor upcall,
 * SwingWindow.postAction).
 */
package com.melralix.server;

import com.melralix.events.BrowserEvent2;
import com.melralix.server.swing.SwingWindow;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class EngineInput {

    /** The cursor codes of SwingWindow.postAction. */
    private static final int DEFAULT = 0, TEXT = 2, HAND = 3;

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

    /** The pointer moved over a laid-out box (null: none): a hand over a link, a text cursor over text and text fields. */
    static void cursor(SwingWindow w, NativeMozillaLibrary.Box box) {
        int shape = box != null && (box.text != null || EnginePaint.field(box.owner)) ? TEXT : DEFAULT;
        for (Node n = box == null ? null : box.owner; n instanceof Element; n = n.getParentNode()) {
            shape = "a".equals(n.getNodeName()) && ((Element) n).hasAttribute("href") ? HAND : shape;
        }
        w.postAction(shape);
    }
}
