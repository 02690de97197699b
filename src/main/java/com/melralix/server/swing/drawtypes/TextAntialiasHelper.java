package com.melralix.server.swing.drawtypes;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

public class TextAntialiasHelper
{
    public void applyTextAntialias(Graphics2D graphics, boolean forceAntialiasing) {
        Object hint =
            forceAntialiasing ? getDesktopAntialiasHint() : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, hint);
    }

    private Object getDesktopAntialiasHint() {
        Map map =
            (Map) Toolkit.getDefaultToolkit().getDesktopProperty(decodeString("Q(\032n-_1\032n/U,\0054$@7\007.?C"));
        return lookupHint(map, RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    private Object lookupHint(Map map, Object key, Object def) {
        if (map == null) {
            return def;
        }
        else {
            Object value = map.get(key);
            return value != null ? value : def;
        }
    }

    private static String decodeString(String value) {
        char[] schedule = new char[]{48, 95, 110, 64, 75};
        char[] data = value.toCharArray();
        int len = data.length;

        for (int i = 0; i < len; ++i) {
            data[i] ^= schedule[i % schedule.length];
        }

        return new String(data);
    }
}
