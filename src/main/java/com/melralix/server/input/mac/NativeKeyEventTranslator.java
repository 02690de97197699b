package com.melralix.server.input.mac;

import com.melralix.server.swing.SwingWindow;

import java.awt.event.KeyEvent;

public class NativeKeyEventTranslator {

    // eventId is the caller's own code: 10 for a key press, 20 for a key release
    public NativeKeyStroke translate(KeyEvent event, int eventId) {
        switch (eventId) {
            case SwingWindow.KEY_PRESSED:
            case SwingWindow.KEY_RELEASED:
                return buildStroke(event, eventId);
            default:
                return NativeKeyStroke.EMPTY;
        }
    }

    private NativeKeyStroke buildStroke(KeyEvent event, int eventId) {
        final int kind = toKind(eventId);
        final long modifiers = modifierMask(event);
        final String keyText = keyText(event);
        final String keyIgnoringModifiers = null;
        final int keyCode = keyCodeOf(event);
        return new NativeKeyStroke(kind, modifiers, keyText, keyIgnoringModifiers, false, keyCode);
    }

    private int toKind(int eventId) {
        switch (eventId) {
            case SwingWindow.KEY_PRESSED:
                return 8;
            case SwingWindow.KEY_RELEASED:
                return 9;
            default:
                throw new IllegalArgumentException(
                        xorDecode("") + eventId);
        }
    }

    private long modifierMask(KeyEvent event) {
        long mask = ModifierFlags.NONE;
        if (event.isShiftDown()) {
            mask |= ModifierFlags.SHIFT;
        }
        if (event.isControlDown()) {
            mask |= ModifierFlags.CONTROL;
        }
        if (event.isAltDown()) {
            mask |= ModifierFlags.OPTION;
        }
        if (event.isMetaDown()) {
            mask |= ModifierFlags.COMMAND;
        }
        return mask;
    }

    private String keyText(KeyEvent event) {
        final char character = event.getKeyChar();
        if (character == KeyEvent.CHAR_UNDEFINED) {
            return null;
        }
        return Character.toString(character);
    }

    private int keyCodeOf(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                return MacKeyCode.RETURN;
            case KeyEvent.VK_TAB:
                return MacKeyCode.TAB;
            case KeyEvent.VK_SPACE:
                return MacKeyCode.SPACE;
            case KeyEvent.VK_F1:
                return MacKeyCode.F1;
            case KeyEvent.VK_F2:
                return MacKeyCode.F2;
            case KeyEvent.VK_F3:
                return MacKeyCode.F3;
            case KeyEvent.VK_F4:
                return MacKeyCode.F4;
            case KeyEvent.VK_F5:
                return MacKeyCode.F5;
            case KeyEvent.VK_F6:
                return MacKeyCode.F6;
            case KeyEvent.VK_F7:
                return MacKeyCode.F7;
            case KeyEvent.VK_F8:
                return MacKeyCode.F8;
            case KeyEvent.VK_F9:
                return MacKeyCode.F9;
            case KeyEvent.VK_F10:
                return MacKeyCode.F10;
            case KeyEvent.VK_F11:
                return MacKeyCode.F11;
            case KeyEvent.VK_F12:
                return MacKeyCode.F12;
            case KeyEvent.VK_F13:
                return MacKeyCode.F13;
            case KeyEvent.VK_F14:
                return MacKeyCode.F14;
            case KeyEvent.VK_F15:
                return MacKeyCode.F15;
            case KeyEvent.VK_F16:
                return MacKeyCode.F16;
            case KeyEvent.VK_F17:
                return MacKeyCode.F17;
            case KeyEvent.VK_F18:
                return MacKeyCode.F18;
            case KeyEvent.VK_F19:
                return MacKeyCode.F19;
            case KeyEvent.VK_F20:
                return MacKeyCode.F20;
            case KeyEvent.VK_BACK_SPACE:
                return MacKeyCode.BACKSPACE;
            case KeyEvent.VK_DELETE:
                return MacKeyCode.FORWARD_DELETE;
            case KeyEvent.VK_ESCAPE:
                return MacKeyCode.ESCAPE;
            case KeyEvent.VK_LEFT:
                return MacKeyCode.LEFT;
            case KeyEvent.VK_RIGHT:
                return MacKeyCode.RIGHT;
            case KeyEvent.VK_UP:
                return MacKeyCode.UP;
            case KeyEvent.VK_DOWN:
                return MacKeyCode.DOWN;
            case KeyEvent.VK_HOME:
                return MacKeyCode.HOME;
            case KeyEvent.VK_END:
                return MacKeyCode.END;
            case KeyEvent.VK_PAGE_UP:
                return MacKeyCode.PAGE_UP;
            case KeyEvent.VK_PAGE_DOWN:
                return MacKeyCode.PAGE_DOWN;
            default:
                return MacKeyCode.NONE;
        }
    }
    private static String xorDecode(String value) {
        final char[] chars = value.toCharArray();
        final int[] key = new int[]{87,29,23,110,76};
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars);
    }
}
