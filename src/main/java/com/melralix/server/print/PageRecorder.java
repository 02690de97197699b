/*
 * Collects draw actions in arrival order and wraps them in a DrawCommandList when asked.
 */
package com.melralix.server.print;

import com.melralix.server.swing.drawtypes.DrawAction;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the draw actions of one page.
 */
class PageRecorder {
    private final List actions = new ArrayList();

    public void record(DrawAction action) {
        actions.add(action);
    }

    /**
     * Builds a new DrawCommandList over everything recorded so far; nothing is cleared, so later
     * calls include earlier actions.
     */
    public DrawCommandList getPage() {
        return new DrawCommandList(actions);
    }
}
