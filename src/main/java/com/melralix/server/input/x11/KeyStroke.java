package com.melralix.server.input.x11;

public class KeyStroke {
    public static final KeyStroke EMPTY = new KeyStroke(KeyEventType.NONE, 0, KeySyms.NO_KEY);
    private final int type;
    private final int modifiers;
    private final int key;
    public static boolean enabled;

    public KeyStroke(int type, int modifiers, int key) {
        this.type = type;
        this.modifiers = modifiers;
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public int getModifiers() {
        return modifiers;
    }

    public int getKey() {
        return key;
    }
}
