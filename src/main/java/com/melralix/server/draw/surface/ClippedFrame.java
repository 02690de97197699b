package com.melralix.server.draw.surface;

import com.melralix.server.draw.command.DrawCommand;
import com.melralix.server.draw.state.GraphicsStack;

public class ClippedFrame extends GraphicsFrame {
    private final DrawCommand commands;

    public ClippedFrame(final GraphicsStack graphicsStack, final int width, final int height, final DrawCommand commands) {
        super(graphicsStack, width, height);
        this.commands = commands;
    }

    public DrawCommand getCommands() {
        return this.commands;
    }
}
