package com.melralix.server;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSValue;
import org.w3c.dom.css.CSSValueList;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.html2.HTMLDocument;
import org.w3c.dom.views.DocumentView;

/**
 * Provides functionality needed for handling body style reading.
 */
class BodyStyleReader {

    /**
     * Tries to read the computed value of a style property of the body.
     * 
     * @param document document node
	 * @return value of the desired property, or null if it isn't found
     */
    public String readBodyProperty( Document document ) {

        if ( document instanceof HTMLDocument ) {
            HTMLDocument htmlDocument = (HTMLDocument) document;
            Element body = htmlDocument.getBody();

            return readComputedProperty( body );

        } // end if
        else {
            return null;
        } // end else

    } // end method: readBodyProperty

    /**
     * Read a computed style of some element
     * 
	 * @param e
	 *            The element whose computed style is read
	 * @return The value of the style property, or null
     */
	private String readComputedProperty( Element e ) {

        Document document = e.getOwnerDocument();
        ViewCSS viewer = getViewCss( document );
        if ( viewer == null ) {
            return null;
        } // end if

		CSSStyleDeclaration style = viewer.getComputedStyle( e, "" );

		CSSValue value = style.getPropertyCSSValue(decode("XH+0\021HF=5\022\027@%:\021_"));
        return readCssValue( value );
    }

    /**
     * @param value a CSS value
     * @return the string value if value is a CSSPrimitiveValue of type
     * CSS_URI, or a CSSValueList of length 1 whose item yields one;
     * null otherwise
     */
    private String readCssValue( CSSValue value ) {

        if ( value instanceof CSSPrimitiveValue ) {
            CSSPrimitiveValue primitiveValue = (CSSPrimitiveValue) value;
            short type = primitiveValue.getPrimitiveType();

            if ( type == CSSPrimitiveValue.CSS_URI ) {
                return primitiveValue.getStringValue();
            } // end if

            if ( NativeMozillaLibrary.breakFlag == 0 ) {
                return null;
            } // end if
        } // end if

        if ( value instanceof CSSValueList ) {
            CSSValueList valueList = (CSSValueList) value;

            // Only lists with a single value are accepted.
            boolean isStringValueList = valueList.getLength() == 1;

            if ( isStringValueList ) {
                return readCssValue( valueList.item( 0 ) );
            } // end if
        } // end if

        // Avoid using values we aren't prepared for
        return null;
    }

    /**
     * @param document The W3C DOM element document
	 * @return DefaultView of document as ViewCSS, or null if it is not one
     */
    private ViewCSS getViewCss( Document document ) {

        try {
            return (ViewCSS) ( (DocumentView) document ).getDefaultView();
        } // end try
        catch ( ClassCastException e ) {
            // The DOM implementation does not support styling.
            return null;
        }
    }
    
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        
        int last = chars.length;
        int b;
        for (int i = 0; i < last; i++) {
          b = i % 5;
          chars[i] ^= b == 0 ? 0x3a : b == 1 ? 0x29 : b == 2 ? 0x48 : b == 3 ? 0x5b : 0x76;
        }

        return new String(chars);
      }
}
