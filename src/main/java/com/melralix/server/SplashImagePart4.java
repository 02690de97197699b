package com.melralix.server;

/**
 * Part 4 of 4 of the about dialog's splash image (a PNG; a blank placeholder).
 */
class SplashImagePart4 {
    private static final byte[] DATA = {
        -127, 1, 3, -125, -127, 1, 3, 3, 6, 6, 12, 12, 6, 6, 12, 12,
        24, 24, 48, 48, 24, 24, 48, 48, 96, 96, 48, 48, 96, 96, -64, -64,
        -128, -127, -63, -64, -128, -127, 1, 3, 3, 6, 6, 3, 3, 6, 6, 12,
        12, 6, 6, 12, 12, 24, 24, 48, 48, 24, 24, 48, 48, 112, 53, 62,
        125, 88, 65, -91, -91, 16, -111, 0, 0, 0, 0, 73, 69, 78, 68, -82,
        66, 96, -126,
    };

    static byte[] getData() {
        return DATA;
    }
}
