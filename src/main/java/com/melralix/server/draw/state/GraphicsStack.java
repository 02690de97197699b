package com.melralix.server.draw.state;

import com.melralix.server.MozillaBrowserCanvas;

import java.awt.Graphics2D;
import java.util.LinkedList;

public class GraphicsStack {

    private final LinkedList stack;

    public GraphicsStack(final Graphics2D graphics) {
        int count = GraphicsStack.constructionCount;
        this.stack = new LinkedList();
        this.stack.addLast(graphics);
        if (MozillaBrowserCanvas.dialogOpenCount != 0) {
            ++count;
            GraphicsStack.constructionCount = count;
        }
    }

    public Graphics2D getCurrent() {
        return (Graphics2D) this.stack.getLast();
    }

    public void save() {
        this.stack.addLast(this.getCurrent().create());
    }

    public void restore() {
        final int n = GraphicsStack.constructionCount;
        if (this.stack.size() <= 1) {
            throw new IllegalStateException(decodeString(""));
        }
        final Graphics2D graphics2D = (Graphics2D) this.stack.removeLast();
        graphics2D.dispose();
        if (n != 0) {
            int dialogOpenCount = MozillaBrowserCanvas.dialogOpenCount;
            ++dialogOpenCount;
            MozillaBrowserCanvas.dialogOpenCount = dialogOpenCount;
        }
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
                key = 13;
                break;
            }
            case 1: {
                key = 1;
                break;
            }
            case 2: {
                key = 5;
                break;
            }
            case 3: {
                key = 62;
                break;
            }
            default: {
                key = 22;
                break;
            }
            }
            chars[index2] = (char) (c ^ key);
        }
        return new String(chars);
    }

    public static int constructionCount = 0;
}
