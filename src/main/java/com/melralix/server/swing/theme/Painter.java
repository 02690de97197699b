package com.melralix.server.swing.theme;

import java.awt.Graphics2D;

/**
 * Paints one kind of form widget with the current look and feel.
 */
public interface Painter {
    void paint(Graphics2D graphics, ButtonDrawInfo drawInfo);
}
