package com.melralix.server.dom.engine;

public class TypeTables {

    private static final TypeTables instance = new TypeTables(
            new DomClassCache());
    
    public static TypeTables getInstance() {
        return instance;
    }
    
    private final ClassNameList nameList;
    
    private final TypeSet typeSet;
    
    private final TypeNameTable typeNames;
    
    private final TypeLookup typeLookup;
    
    public TypeTables(DomClassCache classCache) {
        this.nameList = new ClassNameList(classCache);
        this.typeSet = new TypeSet(classCache);
        this.typeNames = new TypeNameTable(classCache);
        this.typeLookup = new TypeLookup(classCache);
    }

    public String[] getNameList() throws CloneNotSupportedException {
        return nameList.copy();
    }

    public TypeSet getTypeSet() {
        return typeSet;
    }
    
    public TypeNameTable getTypeNames() {
        return typeNames;
    }
    
    public TypeLookup getTypeLookup() {
        return typeLookup;
    }
}
