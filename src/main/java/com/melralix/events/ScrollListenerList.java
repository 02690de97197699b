package com.melralix.events;

/**
 * The scroll position listeners of a document.
 */
public class ScrollListenerList extends ListenerSource {

    public ScrollListenerList() {
    }
}
