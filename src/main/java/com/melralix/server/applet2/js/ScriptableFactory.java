/*
 * Makes scriptable objects for a class, given either directly or by name.
 */
package com.melralix.server.applet2.js;

interface ScriptableFactory {
   ScriptableObject forClass(Class type);

   ScriptableObject forName(String name);
}
