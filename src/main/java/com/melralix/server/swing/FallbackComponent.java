package com.melralix.server.swing;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * The heavyweight child a window attaches when it has no native component: it shows the window's
 * own painting.
 */
class FallbackComponent extends Canvas {
    private final SwingWindow owner;

    FallbackComponent(SwingWindow owner, Object marker) {
        this.owner = owner;
        addMouseListener(owner);
    }

    public void update(Graphics graphics) {
        paint(graphics);
    }

    public void paint(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            g.translate(-getX() - owner.getX(), -getY() - owner.getY());
            owner.paintNested(g);
        } finally {
            g.dispose();
        }
    }
}
