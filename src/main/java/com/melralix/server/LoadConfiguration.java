package com.melralix.server;

/**
 * Where the native libraries are loaded from, one folder per kind.
 */
public interface LoadConfiguration
{
   String getPreloadLibraryLoadDir();

   String getPrivateAssemblyLoadDir();

   String getCoreComponentsLoadDir();

   String getNativeLibraryLoadDir();

   String getGtkWrapperLoadDir();

   String getRuntimeLibraryLoadDir();
}
