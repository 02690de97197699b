/*
 * A LockHolder tied to the Mailbox it is built for.
 */
package com.melralix.server.applet2.js.dispatch;

import com.melralix.server.util.LockHolder;

class MailboxLock extends LockHolder {
   
   private final Mailbox owner;
   
   MailboxLock(Mailbox owner) {
      super();
      this.owner = owner;
   }
}
