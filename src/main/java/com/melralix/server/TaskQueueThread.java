package com.melralix.server;

import java.util.Vector;

/**
 * This thread executes a queue of tasks. 
 */
@SuppressWarnings("rawtypes")
public class TaskQueueThread extends Thread {

    /**
     * A synchronized list of tasks to be done in this queue.
     */
    Vector               tasks;

    /**
     * The number of threads that have been created.
     */
    static int           threadCount  = 0;

    /**
     * Whether this thread has been stopped.
     */
    boolean              stopped      = false;

    /**
     * Wait time in milliseconds.
     */
    final static int     waitMillis   = 10;

    /**
     * This thread sits waiting for tasks to be added to a queue, then executes
     * them in turn.
     */
    public TaskQueueThread() {
        super(decode("") + (threadCount++));
        tasks = new Vector();
    }

    /**
     * Add something to the task queue.
     * 
     * @param task
     *            Notice the task will be run in order added.
     */
    synchronized public void enqueue(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        this.notifyAll();
    }
    
    /**
     * Execute the queue.
     */
    public void run() {
    	int flag = NativeMozillaLibrary.breakFlag;
        try {
            while (!stopped) {
                // loop and execute each task in vector
                Vector eventVector = null;

                synchronized (tasks) {
                    eventVector = (Vector) tasks.clone();
                    tasks.clear();
                }
                int i = 0;
                for (i = 0; i < eventVector.size(); i++) {
                    ((Runnable) eventVector.get(i)).run();
                    
                    if(flag != 0) break;
                }

                try {
                    synchronized (this) {
                        this.wait(waitMillis);
                    }
                }
                catch (Exception wakeException) {
                }
                if(flag != 0) break;
            }
        }
        catch (ThreadDeath death) {}

        MozillaBrowserCanvas.unregisterThread(this);
    }
    
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        
        int last = chars.length;
        int b;
        for (int i = 0; i < last; i++) {
          b = i % 5;
          chars[i] ^= b == 0 ? 0x43 : b == 1 ? 0x11 : b == 2 ? 0x41 : b == 3 ? 0x72 : 0x22;
        }

        return new String(chars);
      }
}
