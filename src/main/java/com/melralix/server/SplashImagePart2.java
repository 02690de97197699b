package com.melralix.server;

/**
 * Part 2 of 4 of the about dialog's splash image (a PNG; a blank placeholder).
 */
class SplashImagePart2 {
    private static final byte[] DATA = {
        12, 24, 24, 48, 48, 24, 24, 48, 48, 96, 96, -64, -64, 96, 96, -64,
        -64, -128, -127, 1, 3, -125, -127, 1, 3, 3, 6, 6, 3, 3, 6, 6,
        12, 12, 24, 24, 12, 12, 24, 24, 48, 48, 96, 96, 48, 48, 96, 96,
        -64, -64, 96, 96, -64, -64, -128, -127, 1, 3, -125, -127, 1, 3, 3, 6,
        6, 3, 3, 6, 6, 12, 12, 24, 24, 12, 12, 24, 24, 48, 48, 96,
        96, 48, 48,
    };

    static byte[] getData() {
        return DATA;
    }
}
