/*
 * Declares a single release method for a loader context to implement.
 */
package com.melralix.server.applet2;

interface LoaderContext
{
   public void release();
}
