package com.melralix.server;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Each image part is added to the byte array. Then the array is instantiated
 * into an image and painted to a JPanel.
 */
class SplashPanel extends JPanel {
    Image image;

    private final AboutDialog owner;

    /**
     * Creates the image.
     */
    private SplashPanel(AboutDialog owner, LayoutManager layout ) {
    	this.owner = owner;
        this.setLayout( layout );

        byte[] imageData = new byte[SplashImagePart1.getData().length
                                    + SplashImagePart2.getData().length
                                    + SplashImagePart3.getData().length
                                    + SplashImagePart4.getData().length];
        
        System.arraycopy(SplashImagePart1.getData(), 0, imageData, 0, SplashImagePart1.getData().length);
        System.arraycopy(SplashImagePart2.getData(), 0, imageData, SplashImagePart1.getData().length,
                SplashImagePart2.getData().length);
        System.arraycopy(SplashImagePart3.getData(), 0, imageData, SplashImagePart1.getData().length+SplashImagePart2.getData().length,
                SplashImagePart3.getData().length);
        System.arraycopy(SplashImagePart4.getData(), 0, imageData, SplashImagePart1.getData().length+SplashImagePart2.getData().length+
                SplashImagePart3.getData().length, SplashImagePart4.getData().length);
        
        image = new ImageIcon( imageData ).getImage();
    }

    /**
     * Paints the splash.
     */
    public void paint( Graphics graphics ) {
        graphics.drawImage( image, 0, 0, null );
    }

    SplashPanel(AboutDialog owner, LayoutManager layout, AccessMarker marker ) {
        this( owner, layout );
    }

}
