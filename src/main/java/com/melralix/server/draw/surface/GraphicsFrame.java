package com.melralix.server.draw.surface;

import com.melralix.server.draw.state.GraphicsStack;
import com.melralix.server.util.Preconditions;

import java.awt.Graphics2D;

public class GraphicsFrame {
    private final GraphicsStack stack;
    private final int width;
    private final int height;

    public GraphicsFrame(final GraphicsStack stack, final int width, final int height) {
        Preconditions.requireNonNull(stack, decodeString(""));
        this.stack = stack;
        this.width = width;
        this.height = height;
    }

    public Graphics2D getGraphics() {
        return this.stack.getCurrent();
    }

    public void save() {
        this.stack.save();
    }

    public void restore() {
        this.stack.restore();
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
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
                key = 24;
                break;
            }
            case 1: {
                key = 55;
                break;
            }
            case 2: {
                key = 9;
                break;
            }
            case 3: {
                key = 123;
                break;
            }
            default: {
                key = 37;
                break;
            }
            }
            chars[index2] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
