package com.melralix.server.swing.theme;

import com.melralix.server.util.ToStringBuilder;

public class ScrollbarDrawInfo {

    private final int value;
    private final int minimum;
    private final int maxPosition;
    private final int extent;

    public ScrollbarDrawInfo(int value, int minimum, int maxPosition, int extent) {
        this.value = value;
        this.minimum = minimum;
        this.maxPosition = maxPosition;
        this.extent = extent;
    }

    public int getValue() {
        return value;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    public int getMaximum() {
        return getMaxPosition() + getExtent();
    }

    public boolean isDisabled() {
        return getMinimum() == getMaxPosition();
    }

    public int getExtent() {
        return extent;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append(value, "")
            .append(minimum, "")
            .append(maxPosition, "")
            .append(extent, "")
            .build();
    }
}
