/*
 * Reads and writes one zoom factor as a double; IMozillaBrowserCanvas.getZoomService returns it.
 */
package com.melralix.swing;

public interface IZoomService
{
    public void setFullZoom(double factor);

    public double getFullZoom();
}
