package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLImageElement;

/**
 * ActionListener that loads the source of the selected image into the canvas.
 */
class OpenImageAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Constructs a new OpenImageAction.
     * @param canvas the MozillaBrowserCanvas to load image sources into 
     */    
    OpenImageAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;        
    }

    /**
     * Handles the event firing.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() instanceof NodeMenuItem) {
            NodeMenuItem item = (NodeMenuItem)e.getSource();
            Node node = item.getNode();
            HTMLImageElement img = null;
            
            if(node instanceof HTMLImageElement) {
                img = (HTMLImageElement)node;
            }
            else {
                //Not an image itself: ask the canvas for a matching ancestor of the looked-up class
                img = (HTMLImageElement)canvas.findAncestor(node, (MozillaBrowserCanvas.imageElementClass != null) ? MozillaBrowserCanvas.imageElementClass : (MozillaBrowserCanvas.imageElementClass = MozillaBrowserCanvas.loadClass(decodeXor("+$H&\rw5\001l\025)xG|\027(d\001@.\t\032fe\033#3jd\037)3A|"))));
            }
                    
            if(img == null) {
                return;
            }
            
            String imgUrlString = img.getSrc();
            
            if(imgUrlString != null) {
                canvas.loadURL(imgUrlString);
            }
        }
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decodeXor(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        
        for(int i = 0; i < len; i++)
        {
            int charRef = i;
            char c = chars[charRef];

            switch(i % 5)
            {
                case 0: c ^= 0x44; break;
                case 1: c ^= 0x56; break;
                case 2: c ^= 0x2f; break;
                case 3: c ^= 0x08; break;
                default: c ^= 0x7a; break;
            }

            chars[charRef] = c;
        }

        return new String(chars);
    }
}
