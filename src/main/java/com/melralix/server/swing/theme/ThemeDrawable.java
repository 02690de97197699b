package com.melralix.server.swing.theme;

import com.melralix.server.swing.drawtypes.AbstractDrawType;
import com.melralix.server.util.GraphicsUtil;
import com.melralix.server.util.Preconditions;

import java.awt.Graphics2D;

public class ThemeDrawable extends AbstractDrawType {

    private final Painter painter;
    private final ButtonDrawInfo drawInfo;

    public ThemeDrawable(Painter painter, ButtonDrawInfo drawInfo) {
        Preconditions.requireNonNull(painter, "");
        Preconditions.requireNonNull(drawInfo, "");
        this.painter = painter;
        this.drawInfo = drawInfo;
    }

    protected void paint(Graphics2D graphics) {
        graphics = GraphicsUtil.copy(graphics);
        graphics.translate(drawInfo.getLeft(), drawInfo.getTop());
        painter.paint(graphics, drawInfo);
        graphics.dispose();
    }
}
