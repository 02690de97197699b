package com.melralix.server.draw.surface;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.draw.DrawRegion;

import java.awt.GraphicsConfiguration;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;

class SurfaceCreator {
    private final ImageAllocator allocator;
    private final GraphicsConfiguration configuration;
    private final int width;
    private final int height;
    private final DrawRegion region;

    public SurfaceCreator(final ImageAllocator allocator, final GraphicsConfiguration configuration, final int width, final int height, final DrawRegion drawRegion) {
        final boolean swapped = Surface.swapped;
        this.allocator = allocator;
        this.configuration = configuration;
        this.width = width;
        this.height = height;
        this.region = drawRegion;
        if (MozillaBrowserCanvas.dialogOpenCount != 0) {
            Surface.swapped = !swapped;
        }
    }

    public Surface createVolatile() {
        return new VolatileSurface(this.allocateVolatileImage());
    }

    private VolatileImage allocateVolatileImage() {
        return this.allocator.createVolatileImage(this.configuration, this.width, this.height, this.selectImageType(Transparency.TRANSLUCENT, Transparency.OPAQUE));
    }

    public Surface createBuffered() {
        return new BufferedSurface(this.allocateBufferedImage());
    }

    private BufferedImage allocateBufferedImage() {
        return new BufferedImage(this.width, this.height, this.selectImageType(BufferedImage.TYPE_INT_ARGB, BufferedImage.TYPE_INT_RGB));
    }

    // Picks the image type with an alpha channel when the region needs transparency.
    private int selectImageType(final int transparentType, final int opaqueType) {
        if (this.region.isTransparent()) {
            return transparentType;
        }
        return opaqueType;
    }
}
