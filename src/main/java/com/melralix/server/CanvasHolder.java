package com.melralix.server;

import com.melralix.server.util.LockHolder;
import com.melralix.swing.IBrowserCanvas;

import javax.swing.JFrame;

/**
 * Allows a MozillaBrowserCanvas to be held and lazily initialized.
 */
class CanvasHolder
{
    private MozillaBrowserCanvas heldCanvas;
    private final LockHolder lock;
    private final MozillaBrowserCanvas owner;
    
    /**
     * Constructs a new CanvasHolder for the given owner canvas.
     */    
    private CanvasHolder(MozillaBrowserCanvas canvas)
    {
        this.owner = canvas;
        this.lock = new CanvasHolderLock(this);
    }
    
    /**
     * Sets the size of the current browser canvas, if one is held.
     */
    public void setSize(int width, int height)
    {
        synchronized(lock)
        {
            if(heldCanvas != null)
            {
                heldCanvas.setSize(width, height);
            }
        }
    }
    
    /**
     * Creates and holds a new browser canvas if none is held; otherwise
     * disposes the held canvas.
     * @return always 0
     */
    public int toggle()
    {
        synchronized(lock)
        {
            if(heldCanvas == null)
            {
                create();
                
                if(NativeMozillaLibrary.branchFlag != 0) 
                {
                    destroy();
                }
            }
            else
            {
                destroy();
            }
        }
                    
        return 0;
    }
    
    /**
     * Creates a new canvas to be hosted as a stand-alone browser frame.
     * @param visible whether the frame should automatically be made visible
     */    
    public IBrowserCanvas createFramedCanvas(boolean visible)
    {
        MozillaBrowserCanvas newCanvas = newCanvas();
        
        if(visible) {
            JFrame frame = new JFrame();
            frame.setSize(owner.getComponent().getSize());
            frame.getContentPane().add(newCanvas.getComponent());
            frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            frame.setVisible(true);
        }
        
        return newCanvas;
    }
    
    private MozillaBrowserCanvas newCanvas()
    {
        MozillaBrowserCanvas newCanvas = BrowserFactory.createCanvas();
        PrintPreviewListener twinListener = new PrintPreviewListener(this, newCanvas);
        new com.melralix.server.print.PrintPreviewJob(MozillaBrowserCanvas.getPrinterMargins(owner), MozillaBrowserCanvas.createPrinterJobFor(owner), MozillaBrowserCanvas.getPrintAttributes(owner), twinListener).start();
        return newCanvas;
    }

    private void create()
    {
        MozillaBrowserCanvas canvas = newCanvas();
        this.heldCanvas = canvas;
        canvas.setSize(owner.getSize());
        MozillaBrowserCanvas.getWindowRegistry(owner).addComponent(canvas);
    }

    private void destroy()
    {
        MozillaBrowserCanvas canvas = heldCanvas;
        this.heldCanvas = null;
        MozillaBrowserCanvas.getWindowRegistry(owner).showWindow();
        BrowserFactory.disposeCanvas(canvas);
    }

    CanvasHolder(MozillaBrowserCanvas canvas, CanvasAccess access)
    {
        this(canvas);
    }

    static MozillaBrowserCanvas getCanvas(CanvasHolder holder)
    {
        return holder.owner;
    }
}
