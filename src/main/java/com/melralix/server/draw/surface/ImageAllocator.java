package com.melralix.server.draw.surface;

import java.awt.GraphicsConfiguration;
import java.awt.image.VolatileImage;

public interface ImageAllocator {
    VolatileImage createVolatileImage(GraphicsConfiguration p0, int p1, int p2, int p3);
}
