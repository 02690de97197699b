/*
 * THE ENGINE STAND-IN (part of NativeMozillaLibrary's stand-in, not part of the product): the engine's
 * default actions of the mouse: a click on a file input asks the project's file chooser (FileChooserTask),
 * whose path becomes the input's value; a press or drag on the page's scroll bars scrolls it; the pointer's
 * shape follows what it is over (the cursor upcall, SwingWindow.postAction).
 */
package com.melralix.server;

import com.melralix.events.BrowserEvent2;
import com.melralix.server.swing.SwingWindow;

import java.util.Map;
import java.util.WeakHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class EngineInput {

    /** The cursor codes of SwingWindow.postAction. */
    private static final int DEFAULT = 0, TEXT = 2, HAND = 3;

    /** A thumb being dragged, by browser: {bar (0 across, 1 down), pointer position, value} at the press. */
    private static final Map<NativeMozillaLibrary.Browser, int[]> drags = new WeakHashMap<NativeMozillaLibrary.Browser, int[]>();

    private EngineInput() {
    }

    static void upload(NativeMozillaLibrary.Browser b, Element e) {
        if ("input".equals(e.getNodeName()) && "file".equalsIgnoreCase(e.getAttribute("type"))) {
            BrowserEvent2 event = new BrowserEvent2(b.canvas, "Open", "File Upload");
            boolean[] results = new boolean[2];
            new FileChooserTask(b.canvas.getMozillaThread(), b.canvas, results, event, true);
            NativeMozillaLibrary.await(b.canvas, results, 0);
            if (event.getStatus() != null) {
                e.setAttribute("value", event.getStatus());
                EnginePaint.invalidate(b.content.swing); // its button shows the path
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

    /**
     * A mouse event (kind 10 press, 20 release, 40 drag, 50 move) at (x, y) of the content window, where the scroll
     * bars may take it: a press on an arrow steps, on the track scrolls by a page, on the thumb starts a drag that the
     * thumb follows. True if a bar took it.
     */
    static boolean scrollBar(NativeMozillaLibrary.Browser b, SwingWindow w, int x, int y, int kind) {
        int[][] bars = EnginePaint.bars(b);
        int[] drag = drags.get(b);
        if (drag != null && (kind == 20 || kind == 40)) {
            if (kind == 20) {
                drags.remove(b);
            } else if (bars[drag[0]] != null) {
                int[] s = bars[drag[0]];
                int length = s[2 + drag[0]] - 2 * EnginePaint.BAR, thumb = thumb(s, length);
                scroll(b, drag[0], drag[2] + ((drag[0] == 0 ? x : y) - drag[1]) * s[5] / Math.max(1, length - thumb), s[5]);
            }
            return true;
        }
        for (int i = 0; i < 2; i++) {
            int[] s = bars[i];
            if (s == null || x < s[0] || y < s[1] || x >= s[0] + s[2] || y >= s[1] + s[3]) {
                continue;
            }
            if (kind == 50) {
                w.postAction(DEFAULT);
            } else if (kind == 10) {
                int at = i == 0 ? x - s[0] : y - s[1], length = s[2 + i] - 2 * EnginePaint.BAR, thumb = thumb(s, length);
                int top = EnginePaint.BAR + (length - thumb) * s[4] / Math.max(1, s[5]), page = s[6] - EnginePaint.BAR, step = 40;
                if (at >= top && at < top + thumb) {
                    drags.put(b, new int[] {i, i == 0 ? x : y, s[4]});
                }
                scroll(b, i, s[4] + (at < EnginePaint.BAR ? -step : at >= s[2 + i] - EnginePaint.BAR ? step
                        : at < top ? -page : at >= top + thumb ? page : 0), s[5]);
            }
            return true;
        }
        return false;
    }

    /** The length of a bar's thumb in a track of the length given (as the scroll bar's UI sizes it). */
    private static int thumb(int[] s, int length) {
        return Math.max(8, length * s[6] / (s[5] + s[6]));
    }

    private static void scroll(NativeMozillaLibrary.Browser b, int bar, int value, int max) {
        int v = Math.max(0, Math.min(value, max));
        if (bar == 0) {
            NativeMozillaLibrary.scrollToX(NativeMozillaCallbacks.wrapMozillaPointer(b.address), v);
        } else {
            NativeMozillaLibrary.scrollToY(NativeMozillaCallbacks.wrapMozillaPointer(b.address), v);
        }
    }
}
