package com.melralix.server.dom.marshal;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The user objects made for Java values, keyed by the identity of the value, so that
 * the same listener is always passed to the native side as the same user object.
 */
class IdentityMap {
    private final Map map;

    IdentityMap(Map seed) {
        map = seed == null ? new IdentityHashMap() : new IdentityHashMap(seed);
    }

    synchronized UserObject get(Object key) {
        return (UserObject) map.get(key);
    }

    /** Stores the value unless one is already stored for the key; returns the stored one. */
    synchronized UserObject put(Object key, UserObject value) {
        UserObject existing = (UserObject) map.get(key);
        if (existing != null)
            return existing;
        map.put(key, value);
        return value;
    }
}
