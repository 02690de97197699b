package com.melralix.server.dom.engine;

import com.melralix.server.util.ClassSorter;

class ClassNameList {

    private final String[] names;
    
    public ClassNameList(DomClassCache classCache) {
        final ClassSorter sorter = new ClassSorter();
        final Class[] classes = sorter.sort(classCache.getPrimaryClasses());
        final String[] names = new String[classes.length];
        for (int i = 0; i < classes.length; i += 1) {
            names[i] = classCache.describeClass(classes[i]);
        }
        this.names = names;
    }
    
    public String[] copy() throws CloneNotSupportedException {
        return (String[]) names.clone();
    }
}
