package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.util.ToStringBuilder;

public class OffsetCommand
    extends DrawAction
{
    private final double amount;
    private final int count;

    public OffsetCommand(double amount, int count) {
        this.amount = amount;
        this.count = count;
    }

    public void draw(DrawContext context) {
        context.offset(this.amount, this.count);
    }

    public String toString() {
        return new ToStringBuilder(this).append(
            this.amount,
            decodeString("")).append(
            this.count,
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
