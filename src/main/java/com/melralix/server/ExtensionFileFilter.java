package com.melralix.server;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class makes regular FileFilters more like an interface. You can set an
 * extension and use this as a mini-callback.
 */
public class ExtensionFileFilter extends FileFilter {

    String extension;

    /**
     * Accept all directories. Accept only files with the extension.
     */
    public boolean accept(File pathname) {
        if (pathname.isDirectory()) {
            return true;
        }

        String fileExtension = extractExtension(pathname.getName());
        if (fileExtension != null && fileExtension.equals(extension)) {
            return true;
        }
        return false;
    }

    /**
     * Get the description of this filter, which ends with the extension.
     */
    public String getDescription() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(decode(""));
        buffer.append(extension);

        return buffer.toString();
    }

    /**
     * Get the extension of a file.
     * 
     * @param filename
     *            Name of the file from which to extract the extension.
     * @return The extension of the file in lower case: all characters after
     *         the last period (.). Returns null if there is no period, the
     *         name starts with its only period, or the name ends with a period.
     */
    public String extractExtension(String filename) {
        String extension = null;

        if (filename != null) {
            int position = filename.lastIndexOf('.');

            if (position > 0 && position < filename.length() - 1) {
                extension = filename.substring(position + 1).toLowerCase();
            }
        }
        return extension;
    }

    /**
     * Is there an extension set?
     * 
     * @return True if there is an extension set.
     */
    public boolean hasExtension() {
        return extension != null;
    }

    /**
     * Set the extension from a file name.
     */
    public void setExtension(String filename) {
        extension = extractExtension(filename);
    }
    
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        
        int last = chars.length;
        int b;
        for (int i = 0; i < last; i++) {
          b = i % 5;
          chars[i] ^= b == 0 ? 0x59 : b == 1 ? 0x7f : b == 2 ? 0x2e : b == 3 ? 0x79 : 0x0f;
        }

        return new String(chars);
      }

}
