package com.melralix.server;

import com.melralix.server.swing.SwingWindow;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Runs the pending plugin ports and, for browser types 1, 3 and 4, kills GTK.
 */
final class GtkShutdownThread extends Thread {

	public void start() {
        SwingWindow.runPluginPorts();

        int browserId = BrowserFactory.getBrowserType();
        if( browserId == 1
            || browserId == 3 
            || browserId == 4 ) {
                
            // Kill GTK
            NativeMozillaLibrary.killGTK( ((new JPanel()).getTreeLock()), 
                             SwingUtilities.isEventDispatchThread() );
        }
    }
}
