package com.melralix.server.print;

import com.melralix.server.util.Preconditions;

import java.awt.print.PageFormat;

/**
 * A page whose only determined attributes are the page size and margin
 * dimensions.
 *
 */
class PageGeometry
{
    private final double width;

    private final double height;

    private final PageMargins margins;

    public PageGeometry(double width, double height, PageMargins margins) {
        this.width = width;
        this.height = height;
        Preconditions.requireNonNull(margins, decodeString(""));
        this.margins = margins;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public PageMargins getMargins() {
        return margins;
    }

    public double[] toArray() {
        double[] ret = new double[] {
            getWidth(),
            getHeight(),
            margins.getLeft(),
            margins.getTop(),
            margins.getRight(),
            margins.getBottom()
        };
        return ret;
    }

    /**
     * Creates an instance from a {@link PageFormat}.
     */
    public static PageGeometry fromPageFormat(PageFormat pageFormat) {
        double w = pageFormat.getWidth();
        double h = pageFormat.getHeight();
        PageMargins m = PageMargins.fromPageFormat(pageFormat);
        return new PageGeometry(w, h, m);
    }

    private static String decodeString(String a) {
        char[] ret = a.toCharArray();
        int retLen = ret.length;
        for (int i = 0; i < retLen; i++) {
            int index = i;
            char ch = ret[index];
            int key;
            switch (i % 5) {
            case 0:
                key = 124;
                break;
            case 1:
                key = 11;
                break;
            case 2:
                key = 83;
                break;
            case 3:
                key = 51;
                break;
            default:
                key = 94;
            }

            ret[index] = (char) (ch ^ key);
        }

        return new String(ret);
    }

}
