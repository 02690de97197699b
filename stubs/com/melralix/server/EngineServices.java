/*
 * THE ENGINE STAND-IN (part of it): not part of the product. The engine's clipboard transferables and
 * its password prompts for HTTP and proxy authentication, as NativeMozillaLibrary's settings and
 * services calls use them; see shared/ENGINE.md and README "stubs/".
 */
package com.melralix.server;

import com.melralix.server.prompt.AuthPromptResult;
import com.melralix.server.pointer.TransferablePointer;
import com.melralix.server.swing.SwingClipboardTransferable;

import java.awt.datatransfer.Transferable;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.HashMap;
import java.util.Map;

final class EngineServices {

    /** The engine's flavour of plain text, as the transferable asks for it. */
    private static final String TEXT = "text/unicode";

    /** Prompt flags of a user name and password prompt that needs an answer (PromptInfo's bits). */
    private static final int AUTH_PROMPT = 0x2 | 0x8;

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

    /** Answers a server's or proxy's request for a password with the canvas' auth prompt. */
    static Authenticator prompter(final MozillaBrowserCanvas canvas) {
        return new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                AuthPromptResult r = NativeMozillaCallbacks.showAuthPrompt(canvas, 0, AUTH_PROMPT,
                        getRequestingHost() + ": " + getRequestingPrompt(), "", getRequestingHost(), "", "");
                return r == null || r.getUsername() == null ? null : new PasswordAuthentication(r.getUsername(),
                        r.getPassword() == null ? new char[0] : r.getPassword().toCharArray());
            }
        };
    }
}
