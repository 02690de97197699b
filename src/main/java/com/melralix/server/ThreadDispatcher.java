package com.melralix.server;

import javax.swing.SwingUtilities;

public class ThreadDispatcher
{
    private final Object lock;
    
    public ThreadDispatcher(Object lock)
    {
        this.lock = lock;
    }
    
    public void runOnMozillaThread(Runnable runnable)
    {
        boolean isNativeThread = (BrowserFactory.isMozillaThread());
       
        if(isNativeThread == true)
        {
            //Do the task immediately on this thread, since it is the Mozilla thread
            runnable.run();
            
            if(NativeMozillaLibrary.branchFlag == 0)
            {
                return;
            }
        }
        
        isNativeThread = isDispatchThread();
        NativeMozillaLibrary.runOnMozillaThreadSynchronously(runnable, lock, isNativeThread);
    }

    private boolean isDispatchThread()
    {
        return SwingUtilities.isEventDispatchThread();
    }
}
