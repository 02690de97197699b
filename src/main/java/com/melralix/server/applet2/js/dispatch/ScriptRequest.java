/*
 * A unit of work whose execute method answers an untyped result object.
 */
package com.melralix.server.applet2.js.dispatch;

public interface ScriptRequest {
   
   Object execute();
}
