/*
 * Declares access to a page loaded in a canvas, in the style of the HTML DOM: element lookup and
 * collections, colour, title and cookie properties as Strings, open, write and close calls, ranges
 * and selection, frames and scrolling. Single elements come back as IElement and groups as
 * IElementCollection.
 */
package com.melralix.swing.dom;

import com.melralix.swing.event.ScrollPositionListener;

/**
 * A document loaded in a browser canvas.
 */
public interface IDocument
{
    public IElement getActiveElement();

    /**
     * Each colour is read with a get method and written with a put method, as a String.
     */
    public String getAlinkColour();

    public void putAlinkColour(String colour);

    public IElementCollection getAll();

    public IElementCollection getAnchors();

    public IElementCollection getApplets();

    public String getBgColour();

    public void putBgColour(String colour);

    public IElement getBody();

    public String getCharSet();

    public void close();

    public String getCookie();

    public void putCookie(String cookie);

    public IElement createElement(String tagName);

    public String getDomain();

    /**
     * Coordinates here and in scrollTo are long, not int.
     */
    public IElement elementFromPoint(long x, long y);

    public IElementCollection getEmbeds();

    public String getFgColour();

    public void putFgColour(String colour);

    public String getFileModifiedDate();

    public IElementCollection getForms();

    public IElementCollection getImages();

    public String getLinkColour();

    public void putLinkColour(String colour);

    public IElementCollection getLinks();

    public String getReferrer();

    public IStyleSheet[] getStyleSheets();

    public String getTitle();

    public void putTitle(String title);

    public String getURL();

    public String getVlinkColour();

    public void putVlinkColour(String colour);

    public void open();

    public void write(String text);

    public void writeln(String text);

    public String getSelectedText();

    public IRange createRange();

    public IRange getSelectionAsRange();

    public IElement getElementById(String id);

    /**
     * Child frames are IDocument objects themselves, so a frame tree is walked by calling this on
     * each one.
     */
    public IDocument[] getChildFrames();

    /**
     * An overload, not an override of Object.equals: a call through an Object-typed reference does
     * not reach it.
     */
    public boolean equals(IDocument otherDocument);

    public void addScrollPositionListener(ScrollPositionListener listener);

    public void removeScrollPositionListener(ScrollPositionListener listener);

    public void scrollTo(long x, long y);

    public void execCommand(String command, boolean showUI, String value);

    public String getDocumentSource();

    public void deleteSelectedText();
}
