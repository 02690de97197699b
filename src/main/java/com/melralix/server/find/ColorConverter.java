package com.melralix.server.find;

import java.awt.Color;

class ColorConverter {

    /** The color as 0xRRGGBB. */
    public int toNativeColor(Color color) {
        return color.getRGB() & 0xFFFFFF;
    }
}
