package com.melralix.server.input.x11;

public class KeyEventType {
    public static final int NONE = 0;
    public static final int PRESSED = 2;
    public static final int RELEASED = 3;
}
