package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.util.ToStringBuilder;

public class OffsetCommand
    extends DrawAction
{
    private final double x;
    private final int y;

    public OffsetCommand(double x, int y) {
        this.x = x;
        this.y = y;
    }

    public void draw(DrawContext context) {
        context.offset(this.x, this.y);
    }

    public String toString() {
        return new ToStringBuilder(this).append(
            this.x,
            decodeString("")).append(
            this.y,
            decodeString("")).build();
    }

    private static String decodeString(String value) {
        char[] schedule = new char[]{1, 107, 5, 69, 93};
        char[] data = value.toCharArray();
        int len = data.length;

        for (int i = 0; i < len; ++i) {
            data[i] ^= schedule[i % schedule.length];
        }

        return new String(data);
    }
}
