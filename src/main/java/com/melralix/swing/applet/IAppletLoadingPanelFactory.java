package com.melralix.swing.applet;

import java.awt.Component;

/**
 * Supplies the component shown in place of an applet while it loads.
 */
public interface IAppletLoadingPanelFactory
{
    public Component createLoadingPanel();
}
