package com.melralix.server;

/**
 * Part 1 of 4 of the about dialog's splash image (a PNG; a blank placeholder).
 */
class SplashImagePart1 {
    private static final byte[] DATA = {
        -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82,
        0, 0, 1, 64, 0, 0, 0, 120, 8, 2, 0, 0, 0, 12, -84, -68,
        -119, 0, 0, 1, 18, 73, 68, 65, 84, 120, -38, -19, -45, 65, 9, 0,
        0, 12, 3, -79, -6, 55, -35, -118, -40, 107, -112, 72, 56, -72, 20, 120,
        43, 18, -128, -127, 1, 3, 3, 6, 6, 3, 3, 6, 6, 12, 12, 24,
        24, 12,
    };

    static byte[] getData() {
        return DATA;
    }
}
