package com.melralix.server.applet2.event;

import com.melralix.server.applet2.js.ScriptableConverter;
import com.melralix.server.applet2.js.ScriptableObject;

import java.applet.Applet;

/**
 * Event carrying the applet that started; turns it into its script object on request.
 */
public class StartedApplet
{

    public StartedApplet(Applet applet)
    {
        this.applet = applet;
    }

    public Applet getApplet()
    {
        return applet;
    }

    public ScriptableObject toScriptable(ScriptableConverter converter)
    {
        return converter.convert(applet);
    }

    private final Applet applet;
}
