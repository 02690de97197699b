package com.melralix.server;

import com.melralix.server.log.TraceLog;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * MozillaThreads coordinates a shared lock and a task queue between the
 * Mozilla thread and the Swing event thread.
 */
public class MozillaThreads
{
    private static final int WAIT_MILLIS = 5;
    private static final EventTaskQueue taskQueue = new EventTaskQueue();
    private static Object waitLock = null;
    private static Component treeLockComponent = new JPanel();
    private static int activeCount = 0;    
    private static int blockingCount = 0;
    private static Object countLock = new Object();
    final static BusyCounter busyCounter = new BusyCounter();
    
    private static JsGuard jsGuard = new JsGuard();
    
    static void noop()
    {
        return;
    }
    
    static boolean hasBlockingCalls()
    {
        synchronized(countLock)
        {
            if(blockingCount > 0)
            {
                return true;
            }
            
            return false;
        }
    }
    
    static void enterLock(Object lock, boolean willBlock)
    {
        if(willBlock)
        {
            synchronized(countLock)
            {
                blockingCount++;
            }
        }

        int count;
        synchronized(lock)
        {
            count = ++activeCount;
        }
        
        if(count == 1)
        {
            synchronized(lock)
            {
                if(jsGuard.isHeld() == false)
                {
                    jsGuard.acquire();
                    waitLock = lock;
                
                    while(true)
                    {
                        try
                        {
                            lock.notifyAll();
                            lock.wait(WAIT_MILLIS);
                        }
                        catch(InterruptedException e)
                        {
                        }
                    
                        taskQueue.runNext();
                        
                        if(activeCount <= 0)
                        {
                            break;
                        }
                    }

                    jsGuard.release();
                    waitLock = null;
                }
            }

            if(NativeMozillaLibrary.branchFlag == 0)
            {
                return;
            }
        }

        TraceLog.log(decodeXor("") + activeCount);
    }
    
    static void setWaitLock(Object lock)
    {
        if(waitLock == null)
        {
            waitLock = lock;
        }
    }
    
    static void exitLock(boolean willBlock)
    {
        Object lock = waitLock;
        if(lock != null)
        {
            synchronized(lock)
            {
                activeCount--;
                lock.notify();
            }
        }

        if(willBlock)
        {
            synchronized(countLock)
            {
                blockingCount--;
            }
        }
    }
    
    //True while a thread holds the lock or the busy counter is above zero.
    static boolean isBusy()
    {
        return (activeCount > 0) || BusyCounter.isBusyOf(busyCounter);
    }
    
    static boolean isBusyCounter()
    {
        return BusyCounter.isBusyOf(busyCounter);    
    }
    
    public static void runOnEventThread(EventTask task, boolean isNativeThread)
    {
        final Object lock;
        lock = treeLockComponent.getTreeLock();
        
        if(isNativeThread == false)
        {
            //Synchronous execute if not on the Mozilla thread
            task.run();

            if(NativeMozillaLibrary.branchFlag == 0)
            {
                return;
            }
        }

        synchronized(lock)
        {
            taskQueue.enqueue(task); // first: a task the event thread runs at once leaves the queue
            SwingUtilities.invokeLater(task);

            if(waitLock != null)
            {
                waitLock.notifyAll();
                
                try
                {
                    waitLock.wait(WAIT_MILLIS); // no notify comes if the event thread left its wait loop, or a paint left the lock set
                }
                catch(InterruptedException e)
                {
                }
            }
        }
    }
    
    static void removeTask(EventTask task)
    {
        taskQueue.dequeue(task);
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
                case 0: c ^= 0x09; break;
                case 1: c ^= 0x71; break;
                case 2: c ^= 0x39; break;
                case 3: c ^= 0x45; break;
                default: c ^= 0x7e; break;
            }

            chars[charRef] = c;
        }

        return new String(chars);
    }
}
