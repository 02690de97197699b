package com.melralix.server.swing.theme;

import com.melralix.server.swing.drawtypes.AbstractDrawType;
import com.melralix.server.util.GraphicsUtil;
import com.melralix.server.util.Preconditions;

import java.awt.Graphics2D;

public class ThemeDrawable extends AbstractDrawType {

    private final Painter painter;
    private final ButtonDrawInfo state;

    public ThemeDrawable(Painter painter, ButtonDrawInfo state) {
        Preconditions.requireNonNull(painter, "");
        Preconditions.requireNonNull(state, "");
        this.painter = painter;
        this.state = state;
    }

    protected void paint(Graphics2D graphics) {
        graphics = GraphicsUtil.copy(graphics);
        graphics.translate(state.getLeft(), state.getTop());
        painter.paint(graphics, state);
        graphics.dispose();
    }
}
