package com.melralix.server.applet2.event;

import com.melralix.swing.event.AppletEvent;
import com.melralix.swing.event.AppletListener;

class AppletStartedNotification
    implements ListenerCallback
{

    AppletStartedNotification(AppletEventDispatcher owner, AppletEvent event)
    {
        this.owner = owner;
        this.event = event;
    }

    public void accept(AppletListener l)
    {
        l.onAppletStarted(event);
    }

    private final AppletEvent event;
    private final AppletEventDispatcher owner;
}
