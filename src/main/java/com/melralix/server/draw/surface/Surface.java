package com.melralix.server.draw.surface;

import com.melralix.server.util.ToStringBuilder;

import java.awt.Graphics2D;
import java.awt.Image;

public abstract class Surface {
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Graphics2D createGraphics();

    public abstract Image getImage();

    public void flush() {
        this.getImage().flush();
    }

    public String toString() {
        return new ToStringBuilder(this).append(this.getWidth(), "").append(this.getHeight(), "").append(this.getImage()).build();
    }

    public static boolean swapped = false;
}
