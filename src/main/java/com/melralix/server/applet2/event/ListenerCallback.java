package com.melralix.server.applet2.event;

import com.melralix.swing.event.AppletListener;

interface ListenerCallback
{

    public abstract void accept(AppletListener l);
}
