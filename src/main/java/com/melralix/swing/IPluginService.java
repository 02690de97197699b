package com.melralix.swing;

/**
 * The plugin service of a canvas (see IMozillaBrowserCanvas.getPluginService).
 */
public interface IPluginService
{
}
