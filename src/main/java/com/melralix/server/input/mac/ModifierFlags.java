package com.melralix.server.input.mac;

public class ModifierFlags {
    public static final long NONE = 0L;
    public static final long FLAG_BIT16 = 1L << 16;
    public static final long FLAG_BIT17 = 1L << 17;
    public static final long FLAG_BIT18 = 1L << 18;
    public static final long FLAG_BIT19 = 1L << 19;
    public static final long FLAG_BIT20 = 1L << 20;
    public static final long FLAG_BIT21 = 1L << 21;
    public static final long FLAG_BIT22 = 1L << 22;
    public static final long FLAG_BIT23 = 1L << 23;
    public static final long FLAG_HIGH_MASK = 0xFFFFL << 16;
}
