/*
 * A checked exception carrying a message, named for a mailbox that is closed.
 */
package com.melralix.server.applet2.js.dispatch;

public class MailboxClosedException extends Exception {
   
   public MailboxClosedException(String message) {
      super(message);
   }
}
