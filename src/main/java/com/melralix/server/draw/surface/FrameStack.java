package com.melralix.server.draw.surface;

import com.melralix.server.draw.command.DrawCommand;
import com.melralix.server.util.Preconditions;

import java.util.LinkedList;

public class FrameStack {
    private final GraphicsFrame baseFrame;
    private final LinkedList frames;

    public FrameStack(final GraphicsFrame baseFrame) {
        this.frames = new LinkedList();
        Preconditions.requireNonNull(baseFrame, decodeString(""));
        this.baseFrame = baseFrame;
    }

    public void push(final ClippedFrame clippedFrame) {
        Preconditions.requireNonNull(clippedFrame, decodeString(""));
        this.frames.addLast(clippedFrame);
    }

    public DrawCommand popCommands() {
        if (this.frames.isEmpty()) {
            throw new IllegalStateException(decodeString(""));
        }
        return this.pop().getCommands();
    }

    private ClippedFrame pop() {
        if (this.frames.isEmpty()) {
            throw new IllegalStateException(decodeString(""));
        }
        return (ClippedFrame) this.frames.removeLast();
    }

    public GraphicsFrame currentFrame() {
        if (this.frames.isEmpty()) {
            return this.baseFrame;
        }
        return (GraphicsFrame) this.frames.getLast();
    }

    /*
     * Reverses the XOR encoding applied to this class's string literals.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; ++index) {
            int index2 = index;
            char c = chars[index2];
            int key;
            switch (index % 5) {
            case 0: {
                key = 54;
                break;
            }
            case 1: {
                key = 110;
                break;
            }
            case 2: {
                key = 23;
                break;
            }
            case 3: {
                key = 52;
                break;
            }
            default: {
                key = 109;
                break;
            }
            }
            chars[index2] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
