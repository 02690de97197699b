package com.melralix.dom.server;

import com.melralix.swing.dom.IElement;
import com.melralix.swing.dom.IElementCollection;

import java.util.Vector;

public final class ElementCollection
        implements IElementCollection {

    Element[] elements;

    public ElementCollection( Element[] array ) {
        elements = array;
    }

    public IElement item( int index ) {
        return elements[index];
    }

    public int length() {
        return elements.length;
    }

    public IElementCollection tags( String tagName ) {
        boolean b = Element.loopGuard;
        Vector vector = new Vector();
        for( int i = 0; i < length(); i++ ) {
            if( elements[i].getTagName().compareTo( tagName ) == 0 ) {
                vector.add( elements[i] );
            }
            if( b ) {
                break;
            }
        }

        Element[] array = new Element[vector.size()];
        for( int i = 0; i < vector.size(); i++ ) {
            array[i] = (Element)vector.elementAt( i );
            if( b ) {
                break;
            }
        }
        return new ElementCollection( array );
    }

    public String toString() {
        return decodeString("");
    }

    private static String decodeString(String application_EncodedString) {
        final int[] keys = {30, 23, 85, 107, 36};
        char[] chars = application_EncodedString.toCharArray();
        final int len = chars.length;
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(chars[i] ^ keys[i%5]);
        }
        application_EncodedString = new String(chars);
        return application_EncodedString;
    }
}
