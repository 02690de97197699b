package com.melralix.server.dom.engine;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TypeSet {

    private final Set members;
    
    public TypeSet(DomClassCache classCache) {
        final Class[] array = classCache.getExtraClasses();
        this.members = Collections.unmodifiableSet(new HashSet(Arrays
                .asList(array)));
    }
    
    public boolean contains(Class clazz) {
        return members.contains(clazz);
    }
}
