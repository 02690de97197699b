/*
 * THE ENGINE STAND-IN (part of it): not part of the product. The engine's clipboard transferables and
 * the loading of a page's images, as NativeMozillaLibrary's settings and services calls use them;
 * see shared/ENGINE.md and README "stubs/".
 */
package com.melralix.server;

import com.melralix.server.pointer.TransferablePointer;
import com.melralix.server.swing.SwingClipboardTransferable;
import com.melralix.swing.event.NetworkEvent;

import java.awt.datatransfer.Transferable;
import java.util.HashMap;
import java.util.Map;

final class EngineServices {

    /** The engine's flavour of plain text, as the transferable asks for it. */
    private static final String TEXT = "text/unicode";

    private static final Map<Long, String> clipboard = new HashMap<Long, String>();
    private static long lastAddress = 0x70000000L;

    private EngineServices() {
    }

    /** The engine's copy of text: a transferable whose data the project reads back from the engine. */
    static synchronized Transferable transferable(String text) {
        lastAddress += 16;
        clipboard.put(lastAddress, text);
        return new SwingClipboardTransferable(NativeMozillaCallbacks.wrapTransferablePointer(lastAddress));
    }

    private static synchronized String text(TransferablePointer t) {
        return clipboard.get(NativeMozillaCallbacks.unwrapTransferablePointer(t));
    }

    static boolean isFlavourSupported(TransferablePointer t, String flavor) {
        return TEXT.equals(flavor) && text(t) != null;
    }

    /** The text in the charset the project decodes clipboard bytes with. */
    static byte[] data(TransferablePointer t, String flavor) {
        try {
            return isFlavourSupported(t, flavor)
                    ? text(t).getBytes(BrowserFactory.usesAlternateCharset() ? "UTF-16LE" : "UTF-8") : null;
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /** Loads the page's images, each as a resource of its own. */
    static void loadImages(MozillaBrowserCanvas canvas, java.util.List<String> urls) {
        for (String url : urls) {
            NetworkEvent e = new NetworkEvent(canvas);
            e.setURL(url);
            canvas.fireResourceStart(e);
            try {
                java.io.InputStream in = new java.net.URL(url).openStream();
                while (in.read(new byte[8192]) > 0) {
                }
                in.close();
                e.setStatus(200);
                canvas.fireResourceEnd(e);
            } catch (java.io.IOException x) {
                e.setStatusText(String.valueOf(x.getMessage()));
                canvas.fireResourceFailed(e);
            }
        }
    }
}
