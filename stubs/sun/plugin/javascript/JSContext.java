/*
 * Stand-in for sun.plugin.javascript.JSContext of the old Java Plug-in (plugin.jar, never in
 * OpenJDK): an applet that can hand out the JavaScript window object of its page.
 */
package sun.plugin.javascript;

import netscape.javascript.JSObject;

public interface JSContext
{
   JSObject getJSObject();
}
