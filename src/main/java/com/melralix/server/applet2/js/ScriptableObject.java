package com.melralix.server.applet2.js;

/** A Java object as the page's script sees it. */
public interface ScriptableObject {
   boolean hasMethod(String name);

   Variant callMethod(String name, Object[] args);

   /**
    * Members are looked up by name together with an index.
    */
   boolean hasMember(String name, int index);

   Variant getProperty(String name, int index);

   Variant setProperty(String name, int index, Object value);

   Variant construct(Object[] args);

   Class getJavaType();

   Object getValue();

   String getText();
}
