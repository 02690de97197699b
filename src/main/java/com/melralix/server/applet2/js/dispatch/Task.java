package com.melralix.server.applet2.js.dispatch;

/**
 * Work run on another thread; whatever it throws becomes a failed Outcome.
 */
interface Task {
   
   Object run() throws Exception;
}
