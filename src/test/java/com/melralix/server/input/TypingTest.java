package com.melralix.server.input;

import static org.junit.Assert.assertEquals;

import com.melralix.server.swing.SwingWindow;
import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Test;

public class TypingTest {

    /**
     * Each test gets a real browser, which destroy() releases after every test.
     */
    private final IMozillaBrowserCanvas canvas = BrowserFactory.spawnMozilla();

    @After
    public void destroy() {
        BrowserFactory.destroyBrowser(canvas);
    }

    /**
     * Depth-first search for the first SwingWindow in the component tree; null when there is none.
     */
    private static SwingWindow window(Component c) {
        if (c instanceof SwingWindow) {
            return (SwingWindow) c;
        }
        // A component that is not a Container has no children to search.
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            SwingWindow w = window(children[i]);
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /**
     * Sends pressed, typed and released in that order, as AWT delivers them.
     */
    private static void type(SwingWindow w, int code, char ch) {
        w.keyPressed(new KeyEvent(w, KeyEvent.KEY_PRESSED, 0L, 0, code, ch));
        if (ch != KeyEvent.CHAR_UNDEFINED) { // as AWT, no typed event for a key without a character
            w.keyTyped(new KeyEvent(w, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, ch));
        }
        w.keyReleased(new KeyEvent(w, KeyEvent.KEY_RELEASED, 0L, 0, code, ch));
    }

    /** The page's text once it is the expected one, or after 5 seconds. */
    private String pageText(String expected) throws InterruptedException {
        String text = null;
        // Polls up to 100 times at 50 ms, about 5 seconds. The last text read is returned even if
        // it never matched, so the assertion shows what the page holds.
        for (int i = 0; i < 100 && !expected.equals(text); i++) {
            Thread.sleep(50);
            text = canvas.executeScriptWithReturn("document.documentElement.textContent");
        }
        return text;
    }

    /** Keys pressed on the browser window reach the page: typed text goes into the edited body. */
    @Test
    public void keysTypedOnTheWindowEditThePage() throws Exception {
        canvas.loadHTML("<html><body>x</body></html>", "about:blank");
        assertEquals("x", pageText("x"));
        // Editing mode is turned on only after the loaded text is seen, so the keys edit that
        // body.
        canvas.setHTMLEditingMode(true);
        SwingWindow w = window(canvas.getComponent());
        type(w, KeyEvent.VK_H, 'h');
        // VK_LEFT has no character, so only press and release are sent for it.
        type(w, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        type(w, KeyEvent.VK_I, 'i');
        assertEquals("xhi", pageText("xhi"));
    }
}
