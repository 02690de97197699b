package com.melralix.server.swing.theme;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.GraphicsUtil;
import com.melralix.server.util.Version;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

import javax.swing.JScrollBar;

public class ScrollbarPainter implements Painter {

    public ScrollbarPainter() {
    }

    public void paint(Graphics2D graphics, ButtonDrawInfo state) {
        boolean firedChain = BasePainter.toggled;
        int orientation = orientationOf(state);
        ScrollbarDrawInfo drawInfo = state.getDrawInfo();
        JScrollBar bar = new JScrollBar(
            orientation,
            drawInfo.getValue(),
            drawInfo.getExtent(),
            drawInfo.getMinimum(),
            drawInfo.getMaximum());
        bar.setSize(state.getWidth(), state.getHeight());
        if (drawInfo.isDisabled()) {
            bar.setEnabled(false);
        }
        bar.doLayout();
        fillBackground(graphics, bar, state);
        bar.paint(graphics);
        if (Version.current().isLegacy()) {
            paintChildren(graphics, bar);
        }
        if (MozillaBrowserCanvas.dialogOpenCount != 0) {
            BasePainter.toggled = !firedChain;
        }
    }

    private void fillBackground(Graphics2D graphics, JScrollBar bar, ButtonDrawInfo state) {
        graphics = GraphicsUtil.copy(graphics);
        graphics.setColor(Color.WHITE);
        graphics.setColor(bar.getBackground());
        graphics.fillRect(0, 0, state.getWidth(), state.getHeight());
        graphics.dispose();
    }

    private void paintChildren(Graphics2D graphics, JScrollBar bar) {
        Component[] children = bar.getComponents();
        for (int i = 0; i < children.length; ++i) {
            Component child = children[i];
            Graphics2D childGraphics = GraphicsUtil.copy(graphics);
            childGraphics.translate(child.getX(), child.getY());
            child.paint(childGraphics);
            childGraphics.dispose();
            if (BasePainter.toggled) {
                break;
            }
        }
    }

    private int orientationOf(ButtonDrawInfo state) {
        switch (state.getKind()) {
            case 'V':
                return JScrollBar.HORIZONTAL;
            case 'W':
                return JScrollBar.VERTICAL;
            default:
                throw new IllegalArgumentException("");
        }
    }
}
