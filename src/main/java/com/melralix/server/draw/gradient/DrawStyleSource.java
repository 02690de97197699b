package com.melralix.server.draw.gradient;

import java.awt.Paint;

/**
 * Makes Java2D paints from the engine's gradient patterns.
 */
public interface DrawStyleSource {
    Paint createPaint(LinearGradientRequest request);

    Paint createPaint(RadialGradientRequest request);
}
