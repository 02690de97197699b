package com.melralix.server;

import com.melralix.swing.IBrowserCanvas;
import com.melralix.swing.event.WindowEvent;
import com.melralix.swing.event.WindowListener;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Frame that hosts a popup browser.
 */
public class BrowserFrame extends JFrame implements WindowListener {

    /**
     * The browser shown in this frame.
     */
    IBrowserCanvas browser;

    /**
     * The default width of a frame. Changed to match a requested frame size.
     */
    private int    width  = 600;

    /**
     * The default height of a frame. Changed to match a requested frame height.
     */ 
    private int    height = 400;

    /**
     * This constructor prepares a browser frame.
     */
    BrowserFrame( IBrowserCanvas parentBrowser, IBrowserCanvas windowBrowser ) {
        super( decode("") );
        this.browser = windowBrowser;
        getContentPane().setLayout( new BorderLayout() );
        addWindowListener( new WindowCloseAdapter( this ) );
        browser.addWindowListener( this );
        browser.addBrowserListener( new TitleChangeAdapter( this ) );
        getContentPane().add( decode("\021\001J-v "), browser.getComponent() );
        setSize( width, height + 16 );
        setVisible( true );
    }

    /**
     * When the window closes, destroy the browser and the frame.
     */
    public void closeWindow() {
        this.setVisible( false );
        BrowserFactory.destroyBrowser( browser );
        browser = null;
        SwingUtilities.invokeLater( new DisposeTask( this ) );
    }

    /**
     * When a new window opens relative to this window, show it in a new frame.
     */
    public void onNewWindow( WindowEvent event ) {
        new BrowserFrame( browser, event.getPopupBrowser() );
    }

    /**
     * When the window is about to close, dispose of BrowserFrame.
     */
    public void onWindowDestroy( WindowEvent event ) {
        closeWindow();
    }

    /**
     * When the window resizes, attempt to accomadate the request.
     */
    public void onWindowResize( WindowEvent event ) {
        width = event.getWidth();
        height = event.getHeight();
        setSize( width, height + 16 );
        this.validate();
    }
    
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        
        int last = chars.length;
        int b;
        for (int i = 0; i < last; i++) {
          b = i % 5;
          chars[i] ^= b == 0 ? 0x52 : b == 1 ? 0x64 : b == 2 ? 0x24 : b == 3 ? 0x59 : 0x13;
        }

        return new String(chars);
      }

}
