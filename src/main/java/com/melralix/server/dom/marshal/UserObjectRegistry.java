package com.melralix.server.dom.marshal;

import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.util.Preconditions;

public class UserObjectRegistry {
    private final IdentityMap cache = new IdentityMap(null);
    private final DomServicesForNative services;

    public static boolean loopBreak;

    public UserObjectRegistry(DomServicesForNative services) {
        Preconditions.requireNonNull(services, decode(""));
        this.services = services;
    }

    public UserObject getOrCreate(Object javaValue) {
        UserObject existing = cache.get(javaValue);
        if (existing != null) {
            return existing;
        } else {
            UserObject created = new UserObject(javaValue, services);
            return cache.put(javaValue, created);
        }
    }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
