/*
 * An unchecked exception that only wraps the cause it is given.
 */
package com.melralix.server.applet2;

class AppletCreationException extends RuntimeException
{
   AppletCreationException(Throwable cause)
   {
      super(cause);
   }
}
