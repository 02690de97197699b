package com.melralix.server.applet2.event;

public interface AppletEventSender {

    public void dispatch(StartedApplet wrapper);
}
