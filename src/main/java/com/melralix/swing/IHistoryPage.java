package com.melralix.swing;

public interface IHistoryPage
{
    public String getTitle();

    public String getURL();

    /**
     * True when the page was loaded in a sub-frame, not the top level.
     */
    public boolean isSubFrame();
}
