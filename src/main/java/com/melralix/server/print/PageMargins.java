package com.melralix.server.print;

import com.melralix.server.util.Preconditions;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * Represents margins for an imageable area. Provides a method for
 * applying margins to a <TT>Paper</TT> instance.
 *
 */
public class PageMargins

{
    private final double top;

    private final double bottom;

    private final double left;

    private final double right;

    public static boolean cancelled;

    /**
     * Construct a new <TT>PageMargins</TT> instance.
     *
     * @param top the top margin.
     * @param bottom the bottom margin.
     * @param left the left margin.
     * @param right the right margin.
     */
    public PageMargins(double top, double bottom, double left, double right) {
        Preconditions.requireNonNegative(top, decodeString(""));
        Preconditions.requireNonNegative(bottom, decodeString(""));
        Preconditions.requireNonNegative(left, decodeString(""));
        Preconditions.requireNonNegative(right, decodeString(""));

        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    /**
     * Construct a new <TT>PageMargins</TT> instance for an equal margin on all
     * sides.
     *
     * @param margin the margin to apply to all sides.
     */
    public PageMargins(double margin) {
        this(margin, margin, margin, margin);
    }

    /**
     * Get the top margin.
     *
     * @return the top margin.
     */
    public double getTop() {
        return top;
    }

    /**
     * Get the bottom margin.
     *
     * @return the bottom margin.
     */
    public double getBottom() {
        return bottom;
    }

    /**
     * Get the left margin.
     *
     * @return the left margin.
     */
    public double getLeft() {
        return left;
    }

    /**
     * Get the right margin.
     *
     * @return the right margin.
     */
    public double getRight() {
        return right;
    }

    /**
     * Get the top margin, rounded to the nearest integer.
     *
     * @return the top margin.
     */
    public int getTopPixels() {
        return toPixels(getTop());
    }

    /**
     * Get the bottom margin, rounded to the nearest integer.
     *
     * @return the bottom margin.
     */
    public int getBottomPixels() {
        return toPixels(getBottom());
    }

    /**
     * Get the left margin, rounded to the nearest integer.
     *
     * @return the left margin.
     */
    public int getLeftPixels() {
        return toPixels(getLeft());
    }

    /**
     * Get the right margin, rounded to the nearest integer.
     *
     * @return the right margin.
     */
    public int getRightPixels() {
        return toPixels(getRight());
    }

    /**
     * Get a copy the current margins, rotated 90 degrees. This is useful when
     * you have one orientation but you want to be drawing based on the other
     * orientation.
     *
     * @return the rotated margins.
     */
    public PageMargins rotate() {
        return new PageMargins(getRight(), getLeft(), getTop(), getBottom());
    }

    /**
     * Round a double to an int.
     *
     * @param size the size to round.
     *
     * @return the rounded size.
     */
    private int toPixels(double size) {
        return Math.round((float)size);
    }

    /**
     * Applies margins to the specified <TT>Paper</TT> by changing the imageable
     * area.
     *
     * @param paper the paper to change.
     */
    public void applyTo(Paper paper) {
        double width = paper.getWidth();
        double height = paper.getHeight();

        double imageableX = getLeft();
        double imageableY = getTop();
        double imageableWidth = width - (getLeft() + getRight());
        double imageableHeight = height - (getTop() + getBottom());

        paper.setImageableArea(imageableX, imageableY, imageableWidth,
                imageableHeight);
    }

    /**
     * Create a <TT>PageMargins</TT> instance from a <TT>Paper</TT>.
     *
     * @param paper the <TT>Paper</TT> to read.
     *
     * @return the page margins describing the current imageable area.
     */
    public static PageMargins fromPaper(Paper paper) {
        double width = paper.getWidth();
        double height = paper.getHeight();

        double imageableX = paper.getImageableX();
        double imageableY = paper.getImageableY();
        double imageableWidth = paper.getImageableWidth();
        double imageableHeight = paper.getImageableHeight();

        return create(width, height, imageableX, imageableY,
                imageableWidth, imageableHeight);
    }

    /**
     * Create a <TT>PageMargins</TT> instance from a <TT>PageFormat</TT>.
     *
     * @param pageFormat the <TT>PageFormat</TT> to read.
     *
     * @return the page margins describing the current imageable area.
     */
    public static PageMargins fromPageFormat(PageFormat pageFormat) {
        double width = pageFormat.getWidth();
        double height = pageFormat.getHeight();

        double imageableX = pageFormat.getImageableX();
        double imageableY = pageFormat.getImageableY();
        double imageableWidth = pageFormat.getImageableWidth();
        double imageableHeight = pageFormat.getImageableHeight();

        return create(width, height, imageableX, imageableY,
                imageableWidth, imageableHeight);
    }

    /**
     * Creates a new <TT>PageMargins</TT> instance from the specified page size
     * and setting information.
     *
     * @param width the width of the page in points.
     * @param height the height of the page in points.
     * @param imageableX the distance from the left edge to the left edge of the
     * imageable area in points.
     * @param imageableY the distance from the top edge to the top edge of the
     * imageable area in points.
     * @param imageableWidth the width of the imageable area in points.
     * @param imageableHeight the height of the imageable area in points.
     *
     * @return the new <TT>PageMargins</TT> instance.
     */
    private static PageMargins create(double width, double height,
                                      double imageableX, double imageableY,
                                      double imageableWidth,
                                      double imageableHeight) {
        double top = imageableY;
        double bottom = height - (imageableY + imageableHeight);
        double left = imageableX;
        double right = width - (imageableX + imageableWidth);

        return new PageMargins(top, bottom, left, right);
    }

    private static String decodeString( String a ) {
        char[] ret = a.toCharArray();
        int retLen = ret.length;
        for ( int i = 0; i < retLen; i++ )
        {
            int index = i;
            char ch = ret[index];
            int key;
            switch ( i % 5 )
            {
            case 0:
                key = 59;
                break;
            case 1:
                key = 127;
                break;
            case 2:
                key = 110;
                break;
            case 3:
                key = 13;
                break;
            default:
                key = 95;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }

}
