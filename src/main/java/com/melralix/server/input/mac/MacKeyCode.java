package com.melralix.server.input.mac;

public class MacKeyCode {
    public static final int NONE = -1;
    public static final int RETURN = 0x24;
    public static final int TAB = 0x30;
    public static final int SPACE = 0x31;
    public static final int BACKSPACE = 0x33;
    public static final int ESCAPE = 0x35;
    public static final int COMMAND = 0x37;
    public static final int SHIFT = 0x38;
    public static final int CAPS_LOCK = 0x39;
    public static final int OPTION = 0x3A;
    public static final int CONTROL = 0x3B;
    public static final int RIGHT_SHIFT = 0x3C;
    public static final int RIGHT_OPTION = 0x3D;
    public static final int RIGHT_CONTROL = 0x3E;
    public static final int FUNCTION = 0x3F;
    public static final int F17 = 0x40;

    public static final int VOLUME_UP = 0x48;
    public static final int VOLUME_DOWN = 0x49;
    public static final int MUTE = 0x4A;

    public static final int F18 = 0x4F;
    public static final int F19 = 0x50;
    public static final int F20 = 0x5A;

    public static final int F5 = 0x60;
    public static final int F6 = 0x61;
    public static final int F7 = 0x62;
    public static final int F3 = 0x63;
    public static final int F8 = 0x64;
    public static final int F9 = 0x65;

    public static final int F11 = 0x67;

    public static final int F13 = 0x69;
    public static final int F16 = 0x6A;
    public static final int F14 = 0x6B;

    public static final int F10 = 0x6D;

    public static final int F12 = 0x6F;

    public static final int F15 = 0x71;
    public static final int HELP = 0x72;
    public static final int HOME = 0x73;
    public static final int PAGE_UP = 0x74;
    public static final int FORWARD_DELETE = 0x75;
    public static final int F4 = 0x76;
    public static final int END = 0x77;
    public static final int F2 = 0x78;
    public static final int PAGE_DOWN = 0x79;
    public static final int F1 = 0x7A;
    public static final int LEFT = 0x7B;
    public static final int RIGHT = 0x7C;
    public static final int DOWN = 0x7D;
    public static final int UP = 0x7E;
}
