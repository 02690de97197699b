package com.melralix.server.input.mac;

public final class NativeKeyStroke {
    public static final NativeKeyStroke EMPTY = new NativeKeyStroke(0, ModifierFlags.NONE, null, null, false, MacKeyCode.NONE);
    private final int kind;
    private final long modifiers;
    private final String text;
    private final String alternateText;
    private final boolean repeat;
    private final int keyCode;

    public static int count;

    public NativeKeyStroke(
            int kind,
            long modifiers,
            String text,
            String alternateText,
            boolean repeat,
            int keyCode) {
        this.kind = kind;
        this.modifiers = modifiers;
        this.text = text;
        this.alternateText = alternateText;
        this.repeat = repeat;
        this.keyCode = keyCode;
    }

    public int getKind() {
        return kind;
    }

    public long getModifiers() {
        return modifiers;
    }

    public String getText() {
        return text;
    }

    public String getAlternateText() {
        return alternateText;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
