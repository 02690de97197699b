package com.melralix.server.applet2.event;

import com.melralix.swing.event.AppletEvent;

import java.applet.Applet;

public class AppletStartedEvent extends AppletEvent
{

    public AppletStartedEvent(StartedApplet wrapper)
    {
        this.wrapper = wrapper;
    }

    public Applet getApplet()
    {
        return wrapper.getApplet();
    }

    private final StartedApplet wrapper;
}
