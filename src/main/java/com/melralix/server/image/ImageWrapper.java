package com.melralix.server.image;

import com.melralix.server.MozillaBrowserCanvas;

import java.nio.ByteBuffer;

/*
 * Publicly exposed representation of an <TT>ConcreteImage</TT>. Puts off
 * creating the image until it is actually necessary.
 */
public class ImageWrapper

{
    private final int visibleWidth;

    private final int height;

    private final int rowBytes;

    private ConcreteImage image;

    public ImageWrapper( int width, int height, int rowBytes ) {
        boolean t = ConcreteImage.aborted;
        this.visibleWidth = width;
        this.height = height;
        this.rowBytes = rowBytes;
        if ( MozillaBrowserCanvas.dialogOpenCount != 0 )
        {
            ConcreteImage.aborted = !t;
        }
    }

    /**
     * Updates this image with new pixel data. Attempts to create the image, if
     * it has not been created already. If creation fails, returns
     * <TT>null</TT>.
     * 
     * @param buffer
     *            native image data
     * @param lastUpload
     *            is this the last upload for the image?
     * 
     * @return created image
     * 
     * @see #ensureImage()
     */
    public ConcreteImage update( ByteBuffer buffer, boolean lastUpload ) {
        ConcreteImage concreteImage = ensureImage();
        if ( concreteImage != null )
        {
            concreteImage.uploadPixels( buffer, lastUpload );
        }
        return concreteImage;
    }

    private ConcreteImage ensureImage() {
        if ( image == null )
        {
            try
            {
                image = new ConcreteImage( visibleWidth, height, rowBytes );
            }
            catch ( OutOfMemoryError noMemory )
            {
                // Image stays null; the caller handles that
            }
        }
        return image;
    }
}
