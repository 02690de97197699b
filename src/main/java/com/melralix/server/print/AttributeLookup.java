package com.melralix.server.print;

import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

/**
 * Looks up MediaSizeName, MediaPrintableArea and OrientationRequested in a
 * print request attribute set, using category classes loaded by name.
 */
class AttributeLookup
{
    public MediaSizeName getMediaSizeName( PrintRequestAttributeSet attributes ) {

        Attribute attribute = attributes
                .get( mediaSizeNameClass == null ? mediaSizeNameClass = loadClass( decodeString( "\"5Lz(f$Hr><z[o$:=Xn$-zIo1&0[i4f\031_\1779)" ) )
                        : mediaSizeNameClass );

        if ( attribute instanceof MediaSizeName )
        {
            return (MediaSizeName) attribute;
        }
        return null;
    }

    public MediaPrintableArea getMediaPrintableArea(
                                                     PrintRequestAttributeSet attributes ) {
        return (MediaPrintableArea) attributes
                .get( mediaPrintableAreaClass == null ? mediaPrintableAreaClass = loadClass( decodeString( "\"5Lz(f$Hr><z[o$:=Xn$-zIo1&0[i4f\031_\1779)\004Hr><5Xw5\t&_z" ) )
                        : mediaPrintableAreaClass );
    }

    public OrientationRequested getOrientationRequested(
                                                         PrintRequestAttributeSet attributes ) {
        return (OrientationRequested) attributes
                .get( orientationRequestedClass == null ? orientationRequestedClass = loadClass( decodeString( "\"5Lz(f$Hr><z[o$:=Xn$-zIo1&0[i4f\033Hr5& [o9':h~!=1Io5," ) )
                        : orientationRequestedClass );
    }

    static Class loadClass( String className ) {
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
        }
    }

    static Class mediaSizeNameClass;

    static Class mediaPrintableAreaClass;

    static Class orientationRequestedClass;

    private static String decodeString( String a ) {
        char[] ret = a.toCharArray();
        int retLen = ret.length;
        for ( int i = 0; i < retLen; i++ )
        {
            int index = i;
            char ch = ret[index];
            int key;
            switch ( i % 5 )
            {
            case 0:
                key = 72;
                break;
            case 1:
                key = 84;
                break;
            case 2:
                key = 58;
                break;
            case 3:
                key = 27;
                break;
            default:
                key = 80;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }

}
