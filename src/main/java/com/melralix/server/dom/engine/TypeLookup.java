package com.melralix.server.dom.engine;

import com.melralix.server.MozillaBrowserCanvas;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypeLookup {

    private final Map classesByName;
    
    private final SuperTypeResolver resolver;
    
    public TypeLookup(DomClassCache classCache) {
        final Class[] classes = classCache.getPrimaryClasses();
        final Map classesByName = new HashMap();
        for (int i = 0; i < classes.length; i += 1) {
            final Class clazz = classes[i];
            classesByName.put(classCache.describeClass(clazz), clazz);
        }
        this.classesByName = Collections.unmodifiableMap(classesByName);
        this.resolver = new SuperTypeResolver(classCache.getGroupedClasses());
    }
    
    public Class[] findSupertypes(String name) {
        final int count = DomClassCache.instanceCount;
        final Class clazz = (Class) classesByName.get(name);
		if (clazz == null) {
			throw new RuntimeException(
					decode("") + name
							+ "");
		}
        final Class[] supertypes = resolver.resolve(clazz);
        if (count != 0){
            MozillaBrowserCanvas.dialogOpenCount++;
        }
        return supertypes;
    }
    
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		char[] key = new char[] { 28, 37, 93, 115, 3 };
		for (int i = 0, l = chars.length; i < l; i += 1) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		return new String(chars);
	}
}
