package com.melralix.server.input.mac;

public class ModifierFlags {
    public static final long NONE = 0L;
    public static final long CAPS_LOCK = 1L << 16;
    public static final long SHIFT = 1L << 17;
    public static final long CONTROL = 1L << 18;
    public static final long OPTION = 1L << 19;
    public static final long COMMAND = 1L << 20;
    public static final long NUMERIC_PAD = 1L << 21;
    public static final long HELP = 1L << 22;
    public static final long FUNCTION = 1L << 23;
    public static final long DEVICE_INDEPENDENT_MASK = 0xFFFFL << 16;
}
