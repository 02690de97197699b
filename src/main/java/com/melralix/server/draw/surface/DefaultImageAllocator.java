package com.melralix.server.draw.surface;

import java.awt.GraphicsConfiguration;
import java.awt.image.VolatileImage;

public class DefaultImageAllocator implements ImageAllocator {
    public VolatileImage createVolatileImage(final GraphicsConfiguration graphicsConfiguration, final int n, final int n2, final int n3) {
        return graphicsConfiguration.createCompatibleVolatileImage(n, n2);
    }
}
