package com.melralix.server.input.x11;

import com.melralix.server.swing.SwingWindow;

import java.awt.event.KeyEvent;

public class KeyEventTranslator {

    // eventId is the caller's own code: 10 for a key press, 20 for a key release
    public KeyStroke translate(KeyEvent event, int eventId) {
        switch (eventId) {
            case SwingWindow.KEY_PRESSED:
            case SwingWindow.KEY_RELEASED:
                return buildStroke(event, eventId);
            default:
                return KeyStroke.EMPTY;
        }
    }

    private KeyStroke buildStroke(KeyEvent event, int eventId) {
        final int type = toEventType(eventId);
        final int modifiers = modifierMask(event);
        final int key = keySym(event);
        if (key == KeySyms.NO_KEY) {
            return KeyStroke.EMPTY;
        }
        return new KeyStroke(type, modifiers, key);
    }

    private int toEventType(int eventId) {
        switch (eventId) {
            case SwingWindow.KEY_PRESSED:
                return KeyEventType.PRESSED;
            case SwingWindow.KEY_RELEASED:
                return KeyEventType.RELEASED;
            default:
                throw new IllegalArgumentException(
                        xorDecode("") + eventId);
        }
    }

    private int modifierMask(KeyEvent event) {
        int mask = 0;
        if (event.isShiftDown()) {
            mask |= 1;
        }
        if (event.isControlDown()) {
            mask |= 4;
        }
        if (event.isAltDown()) {
            mask |= 8;
        }
        if (event.isMetaDown()) {
            mask |= 64;
        }
        return mask;
    }

    private int keySym(KeyEvent event) {
        final int code = event.getKeyCode();
        if ((code >= KeyEvent.VK_A) && (code <= KeyEvent.VK_Z)) {
            return KeySyms.LOWER_A + (code - KeyEvent.VK_A);
        } else if ((code >= KeyEvent.VK_0) && (code <= KeyEvent.VK_9)) {
            return KeySyms.DIGIT_0 + (code - KeyEvent.VK_0);
        } else if ((code >= KeyEvent.VK_F1) && (code <= KeyEvent.VK_F12)) {
            return KeySyms.F1 + (code - KeyEvent.VK_F1);
        }

        switch (code) {
            case KeyEvent.VK_ENTER:
                return KeySyms.ENTER;
            case KeyEvent.VK_TAB:
                return KeySyms.TAB;
            case KeyEvent.VK_BACK_SPACE:
                return KeySyms.BACKSPACE;
            case KeyEvent.VK_DELETE:
                return KeySyms.DELETE;
            case KeyEvent.VK_ESCAPE:
                return KeySyms.ESCAPE;
            case KeyEvent.VK_LEFT:
                return KeySyms.LEFT;
            case KeyEvent.VK_RIGHT:
                return KeySyms.RIGHT;
            case KeyEvent.VK_UP:
                return KeySyms.UP;
            case KeyEvent.VK_DOWN:
                return KeySyms.DOWN;
            case KeyEvent.VK_HOME:
                return KeySyms.HOME;
            case KeyEvent.VK_END:
                return KeySyms.END;
            case KeyEvent.VK_PAGE_UP:
                return KeySyms.PAGE_UP;
            case KeyEvent.VK_PAGE_DOWN:
                return KeySyms.PAGE_DOWN;
            case KeyEvent.VK_COMMA:
                return KeySyms.COMMA;
            case KeyEvent.VK_PERIOD:
                return KeySyms.PERIOD;
            case KeyEvent.VK_SLASH:
                return KeySyms.SLASH;
            case KeyEvent.VK_SEMICOLON:
                return KeySyms.SEMICOLON;
            case KeyEvent.VK_MINUS:
                return KeySyms.MINUS;
            case KeyEvent.VK_EQUALS:
                return KeySyms.EQUALS;
            case KeyEvent.VK_QUOTE:
                return KeySyms.APOSTROPHE;
            case KeyEvent.VK_BACK_QUOTE:
                return KeySyms.GRAVE;
            case KeyEvent.VK_BACK_SLASH:
                return KeySyms.BACKSLASH;
            case KeyEvent.VK_BRACELEFT:
                return KeySyms.LEFT_BRACE;
            case KeyEvent.VK_BRACERIGHT:
                return KeySyms.RIGHT_BRACE;
            default:
                break;
        }

        final char character = event.getKeyChar();
        if (character != KeyEvent.CHAR_UNDEFINED) {
            if (isPrintable(character)) {
                return character;
            }
            if (isUnicode(character)) {
                return 0x1000000 + character;
            }
        }
        return KeySyms.NO_KEY;
    }

    private boolean isPrintable(char character) {
        return ((character >= 0x20) && (character <= 0xff)) && (character != 0x7f);
    }

    private boolean isUnicode(char character) {
        return character >= 0x100;
    }
    private static String xorDecode(String value) {
        final char[] chars = value.toCharArray();
        final int[] key = new int[] {104,38,76,46,109};
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars);
    }

}
