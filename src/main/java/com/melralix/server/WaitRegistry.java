package com.melralix.server;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WaitRegistry 
{
	//Maps Integers to WaitRegistries
	private static final Map registry = Collections.synchronizedMap(new HashMap());
	
	public static final int DEFAULT_TIMEOUT = 10; //msec
	
	Object monitor;
	int id;
	volatile boolean done;
	
	public WaitRegistry(int id, Object lock)
	{
		this.id = id;
		this.monitor = lock;
		this.done = false;
		registry.put(new Integer(id), this);
	}
	
	public void waitUntilDone()
	{
		do
		{
			try
			{
				monitor.wait(DEFAULT_TIMEOUT);
			}
			catch(InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
			
			synchronized(this)
			{
				if(done == true)
				{
					break;
				}
			}
		}
		while(true);
		
		//If this completes, remove from registry
		registry.remove(new Integer(id));
	}

	public static void signal(int id)
	{
		WaitRegistry wr = (WaitRegistry)registry.get(new Integer(id));
	
		if(wr != null)
		{
			synchronized(wr)
			{
				wr.done = true;
			}
			
			synchronized(wr.monitor)
			{
				wr.monitor.notify();
			}
		}
	}
	
	public static void signalAll()
	{
		Object[] s = registry.values().toArray();
		
		if(s != null)
		{
			for(int i = 0; i < s.length; i++)
			{
				WaitRegistry wr = (WaitRegistry)s[i];
			
				if(wr != null)
				{
					synchronized(wr)
					{
						wr.done = true;				
					}
					
					synchronized(wr.monitor)
					{
						wr.monitor.notify();
					}
				}
				
				if(NativeMozillaLibrary.branchFlag != 0)
				{
					break;
				}
			}
		}
	}
}
