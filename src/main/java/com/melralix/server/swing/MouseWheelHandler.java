package com.melralix.server.swing;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Hands wheel events of a window to the engine as scroll events.
 */
class MouseWheelHandler implements MouseWheelListener {
    public void mouseWheelMoved(MouseWheelEvent event) {
        SwingWindow window = (SwingWindow) event.getComponent();
        int units = event.getUnitsToScroll();
        boolean horizontal = event.isShiftDown();
        window.dispatchPointer(event.getWheelRotation(), event.getX(), event.getY(), horizontal ? units : 0, false,
            horizontal ? 0 : units, 0, event.getScrollType());
    }
}
