package com.melralix.server;

import com.melralix.server.util.LockHolder;

/**
 * Counts nested busy periods of the browser.
 */
public class BusyCounter
{
    private final LockHolder lock;
    private int counter;
   
    public BusyCounter()
    {
        this.lock = new BusyCounterLock(this);
        this.counter = 0;
    }
   
   /**
    * Increments the busy counter.
    */
    public void increment()
    {
        synchronized(lock)
        {
            counter++; 		        
        }
    }
   
   /**
    * Decrements the busy counter.
    */  
    public void decrement()
    {
        synchronized(lock)
        {        
            counter--;
        }
    }
   
   /**
    * Determines if the counter is above zero.
    * @return true if the browser is busy, otherwise false.
    */
    private boolean isBusy()
    {
        synchronized(lock)
        {
            return (counter > 0);
        }
    }

    /*
     * Determines if the given counter is above zero.
     * @return true if the browser is busy, otherwise false.
     */
    static boolean isBusyOf(BusyCounter busyCounter)
    {
        return busyCounter.isBusy();        
    }
}
