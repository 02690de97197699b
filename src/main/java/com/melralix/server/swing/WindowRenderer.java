package com.melralix.server.swing;

import com.melralix.server.draw.DrawDocumentSource;
import com.melralix.server.draw.DrawNode;
import com.melralix.server.draw.Renderer;
import com.melralix.server.draw.gradient.DrawStyleSource;
import com.melralix.server.draw.shape.Position;
import com.melralix.server.draw.shape.Vector2;
import com.melralix.server.draw.surface.ClippedFrame;
import com.melralix.server.draw.surface.FrameFactory;
import com.melralix.server.draw.surface.FrameStack;

/**
 * Replays a window's draw actions onto the screen graphics; groups are drawn into offscreen
 * surfaces and composited.
 */
class WindowRenderer extends Renderer {
    private final FrameFactory frameFactory;
    private final Position viewport;

    WindowRenderer(FrameStack frameStack, FrameFactory frameFactory, DrawDocumentSource documentSource,
                   DrawStyleSource styleSource, Position viewport) {
        super(frameStack, documentSource, styleSource);
        this.frameFactory = frameFactory;
        this.viewport = viewport;
    }

    /**
     * Each node draws into its own frame pushed on the stack, and the frame's commands are then
     * painted onto the graphics beneath.
     */
    public void drawNode(DrawNode node, Vector2 offset) {
        // Viewport coordinates round up to whole pixels, e.g. 10.2 becomes 11.
        ClippedFrame frame = frameFactory.createFrame(node.getRegion(), (int) Math.ceil(viewport.getX()),
            (int) Math.ceil(viewport.getY()), getGraphics());
        frameStack.push(frame);
        try {
            getGraphics().translate(offset.getX(), offset.getY());
            node.replay(this);
        } finally {
            frame.getGraphics().dispose();
            frameStack.popCommands().paint(getGraphics());
        }
    }
}
