package com.melralix.server.swing;

import com.melralix.server.pointer.PluginPortPointer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plugin ports of all windows, shut down when the application exits.
 */
class PluginPortRegistry {
    private final Map ports = new LinkedHashMap();

    synchronized void register(PluginPortPointer port, SwingWindow window) {
        ports.put(port, window);
    }

    synchronized PluginPortPointer[] getAll() {
        return (PluginPortPointer[]) ports.keySet().toArray(new PluginPortPointer[ports.size()]);
    }
}
