package com.melralix.server;

import com.melralix.server.util.StringUtil;

/**
 * Encoded text constants.
 */
public class ResourceStrings {

    final static String firstString;

    final static String lastString;

    private final static String baseString;

    static {

        firstString = StringUtil.decodeString(decode(""));

        baseString = StringUtil.decodeString(decode(""));

        lastString = StringUtil.decodeString(decode(""));
    }

    public static final String baseAliasC = baseString;

    public static final String baseAliasD = baseString;

    public static final String baseAliasE = baseString;

    public static final String baseAliasF = baseString;

    public static final String baseAliasG = baseString;

    public static final String baseAliasH = baseString;

    /**
     * This class should not be instantiated.
     */
    private ResourceStrings() {
    }
    
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        
        int last = chars.length;
        int b;
        for (int i = 0; i < last; i++) {
          b = i % 5;
          chars[i] ^= b == 0 ? 0x17 : b == 1 ? 0x5d : b == 2 ? 0x34 : b == 3 ? 0x05 : 0x5f;
        }

        return new String(chars);
      }
}
