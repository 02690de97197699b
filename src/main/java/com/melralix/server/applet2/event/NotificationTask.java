package com.melralix.server.applet2.event;

import com.melralix.swing.event.AppletListener;

class NotificationTask
    implements Runnable
{

    NotificationTask(AppletEventDispatcher owner, AppletListener listeners[], ListenerCallback callback)
    {
        this.owner = owner;
        this.listeners = listeners;
        this.callback = callback;
    }

    public void run()
    {
        AppletEventDispatcher.runNotification(owner, listeners, callback);
    }

    private final AppletListener listeners[];
    private final ListenerCallback callback;
    private final AppletEventDispatcher owner;
}
