/*
 * Turns a Java value into the ScriptableObject that represents it.
 */
package com.melralix.server.applet2.js;

public interface ScriptableConverter {
   ScriptableObject convert(Object value);
}
