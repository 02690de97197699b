/*
 * Declares one element of a loaded page: properties read with get and written with put,
 * attributes, markup, layout offsets and a bridge to org.w3c.dom.
 */
package com.melralix.swing.dom;

import java.awt.geom.Rectangle2D;

import org.w3c.dom.Node;

/**
 * An element of a document loaded in a browser canvas.
 */
public interface IElement
{
    public String getClassName();

    public void putClassName(String className);

    public void click();

    public boolean contains(IElement element);

    /**
     * Each attribute method takes a long flags value; setAttribute takes the value as an Object.
     */
    public String getAttribute(String name, long flags);

    public String getId();

    public void putId(String id);

    public String getInnerHTML();

    public void putInnerHTML(String html);

    public void insertAdjacentHTML(String where, String html);

    public String getLang();

    public void putLang(String lang);

    /**
     * Offsets are long; getBoundingClientRect returns a java.awt.geom.Rectangle2D instead.
     */
    public long getOffsetHeight();

    public long getOffsetLeft();

    public IElement getOffsetParent();

    public long getOffsetTop();

    public long getOffsetWidth();

    public String getOuterHTML();

    public void putOuterHTML(String html);

    public IElement getParentElement();

    public boolean removeAttribute(String name, long flags);

    public void setAttribute(String name, Object value, long flags);

    public long getSourceIndex();

    public String getTagName();

    public String getTitle();

    public void putTitle(String title);

    public IElementCollection getChildElements();

    /**
     * isTextNode pairs with getTextNodeText.
     */
    public boolean isTextNode();

    public String getTextNodeText();

    public String getValue();

    public void setValue(String value);

    public Rectangle2D getBoundingClientRect();

    public String[] getAttributes();

    public Node convertToW3CNode();

    /**
     * Overloads Object.equals rather than overriding it, so only calls with an IElement-typed
     * argument reach it.
     */
    public boolean equals(IElement otherElement);
}
