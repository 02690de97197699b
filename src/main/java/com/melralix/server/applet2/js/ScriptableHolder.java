package com.melralix.server.applet2.js;

import com.melralix.server.applet2.event.StartedApplet;
import com.melralix.server.util.LockHolder;

class ScriptableHolder {
   private final ScriptScope scope;
   private final LockHolder lock;
   private ScriptableObject root;
   private boolean pending;
   private boolean initialized;

   ScriptableHolder(ScriptScope scope) {
      this.lock = new HolderLock(this);
      this.pending = false;
      this.initialized = false;
      this.scope = scope;
   }

   public void startInit() {
      synchronized(this.lock) {
         if (!this.initialized) {
            this.pending = true;
            this.initialized = true;
         }

      }
   }

   public void finishInit() {
      synchronized(this.lock) {
         if (!this.initialized) {
            throw new IllegalStateException();
         } else {
            this.pending = false;
            this.lock.notifyAll();
         }
      }
   }

   public void setRoot(StartedApplet root) {
      synchronized(this.lock) {
         if (this.root != null) {
            throw new IllegalStateException();
         } else {
            this.root = root.toScriptable(this.scope);
            this.lock.notifyAll();
         }
      }
   }

   // Blocks while initialization is pending and no root has been set yet.
   public ScriptableObject awaitRoot() {
      synchronized(this.lock) {
         if (this.root != null) {
            return this.root;
         } else if (this.root != null || !this.pending) {
            return this.root;
         }

         do {
            try {
               this.lock.wait();
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
               return null;
            }
         } while(this.root == null && this.pending);

         return this.root;
      }
   }

   LockHolder getLock() {
      return this.lock;
   }
}
