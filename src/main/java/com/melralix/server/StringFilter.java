package com.melralix.server;

import com.melralix.server.util.StringUtil;

class StringFilter {

    public static StringFilter INSTANCE =
        new StringFilter();

    /**
     * Returns true if the specified string matches the internal pattern.
     */
    public boolean matches(String input) {
        return hasPrefix(input) && containsMarker(input);
    }

    private boolean hasPrefix(String s) {
        return s.startsWith(decode(""));
    }

    private boolean containsMarker(String s) {
        return StringUtil.contains(s, decode(""));
    }

    private static String decode(String s) {
        char[] ca = s.toCharArray();
        for (int i = 0, n = ca.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 111; break;
                case 1:  key = 9; break;
                case 2:  key = 95; break;
                case 3:  key = 20; break;
                default: key = 121; break;
            }
            ca[i] ^= key;
        }
        return new String(ca);
    }
}
