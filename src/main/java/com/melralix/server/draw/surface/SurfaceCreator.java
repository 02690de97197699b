package com.melralix.server.draw.surface;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.draw.DrawRegion;

import java.awt.GraphicsConfiguration;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;

class SurfaceCreator {
    private final ImageAllocator allocator;
    private final GraphicsConfiguration configuration;
    private final int width;
    private final int height;
    private final DrawRegion context;

    public SurfaceCreator(final ImageAllocator allocator, final GraphicsConfiguration configuration, final int n, final int n2, final DrawRegion drawRegion) {
        final boolean swapped = Surface.swapped;
        this.allocator = allocator;
        this.configuration = configuration;
        this.width = n;
        this.height = n2;
        this.context = drawRegion;
        if (MozillaBrowserCanvas.dialogOpenCount != 0) {
            Surface.swapped = !swapped;
        }
    }

    public Surface createVolatile() {
        return new VolatileSurface(this.allocateVolatileImage());
    }

    private VolatileImage allocateVolatileImage() {
        return this.allocator.createVolatileImage(this.configuration, this.width, this.height, this.selectImageType(3, 1));
    }

    public Surface createBuffered() {
        return new BufferedSurface(this.allocateBufferedImage());
    }

    private BufferedImage allocateBufferedImage() {
        return new BufferedImage(this.width, this.height, this.selectImageType(2, 1));
    }

    // Picks the image type with an alpha channel when the region needs transparency.
    private int selectImageType(final int n, final int n2) {
        if (this.context.isTransparent()) {
            return n;
        }
        return n2;
    }
}
