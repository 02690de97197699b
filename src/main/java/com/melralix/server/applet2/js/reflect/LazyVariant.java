package com.melralix.server.applet2.js.reflect;

import com.melralix.server.applet2.js.Variant;

public interface LazyVariant {
   
   Variant resolve();
}
