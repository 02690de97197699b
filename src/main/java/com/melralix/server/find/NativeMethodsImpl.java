/*
 * Forwards each NativeMethods call one-to-one to the static NativeMozillaLibrary method of the
 * same purpose, adding no logic of its own.
 */
package com.melralix.server.find;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.pointer.MozillaPointer;

class NativeMethodsImpl
implements NativeMethods {

    public void invoke(Runnable task) {
        NativeMozillaLibrary.runOnMozillaThread(task);
    }

    /**
     * The bundle is handed through unchanged, so the native search can check between time slices
     * whether it is still active.
     */
    public void findAndSurround(MozillaPointer browser, String text, int rgb, int flags, FindBundle bundle, int timesliceMs) {
        NativeMozillaLibrary.findAndSurround(browser, text, rgb, flags, bundle, timesliceMs);
    }

    public void clearMatches(MozillaPointer browser) {
        NativeMozillaLibrary.findClearMatches(browser);
    }

    public void nextMatch(MozillaPointer browser, int flags) {
        NativeMozillaLibrary.findNextMatch(browser, flags);
    }
}
