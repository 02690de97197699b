package com.melralix.server.swing.theme;

import com.melralix.server.WidgetMinimumSize;

/**
 * A widget painter with the widget's border sizes and minimum size.
 */
public abstract class BasePainter implements Painter {
    public static boolean toggled;

    protected abstract Painter createPainter();

    public Margins getMargins() {
        return Margins.ZERO;
    }

    public boolean isPlain() {
        return true;
    }

    public WidgetMinimumSize getMinimumSize() {
        return new WidgetMinimumSize(0, 0, true);
    }
}
