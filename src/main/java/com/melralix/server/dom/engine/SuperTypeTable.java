package com.melralix.server.dom.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SuperTypeTable {

    private final List types;
    
    private final List supertypes;
    
    public SuperTypeTable(Class[][] classes) {
        final List types = new ArrayList(classes.length);
        final List supertypes = new ArrayList(classes.length);
        for (int i = 0; i < classes.length; i += 1) {
            types.add(classes[i][0]);
            supertypes.add(supertypesOf(classes[i]));
        }
        this.types = types;
        this.supertypes = supertypes;
    }

    public int size() {
        return types.size();
    }

    public Class typeAt(int index) {
        return (Class) types.get(index);
    }
    
    public List supertypesAt(int index) {
        return (List) supertypes.get(index);
    }
    
    private static List supertypesOf(Class[] row) {
        return Arrays.asList(row).subList(1, row.length);
    }
}
