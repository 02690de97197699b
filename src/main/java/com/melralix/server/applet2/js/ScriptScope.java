/*
 * A converter that can also say whether a property name exists.
 */
package com.melralix.server.applet2.js;

interface ScriptScope extends ScriptableConverter {
   boolean hasProperty(String name);
}
