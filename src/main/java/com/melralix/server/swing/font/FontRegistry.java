package com.melralix.server.swing.font;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class FontRegistry {

    static FontRegistry instance = new FontRegistry();

    HashMap familyFonts = new HashMap();

    public static void loadFonts(final File fontDir) {
        instance.loadDirectory(fontDir);
    }

    public static Font getFont(final String familyName, final int style,
                    final float sizeInPoints) {
        return instance.findFont(familyName, style, sizeInPoints);
    }

    FontRegistry() {
        super();
    }

    void loadDirectory(final File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();

        for (int i = 0; i < files.length; ++i) {
            File file = files[i];
            try (FileInputStream in = new FileInputStream(file)) {
                Font font = Font.createFont(Font.TRUETYPE_FONT, in);
                if (font != null) {
                    String key = font.getFamily().toLowerCase();
                    FontFamily fonts = (FontFamily) familyFonts.get(key);
                    if (fonts == null) {
                        fonts = new FontFamily(key);
                        familyFonts.put(key, fonts);
                    }
                    fonts.addFont(font);
                }
            } catch (Exception exc) {
                // files that are not readable fonts are skipped
            }
            if (GlyphPositions.guardFlag) {
                break;
            }
        }
    }

    private Font findFont(final String familyName, final int style,
                    final float sizeInPoints) {
        String key = familyName.toLowerCase();

        Font font = null;
        FontFamily fonts = (FontFamily) familyFonts.get(key);
        if (fonts != null) {
            font = fonts.deriveStyle(style, sizeInPoints);
        }
        return font;
    }

    void reset() {
    }
}
