package com.melralix.server.print;

import com.melralix.server.util.Preconditions;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

/**
 * Extracts info you would normally put on a PageFormat from print request
 * attributes and applies it to a PageFormat.
 */
class PageFormatApplier
{
    private final AttributeLookup lookup;

    public PageFormatApplier( AttributeLookup attrib ) {
        lookup = attrib;
    }

    public void applyAttributes(
                                 PageFormat format,
                                 PrintRequestAttributeSet attributes ) {
        Paper paper = format.getPaper();

        MediaSizeName mediaSize = lookup.getMediaSizeName( attributes );
        if ( mediaSize != null )
        {
            applyMediaSize( paper, mediaSize );
        }

        MediaPrintableArea printableArea = lookup
                .getMediaPrintableArea( attributes );
        if ( printableArea != null )
        {
            applyPrintableArea( paper, printableArea );
        }

        format.setPaper( paper );

        OrientationRequested orientation = lookup
                .getOrientationRequested( attributes );
        if ( orientation != null )
        {
            int value = toOrientation( orientation );
            format.setOrientation( value );
        }
    }

    private void applyMediaSize( Paper paper, MediaSizeName mediaSizeName ) {
        MediaSize mediaSize = MediaSize.getMediaSizeForName( mediaSizeName );
        paper
                .setSize( toPoints( mediaSize.getX( MediaSize.INCH ) ),
                        toPoints( mediaSize.getY( MediaSize.INCH ) ) );
    }

    private void applyPrintableArea(
                                     Paper paper,
                                     MediaPrintableArea printableArea ) {
        paper
                .setImageableArea(
                        toPoints( printableArea
                                .getX( MediaPrintableArea.INCH ) ),
                        toPoints( printableArea
                                .getY( MediaPrintableArea.INCH ) ),
                        toPoints( printableArea
                                .getWidth( MediaPrintableArea.INCH ) ),
                        toPoints( printableArea
                                .getHeight( MediaPrintableArea.INCH ) ) );
    }

    int toOrientation( OrientationRequested orientationRequested ) {
        Preconditions.requireNonNull( orientationRequested,
                decodeString( "" ) );

        if ( OrientationRequested.PORTRAIT.equals( orientationRequested )
                || OrientationRequested.REVERSE_PORTRAIT.equals( orientationRequested ) )
        {
            return PageFormat.PORTRAIT;
        }
        else if ( OrientationRequested.LANDSCAPE
                .equals( orientationRequested ) )
        {
            return PageFormat.LANDSCAPE;
        }
        else if ( OrientationRequested.REVERSE_LANDSCAPE
                .equals( orientationRequested ) )
        {
            return PageFormat.REVERSE_LANDSCAPE;
        }
        else
        {
            throw new IllegalArgumentException( decodeString( "" )
                    + orientationRequested + decodeString( "" ) );
        }
    }

    private double toPoints( double value ) {
        return 72D * value;
    }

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
                key = 113;
                break;
            case 1:
                key = 116;
                break;
            case 2:
                key = 125;
                break;
            case 3:
                key = 58;
                break;
            default:
                key = 27;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }

}
