package com.melralix.server.draw.surface;

import java.awt.GraphicsConfiguration;
import java.awt.image.VolatileImage;

public interface ImageAllocator {
    VolatileImage createVolatileImage(GraphicsConfiguration configuration, int width, int height, int transparency);
}
