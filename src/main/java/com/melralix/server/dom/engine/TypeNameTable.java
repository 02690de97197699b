package com.melralix.server.dom.engine;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypeNameTable {

    private final Map names;
    
    public TypeNameTable(DomClassCache classCache) {
        final Map map = new HashMap();
        final Class[] primary = classCache.getPrimaryClasses();
        for (int i = 0; i < primary.length; i += 1) {
            final Class instance = primary[i];
            map.put(instance, classCache.describeClass(instance));
        }
        final Class[][] grouped = classCache.getGroupedClasses();
        for (int i = 0; i < grouped.length; i += 1) {
            final Class[] classes = grouped[i];
            for (int j = 1; j < classes.length; j += 1) {
                final Class instance = classes[j];
                map.put(instance, classCache.describeClass(instance));
            }
        }
        this.names = Collections.unmodifiableMap(map);
    }
    
    public String nameOf(Class instance) {
		String name = (String) names.get(instance);
		if (name != null) {
			return name;
		} else {
			throw new IllegalArgumentException(
					decode("")
							+ instance);
		}
	}
    
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		char[] key = new char[] { 35, 117, 106, 76, 126 };
		for (int i = 0, l = chars.length; i < l; i += 1) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		return new String(chars);
	}
}
