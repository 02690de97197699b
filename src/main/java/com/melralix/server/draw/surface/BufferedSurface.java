package com.melralix.server.draw.surface;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

class BufferedSurface extends Surface {
    private final BufferedImage image;

    public BufferedSurface(final BufferedImage image) {
        this.image = image;
    }

    public int getWidth() {
        return this.image.getWidth();
    }

    public int getHeight() {
        return this.image.getHeight();
    }

    public Graphics2D createGraphics() {
        return this.image.createGraphics();
    }

    public Image getImage() {
        return this.image;
    }
}
