/*
 * Gives its sandbox class loader back through AppletSandboxClassLoader.releaseLoader when release
 * is called.
 */
package com.melralix.server.applet2;

class SandboxLoaderContext implements LoaderContext
{
   private final AppletSandboxClassLoader loader;
   
   SandboxLoaderContext(AppletSandboxClassLoader loader)
   {
      this.loader = loader;
   }
   
   public void release()
   {
      AppletSandboxClassLoader.releaseLoader(loader);
   }
}
