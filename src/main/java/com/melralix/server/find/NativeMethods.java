package com.melralix.server.find;

import com.melralix.server.pointer.MozillaPointer;

/**
 * The engine calls of the find service.
 */
interface NativeMethods
{
    /** Runs the task on the engine thread. */
    void invoke(Runnable task);

    /**
     * Surrounds each match of the text with a highlight of the given color. The engine searches in
     * slices of the given length and stops when the bundle is no longer active.
     */
    void findAndSurround(MozillaPointer browser, String text, int rgb, int flags, FindBundle bundle, int timesliceMs);

    void clearMatches(MozillaPointer browser);

    void nextMatch(MozillaPointer browser, int flags);
}
