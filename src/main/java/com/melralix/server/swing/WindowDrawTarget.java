package com.melralix.server.swing;

import com.melralix.server.draw.DrawRegion;
import com.melralix.server.draw.DrawSubTarget;
import com.melralix.server.draw.DrawTarget;
import com.melralix.server.swing.drawtypes.DrawAction;
import java.awt.font.FontRenderContext;

/**
 * The draw target of a window being painted: actions go to the window's draw queue.
 */
class WindowDrawTarget implements DrawTarget {
    private final SwingWindow window;
    private final FontRenderContext fontRenderContext;

    WindowDrawTarget(SwingWindow window, FontRenderContext fontRenderContext) {
        this.window = window;
        this.fontRenderContext = fontRenderContext;
    }

    public FontRenderContext getFontRenderContext() {
        return fontRenderContext;
    }

    /**
     * Sub-targets share this font render context and take the given clip and translation.
     */
    public DrawTarget createTarget(DrawRegion clipRegion, int clipTranslateX, int clipTranslateY) {
        return new DrawSubTarget(fontRenderContext, clipRegion, clipTranslateX, clipTranslateY);
    }

    /**
     * The action is only queued on the window; nothing is painted here.
     */
    public void draw(DrawAction drawAction) {
        window.queueDraw(drawAction);
    }
}
