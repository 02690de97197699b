package com.melralix.server.input.keys;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class KeyEventTranslatorTest {

    /** SwingWindow's typed key (30) becomes a typed event with the character, a Latin-1 letter too. */
    @Test
    public void aTypedLatin1LetterIsSent() {
        // 30 is the typed event code. The character is kept as the code even above ASCII: 'é'
        // gives 0xE9.
        NativeKeyEvent typed = new KeyEventTranslator().translate(
                new KeyEvent(new Canvas(), KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, '\u00e9'), 30);
        assertEquals(KeyEventType.TYPED, typed.getType());
        assertEquals(0xE9, typed.getCode());
    }
}
