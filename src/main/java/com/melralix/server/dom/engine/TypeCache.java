package com.melralix.server.dom.engine;

import java.util.HashMap;
import java.util.Map;

class TypeCache {

    private final Map map = new HashMap();
    
    public synchronized Class[] get(Class instance) {
        return (Class[]) map.get(instance);
    }
    
    public synchronized void put(Class instance, Class[] supertypes) {
        map.put(instance, supertypes);
    }
}
