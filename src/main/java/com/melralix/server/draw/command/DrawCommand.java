package com.melralix.server.draw.command;

import java.awt.Graphics2D;

/**
 * Paints a finished group onto the graphics of the frame below it.
 */
public abstract class DrawCommand {
    public abstract void paint(Graphics2D graphics);
}
