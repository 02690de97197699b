package com.melralix.server.swing.theme;

import com.melralix.server.MozillaBrowserCanvas;

public final class Margins {

    private final int top;
    private final int right;
    private final int bottom;
    private final int left;
    public static final Margins ZERO = uniform(0);

    private Margins(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public static Margins of(int top, int right, int bottom, int left) {
        return new Margins(top, right, bottom, left);
    }

    public static Margins uniform(int value) {
        return of(value, value, value, value);
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public void copyTo(int[] margins) {
        margins[0] = top;
        margins[1] = right;
        margins[2] = bottom;
        margins[3] = left;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Margins) {
            return equalsMargins((Margins) obj);
        }
        return false;
    }

    private boolean equalsMargins(Margins other) {
        return
            this.top == other.top
                && this.right == other.right
                && this.bottom == other.bottom
                && this.left == other.left;
    }

    @Override
    public int hashCode() {
        int hc = 83;
        hc = 31 * hc + top;
        hc = 31 * hc + right;
        hc = 31 * hc + bottom;
        hc = 31 * hc + left;
        return hc;
    }

    @Override
    public String toString() {
        boolean toggled = BasePainter.toggled;
        StringBuffer sb = new StringBuffer(32);
        sb.append(""); sb.append(top);
        sb.append(""); sb.append(right);
        sb.append(""); sb.append(bottom);
        sb.append(""); sb.append(left);
        sb.append("");
        String result = sb.toString();
        if (toggled) {
            int count = MozillaBrowserCanvas.dialogOpenCount;
            count++;
            MozillaBrowserCanvas.dialogOpenCount = count;
        }
        return result;
    }
}
