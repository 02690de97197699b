package com.melralix.events;

import static org.junit.Assert.assertEquals;

import com.melralix.swing.event.ScrollEvent;
import com.melralix.swing.event.ScrollPositionListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScrollDispatcherTest {

    @Test
    public void scrollEventReachesEachScrollListenerUntilRemoved() {
        final List<String> seen = new ArrayList<String>();
        ScrollListenerList list = new ScrollListenerList();
        ScrollPositionListener a = new ScrollPositionListener() {
            public void onScrollPositionChange(ScrollEvent e) {
                seen.add("a " + e.getX() + "," + e.getY());
            }
        };
        ScrollPositionListener b = new ScrollPositionListener() {
            public void onScrollPositionChange(ScrollEvent e) {
                seen.add("b " + e.getX() + "," + e.getY());
            }
        };
        list.addListener(a);
        list.addListener(b);
        // Listeners are called in the order they were added, so a sees the event before b.
        list.fireEvent(new ScrollDispatcher(list), new ScrollEvent(this, 3, 40));
        // The removal holds from the next fire on, so only b sees the second event.
        list.removeListener(a);
        list.fireEvent(new ScrollDispatcher(list), new ScrollEvent(this, 0, 7));
        // Two listeners get (3,40), then b alone gets (0,7).
        assertEquals("[a 3,40, b 3,40, b 0,7]", seen.toString());
    }
}
