package com.melralix.swing;

import java.awt.Color;

public interface IFindService
{
    /**
     * The same search as the overload below, but with no flags given.
     */
    public void findAndHighlight(String searchText, Color color);

    public void findAndHighlight(String searchText, Color color, FindFlag[] flags);

    public void cancelAllSearches();

    public void clearAllMatches();

    public void nextMatch();

    public void previousMatch();
}
