package com.melralix.server.input.keys;

class VirtualKeys {
    
    public static final int NONE = 0x0000;
    
    public static final int BACKSPACE = 0x0008;
    public static final int TAB = 0x0009;
    public static final int ENTER = 0x000D;
    public static final int ESCAPE = 0x001B;
    
    public static final int SPACE = 0x0020;
    
    public static final int LEFT = 0x0025;
    public static final int UP = 0x0026;
    public static final int RIGHT = 0x0027;
    public static final int DOWN = 0x0028;
    
    public static final int PAGE_UP = 0x0021;
    public static final int PAGE_DOWN = 0x0022;
    
    public static final int END = 0x0023;
    public static final int HOME = 0x0024;
    
    public static final int INSERT = 0x002D;
    public static final int DELETE = 0x002E;

}
