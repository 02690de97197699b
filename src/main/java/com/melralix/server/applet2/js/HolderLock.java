/*
 * A LockHolder tied to the ScriptableHolder it is built for.
 */
package com.melralix.server.applet2.js;

import com.melralix.server.util.LockHolder;

class HolderLock extends LockHolder {
   private final ScriptableHolder owner;

   HolderLock(ScriptableHolder owner) {
      this.owner = owner;
   }
}
