package com.melralix.server.draw.surface;

import java.awt.GraphicsConfiguration;
import java.awt.image.VolatileImage;

public class DefaultImageAllocator implements ImageAllocator {
    public VolatileImage createVolatileImage(final GraphicsConfiguration graphicsConfiguration, final int width, final int height, final int transparency) {
        return graphicsConfiguration.createCompatibleVolatileImage(width, height);
    }
}
