package com.melralix.swing.dom;

/**
 * A range of a document, such as the current selection.
 */
public interface IRange
{
    public void surroundContents(IElement element);
}
