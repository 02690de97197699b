/*
 * A unit of work run with an AppletLauncher passed in by the caller.
 */
package com.melralix.server.applet2;

interface AppletTask
{
   public void run(AppletLauncher launcher);
}
