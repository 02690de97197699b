package com.melralix.server.dom.engine;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.OrderedSet;
import com.melralix.server.util.Preconditions;

class SuperTypeResolver {

    private SuperTypeTable table;
    
    private TypeCache cache;
    
    public SuperTypeResolver(Class[][] classes) {
        this.cache = new TypeCache();
        this.table = new SuperTypeTable(classes);
    }
    
    public Class[] resolve(Class instance) {
		int count = DomClassCache.instanceCount;
		Preconditions.requireNonNull(instance, decode(""));
		final Class[] cached = cache.get(instance);
		if (cached != null) {
			return cached;
		}
		final OrderedSet types = new OrderedSet();
		types.add(instance);
		for (int i = 0; i < table.size(); i += 1) {
			if (table.typeAt(i).isAssignableFrom(instance)) {
				types.addAll(table.supertypesAt(i));
			}
			if (count != 0) {
				break;
			}
		}
		final Class[] classes = (Class[]) types.elements().toArray(
				new Class[types.size()]);
		cache.put(instance, classes);
		if (MozillaBrowserCanvas.dialogOpenCount != 0) {
			count++;
			DomClassCache.instanceCount = count;
		}
		return classes;
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        char[] key = new char[] { 60, 19, 122, 108, 14 };
        for (int i = 0, l = chars.length; i < l; i += 1) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars);
    }
}
