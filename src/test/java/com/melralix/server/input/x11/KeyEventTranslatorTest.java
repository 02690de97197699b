package com.melralix.server.input.x11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class KeyEventTranslatorTest {

    private final KeyEventTranslator translator = new KeyEventTranslator();

    private static KeyEvent key(int modifiers, int code, char ch) {
        return new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0L, modifiers, code, ch);
    }

    /** SwingWindow's 10 = pressed and 20 = released become X KeyPress/KeyRelease; typed (30) is not sent. */
    @Test
    public void pressAndReleaseBecomeXEventsWithKeysymAndModifiers() {
        KeyStroke press = translator.translate(key(InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_A, 'A'), 10);
        assertEquals(2, press.getType());
        assertEquals(1 | 4, press.getModifiers());
        assertEquals('a', press.getKey());

        KeyStroke release = translator.translate(key(0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED), 20);
        assertEquals(3, release.getType());
        assertEquals(0xFFC2, release.getKey());

        assertSame(KeyStroke.EMPTY, translator.translate(key(0, KeyEvent.VK_A, 'a'), 30));
    }

    /** Keys without a VK mapping go by their character: Latin-1 as is, others as Unicode keysyms. */
    @Test
    public void charactersMapToLatin1OrUnicodeKeysyms() {
        assertEquals(0xE9, translator.translate(key(0, KeyEvent.VK_UNDEFINED, '\u00e9'), 10).getKey());
        assertEquals(0x10020AC, translator.translate(key(0, KeyEvent.VK_UNDEFINED, '\u20ac'), 10).getKey());
        assertSame(KeyStroke.EMPTY, translator.translate(key(0, KeyEvent.VK_UNDEFINED, '\u0007'), 10));
    }
}
