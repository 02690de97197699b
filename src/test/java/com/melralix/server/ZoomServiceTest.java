package com.melralix.server;

import static org.junit.Assert.assertEquals;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.IZoomService;

import org.junit.After;
import org.junit.Test;

public class ZoomServiceTest {

    /**
     * JUnit makes a new instance per test, so each test spawns its own browser and destroy
     * releases it.
     */
    private final IMozillaBrowserCanvas canvas = BrowserFactory.spawnMozilla();

    @After
    public void destroy() {
        BrowserFactory.destroyBrowser(canvas);
    }

    /** The zoom set through the canvas's zoom service is the one the browser then reports. */
    @Test
    public void fullZoomIsSetAndReadBack() {
        IZoomService zoom = canvas.getZoomService();
        // A delta of 0.0 means the values must match exactly.
        assertEquals(1.0, zoom.getFullZoom(), 0.0);
        zoom.setFullZoom(1.5);
        assertEquals(1.5, zoom.getFullZoom(), 0.0);
    }
}
