package com.melralix.server.applet2.event;

import com.melralix.server.util.ExceptionSwallower;
import com.melralix.server.util.thread.ThreadRunner;
import com.melralix.swing.event.AppletEvent;
import com.melralix.swing.event.AppletListener;

public class AppletEventDispatcher
    implements AppletEventSender
{
    private final ListenerList listeners;
    private final ThreadRunner executor;

    public AppletEventDispatcher()
    {
        listeners = new ListenerList();
        executor = new ThreadRunner(unscramble(""));
    }

    public void addListener(AppletListener l)
    {
        listeners.add(l);
    }

    public void removeListener(AppletListener l)
    {
        listeners.remove(l);
    }

    public void clear()
    {
        listeners.clear();
        executor.requestStop();
    }

    public void dispatch(StartedApplet wrapper)
    {
        AppletEvent event = createEvent(wrapper);
        postNotification(new AppletStartedNotification(this, event));
    }

    private AppletEvent createEvent(StartedApplet wrapper)
    {
        return new AppletStartedEvent(wrapper);
    }

    // Hands the notification to the dispatch queue, but only when someone is listening.
    private void postNotification(ListenerCallback callback)
    {
        AppletListener listeners[] = this.listeners.snapshot();
        if(listeners.length <= 0)
            return;
        else
        {
            executor.execute(new NotificationTask(this, listeners, callback));
            return;
        }
    }

    private void notifyListeners(AppletListener listeners[], ListenerCallback callback)
    {
        executor.getWatcher().checkOwner();
        int i = 0;
        while(i < listeners.length)
        {
            try
            {
                callback.accept(listeners[i]);
            }
            catch(RuntimeException e)
            {
                ExceptionSwallower.swallow(e);
            }
            i++;
        }
    }

    static void runNotification(AppletEventDispatcher dispatcher, AppletListener listeners[], ListenerCallback callback)
    {
        dispatcher.notifyListeners(listeners, callback);
    }

    // XOR-decodes a scrambled string constant.
    private static String unscramble(String s) {
    	char[] cs = s.toCharArray();
    	for(int i2 = 0; i2 < cs.length; i2++) {
    		int value;
    		switch(i2%5) {
    			case 0: value = 55; break;
    			case 1: value = 107; break;
    			case 2: value = 125; break;
    			case 3: value = 65; break;
    			default: value = 36; break;
    		}
    		cs[i2] = (char) (cs[i2] ^ value);
    	}
    	return new String(cs);
    }

}
