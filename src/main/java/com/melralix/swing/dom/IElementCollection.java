/*
 * Elements read by index below length(); tags(tagName) returns another such collection.
 */
package com.melralix.swing.dom;

public interface IElementCollection
{
    public IElement item(int index);

    public int length();

    public IElementCollection tags(String tagName);
}
