package com.melralix.server.draw.surface;

import com.melralix.server.draw.DrawRegion;

import java.awt.GraphicsConfiguration;

public class SurfaceFactory {
    private final ImageAllocator allocator;

    public SurfaceFactory() {
        this(ReflectiveImageAllocator.getDefault());
    }

    SurfaceFactory(final ImageAllocator allocator) {
        this.allocator = allocator;
    }

    public Surface createSurface(final GraphicsConfiguration graphicsConfiguration, final int width, final int height, final DrawRegion drawRegion) {
        final SurfaceCreator surfaceCreator = new SurfaceCreator(this.allocator, graphicsConfiguration, width, height, drawRegion);
        try {
            return surfaceCreator.createVolatile();
        }
        catch (OutOfMemoryError outOfMemoryError) {
            return surfaceCreator.createBuffered();
        }
        catch (RuntimeException ex) {
            return surfaceCreator.createBuffered();
        }
    }
}
