package com.melralix.server;

import com.melralix.server.find.BrowserHandle;
import com.melralix.server.pointer.MozillaPointer;

/**
 * Provides a reference to Mozilla pointers from MozillaBrowserCanvas.
 */
class PointerProvider implements BrowserHandle
{
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Constructs a new PointerProvider.
     * @param canvas the mozilla browser canvas to get the pointer from
     */
    PointerProvider(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Returns the mozilla pointer that references the underlying browser canvas.
     * @return the mozilla pointer this references
     */
    public MozillaPointer getPointer()
    {
        return canvas.getPointer();
    }
}
