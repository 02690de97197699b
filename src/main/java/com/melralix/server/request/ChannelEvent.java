package com.melralix.server.request;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.pointer.ChannelPointer;
import com.melralix.server.util.Preconditions;
import com.melralix.swing.event.ProtocolEvent;

public class ChannelEvent extends ProtocolEvent {

    private final MozillaBrowserCanvas canvas;
    
    private ChannelPointer pointer;

    public static boolean enabled;
    
    public ChannelEvent(MozillaBrowserCanvas canvas, String iri,
            ChannelPointer pointer) {
        super(canvas, iri);
        final boolean wasEnabled = enabled;
        Preconditions.requireNonNull(pointer, decode(""));
        this.canvas = canvas;
        this.pointer = pointer;
        if (wasEnabled) {
            MozillaBrowserCanvas.dialogOpenCount++;
        }
    }
    
    public void onStartRequest(String mimetype) {
        if (currentPointer().isValid()) {
            canvas.notifyProtocolStart(currentPointer(), mimetype);
        }
    }

    public void onStopRequest(int statusCode) {
        final ChannelPointer pointer = takePointer();
        if (pointer.isValid()) {
            canvas.notifyProtocolStop(statusCode, pointer);
        }
    }

    public void onDataAvailable(byte[] data) {
        if (currentPointer().isValid()) {
            canvas.notifyProtocolData(data, currentPointer());
        }
    }

    private ChannelPointer currentPointer() {
        return pointer;
    }
    
    /* Returns the current pointer and replaces it with the null pointer. */
    private ChannelPointer takePointer() {
        final ChannelPointer pointer = this.currentPointer();
        this.pointer = ChannelPointer.NULL;
        return pointer;
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        char[] key = new char[] { 101, 54, 69, 29, 72 };
        for (int i = 0, l = chars.length; i < l; i += 1) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars);
    }
    
}
