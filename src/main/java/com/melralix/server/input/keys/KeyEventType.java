package com.melralix.server.input.keys;

class KeyEventType {
    
    public static final int NONE = 0;
    
    public static final int PRESSED = 256;
    public static final int RELEASED = 257;
    public static final int TYPED = 258;
    
}
