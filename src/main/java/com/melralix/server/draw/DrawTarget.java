package com.melralix.server.draw;

import com.melralix.server.swing.drawtypes.DrawAction;
import java.awt.font.FontRenderContext;

/**
 * Where the engine hands its drawing: a window being painted or a page being printed.
 */
public interface DrawTarget {
    FontRenderContext getFontRenderContext();

    /**
     * A target for a clipped group; the engine draws it back into this one with a NodeCommand.
     */
    DrawTarget createTarget(DrawRegion clipRegion, int clipTranslateX, int clipTranslateY);

    void draw(DrawAction drawAction);
}
