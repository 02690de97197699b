package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.reflection.Reflector;
import com.melralix.server.applet2.js.dispatch.ScriptCall;
import com.melralix.server.applet2.js.dispatch.ThreadGuard;

interface ValueBridge {
   ThreadGuard getGuard();

   Variant execute(ScriptCall call);

   Reflector newReflector(Class type);

   Object[] convertArguments(Class[] types, Object[] args);

   Object convertArgument(Class type, Object value);

   Variant wrapTyped(Class type, Object value);

   Variant wrapValue(Object value);
}
