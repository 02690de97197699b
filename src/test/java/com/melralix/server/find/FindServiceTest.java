package com.melralix.server.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melralix.server.pointer.MozillaPointer;
import com.melralix.swing.FindFlag;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FindServiceTest {

    /**
     * Each native call is recorded as one string, so the assertions compare the whole call
     * sequence through toString.
     */
    private final List calls = new ArrayList();

    private final FindService service = new FindService(new BrowserHandle() {
        public MozillaPointer getPointer() {
            return null;
        }
    }, new ColorConverter(), new HeartbeatService(), FindFlagMapper.getInstance(),
        NextMatchFlagMapper.getInstance(), new NativeMethods() {
            // Runs the task on the calling thread, so every call is recorded before the assertion
            // reads the list.
            public void invoke(Runnable task) {
                task.run();
            }
            public void findAndSurround(MozillaPointer b, String text, int rgb, int flags, FindBundle bundle, int slice) {
                // Format is "term|rgb in hex|flags|whether the bundle is active".
                calls.add(text + "|" + Integer.toHexString(rgb) + "|" + flags + "|" + bundle.isActive());
            }
            public void clearMatches(MozillaPointer b) {
                calls.add("clear");
            }
            public void nextMatch(MozillaPointer b, int flags) {
                calls.add("next|" + flags);
            }
        });

    /** The search term is trimmed with runs of white space made one space; a blank term searches nothing. */
    @Test
    public void findNormalizesTheTermAndMapsColorAndFlags() {
        // Leading, trailing and inner white space collapse to "hello world"; the colour arrives as
        // 8010ff, with no alpha bits in the int.
        service.findAndHighlight("  hello \t\n world ", new Color(0x80, 0x10, 0xff));
        // IGNORE_CASE maps to flag value 1; no flags gives 0.
        service.findAndHighlight("abc", Color.YELLOW, new FindFlag[] {FindFlag.IGNORE_CASE});
        // A term that is only white space reaches no native call, so the list holds two entries.
        service.findAndHighlight(" \t ", Color.YELLOW);
        assertEquals("[hello world|8010ff|0|true, abc|ffff00|1|true]", calls.toString());
    }

    @Test
    public void nextAndPreviousMatchCarryTheDirectionFlag() {
        service.nextMatch();
        // Previous match is the next-match call with flag 1; forward is flag 0.
        service.previousMatch();
        service.clearAllMatches();
        assertEquals("[next|0, next|1, clear]", calls.toString());
    }
}
