package com.melralix.server.swing.font;

import java.awt.Font;

public class FontFamily {

    String familyName;

    Font plainFont;

    Font boldFont;

    Font boldItalicFont;

    Font italicFont;

    public FontFamily(String familyName) {
        this.familyName = familyName.toLowerCase();
    }

    /**
     * Adds a font to this family.
     * 
     * @return <code>true</code> if this font was added, <code>false</code> if its name did not match the family
     *         or the family already has a font for the font style of this font.
     */
    public boolean addFont(Font font) {
        boolean guard = GlyphPositions.guardFlag;
        boolean added = false;
        if ( font == null) {
            return added;
        }

        String fontName = font.getName().toLowerCase();

            if (fontName.startsWith(familyName)) {
            String fontStyleName = fontName.substring(familyName.length());
            if (fontStyleName.indexOf(decode("\\q0F")) >= 0) {
                if ((fontStyleName.indexOf(decode("Wj=N?]")) >= 0)
                                || (fontStyleName.indexOf(decode("Q|0K'K{")) >= 0)) {
                    if (boldItalicFont != null) {
                        return added;
                    }
                    boldItalicFont = font;
                    added = true;
                    if (!guard) {
                        return added;
                    }
                }
                if (boldFont != null) {
                    return added;
                }
                boldFont = font;
                added = true;
                if (!guard) {
                    return added;
                }
            }
            if ((fontStyleName.indexOf(decode("Wj=N?]")) >= 0)
                            || (fontStyleName.indexOf(decode("Q|0K'K{")) >= 0)) {
                if (italicFont != null) {
                    return added;
                }
                italicFont = font;
                added = true;
                if (!guard) {
                    return added;
                }
            }
            if (plainFont == null) {
                plainFont = font;
                added = true;
            }

        }
        return added;
    }

    public Font deriveStyle(int style, float sizeInPoints) {
        Font font = null;

        switch (style) {
        case Font.PLAIN:
            break;
        case Font.BOLD:
            if (boldFont != null) {
                font = boldFont.deriveFont(style, sizeInPoints);
            }
            break;
        case Font.ITALIC:
            if (italicFont != null) {
                font = italicFont.deriveFont(style, sizeInPoints);
            }
            break;
        case Font.BOLD | Font.ITALIC:
            if (boldItalicFont != null) {
                font = boldItalicFont.deriveFont(style, sizeInPoints);
            }
            break;
        }

        if (font == null) {
            if (plainFont != null) {
                font = plainFont.deriveFont(style, sizeInPoints);
            }
        }

        return font;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 62;
                break;
            case 1:
                key = 30;
                break;
            case 2:
                key = 92;
                break;
            case 3:
                key = 34;
                break;
            default:
                key = 86;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

};
