package com.melralix.server.image;

import com.melralix.server.MozillaBrowserCanvas;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.WritableRaster;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Holds pixel data copied from a native buffer in a <TT>BufferedImage</TT>.
 */
public class ConcreteImage
{
    // ////////////////////////////////////////////////////////////////////////
    // Constants
    // ////////////////////////////////////////////////////////////////////////

    private static final String emptyArg = "";

    private static final String emptyKey = "";

    /**
     * @see #fetchRasterData(BufferedImage)
     */
    private static final boolean debugEnabled = System.getProperty( decodeString("JE`j\027XFov\031\027_~!\023^\\") ) != null
            || System.getProperty( decodeString("JE`j\027XFov\031\027T= ") ) != null;

    /**
     * Bytes per pixel in the native buffer.
     */
    private static final int BYTES_PER_PIXEL = 4;

    // ////////////////////////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////////////////////////

    /**
     * One row of pixel data, reused while copying.
     * 
     * @see #copyPixels(ByteBuffer)
     */
    private int[] pixels;

    /**
     * Actual image we'll be copying all the data into.
     */
    private final BufferedImage rawImage;

    /**
     * Image referenced by Java when doing rendering and blits.
     * 
     * @see #getImage()
     * @see #rawImage
     */
    private final BufferedImage visibleImage;

    /**
     * Has the final upload already happened?
     */
    private boolean released = false;

    static public boolean aborted = false;

    // ////////////////////////////////////////////////////////////////////////
    // Public
    // ////////////////////////////////////////////////////////////////////////

    public ConcreteImage( int width, int height, int rowBytes ) {
        boolean dbg = aborted;
        released = false;

        int texWidth = rowBytes / BYTES_PER_PIXEL;
        pixels = new int[texWidth];

        /*
         * The row-stride may be wider than the visible image. The left most
         * region [0, width] is used.
         */
        rawImage = new BufferedImage( texWidth, height,
                BufferedImage.TYPE_INT_ARGB_PRE );

        if ( debugEnabled )
        {
            // Touches the backing array of the raster.
            fetchRasterData( rawImage );
        }

        visibleImage = cropToWidth( rawImage, width );
        if ( dbg )
        {
            MozillaBrowserCanvas.dialogOpenCount++;
        }
    }

    private static void fetchRasterData( BufferedImage image ) {
        DataBufferInt dataBuffer = (DataBufferInt) image.getRaster()
                .getDataBuffer();
        dataBuffer.getData();
    }

    private static BufferedImage cropToWidth( BufferedImage image, int width ) {
        if ( width == image.getWidth() )
        {
            return image;
        }

        return image.getSubimage( 0, 0, width, image.getHeight() );
    }

    /**
     * Copies in premultiplied ARGB data for a frame buffer.
     * 
     * @param buffer
     *            data
     * @param lastUpload
     *            is this the last upload? Later uploads are then ignored.
     */
    void uploadPixels( ByteBuffer buffer, boolean lastUpload ) {
        if ( released )
        {
            // Already released
            return;
        }

        copyPixels( buffer );

        if ( lastUpload )
        {
            released = true;
            pixels = null;
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // Helpers
    // ////////////////////////////////////////////////////////////////////////

    private void copyPixels( ByteBuffer buffer ) {
        /*
         * Copy row by row into the raster.
         */

        IntBuffer intBuffer = buffer.order( ByteOrder.nativeOrder() )
                .asIntBuffer();

        int width = rawImage.getWidth();
        int height = rawImage.getHeight();
        WritableRaster raster = rawImage.getRaster();

        for ( int i = 0; i < height; i++ )
        {
            intBuffer.get( pixels, 0, width );
            raster.setDataElements( 0, i, width, 1, pixels );
            if ( aborted )
            {
                break;
            }
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // Getters
    // ////////////////////////////////////////////////////////////////////////

    public BufferedImage getImage() {
        return visibleImage;
    }

    public int getWidth() {
        return visibleImage.getWidth();
    }

    public int getHeight() {
        return visibleImage.getHeight();
    }

    private static String decodeString( String arg ) {
        char[] ret = arg.toCharArray();
        int retLen = ret.length;
        for ( int i = 0; i < retLen; i++ )
        {
            int index = i;
            char ch = ret[index];
            int key;
            switch ( i % 5 )
            {
            case 0:
                key = 57;
                break;
            case 1:
                key = 48;
                break;
            case 2:
                key = 14;
                break;
            case 3:
                key = 68;
                break;
            default:
                key = 125;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }

}
