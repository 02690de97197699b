/*
 * THE ENGINE STAND-IN (part of NativeMozillaLibrary's stand-in, not of the product): the engine's
 * browsing side that its page loads and page scripts lean on: a 3xx answer is reported as a redirect
 * and followed, and a page's window.open / window.resizeTo / window.close reach the project as the native
 * side's popup, window-resize and window-destroy upcalls. See the README, "stubs/".
 */
package com.melralix.server;

import com.melralix.swing.event.NetworkEvent;
import com.melralix.swing.event.WindowEvent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;

class EngineBrowsing {

    /** A 3xx answer with a Location: the redirect event (the target URL, the status), and the target; else null. */
    static String redirect(MozillaBrowserCanvas canvas, HttpURLConnection h, int code, String requestHeaders) throws Exception {
        String location = h.getHeaderField("Location");
        if (code < 300 || code > 399 || location == null) {
            return null;
        }
        String target = new URL(h.getURL(), location).toString();
        NetworkEvent e = new NetworkEvent(canvas);
        e.setURL(target);
        e.setStatus(code);
        e.setStatusText(h.getResponseMessage());
        e.setRequestHeaders(requestHeaders);
        e.setResponseHeaders("Location: " + location + "\r\n");
        canvas.fireResourceRedirect(e);
        return target;
    }

    /** A number of window.open's features ("width=300,height=200"), or dflt. */
    static int feature(byte[] features, String name, int dflt) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)(?:^|,)\\s*" + name + "\\s*=\\s*(\\d+)")
                .matcher(features == null ? "" : new String(features, StandardCharsets.UTF_8));
        return m.find() ? Integer.parseInt(m.group(1)) : dflt;
    }

    /** The engine asks for a window's size (a popup opened with one, window.resizeTo): the resize event on its canvas. */
    static void resize(final MozillaBrowserCanvas canvas, final int width, final int height) {
        NativeMozillaLibrary.runOnMozillaThread(new Runnable() {
            public void run() {
                canvas.fireWindowClosed(new WindowEvent(canvas, width, height, null));
            }
        });
    }

    /** The page scope's window.open (a popup, unless the canvas refuses popups), window.resizeTo and window.close. */
    static void window(ScriptableObject scope, final MozillaBrowserCanvas canvas) {
        scope.put("open", scope, new BaseFunction() {
            public Object call(Context cx, Scriptable s, Scriptable thisObj, Object[] args) {
                if (canvas.getAllowPopups() && args.length > 0) {
                    NativeMozillaLibrary.openInWindow(canvas.getPointer(), Context.toString(args[0]).getBytes(StandardCharsets.UTF_8),
                            (args.length > 1 ? Context.toString(args[1]) : "").getBytes(StandardCharsets.UTF_8),
                            args.length > 2 ? Context.toString(args[2]).getBytes(StandardCharsets.UTF_8) : null);
                }
                return null;
            }
        });
        scope.put("resizeTo", scope, new BaseFunction() {
            public Object call(Context cx, Scriptable s, Scriptable thisObj, Object[] args) {
                if (args.length > 1) {
                    resize(canvas, ScriptRuntime.toInt32(args[0]), ScriptRuntime.toInt32(args[1]));
                }
                return null;
            }
        });
        scope.put("close", scope, new BaseFunction() {
            public Object call(Context cx, Scriptable s, Scriptable thisObj, Object[] args) {
                NativeMozillaLibrary.runOnMozillaThread(new Runnable() {
                    public void run() {
                        canvas.fireWindowClosing(new WindowEvent(canvas));
                    }
                });
                return null;
            }
        });
    }
}
